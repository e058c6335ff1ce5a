/*
 * Keeps the views of one discussion-post row in step with a DiscussionPost and a user image URL by
 * redrawing only the views whose inputs changed. Setters and the observable-field callback OR bits
 * into mDirtyFlags under the object's lock and then request a rebind. executeBindings later takes
 * a snapshot of the mask, clears it, reads the post once, and writes only the view groups whose
 * mask overlaps the snapshot. A change to the post's deleting property redraws just the progress
 * bar. Replacing the post redraws the text, avatar and approval views. Both circular images load
 * through the project's BindingAdapters, so a binding component is required at construction.
 */
package com.dratelin.discussionrooms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.discussionrooms.BR;
import com.dratelin.discussionrooms.R;

public class RowDiscussionPostBindingV24Impl extends RowDiscussionPostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views with an id but no binding expression go into fixed slots 9 to 12 of the 13-slot
        // array from mapBindings. These slots must match the casts in the private constructor: for
        // example, slot 11 becomes the WebView and slot 12 the LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout_row_discussion_post_more, 9);
        sViewsWithIds.put(R.id.image_view_row_discussion_post_more, 10);
        sViewsWithIds.put(R.id.web_view_post_content, 11);
        sViewsWithIds.put(R.id.comment_layout, 12);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView userImageView;

    public RowDiscussionPostBindingV24Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array. Slots 0 to 8 hold the bound views, with the root
        // card at 0, and slots 9 to 12 hold the id-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RowDiscussionPostBindingV24Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; slot 0 holds the DiscussionPost, as used
        // by setDiscussionPost and onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (com.dratelin.core.custom.views.PublicProfileImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.webkit.WebView) bindings[11]
            );
        // Fails here, at construction, when no binding component is present, instead of later when
        // executeBindings calls mBindingComponent.getBindingAdapters() to load the circular
        // images.
        ensureBindingComponentIsNotNull(com.dratelin.data.binding.BindingAdapters.class);
        this.comment.setTag(null);
        this.imageViewRowDigitalLibraryAvatar.setTag(null);
        this.imageViewRowDiscussionPostApproved.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.userImageView = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.userImageView.setTag(null);
        this.textViewRowDigitalLibraryDate.setTag(null);
        this.textViewRowDigitalLibraryUsername.setTag(null);
        this.textViewRowDiscussionPostApproved.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit and is part of every mask tested in executeBindings
                // (0x11, 0x19, 0x12), so the next pass rewrites all bound views. Assigning rather
                // than OR-ing also replaces the all-ones value from the field initializer.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller knows the variable is not part of this layout. A
        // value of the wrong type for a known id throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.discussionPost == variableId) {
            setDiscussionPost((com.dratelin.data.models.discussions.DiscussionPost) variable);
        }
        else if (BR.userImageUrl == variableId) {
            setUserImageUrl((java.lang.String) variable);
        }
        else if (BR.pref == variableId) {
            setPref((com.dratelin.data.prefs.Prefs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDiscussionPost(@Nullable com.dratelin.data.models.discussions.DiscussionPost DiscussionPost) {
        // Puts the post in observable slot 0, so its property changes come back through
        // onFieldChange with local id 0.
        updateRegistration(0, DiscussionPost);
        this.mDiscussionPost = DiscussionPost;
        synchronized(this) {
            // 0x1 reaches both the 0x11 group (texts, avatar, approval icon) and the 0x19 group
            // (progress bar).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.discussionPost);
        super.requestRebind();
    }
    public void setUserImageUrl(@Nullable java.lang.String UserImageUrl) {
        this.mUserImageUrl = UserImageUrl;
        synchronized(this) {
            // 0x2 is tested only by the 0x12 group, so a new URL reloads the user image and
            // nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userImageUrl);
        super.requestRebind();
    }
    public void setPref(@Nullable com.dratelin.data.prefs.Prefs Pref) {
        // Only stores the value: no dirty bit is set and no rebind is requested. executeBindings
        // does not read mPref, so calling this changes no view.
        this.mPref = Pref;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDiscussionPost((com.dratelin.data.models.discussions.DiscussionPost) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDiscussionPost(com.dratelin.data.models.discussions.DiscussionPost DiscussionPost, int fieldId) {
        // BR._all is handled like replacing the post and sets 0x1. A change to deleting sets only
        // 0x8, which only the 0x19 group tests, so just the progress bar is redrawn. Any other
        // property id returns false and no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.deleting) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the same lock the setters use, so bits set while this pass runs
        // stay in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.discussions.DiscussionPost discussionPost = mDiscussionPost;
        java.lang.String userImageUrl = mUserImageUrl;
        // These defaults stand when the post is null: comment count 0, null texts and ids, not
        // approved and not deleting.
        java.lang.String discussionPostCommentsCount = null;
        int discussionPostCommentsCountCount = 0;
        android.graphics.drawable.Drawable androidxAppcompatWidgetAppCompatImageViewMDiscussionPostApprovedAndroidDrawableIcApproveIcDisApprove = null;
        java.lang.String discussionPostFullName = null;
        java.lang.String discussionPostApprovedDisApproveJavaLangStringTextViewRowDiscussionPostApprovedResourcesGetStringDiscussionPostApprovedRStringTitleRowDiscussionPostApprovedRStringTitleRowDiscussionPostDisApprove = null;
        boolean discussionPostDeleting = false;
        int discussionPostDeletingViewVISIBLEViewGONE = 0;
        java.lang.String discussionPostCreated = null;
        java.lang.String discussionPostPostUserPhoto = null;
        boolean discussionPostApproved = false;
        java.lang.String discussionPostCreatorId = null;
        android.content.res.Resources rootContextResources = null;

        // Runs when the post was replaced (0x1) or a full rebind was asked for (0x10); a
        // deleting-only change (0x8) skips these reads.
        if ((dirtyFlags & 0x11L) != 0) {
                // read getRoot().getContext().getResources()
                rootContextResources = getRoot().getContext().getResources();
                // With a null post the row shows the not-approved string and icon, a comment label
                // for quantity 0, and null texts and images.
                if (discussionPost != null) {
                    // read discussionPost.commentsCount
                    discussionPostCommentsCountCount = discussionPost.getCommentsCount();
                    // read discussionPost.fullName
                    discussionPostFullName = discussionPost.getFullName();
                    // read discussionPost.created
                    discussionPostCreated = discussionPost.getCreated();
                    // read discussionPost.postUserPhoto
                    discussionPostPostUserPhoto = discussionPost.getPostUserPhoto();
                    // read discussionPost.approved
                    discussionPostApproved = discussionPost.getApproved();
                    // read discussionPost.creatorId
                    discussionPostCreatorId = discussionPost.getCreatorId();
                }
                if((dirtyFlags & 0x11L) != 0) {
                    if(discussionPostApproved) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }

            // The count is both the plural selector and the format argument: a count of 3 picks
            // the plural form the current locale uses for 3 and formats 3 into it.
            if(rootContextResources != null) {
                    rootContextResources.getQuantityString(R.plurals.label_row_discussion_post_comments, discussionPostCommentsCountCount, discussionPostCommentsCountCount);
                    // read Resources.getQuantityString(R.plurals.label_row_discussion_post_comments, discussionPostCommentsCountCount, discussionPostCommentsCountCount)
                    discussionPostCommentsCount = rootContextResources.getQuantityString(R.plurals.label_row_discussion_post_comments, discussionPostCommentsCountCount, discussionPostCommentsCountCount);
            }

            // read (discussionPostApproved) ? (textViewRowDiscussionPostApproved.getResources().getString(R.string.title_row_discussion_post_approved)) : (textViewRowDiscussionPostApproved.getResources().getString(R.string.title_row_discussion_post_dis_approved))
            discussionPostApprovedDisApproveJavaLangStringTextViewRowDiscussionPostApprovedResourcesGetStringDiscussionPostApprovedRStringTitleRowDiscussionPostApprovedRStringTitleRowDiscussionPostDisApprove = textViewRowDiscussionPostApproved.getResources().getString((discussionPostApproved) ? (R.string.title_row_discussion_post_approved) : (R.string.title_row_discussion_post_dis_approved));
            // read (discussionPostApproved) ? (AppCompatResources.getDrawable(imageViewRowDiscussionPostApproved.getContext(), R.drawable.ic_approve)) : (AppCompatResources.getDrawable(imageViewRowDiscussionPostApproved.getContext(), R.drawable.ic_dis_approve))
            androidxAppcompatWidgetAppCompatImageViewMDiscussionPostApprovedAndroidDrawableIcApproveIcDisApprove = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageViewRowDiscussionPostApproved.getContext(), (discussionPostApproved) ? (R.drawable.ic_approve) : (R.drawable.ic_dis_approve));
        }
        // 0x19 adds the deleting bit, so a deleting-only change recomputes the progress bar
        // without re-reading the other post fields.
        if ((dirtyFlags & 0x19L) != 0) {
                if (discussionPost != null) {
                    // read discussionPost.deleting
                    discussionPostDeleting = discussionPost.getDeleting();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE. A deleting post therefore
                    // shows the progress bar, and in every other case, a null post included, the
                    // bar is removed from the layout.
                    if(discussionPostDeleting) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read deleting ? View.VISIBLE : View.GONE
                discussionPostDeletingViewVISIBLEViewGONE = ((discussionPostDeleting) ? (0) : (8));
        }
        // Views are written only after every value is read, so each group shows values from one
        // read of the post.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comment, discussionPostCommentsCount);
            // The photo URL and creator id both come from the post and are null when it is null.
            // The image loads through the BindingAdapters whose component the constructor checked.
            this.mBindingComponent.getBindingAdapters().setCircleImageUrl(this.imageViewRowDigitalLibraryAvatar, discussionPostPostUserPhoto);
            this.imageViewRowDigitalLibraryAvatar.setUserId(discussionPostCreatorId);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewRowDiscussionPostApproved, androidxAppcompatWidgetAppCompatImageViewMDiscussionPostApprovedAndroidDrawableIcApproveIcDisApprove);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDigitalLibraryDate, discussionPostCreated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDigitalLibraryUsername, discussionPostFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDiscussionPostApproved, discussionPostApprovedDisApproveJavaLangStringTextViewRowDiscussionPostApprovedResourcesGetStringDiscussionPostApprovedRStringTitleRowDiscussionPostApprovedRStringTitleRowDiscussionPostDisApprove);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.progressBar.setVisibility(discussionPostDeletingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // This group does not depend on the post, so setting only the URL (0x2) leaves every
            // post-driven view untouched.
            this.mBindingComponent.getBindingAdapters().setCircleImageUrl(this.userImageView, userImageUrl);
        }
    }
    // dirty flag: 0x1 discussionPost, 0x2 userImageUrl, 0x8 discussionPost.deleting, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
