/*
 * Binds a DiscussionPost and a user image URL onto a discussion post row: author name, avatar,
 * date, approval text and icon, comment count, and a progress bar shown while the post is being
 * deleted. Setters and observable callbacks only record what changed as bits in mDirtyFlags and
 * request a rebind. executeBindings later takes a snapshot of those bits, clears them, and updates
 * only the views whose masks match. Bit 0x1 is the post, 0x2 the image URL, 0x8 the post's
 * deleting property and 0x10 the full refresh set by invalidateAll, and every access to
 * mDirtyFlags synchronizes on the binding.
 */
package com.dratelin.discussionrooms.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.binding.BindingAdapters;
import com.dratelin.discussionrooms.BR;
import com.dratelin.discussionrooms.R;

public class RowDiscussionPostBindingImpl extends RowDiscussionPostBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag go into slots 9 to 12 of the bindings
        // array; executeBindings writes none of them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout_row_discussion_post_more, 9);
        sViewsWithIds.put(R.id.image_view_row_discussion_post_more, 10);
        sViewsWithIds.put(R.id.web_view_post_content, 11);
        sViewsWithIds.put(R.id.comment_layout, 12);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView8;

    public RowDiscussionPostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array from the root's view tree, so indices 0 to 12 must
        // stay in step with sViewsWithIds and with the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private RowDiscussionPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, where field 0 is the DiscussionPost
        // registered in setDiscussionPost. The argument order must match the
        // RowDiscussionPostBinding constructor, and a wrong slot index fails at its cast.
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
        // Fails at construction when no component is given, because executeBindings calls
        // mBindingComponent.getBindingAdapters() for both avatar images.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        // Binding tags are cleared once each view is held in a field.
        this.comment.setTag(null);
        this.imageViewRowDigitalLibraryAvatar.setTag(null);
        this.imageViewRowDiscussionPostApproved.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.textViewRowDigitalLibraryDate.setTag(null);
        this.textViewRowDigitalLibraryUsername.setTag(null);
        this.textViewRowDiscussionPostApproved.setTag(null);
        // Marks the root as belonging to this binding, and invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask in executeBindings (0x11, 0x19, 0x12), so the
                // next pass rewrites every bound view; this also replaces the field's all-ones
                // start value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit means executeBindings has not yet consumed a change; there are no
            // nested bindings to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its setter, and an unknown id returns false to signal that this
        // layout has no such variable.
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
        // Moves the observer under local field 0 to this post, so the post's own property changes
        // come back through onFieldChange.
        updateRegistration(0, DiscussionPost);
        this.mDiscussionPost = DiscussionPost;
        synchronized(this) {
            // Bit 0x1 matches masks 0x11 and 0x19, so texts, icons, the author avatar and the
            // progress bar are refreshed, but mboundView8 (mask 0x12) is not.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.discussionPost);
        super.requestRebind();
    }
    public void setUserImageUrl(@Nullable java.lang.String UserImageUrl) {
        this.mUserImageUrl = UserImageUrl;
        synchronized(this) {
            // Bit 0x2 matches only mask 0x12, so only mboundView8's image is reloaded.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userImageUrl);
        super.requestRebind();
    }
    public void setPref(@Nullable com.dratelin.data.prefs.Prefs Pref) {
        // Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings
        // never reads mPref, so setting it changes nothing on screen.
        this.mPref = Pref;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the DiscussionPost registered by setDiscussionPost, and returning true
        // tells the library a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDiscussionPost((com.dratelin.data.models.discussions.DiscussionPost) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDiscussionPost(com.dratelin.data.models.discussions.DiscussionPost DiscussionPost, int fieldId) {
        // A change to all properties (BR._all) is treated like a new post and sets 0x1, a change
        // to deleting sets only 0x8, and any other property id returns false, so it causes no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.deleting) {
            synchronized(this) {
                    // Example: toggling deleting leaves 0x8, which matches 0x19 but not 0x11 or
                    // 0x12, so only the progress bar's visibility is recomputed.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under the lock means a change that arrives during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.discussions.DiscussionPost discussionPost = mDiscussionPost;
        java.lang.String userImageUrl = mUserImageUrl;
        java.lang.String discussionPostFullName = null;
        java.lang.String discussionPostCreatorId = null;
        java.lang.String textViewRowDiscussionPostApprovedAndroidStringDiscussionPostApprovedTitleRowDiscussionPostApprovedAndroidStringDiscussionPostDiApprovedTitleRowDiscussionPostDisApproved = null;
        android.graphics.drawable.Drawable discussionPostApprovedIconGetApprovedAppCompatResourcesContextImageViewRowDiscussionPostApprovedGetContextDrawableIconApproveIconDisApprove = null;
        java.lang.String discussionPostPostUserPhoto = null;
        java.lang.String discussionPostCreatedJavaLangString = null;
        int discussionPostDeletingViewGONE = 0;
        java.lang.String discussionPostCommentsCountJavaLangString = null;
        boolean discussionPostDeleting = false;
        int discussionPostCommentsCount = 0;
        boolean approved = false;
        android.content.res.Resources getRootContextResourcesRJavaLangStringLabelRowDiscussionPostCommentsDiscussionPostCommentsCountJavaLangInteger = null;

        // Resources are fetched only when the post or a full refresh is pending, which is the same
        // condition under which they are used below.
        if ((dirtyFlags & 0x11L) != 0) {
                // read getRoot().getContext().getResources()
                getRootContextResourcesRJavaLangStringLabelRowDiscussionPostCommentsDiscussionPostCommentsCountJavaLangInteger = getRoot().getContext().getResources();
        }

        if ((dirtyFlags & 0x19L) != 0) {

            if ((dirtyFlags & 0x11L) != 0) {

                // With a null post these reads are skipped: texts stay null, commentsCount stays 0
                // and approved stays false, so the row shows the disapproved text and icon.
                if (discussionPost != null) {
                    // read discussionPost.fullName
                    discussionPostFullName = discussionPost.getFullName();
                    // read discussionPost.commentsCount
                    discussionPostCommentsCount = discussionPost.getCommentsCount();
                    // read discussionPost.created
                    discussionPostCreatedJavaLangString = discussionPost.getCreated();
                    // read discussionPost.postUserPhoto
                    discussionPostPostUserPhoto = discussionPost.getPostUserPhoto();
                    // read discussionPost.approved
                    approved = discussionPost.getApproved();
                    // read discussionPost.creatorId
                    discussionPostCreatorId = discussionPost.getCreatorId();
                }
                // These bits only mark the local copy with the branch taken for the approved
                // conditionals (0x100 and 0x400 when approved, 0x80 and 0x200 otherwise);
                // mDirtyFlags is already cleared and no later test reads them.
                if(approved) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }

                    // Always non-null here, because this branch and the fetch above share the 0x11
                    // guard.
                    if (getRootContextResourcesRJavaLangStringLabelRowDiscussionPostCommentsDiscussionPostCommentsCountJavaLangInteger != null) {
                        // read android.content.res.Resources.getQuantityString(com.dratelin.discussionrooms.R.plurals.label_row_discussion_post_comments, discussionPost.commentsCount, (java.lang.Object) discussionPost.commentsCount)
                        getRootContextResourcesRJavaLangStringLabelRowDiscussionPostCommentsDiscussionPostCommentsCountJavaLangInteger.getQuantityString(R.plurals.label_row_discussion_post_comments, discussionPostCommentsCount, (java.lang.Object) discussionPostCommentsCount);
                        // commentsCount both selects the plural form and is formatted into it, so
                        // a count of 0 from a null post still yields a label.
                        discussionPostCommentsCountJavaLangString = getRootContextResourcesRJavaLangStringLabelRowDiscussionPostCommentsDiscussionPostCommentsCountJavaLangInteger.getQuantityString(R.plurals.label_row_discussion_post_comments, discussionPostCommentsCount, (java.lang.Object) discussionPostCommentsCount);
                    }

                    // read textViewRowDiscussionPostApproved.getResources().getString(discussionPost.approved ? R.string.title_row_discussion_post_approved : R.string.title_row_discussion_post_dis_approved)
                    textViewRowDiscussionPostApprovedAndroidStringDiscussionPostApprovedTitleRowDiscussionPostApprovedAndroidStringDiscussionPostDiApprovedTitleRowDiscussionPostDisApproved = textViewRowDiscussionPostApproved.getResources().getString(approved ? R.string.title_row_discussion_post_approved : R.string.title_row_discussion_post_dis_approved);
                    // read androidx.appcompat.content.res.AppCompatResources.getDrawable(imageViewRowDiscussionPostApproved.getContext(), discussionPost.approved ? R.drawable.ic_approve : R.drawable.ic_dis_approve)
                    discussionPostApprovedIconGetApprovedAppCompatResourcesContextImageViewRowDiscussionPostApprovedGetContextDrawableIconApproveIconDisApprove = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageViewRowDiscussionPostApproved.getContext(), approved ? R.drawable.ic_approve : R.drawable.ic_dis_approve);
                }

                // Read whenever mask 0x19 matches, so a change flagged only by 0x8 still gets the
                // current deleting value.
                if (discussionPost != null) {
                    // read discussionPost.deleting
                    discussionPostDeleting = discussionPost.getDeleting();
                }
            if ((dirtyFlags & 0x19L) != 0) {
                if(discussionPostDeleting) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read discussionPost.deleting ? View.VISIBLE : View.GONE
                discussionPostDeletingViewGONE = ((discussionPostDeleting) ? (View.VISIBLE) : (View.GONE));
        }

        if ((dirtyFlags & 0x11L) != 0) {

            // All post-derived views are written together under 0x11, even if only one of their
            // values changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comment, discussionPostCommentsCountJavaLangString);
            // Both avatar loads go through the component's BindingAdapters, which the constructor
            // checked with ensureBindingComponentIsNotNull.
            mBindingComponent.getBindingAdapters().setCircleImageUrl(this.imageViewRowDigitalLibraryAvatar, discussionPostPostUserPhoto);
            this.imageViewRowDigitalLibraryAvatar.setUserId(discussionPostCreatorId);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageViewRowDiscussionPostApproved, discussionPostApprovedIconGetApprovedAppCompatResourcesContextImageViewRowDiscussionPostApprovedGetContextDrawableIconApproveIconDisApprove);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDigitalLibraryDate, discussionPostCreatedJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDigitalLibraryUsername, discussionPostFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDiscussionPostApproved, textViewRowDiscussionPostApprovedAndroidStringDiscussionPostApprovedTitleRowDiscussionPostApprovedAndroidStringDiscussionPostDiApprovedTitleRowDiscussionPostDisApproved);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView1.setVisibility(discussionPostDeletingViewGONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // mboundView8 shows the image from userImageUrl, which is set apart from the post, so
            // it updates only on bit 0x2 or a full refresh.
            mBindingComponent.getBindingAdapters().setCircleImageUrl(this.mboundView8, userImageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): discussionPost
        flag 1 (0x2L): userImageUrl
        flag 2 (0x4L): pref
        flag 3 (0x8L): discussionPost.deleting
        flag 4 (0x10L): null
        flag 5 (0x20L): discussionPost.deleting ? View.VISIBLE : View.GONE
        flag 6 (0x40L): discussionPost.deleting ? View.VISIBLE : View.GONE
        flag 7 (0x80L): discussionPost.approved ? R.string.title_row_discussion_post_approved : R.string.title_row_discussion_post_dis_approved
        flag 8 (0x100L): discussionPost.approved ? R.string.title_row_discussion_post_approved : R.string.title_row_discussion_post_dis_approved
        flag 9 (0x200L): discussionPost.approved ? R.drawable.ic_approve : R.drawable.ic_dis_approve
        flag 10 (0x400L): discussionPost.approved ? R.drawable.ic_approve : R.drawable.ic_dis_approve
    flag mapping end*/
}
