/*
 * Declares the abstract binding for the activity_attachment_details layout. It holds final
 * references to sixteen views, plus two bindable values: an Attachment exposed as "library" and an
 * AttachmentDetailsHandler. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_attachment_details. Every bind overload ends in ViewDataBinding.bind with that
 * id, which the shown mapper answers with ActivityAttachmentDetailsBindingImpl once the root tag
 * matches. The setters are left to that subclass, while the getters here only read the protected
 * fields.
 */
package com.dratelin.attachment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.attachment.AttachmentDetailsHandler;
import com.dratelin.attachment.R;
import com.dratelin.attachment.actions.AttachmentActionsView;
import com.dratelin.core.custom.views.BaseRecyclerView;
import com.dratelin.core.custom.views.ErrorView;
import com.dratelin.core.custom.views.PublicProfileImageView;
import com.dratelin.data.models.digitallibrary.Attachment;
import com.google.android.material.textview.MaterialTextView;

/**
 * Subclasses must implement both setters and keep mLibrary and mAttachmentDetailsHandler up to
 * date, because the getters return those fields directly.
 */
public abstract class ActivityAttachmentDetailsBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout activityAttachmentDetailsClComments;

  @NonNull
  public final MaterialTextView activityAttachmentDetailsTvCommentCount;

  @NonNull
  public final AttachmentActionsView attachmentActionsViewActivityAttachmentDetails;

  @NonNull
  public final CardView cardViewActivityAttachmentDetailsRoot;

  @NonNull
  public final ErrorView errorViewActivityAttachmentDetails;

  @NonNull
  public final FrameLayout frameLayoutActivityAttachmentDetailsAttachment;

  @NonNull
  public final PublicProfileImageView imageViewRowDigitalLibraryAvatar;

  @NonNull
  public final View includeActivityAttachmentDetails;

  @NonNull
  public final ProgressBar progressBarActivityAttachmentDetails;

  @NonNull
  public final BaseRecyclerView recyclerViewActivityAttachmentDetailsSubVideos;

  @NonNull
  public final NestedScrollView scrollViewActivityAttachmentDetails;

  @NonNull
  public final MaterialTextView textViewFragmentAttachmentDetails;

  @NonNull
  public final MaterialTextView textViewFragmentAttachmentTite;

  @NonNull
  public final AppCompatTextView textViewRowDigitalLibraryDate;

  @NonNull
  public final AppCompatTextView textViewRowDigitalLibraryUsername;

  @NonNull
  public final View viewActivityAttachmentDetailsActionsLine;

  /**
   * Protected so that the subclass setter can assign it. getLibrary returns null until setLibrary
   * has stored a value.
   */
  @Bindable
  protected Attachment mLibrary;

  /**
   * Read back by getAttachmentDetailsHandler, and null until the subclass setter assigns it.
   */
  @Bindable
  protected AttachmentDetailsHandler mAttachmentDetailsHandler;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding. Each view argument is stored in the
   * field of the same name, so a subclass must pass the views in exactly this parameter order.
   */
  protected ActivityAttachmentDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout activityAttachmentDetailsClComments,
      MaterialTextView activityAttachmentDetailsTvCommentCount,
      AttachmentActionsView attachmentActionsViewActivityAttachmentDetails,
      CardView cardViewActivityAttachmentDetailsRoot,
      ErrorView errorViewActivityAttachmentDetails,
      FrameLayout frameLayoutActivityAttachmentDetailsAttachment,
      PublicProfileImageView imageViewRowDigitalLibraryAvatar,
      View includeActivityAttachmentDetails, ProgressBar progressBarActivityAttachmentDetails,
      BaseRecyclerView recyclerViewActivityAttachmentDetailsSubVideos,
      NestedScrollView scrollViewActivityAttachmentDetails,
      MaterialTextView textViewFragmentAttachmentDetails,
      MaterialTextView textViewFragmentAttachmentTite, AppCompatTextView textViewRowDigitalLibraryDate,
      AppCompatTextView textViewRowDigitalLibraryUsername,
      View viewActivityAttachmentDetailsActionsLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityAttachmentDetailsClComments = activityAttachmentDetailsClComments;
    this.activityAttachmentDetailsTvCommentCount = activityAttachmentDetailsTvCommentCount;
    this.attachmentActionsViewActivityAttachmentDetails = attachmentActionsViewActivityAttachmentDetails;
    this.cardViewActivityAttachmentDetailsRoot = cardViewActivityAttachmentDetailsRoot;
    this.errorViewActivityAttachmentDetails = errorViewActivityAttachmentDetails;
    this.frameLayoutActivityAttachmentDetailsAttachment = frameLayoutActivityAttachmentDetailsAttachment;
    this.imageViewRowDigitalLibraryAvatar = imageViewRowDigitalLibraryAvatar;
    this.includeActivityAttachmentDetails = includeActivityAttachmentDetails;
    this.progressBarActivityAttachmentDetails = progressBarActivityAttachmentDetails;
    this.recyclerViewActivityAttachmentDetailsSubVideos = recyclerViewActivityAttachmentDetailsSubVideos;
    this.scrollViewActivityAttachmentDetails = scrollViewActivityAttachmentDetails;
    this.textViewFragmentAttachmentDetails = textViewFragmentAttachmentDetails;
    this.textViewFragmentAttachmentTite = textViewFragmentAttachmentTite;
    this.textViewRowDigitalLibraryDate = textViewRowDigitalLibraryDate;
    this.textViewRowDigitalLibraryUsername = textViewRowDigitalLibraryUsername;
    this.viewActivityAttachmentDetailsActionsLine = viewActivityAttachmentDetailsActionsLine;
  }

  /**
   * The name "library" also appears among the property names in InnerBrLookup of the mapper.
   */
  public abstract void setLibrary(@Nullable Attachment library);

  @Nullable
  public Attachment getLibrary() {
    return mLibrary;
  }

  public abstract void setAttachmentDetailsHandler(
      @Nullable AttachmentDetailsHandler attachmentDetailsHandler);

  @Nullable
  public AttachmentDetailsHandler getAttachmentDetailsHandler() {
    return mAttachmentDetailsHandler;
  }

  /**
   * Passes the library's default component, so callers without a custom DataBindingComponent can
   * use this three-argument form.
   */
  @NonNull
  public static ActivityAttachmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAttachmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has the usual LayoutInflater meaning. With true the inflated tree is added to
    // root, and root must then be non-null.
    return ViewDataBinding.<ActivityAttachmentDetailsBinding>inflateInternal(inflater, R.layout.activity_attachment_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAttachmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAttachmentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so any layout parameters that would come from
    // a parent are not applied, and the caller must add the root view itself.
    return ViewDataBinding.<ActivityAttachmentDetailsBinding>inflateInternal(inflater, R.layout.activity_attachment_details, null, false, component);
  }

  @NonNull
  public static ActivityAttachmentDetailsBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component, and is equivalent to the
    // two-argument form below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAttachmentDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The mapper's getDataBinder throws if the view has no tag or a tag other than
    // "layout/activity_attachment_details_0". With the right tag the cast is to
    // ActivityAttachmentDetailsBindingImpl, which extends this class.
    return (ActivityAttachmentDetailsBinding)bind(component, view, R.layout.activity_attachment_details);
  }
}
