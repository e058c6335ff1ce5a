/*
 * Base binding for the alert dialog layout. Public fields give direct access to the image, title,
 * message and two buttons. The two bound variables live in protected fields that the subclass's
 * setters fill and the getters read back. The arguments decide what the views show, while the
 * handler only receives clicks.
 */
package com.dratelin.utils.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.utils.views.dialogs.alertdialog.AlertDialogHandler;
import com.dratelin.utils.views.dialogs.alertdialog.AlertDialogFragmentArgs;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_alert_dialog: image, title, message and the two buttons of its arguments, whose clicks
 * go to the handler.
 */
public abstract class FragmentAlertDialogBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton fragmentAlertDialogButtonLeft;

  @NonNull
  public final MaterialButton fragmentAlertDialogButtonRight;

  @NonNull
  public final AppCompatImageView fragmentAlertDialogImage;

  @NonNull
  public final AppCompatTextView fragmentAlertDialogMessage;

  @NonNull
  public final AppCompatTextView fragmentAlertDialogTitle;

  /**
   * Read when a button is clicked rather than when bindings run, so replacing it takes effect on
   * the next click.
   */
  @Bindable
  protected AlertDialogHandler mAlertDialogHandler;

  /**
   * Supplies the image, title, message and button texts. When it is null, the texts are cleared
   * and the image and both buttons are hidden.
   */
  @Bindable
  protected AlertDialogFragmentArgs mAlertDialogFragmentArgs;

  /**
   * The views arrive already cast, in field order, from the subclass's binding slots.
   */
  protected FragmentAlertDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton fragmentAlertDialogButtonLeft, MaterialButton fragmentAlertDialogButtonRight,
      AppCompatImageView fragmentAlertDialogImage, AppCompatTextView fragmentAlertDialogMessage,
      AppCompatTextView fragmentAlertDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentAlertDialogButtonLeft = fragmentAlertDialogButtonLeft;
    this.fragmentAlertDialogButtonRight = fragmentAlertDialogButtonRight;
    this.fragmentAlertDialogImage = fragmentAlertDialogImage;
    this.fragmentAlertDialogMessage = fragmentAlertDialogMessage;
    this.fragmentAlertDialogTitle = fragmentAlertDialogTitle;
  }

  public abstract void setAlertDialogHandler(@Nullable AlertDialogHandler alertDialogHandler);

  @Nullable
  public AlertDialogHandler getAlertDialogHandler() {
    return mAlertDialogHandler;
  }

  public abstract void setAlertDialogFragmentArgs(@Nullable AlertDialogFragmentArgs alertDialogFragmentArgs);

  @Nullable
  public AlertDialogFragmentArgs getAlertDialogFragmentArgs() {
    return mAlertDialogFragmentArgs;
  }
}
