/*
 * Binds one DiscussionRoom model to a card row, filling the avatar, title, creator name, creation
 * date and a pluralised post count. The constructor collects the row's views into an array, passes
 * them to the base class and schedules a first bind. setDiscussionRoom, or setVariable with
 * BR.discussionRoom, stores the model and sets a dirty bit. executeBindings then reads and clears
 * the bits under the same lock and writes every view. Any change to the model rewrites the whole
 * row.
 */
package com.dratelin.discussionrooms.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.discussionrooms.BR;
import com.dratelin.discussionrooms.R;

public class RowDiscussionRoomBindingImpl extends RowDiscussionRoomBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have no binding expression but still need a field are looked up by id into
        // fixed slots 7, 8 and 9 of the bindings array; the private constructor casts those slots
        // back to their types.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout_row_discussion_room_more, 7);
        sViewsWithIds.put(R.id.image_view_row_discussion_room_more, 8);
        sViewsWithIds.put(R.id.text_view_row_discussion_room_title_label, 9);
    }
    /**
     * The root card is kept so its tag can be reset in the constructor.
     */
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public RowDiscussionRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array from the view tree; the slot numbers must match the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowDiscussionRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are declared, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.dratelin.core.custom.views.PublicProfileImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Fails at construction when no binding component is supplied, because executeBindings
        // calls getBindingAdapters() on it.
        ensureBindingComponentIsNotNull(com.dratelin.data.binding.BindingAdapters.class);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // The tags were only needed by mapBindings to find these views, so they are reset to null;
        // setRootTag then ties this binding to the root.
        this.mboundView0.setTag(null);
        this.imageViewRowDiscussionRoomAvatar.setTag(null);
        this.textViewRowDiscussionCommentsCount.setTag(null);
        this.textViewRowDiscussionDate.setTag(null);
        this.textViewRowDiscussionRoomTeacherName.setTag(null);
        this.textViewRowDiscussionRoomTitle.setTag(null);
        setRootTag(root);
        // The first bind runs even if no model is ever set; with a null model every text is null
        // and the count is 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with flag 1, the invalidate-all bit, which
                // executeBindings's 0x3 mask still matches.
                mDirtyFlags = 0x2L;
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
        // Returns false for any other variable id, so the caller can tell the variable does not
        // belong to this layout.
        boolean variableSet = true;
        if (BR.discussionRoom == variableId) {
            setDiscussionRoom((com.dratelin.data.models.discussions.DiscussionRoom) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDiscussionRoom(@Nullable com.dratelin.data.models.discussions.DiscussionRoom DiscussionRoom) {
        this.mDiscussionRoom = DiscussionRoom;
        // Sets flag 0 under the lock that executeBindings uses to read and clear the flags, so a
        // model set during a bind is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.discussionRoom);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a change arriving after this
        // point schedules another bind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.discussions.DiscussionRoom discussionRoom = mDiscussionRoom;
        java.lang.String discussionRoomTitle = null;
        java.lang.String discussionRoomFullName = null;
        java.lang.String discussionRoomCreated = null;
        java.lang.String discussionRoomCreatorId = null;
        java.lang.String discussionRoomCreatorPhoto = null;
        int discussionRoomPostsCount = 0;
        java.lang.String discussionRoomPostsCountText = null;

        // The 0x3 mask covers both flags; after setDiscussionRoom the flags are 0x1, and 0x1 & 0x3
        // = 1, so the values are read.
        if ((dirtyFlags & 0x3L) != 0) {
                if (discussionRoom != null) {
                    discussionRoomTitle = discussionRoom.getTitle();
                    discussionRoomFullName = discussionRoom.getFullName();
                    discussionRoomCreated = discussionRoom.getCreated();
                    discussionRoomCreatorId = discussionRoom.getCreatorId();
                    discussionRoomCreatorPhoto = discussionRoom.getCreatorPhoto();
                    discussionRoomPostsCount = discussionRoom.getPostsCount();
                }
                // The count both selects the plural form and fills the number, e.g. 3 gives the
                // English other form with 3 in it; a null room gives the form for 0.
                discussionRoomPostsCountText = textViewRowDiscussionCommentsCount.getResources().getQuantityString(R.plurals.label_row_discussion_room_posts, discussionRoomPostsCount, discussionRoomPostsCount);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image URL goes through the component's BindingAdapters, and the creator id goes
            // to the PublicProfileImageView.
            this.mBindingComponent.getBindingAdapters().setCircleImageUrl(this.imageViewRowDiscussionRoomAvatar, discussionRoomCreatorPhoto);
            this.imageViewRowDiscussionRoomAvatar.setUserId(discussionRoomCreatorId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDiscussionCommentsCount, discussionRoomPostsCountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDiscussionDate, discussionRoomCreated);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDiscussionRoomTeacherName, discussionRoomFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewRowDiscussionRoomTitle, discussionRoomTitle);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): discussionRoom
        flag 1 (0x2L): null
    flag mapping end*/
}
