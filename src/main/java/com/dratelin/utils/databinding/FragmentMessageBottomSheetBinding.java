/*
 * Declares the message sheet binding's five view references and its two variables, the handler and
 * the args. FragmentMessageBottomSheetBindingImpl fills the views from the inflated layout and
 * implements the setters so that they also schedule a rebind.
 */
package com.dratelin.utils.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetHandler;
import com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragmentArgs;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_message_bottom_sheet: image, title, message and the two buttons of its arguments, whose clicks
 * go to the handler.
 */
public abstract class FragmentMessageBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton fragmentMessageBottomSheetButtonLeft;

  @NonNull
  public final MaterialButton fragmentMessageBottomSheetButtonRight;

  @NonNull
  public final AppCompatImageView fragmentMessageBottomSheetImage;

  @NonNull
  public final AppCompatTextView fragmentMessageBottomSheetMessage;

  @NonNull
  public final AppCompatTextView fragmentMessageBottomSheetTitle;

  /**
   * The handler is read only when a button is clicked, never during binding, so changing it leaves
   * the shown views as they are.
   */
  @Bindable
  protected MessageBottomSheetHandler mMessageBottomSheetHandler;

  /**
   * The args are the source of everything displayed; null hides the image and both buttons and
   * empties the title and message.
   */
  @Bindable
  protected MessageBottomSheetFragmentArgs mMessageBottomSheetFragmentArgs;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the Impl passes 0.
   */
  protected FragmentMessageBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton fragmentMessageBottomSheetButtonLeft, MaterialButton fragmentMessageBottomSheetButtonRight,
      AppCompatImageView fragmentMessageBottomSheetImage, AppCompatTextView fragmentMessageBottomSheetMessage,
      AppCompatTextView fragmentMessageBottomSheetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentMessageBottomSheetButtonLeft = fragmentMessageBottomSheetButtonLeft;
    this.fragmentMessageBottomSheetButtonRight = fragmentMessageBottomSheetButtonRight;
    this.fragmentMessageBottomSheetImage = fragmentMessageBottomSheetImage;
    this.fragmentMessageBottomSheetMessage = fragmentMessageBottomSheetMessage;
    this.fragmentMessageBottomSheetTitle = fragmentMessageBottomSheetTitle;
  }

  /**
   * The setters are abstract so the subclass can mark its dirty bit and request a rebind along
   * with storing the value.
   */
  public abstract void setMessageBottomSheetHandler(@Nullable MessageBottomSheetHandler messageBottomSheetHandler);

  /**
   * Returns the last handler set, or null before any set.
   */
  @Nullable
  public MessageBottomSheetHandler getMessageBottomSheetHandler() {
    return mMessageBottomSheetHandler;
  }

  public abstract void setMessageBottomSheetFragmentArgs(@Nullable MessageBottomSheetFragmentArgs messageBottomSheetFragmentArgs);

  @Nullable
  public MessageBottomSheetFragmentArgs getMessageBottomSheetFragmentArgs() {
    return mMessageBottomSheetFragmentArgs;
  }
}
