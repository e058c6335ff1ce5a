/*
 * Binds the teacher home layout to its one user variable. From the user it sets the circle image,
 * the name, the rounded score, the ratio as a percentage on two texts, and the visibility of a
 * group shown only for the student role. setUser ORs in bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings takes and clears them under the lock and, since both bits share one mask,
 * recomputes every derived value and rewrites every bound view on any change. The progress views,
 * labels, lists, toolbar and other views reached by id get nothing from this binding and are held
 * for callers.
 */
package com.dratelin.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.binding.BindingAdapters;
import com.dratelin.data.models.user.UserRole;
import com.dratelin.home.BR;
import com.dratelin.home.R;

/**
 * Concrete binding for the teacher home layout; the user is the only variable, so no observable
 * fields are watched.
 */
public class FragmentTeacherHomeBindingImpl extends FragmentTeacherHomeBinding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array; slots 0 to 6 are the root and the bound
        // views, which are found by tag instead.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets a distinct slot from 7 to 23, below the 24 passed to mapBindings.
        sViewsWithIds.put(R.id.app_bar_layout_fragment_home, 7);
        sViewsWithIds.put(R.id.collapsing_toolbar_layout_fragment_home, 8);
        sViewsWithIds.put(R.id.constraint_layout_fragment_home_header, 9);
        sViewsWithIds.put(R.id.text_view_fragment_home_user_message, 10);
        sViewsWithIds.put(R.id.image_view_fragment_home_user_icon_arrow, 11);
        sViewsWithIds.put(R.id.constraint_layout_fragment_home_progress, 12);
        sViewsWithIds.put(R.id.view_fragment_home_progress_green, 13);
        sViewsWithIds.put(R.id.view_fragment_home_progress_gray, 14);
        sViewsWithIds.put(R.id.view_fragment_home_progress_orange, 15);
        sViewsWithIds.put(R.id.view_fragment_home_progress_brown, 16);
        sViewsWithIds.put(R.id.view_fragment_home_progress_red, 17);
        sViewsWithIds.put(R.id.text_view_fragment_home_diamond_label, 18);
        sViewsWithIds.put(R.id.text_view_fragment_home_green_label, 19);
        sViewsWithIds.put(R.id.toolbar, 20);
        sViewsWithIds.put(R.id.recycler_view_fragment_home_upcoming_vcr, 21);
        sViewsWithIds.put(R.id.recycler_view_fragment_home_shortcuts, 22);
        sViewsWithIds.put(R.id.progress_bar_fragment_home_dashboard, 23);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentTeacherHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots cover indexes 0 through 23 used below; raising an index past 23 means raising
        // this count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments follow the parent constructor's parameter order rather than slot order, which
     * is why the last five progress views come from slots 16, 14, 13, 15 and 17.
     */
    private FragmentTeacherHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange is never asked to track observables.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (android.widget.ProgressBar) bindings[23]
            , (com.dratelin.core.custom.views.BaseRecyclerView) bindings[22]
            , (com.dratelin.core.custom.views.BaseRecyclerView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[20]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            );
        // Fails fast when the component cannot supply BindingAdapters, which executeBindings calls
        // for the image and the name.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        // Clearing the tags on bound views drops the layout markers used to find them, so a later
        // bind does not see them again.
        this.groupFragmentHomeStudent.setTag(null);
        // Slot 4 is this icon and slot 3 the student group; together with the texts in slots 1, 2,
        // 5 and 6 they are the bound views found by tag.
        this.imageViewFragmentHomeUserIcon.setTag(null);
        // The root is the coordinator layout held in slot 0.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textViewFragmentHomePercentLeft.setTag(null);
        this.textViewFragmentHomePercentRight.setTag(null);
        this.textViewFragmentHomeUserName.setTag(null);
        this.textViewFragmentHomeUserRating.setTag(null);
        // Tags the root with this binding so bind on the same view can return it.
        setRootTag(root);
        // Marks the layout fully dirty so the first pass fills every bound view.
        invalidateAll();
    }

    /**
     * Flag 0x2 marks the whole layout dirty; together with 0x1 from setUser it forms the 0x3 mask
     * in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, not ORs, the flags; the initial all ones value is dropped after
                // construction.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // made before the pass are bound together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters and executeBindings use; true from a
        // setter call until the pass clears them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than user, leaving the value unset.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Casts without checking the type, so a value that is not a User for the user id throws
        // ClassCastException.
        if (BR.user == variableId) {
            setUser((com.dratelin.data.models.user.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is set before the flag so a rebind on another thread reads the new user.
     */
    @Override
    public void setUser(@Nullable com.dratelin.data.models.user.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        // Calls the parent's requestRebind directly, scheduling a pass just as invalidateAll does.
        super.requestRebind();
    }

    /**
     * No observable fields are bound, so no field change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are read and cleared under the lock, so a setUser racing with this pass schedules
        // a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userImageUrl = null;
        // Only assigned inside the dirty block; when neither bit is set it stays null, but no view
        // is touched then.
        java.lang.String percentageStr = null;
        // Read once into a local, so the whole pass works with one user even if setUser runs
        // meanwhile.
        com.dratelin.data.models.user.User user = mUser;
        com.dratelin.data.models.score.ScoreInfo userScoreInfo = null;
        java.lang.String userScoreInfoRoundedUserScore = null;
        com.dratelin.data.models.user.UserRole userRoleId = null;
        // Stays false for a null user or null role, which hides the student group.
        boolean userRoleIdEqualsUserRoleSTUDENT = false;
        java.lang.String userScoreInfoFormattedUserRatio = null;

        // Either a new user (0x1) or a full invalidation (0x2) recomputes every derived value.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null user skips the score, image and role reads, so the image adapter gets a
                // null URL.
                if (user != null) {
                    // read user.scoreInfo
                    userScoreInfo = user.getScoreInfo();
                    // read user.imageUrl
                    userImageUrl = user.getImageUrl();
                    // read user.roleId
                    userRoleId = user.getRoleId();
                }


                // With a null user or null score info both texts stay null.
                if (userScoreInfo != null) {
                    // read userScoreInfo.roundedUserScore
                    userScoreInfoRoundedUserScore = userScoreInfo.getRoundedUserScore();
                    // read userScoreInfo.formattedUserRatio
                    userScoreInfoFormattedUserRatio = userScoreInfo.getFormattedUserRatio();
                }
                // read userRoleId.equals(UserRole.STUDENT)
                if (userRoleId != null) {
                    // Any UserRole other than STUDENT gives false.
                    userRoleIdEqualsUserRoleSTUDENT = userRoleId.equals(UserRole.STUDENT);
                }
            // Repeats the outer test, so it always holds here; the bits are ORed into the local
            // copy only and never reach mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                // Bits 0x8 and 0x4 record the role result but no binding below reads them; the
                // group visibility reads the role check directly.
                if(userRoleIdEqualsUserRoleSTUDENT) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read userScoreInfo.formattedUserRatio + "%"
                percentageStr = userScoreInfoFormattedUserRatio + "%";
        }
        // Every bound view is rewritten on any change, even when only one of its values differs.
        if ((dirtyFlags & 0x3L) != 0) {

            // The student group is shown only for students and hidden for every other role.
            this.groupFragmentHomeStudent.setVisibility(userRoleIdEqualsUserRoleSTUDENT ? android.view.View.VISIBLE : android.view.View.GONE);
            // userImageUrl comes straight from the user, with no default applied here.
            this.mBindingComponent.getBindingAdapters().setCircleImageUrl(this.imageViewFragmentHomeUserIcon, userImageUrl);
            // percentageStr is the ratio with "%" appended, so a ratio of "40" shows "40%"; a null
            // ratio becomes "null%" by string concatenation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentHomePercentLeft, percentageStr);
            // Both percent views always receive the same text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentHomePercentRight, percentageStr);
            // The name adapter receives the whole user, possibly null, rather than a single field.
            this.mBindingComponent.getBindingAdapters().setNameBasedOnLanguage(this.textViewFragmentHomeUserName, user);
            // The rating gets the rounded score, or null, which clears it, when the user or its
            // score info is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentHomeUserRating, userScoreInfoRoundedUserScore);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
