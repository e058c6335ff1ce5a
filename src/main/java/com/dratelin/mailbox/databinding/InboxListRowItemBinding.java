/*
 * Exposes an inbox row's sender, title and date text views together with the Inbox it shows; the
 * implementing class supplies setInbox and turns mInbox into view text, while inflate builds the
 * binding straight from inbox_list_row_item.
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
 * Binding for inbox_list_row_item: a row of the inbox: the sender, the subject and the date.
 */
public abstract class InboxListRowItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView inboxSender;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView inboxTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView inboxDate;

  /**
   * Written only through setInbox; null until then, and getInbox simply returns it.
   */
  @Bindable
  protected com.dratelin.data.models.mailbox.Inbox mInbox;

  protected InboxListRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView inboxSender, androidx.appcompat.widget.AppCompatTextView inboxTitle, androidx.appcompat.widget.AppCompatTextView inboxDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inboxSender = inboxSender;
    this.inboxTitle = inboxTitle;
    this.inboxDate = inboxDate;
  }

  public abstract void setInbox(@Nullable com.dratelin.data.models.mailbox.Inbox inbox);

  @Nullable
  public com.dratelin.data.models.mailbox.Inbox getInbox() {
    return mInbox;
  }

  @NonNull
  public static InboxListRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent, so a component set through DataBindingUtil applies to
    // these rows as well; with attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<InboxListRowItemBinding>inflateInternal(inflater, R.layout.inbox_list_row_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
