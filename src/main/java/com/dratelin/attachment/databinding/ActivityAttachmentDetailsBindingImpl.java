/*
 * Binds one Attachment and an AttachmentDetailsHandler to the attachment details screen, which has
 * a title, description, counters, rating, author row, block message and a comments area that can
 * be clicked. The setters store a variable, set a dirty bit and ask for a rebind. executeBindings
 * then takes those bits, works out texts and visibilities from the attachment, and writes them to
 * the views. The comments click is routed through one callback object into
 * _internalCallbackOnClick, which forwards it to whatever handler is set at click time.
 * mDirtyFlags is shared between these methods and is only read or changed under a lock on this
 * instance.
 */
package com.dratelin.attachment.databinding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dratelin.attachment.AttachmentDetailsHandler;
import com.dratelin.attachment.BR;
import com.dratelin.attachment.R;
import com.dratelin.data.binding.BindingAdapters;
import com.dratelin.data.models.digitallibrary.Attachment;

public class ActivityAttachmentDetailsBindingImpl extends ActivityAttachmentDetailsBinding implements com.dratelin.attachment.generated.callback.OnClickListener.Listener {

    /**
     * Holds no included layouts, so nothing from included layouts is merged into the bindings
     * array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots 14 to 23 of the 24-slot bindings array; those views are found
     * by id, while slots 0 to 13 are found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.include_activity_attachment_details, 14);
        sViewsWithIds.put(R.id.card_view_activity_attachment_details_root, 15);
        sViewsWithIds.put(R.id.frame_layout_activity_attachment_details_attachment, 16);
        sViewsWithIds.put(R.id.scroll_view_activity_attachment_details, 17);
        sViewsWithIds.put(R.id.attachment_actions_view_activity_attachment_details, 18);
        sViewsWithIds.put(R.id.view_activity_attachment_details_actions_line, 19);
        sViewsWithIds.put(R.id.activity_attachment_details_tv_comment_count, 20);
        sViewsWithIds.put(R.id.recycler_view_activity_attachment_details_sub_videos, 21);
        sViewsWithIds.put(R.id.error_view_activity_attachment_details, 22);
        sViewsWithIds.put(R.id.progress_bar_activity_attachment_details, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The mboundView fields are views that have a binding expression but no id, so they are
     * reachable only through the bindings array slot in their name.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView12;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView5;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView6;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView7;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView8;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Public entry point: it collects the layout's views into a 24-element array and hands it to
     * the private constructor, which casts each slot to its view type.
     */
    public ActivityAttachmentDetailsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The slot numbers passed to the parent constructor must match the layout tags and the
     * sViewsWithIds table; a mismatched slot fails at the cast when the binding is built.
     */
    private ActivityAttachmentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[20]
            , (com.dratelin.attachment.actions.AttachmentActionsView) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (com.dratelin.core.custom.views.ErrorView) bindings[22]
            , (android.widget.FrameLayout) bindings[16]
            , (com.dratelin.core.custom.views.PublicProfileImageView) bindings[9]
            , (android.view.View) bindings[14]
            , (android.widget.ProgressBar) bindings[23]
            , (com.dratelin.core.custom.views.BaseRecyclerView) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.view.View) bindings[19]
            );
        // Fails fast if the binding component does not provide BindingAdapters, because
        // executeBindings calls getBindingAdapters() to load the avatar.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        // Clears the binding tags that mapBindings used to find views, leaving their tag slots
        // free once the lookup is done.
        this.activityAttachmentDetailsClComments.setTag(null);
        this.imageViewRowDigitalLibraryAvatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatTextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.AppCompatTextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.textViewFragmentAttachmentDetails.setTag(null);
        this.textViewFragmentAttachmentTite.setTag(null);
        this.textViewRowDigitalLibraryDate.setTag(null);
        this.textViewRowDigitalLibraryUsername.setTag(null);
        // Marks the root view so the binding can later be found again from the root.
        setRootTag(root);
        // listeners
        mCallback3 = new com.dratelin.attachment.generated.callback.OnClickListener(this, 1);
        // Schedules a first full bind so the views are filled and the click listener is attached.
        invalidateAll();
    }

    /**
     * Sets only bit 0x4, which executeBindings treats as "rebind everything": it passes both the
     * 0x6 tests and the 0x4 click-listener test.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any setter or invalidateAll has set a bit that no executeBindings pass has
     * cleared yet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than attachmentDetailsHandler or library, so callers
     * can tell that the id does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.attachmentDetailsHandler == variableId) {
            setAttachmentDetailsHandler((com.dratelin.attachment.AttachmentDetailsHandler) variable);
        }
        else if (BR.library == variableId) {
            setLibrary((com.dratelin.data.models.digitallibrary.Attachment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1. No block in executeBindings tests 0x1 alone, because the handler is read only
     * when a click arrives, so changing it does not rewrite any view.
     */
    @Override
    public void setAttachmentDetailsHandler(@Nullable com.dratelin.attachment.AttachmentDetailsHandler AttachmentDetailsHandler) {
        this.mAttachmentDetailsHandler = AttachmentDetailsHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attachmentDetailsHandler);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which falls inside the 0x6 mask and so recomputes every attachment-derived
     * text and visibility on the next pass.
     */
    @Override
    public void setLibrary(@Nullable com.dratelin.data.models.digitallibrary.Attachment Library) {
        this.mLibrary = Library;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.library);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so a field change never causes a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Bits 0x1 to 0x4 come from the setters and invalidateAll. Bits 0x8 and above are added only
     * to the local copy, to record which branch each condition took before later blocks test them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and zeroes them in one locked step, so a setter that runs during this
        // pass marks work for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String libraryLikeCountText = null;
        String libraryUnderstandCountText = null;
        String libraryTotalViewsText = null;
        String libraryRateText = null;
        String libraryRateZeroText = null;
        String libraryDescription = null;
        String libraryTitle = null;
        String libraryTeacherName = null;
        String libraryRate = null;
        String libraryPublishDate = null;
        String libraryAvatar = null;
        String libraryBlockMessage = null;
        String libraryUserId = null;
        String libraryCreatedDate = null;
        int libraryBlockedVisibility = 0;
        int libraryDescriptionVisibility = 0;
        int libraryTitleVisibility = 0;
        int libraryLikeCount = 0;
        int libraryUnderstandCount = 0;
        int libraryTotalViews = 0;
        boolean libraryBlocked = false;
        boolean libraryTitleIsNull = false;
        boolean libraryDescriptionIsNull = false;
        boolean libraryRateIsNotNull = false;
        boolean libraryTitleIsEmpty = false;
        boolean libraryDescriptionIsEmpty = false;
        AttachmentDetailsHandler attachmentDetailsHandler = mAttachmentDetailsHandler;
        Attachment library = mLibrary;

        if ((dirtyFlags & 0x6L) != 0) {

                // With a null attachment all strings stay null and all counts stay 0, so the
                // labels below still format with 0, title and description become GONE and the
                // block message is GONE.
                if (library != null) {
                    // read library.teacherName
                    libraryTeacherName = library.getTeacherName();
                    // read library.title
                    libraryTitle = library.getTitle();
                    // read library.likeCountValue()
                    libraryLikeCount = library.likeCountValue();
                    // read library.description
                    libraryDescription = library.getDescription();
                    // read library.understandCount
                    libraryUnderstandCount = library.getUnderstandCount();
                    // read library.createdDate
                    libraryCreatedDate = library.getCreatedDate();
                    // read library.isBlocked
                    libraryBlocked = library.isBlocked();
                    // read library.publishDate
                    libraryPublishDate = library.getPublishDate();
                    // read library.rightImageUrl
                    libraryAvatar = library.getRightImageUrl();
                    // read library.rate
                    libraryRate = library.getRate();
                    // read library.blockMessage
                    libraryBlockMessage = library.getBlockMessage();
                    // read library.userId
                    libraryUserId = library.getUserId();
                    // read library.totalViews
                    libraryTotalViews = library.getTotalViews();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(libraryBlocked) {
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read library.title == null
                libraryTitleIsNull = libraryTitle == null;
                // Formats the like count into the label_like string, for example a count of 12 is
                // passed as the format argument 12.
                libraryLikeCountText = getRoot().getContext().getString(R.string.label_like, libraryLikeCount);
                // read library.description == null
                libraryDescriptionIsNull = libraryDescription == null;
                libraryUnderstandCountText = getRoot().getContext().getString(R.string.label_understand, libraryUnderstandCount);
                // read (library.isBlocked ? View.VISIBLE : View.GONE)
                libraryBlockedVisibility = libraryBlocked ? View.VISIBLE : View.GONE;
                // read library.rate != null
                libraryRateIsNotNull = libraryRate != null;
            // Records whether the title was null (0x1000) or present (0x800), so isEmpty() is
            // called below only when a title string exists.
            if((dirtyFlags & 0x6L) != 0) {
                if(libraryTitleIsNull) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(libraryDescriptionIsNull) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
            // Chooses the rate label source: 0x4000 when a rate string exists, 0x2000 when it is
            // null.
            if((dirtyFlags & 0x6L) != 0) {
                if(libraryRateIsNotNull) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }

                // If the Resources object is null, libraryTotalViewsText stays null and the views
                // label is set to null.
                Resources rootResources = getRoot().getContext().getResources();
                if (rootResources != null) {
                    // The count is passed twice: once to choose the plural form and once as the
                    // format argument, so 1 and 5 views can use different wording.
                    libraryTotalViewsText = rootResources.getQuantityString(R.plurals.label_views, libraryTotalViews, libraryTotalViews);
                }
        }
        // Runs only when the description is non-null; a description of "" gives
        // libraryDescriptionIsEmpty true and so hides it.
        if ((dirtyFlags & 0x200L) != 0) {

                if (libraryDescription != null) {
                    // read libraryDescription.isEmpty()
                    libraryDescriptionIsEmpty = libraryDescription.isEmpty();
                }
        }
        if ((dirtyFlags & 0x800L) != 0) {

                if (libraryTitle != null) {
                    // read libraryTitle.isEmpty()
                    libraryTitleIsEmpty = libraryTitle.isEmpty();
                }
        }
        // Exactly one of these two branches runs. A null rate is formatted as label_rate with 0,
        // and a rate "4.5" is formatted as label_rate with "4.5".
        if ((dirtyFlags & 0x6000L) != 0) {

                if ((dirtyFlags & 0x2000L) != 0) {
                    libraryRateZeroText = getRoot().getContext().getString(R.string.label_rate, 0);
                }
                if ((dirtyFlags & 0x4000L) != 0) {
                    libraryRateText = getRoot().getContext().getString(R.string.label_rate, libraryRate);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // a missing description or title counts as empty
                if (libraryDescriptionIsNull) {
                    libraryDescriptionIsEmpty = true;
                }
                if (libraryTitleIsNull) {
                    libraryTitleIsEmpty = true;
                }
                // When the rate is null, the zero-rate text built above becomes the text that is
                // shown.
                if (!libraryRateIsNotNull) {
                    libraryRateText = libraryRateZeroText;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(libraryDescriptionIsEmpty) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Example: a null title skips isEmpty, becomes empty here, sets 0x10 and gives GONE; a
            // title "Intro" sets 0x8 and gives VISIBLE.
            if((dirtyFlags & 0x6L) != 0) {
                if(libraryTitleIsEmpty) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
                libraryDescriptionVisibility = libraryDescriptionIsEmpty ? View.GONE : View.VISIBLE;
                libraryTitleVisibility = libraryTitleIsEmpty ? View.GONE : View.VISIBLE;
        }
        // Only a full invalidation attaches the listener; a later setLibrary or
        // setAttachmentDetailsHandler leaves the existing listener in place.
        if ((dirtyFlags & 0x4L) != 0) {

            this.activityAttachmentDetailsClComments.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Loads the avatar URL through the BindingAdapters instance that the constructor
            // required the component to supply.
            this.mBindingComponent.getBindingAdapters().setCircleImageUrl(this.imageViewRowDigitalLibraryAvatar, libraryAvatar);
            this.imageViewRowDigitalLibraryAvatar.setUserId(libraryUserId);
            TextViewBindingAdapter.setText(this.mboundView1, libraryBlockMessage);
            // The block message is shown only when the attachment is blocked; otherwise it is GONE
            // even though its text is still set.
            this.mboundView1.setVisibility(libraryBlockedVisibility);
            TextViewBindingAdapter.setText(this.mboundView12, libraryCreatedDate);
            // This view takes the description's visibility, so it appears and disappears together
            // with the description text.
            this.mboundView4.setVisibility(libraryDescriptionVisibility);
            TextViewBindingAdapter.setText(this.mboundView5, libraryLikeCountText);
            TextViewBindingAdapter.setText(this.mboundView6, libraryUnderstandCountText);
            // Receives either the formatted rate or the zero-rate text chosen above, never a null
            // rate.
            TextViewBindingAdapter.setText(this.mboundView7, libraryRateText);
            TextViewBindingAdapter.setText(this.mboundView8, libraryTotalViewsText);
            TextViewBindingAdapter.setText(this.textViewFragmentAttachmentDetails, libraryDescription);
            this.textViewFragmentAttachmentDetails.setVisibility(libraryDescriptionVisibility);
            TextViewBindingAdapter.setText(this.textViewFragmentAttachmentTite, libraryTitle);
            this.textViewFragmentAttachmentTite.setVisibility(libraryTitleVisibility);
            TextViewBindingAdapter.setText(this.textViewRowDigitalLibraryDate, libraryPublishDate);
            TextViewBindingAdapter.setText(this.textViewRowDigitalLibraryUsername, libraryTeacherName);
        }
    }
    /**
     * Reads the handler field once into a local, so a setter running at the same moment cannot
     * null it between the check and the call. With no handler the click is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // attachmentDetailsHandler
        com.dratelin.attachment.AttachmentDetailsHandler attachmentDetailsHandler = mAttachmentDetailsHandler;
        // attachmentDetailsHandler != null
        boolean attachmentDetailsHandlerJavaLangObjectNull = false;



        attachmentDetailsHandlerJavaLangObjectNull = (attachmentDetailsHandler) != (null);
        if (attachmentDetailsHandlerJavaLangObjectNull) {




            attachmentDetailsHandler.onCommentsClicked(callbackArg_0);
        }
    }
    /**
     * The starting value is replaced with 0x4 by invalidateAll in the constructor before any pass
     * runs. Reads and writes elsewhere lock on this instance.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
