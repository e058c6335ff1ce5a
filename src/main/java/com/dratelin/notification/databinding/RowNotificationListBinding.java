/*
 * Declares the views of one notification row and the message they show, so list code can reach
 * them as fields and fill them with setNotification. The subclass writes the title, message and
 * date, and decides the unseen mark from the message's seen flag. getNotification returns the last
 * message set, and null until then. inflate builds the row through ViewDataBinding.inflateInternal
 * with the default component.
 */
package com.dratelin.notification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.notification.NotificationMessage;
import com.dratelin.notification.R;

/**
 * Binding for row_notification_list: a notification's title, message and date, with a mark while
 * it is unseen.
 */
public abstract class RowNotificationListBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewRowNotificationListDate;

  @NonNull
  public final TextView textViewRowNotificationListMessage;

  @NonNull
  public final TextView textViewRowNotificationListTitle;

  /**
   * A plain View: only its visibility is bound.
   */
  @NonNull
  public final View viewRowNotificationListUnseen;

  @Bindable
  protected NotificationMessage mNotification;

  /**
   * Gets views already found in the row; the subclass passes 0 observed fields.
   */
  protected RowNotificationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewRowNotificationListDate, TextView textViewRowNotificationListMessage,
      TextView textViewRowNotificationListTitle, View viewRowNotificationListUnseen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowNotificationListDate = textViewRowNotificationListDate;
    this.textViewRowNotificationListMessage = textViewRowNotificationListMessage;
    this.textViewRowNotificationListTitle = textViewRowNotificationListTitle;
    this.viewRowNotificationListUnseen = viewRowNotificationListUnseen;
  }

  /**
   * Passing null empties the texts and leaves the unseen mark visible.
   */
  public abstract void setNotification(@Nullable NotificationMessage notification);

  @Nullable
  public NotificationMessage getNotification() {
    return mNotification;
  }

  @NonNull
  public static RowNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowNotificationListBinding>inflateInternal(inflater, R.layout.row_notification_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
