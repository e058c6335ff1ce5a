/*
 * Exposes an outbox row's recipients, title and date text views with the Outbox it shows; the
 * implementing class supplies setOutbox and turns mOutbox into text, and inflate builds the
 * binding from outbox_list_row_item using the default component.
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
 * Binding for outbox_list_row_item: a row of the outbox: the recipients, the subject and the date.
 */
public abstract class OutboxListRowItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView outboxRecipients;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView outboxTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView outboxDate;

  /**
   * Set only through setOutbox and null until then; getOutbox returns it unchanged.
   */
  @Bindable
  protected com.dratelin.data.models.mailbox.Outbox mOutbox;

  protected OutboxListRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView outboxRecipients, androidx.appcompat.widget.AppCompatTextView outboxTitle, androidx.appcompat.widget.AppCompatTextView outboxDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.outboxRecipients = outboxRecipients;
    this.outboxTitle = outboxTitle;
    this.outboxDate = outboxDate;
  }

  public abstract void setOutbox(@Nullable com.dratelin.data.models.mailbox.Outbox outbox);

  @Nullable
  public com.dratelin.data.models.mailbox.Outbox getOutbox() {
    return mOutbox;
  }

  @NonNull
  public static OutboxListRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the row is not added to
    // it; the default DataBindingComponent applies.
    return ViewDataBinding.<OutboxListRowItemBinding>inflateInternal(inflater, R.layout.outbox_list_row_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
