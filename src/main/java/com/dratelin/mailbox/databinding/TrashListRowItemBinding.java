/*
 * Exposes a trash row's sender, title and date views with two inputs: the Trash item shown and a
 * User, which the implementing class compares with the item's sender to choose the sender text.
 * Both setters are left to that class; inflate builds the binding from trash_list_row_item with
 * the default component.
 */
package com.dratelin.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.mailbox.R;

/**
 * Binding for trash_list_row_item: a row of the trash: the sender (the user for a sent message), the subject and the date.
 */
public abstract class TrashListRowItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView trashSender;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView trashTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView trashDate;

  @Bindable
  protected com.dratelin.data.models.mailbox.Trash mTrash;

  /**
   * Optional: without a user the sender text falls back to the trash item's sender name.
   */
  @Bindable
  protected com.dratelin.data.models.user.User mUser;

  protected TrashListRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView trashSender, androidx.appcompat.widget.AppCompatTextView trashTitle, androidx.appcompat.widget.AppCompatTextView trashDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trashSender = trashSender;
    this.trashTitle = trashTitle;
    this.trashDate = trashDate;
  }

  public abstract void setTrash(@Nullable com.dratelin.data.models.mailbox.Trash trash);

  @Nullable
  public com.dratelin.data.models.mailbox.Trash getTrash() {
    return mTrash;
  }

  public abstract void setUser(@Nullable com.dratelin.data.models.user.User user);

  @Nullable
  public com.dratelin.data.models.user.User getUser() {
    return mUser;
  }

  @NonNull
  public static TrashListRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it.
    return ViewDataBinding.<TrashListRowItemBinding>inflateInternal(inflater, R.layout.trash_list_row_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
