/*
 * Exposes typed references to the views of the fragment_mailbox_details layout together with six
 * bindable variables: an attachment flag, fragment arguments, inbox and outbox message details, a
 * user and a recipients string. Each variable has an abstract setter, implemented by the concrete
 * subclass, and a getter that returns the last stored value. The static inflate and bind factories
 * go through ViewDataBinding with R.layout.fragment_mailbox_details, so the instance returned is
 * that layout's concrete subclass. View fields are fixed at construction, while the six variables
 * are the mutable state shared by setters and getters.
 */
package com.dratelin.mailbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.core.custom.views.ErrorView;
import com.dratelin.data.models.mailbox.InboxDetailsResponse;
import com.dratelin.data.models.mailbox.OutboxMessageDetails;
import com.dratelin.data.models.user.User;
import com.dratelin.mailbox.R;
import com.dratelin.mailbox.details.MailboxDetailsFragmentArgs;
import com.google.android.material.button.MaterialButton;

public abstract class FragmentMailboxDetailsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonMailboxDetailsDownloadAttachmentButton;

  @NonNull
  public final ErrorView errorViewFragmentMailboxDetails;

  @NonNull
  public final WebView mailboxDetailsBody;

  @NonNull
  public final RelativeLayout mailboxDetailsContent;

  @NonNull
  public final AppCompatTextView mailboxDetailsDate;

  @NonNull
  public final AppCompatTextView mailboxDetailsDateDetails;

  @NonNull
  public final AppCompatTextView mailboxDetailsFrom;

  @NonNull
  public final AppCompatTextView mailboxDetailsFromDetails;

  @NonNull
  public final AppCompatImageView mailboxDetailsImage;

  @NonNull
  public final AppCompatImageView mailboxDetailsReply;

  @NonNull
  public final AppCompatTextView mailboxDetailsTitle;

  @NonNull
  public final AppCompatTextView mailboxDetailsTo;

  @NonNull
  public final AppCompatTextView mailboxDetailsToDetails;

  @NonNull
  public final ProgressBar progressBarFragmentMailboxDetails;

  /**
   * Primitive, so it starts as false and, unlike the other variables, can never be null.
   */
  @Bindable
  protected boolean mHasAttachment;

  /**
   * Null until setArgs stores a value. The getter returns whatever was last stored, including
   * null.
   */
  @Bindable
  protected MailboxDetailsFragmentArgs mArgs;

  /**
   * Inbox and outbox details sit in separate fields. Nothing in this class requires that only one
   * of them be set.
   */
  @Bindable
  protected InboxDetailsResponse mInbox;

  @Bindable
  protected OutboxMessageDetails mOutbox;

  @Bindable
  protected User mUser;

  /**
   * Held as a single String rather than as a collection of users.
   */
  @Bindable
  protected String mRecipients;

  /**
   * _localFieldCount is forwarded to the base class, which tracks that many observable fields.
   * Each view argument becomes a final field.
   */
  protected FragmentMailboxDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton buttonMailboxDetailsDownloadAttachmentButton,
      ErrorView errorViewFragmentMailboxDetails, WebView mailboxDetailsBody,
      RelativeLayout mailboxDetailsContent, AppCompatTextView mailboxDetailsDate,
      AppCompatTextView mailboxDetailsDateDetails, AppCompatTextView mailboxDetailsFrom,
      AppCompatTextView mailboxDetailsFromDetails, AppCompatImageView mailboxDetailsImage,
      AppCompatImageView mailboxDetailsReply, AppCompatTextView mailboxDetailsTitle,
      AppCompatTextView mailboxDetailsTo, AppCompatTextView mailboxDetailsToDetails,
      ProgressBar progressBarFragmentMailboxDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonMailboxDetailsDownloadAttachmentButton = buttonMailboxDetailsDownloadAttachmentButton;
    this.errorViewFragmentMailboxDetails = errorViewFragmentMailboxDetails;
    this.mailboxDetailsBody = mailboxDetailsBody;
    this.mailboxDetailsContent = mailboxDetailsContent;
    this.mailboxDetailsDate = mailboxDetailsDate;
    this.mailboxDetailsDateDetails = mailboxDetailsDateDetails;
    this.mailboxDetailsFrom = mailboxDetailsFrom;
    this.mailboxDetailsFromDetails = mailboxDetailsFromDetails;
    this.mailboxDetailsImage = mailboxDetailsImage;
    this.mailboxDetailsReply = mailboxDetailsReply;
    this.mailboxDetailsTitle = mailboxDetailsTitle;
    this.mailboxDetailsTo = mailboxDetailsTo;
    this.mailboxDetailsToDetails = mailboxDetailsToDetails;
    this.progressBarFragmentMailboxDetails = progressBarFragmentMailboxDetails;
  }

  /**
   * Setters are abstract so the subclass decides how a new value updates the views. The getters
   * below only read the stored fields.
   */
  public abstract void setHasAttachment(boolean hasAttachment);

  public abstract void setArgs(@Nullable MailboxDetailsFragmentArgs args);

  public abstract void setInbox(@Nullable InboxDetailsResponse inbox);

  public abstract void setOutbox(@Nullable OutboxMessageDetails outbox);

  public abstract void setUser(@Nullable User user);

  public abstract void setRecipients(@Nullable String recipients);

  @Nullable
  public InboxDetailsResponse getInbox() {
    return mInbox;
  }

  @Nullable
  public OutboxMessageDetails getOutbox() {
    return mOutbox;
  }

  @Nullable
  public User getUser() {
    return mUser;
  }

  @Nullable
  public String getRecipients() {
    return mRecipients;
  }

  @Nullable
  public MailboxDetailsFragmentArgs getArgs() {
    return mArgs;
  }

  /**
   * Returns false until setHasAttachment has been called with true.
   */
  public boolean getHasAttachment() {
    return mHasAttachment;
  }

  /**
   * Fills in the process-wide default binding component, then delegates to the four-argument form.
   */
  @NonNull
  public static FragmentMailboxDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_mailbox_details under root. When attachToRoot is true the inflated
   * tree is added to root.
   */
  @NonNull
  @Deprecated
  public static FragmentMailboxDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMailboxDetailsBinding>inflateInternal(inflater, R.layout.fragment_mailbox_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container's layout params are applied.
   */
  @NonNull
  public static FragmentMailboxDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMailboxDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false keeps the inflated tree detached. The caller must add the root view
    // to a container itself.
    return ViewDataBinding.<FragmentMailboxDetailsBinding>inflateInternal(inflater, R.layout.fragment_mailbox_details, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_mailbox_details instead of inflating a new one.
   */
  public static FragmentMailboxDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMailboxDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id, so the result is cast to
    // this type.
    return (FragmentMailboxDetailsBinding)bind(component, view, R.layout.fragment_mailbox_details);
  }
}
