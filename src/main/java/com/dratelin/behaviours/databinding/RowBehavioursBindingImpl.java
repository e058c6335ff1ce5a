/*
 * Binds a Behaviour item to the row_behaviours views and recomputes only the views whose inputs
 * changed. Setters and property callbacks set bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings later takes and clears those bits, reads the item, derives
 * texts, drawables, colours and visibilities, and writes them to the views. Bit 0x1 marks a new
 * item, 0x4 a change of its deleting property and 0x8 a full invalidation. The higher bits record
 * which branch of each conditional was taken, so the point text is formatted only for the branch
 * in use.
 */
package com.dratelin.behaviours.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.behaviours.BR;
import com.dratelin.behaviours.R;
import com.dratelin.data.binding.BindingAdapters;
import com.dratelin.data.models.behaviours.Behaviour;
import com.dratelin.data.models.user.UserRole;

public class RowBehavioursBindingImpl extends RowBehavioursBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression, mapped to slots 14 to 16 of the
        // bindings array; slots 0 to 13 hold the views found through binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.behavior_student_row, 14);
        sViewsWithIds.put(R.id.ll_behaviour_row_behaviour_title_value, 15);
        sViewsWithIds.put(R.id.linear_layout_row_behaviour_status, 16);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Progress bar shown while the item is being deleted; no public field exposes it.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView5;

    /**
     * Collects the 17 views of the row into an array once, then hands the array to the private
     * constructor.
     */
    public RowBehavioursBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RowBehavioursBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 is the single observed value, the item, registered as local field 0. Each
        // array index must match the slot that mapBindings gave that view, for example
        // bindings[14] becomes behaviorStudentRow, so the order of these arguments is tied to the
        // layout.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[14]
            , (com.dratelin.core.custom.views.PublicProfileImageView) bindings[9]
            , (com.dratelin.core.custom.views.PublicProfileImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            );
        // Fails at construction if no binding component supplies BindingAdapters, rather than on
        // the first pass that calls setCircleImageUrl.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        // Clears the tags used to locate views during mapping, now that the views are held in
        // fields.
        this.iamgeViewBehaviourRowAvatar.setTag(null);
        this.iamgeViewBehaviourRowAvatarStudent.setTag(null);
        this.iamgeViewBehaviourRowLike.setTag(null);
        this.imageViewRowBehaviorMore.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.relativeLayoutRowBehaviorsMore.setTag(null);
        this.textViewBehaviourRowActionTitle.setTag(null);
        this.textViewBehaviourRowActionTitleValue.setTag(null);
        this.textViewBehaviourRowBehaviourTitleValue.setTag(null);
        this.textViewBehaviourRowDateValue.setTag(null);
        this.textViewBehaviourRowName.setTag(null);
        this.textViewBehaviourRowNameStudent.setTag(null);
        this.textViewBehaviourRowPoint.setTag(null);
        // Marks the root as belonging to this binding, so a later lookup on the same view finds
        // it.
        setRootTag(root);
        // Forces the first binding pass to fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than adds bits; 0x8 alone passes every mask tested in
                // executeBindings, so all views are rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for variable ids this layout does not declare, so callers can tell that
        // the value was not applied.
        if (BR.currentRole == variableId) {
            setCurrentRole((com.dratelin.data.models.user.UserRole) variable);
        }
        else if (BR.behavioursItem == variableId) {
            setBehavioursItem((com.dratelin.data.models.behaviours.Behaviour) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentRole(@Nullable UserRole CurrentRole) {
        this.mCurrentRole = CurrentRole;
    }

    @Override
    public void setBehavioursItem(@Nullable Behaviour BehavioursItem) {
        // Moves the property-change listener from the previous item to this one, so later changes
        // to the new item reach onFieldChange as local field 0.
        updateRegistration(0, BehavioursItem);
        this.mBehavioursItem = BehavioursItem;
        synchronized(this) {
            // Bit 0x1 makes the next pass reread every item property.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the item variable changed.
        notifyPropertyChanged(BR.behavioursItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the item registered in setBehavioursItem; other ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeBehavioursItem((com.dratelin.data.models.behaviours.Behaviour) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBehavioursItem(Behaviour BehavioursItem, int fieldId) {
        // A change reported for all properties is handled like a new item.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.deleting) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step, so a change that arrives
        // while views are being written sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String behavioursItemStudentName = null;
        java.lang.String behavioursItemPointText = null;
        java.lang.String behavioursItemRegisterByImage = null;
        android.graphics.drawable.Drawable behavioursItemIsPositiveDrawable = null;
        java.lang.String behavioursItemCreatedBy = null;
        java.lang.String behavioursItemStudentUserId = null;
        java.lang.Integer behavioursItemCanEdit = null;
        java.lang.String behavioursItemStudentAvatar = null;
        java.lang.Integer behavioursItemPositive = null;
        java.lang.String behavioursItemActionTitle = null;
        java.lang.String behavioursItemRegisterByName = null;
        com.dratelin.data.models.behaviours.Behaviour behavioursItem = mBehavioursItem;
        boolean behavioursItemDeleting = false;
        java.lang.String behavioursItemDate = null;
        java.lang.String behavioursItemBehaviorTitle = null;
        boolean behavioursItemIsPositive = false;
        java.lang.String behavioursItemBehaviorPoint = null;
        java.lang.String positivePointText = null;
        java.lang.String negativePointText = null;
        int actionTitleVisibility = 0;
        int canEditVisibility = 0;
        int moreVisibility = 0;
        int progressVisibility = 0;
        int behavioursItemIsPositiveColor = 0;
        int safeUnboxBehavioursItemCanEdit = 0;
        boolean behavioursItemCanEditEquals1;

        // 0xd covers 0x1, 0x4 and 0x8, and any of these needs the deleting value; only 0x1 and 0x8
        // (mask 0x9) need the other properties.
        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                // With a null item the locals keep their defaults: texts and images become null,
                // canEdit unboxes to 0 and positive counts as false.
                if (behavioursItem != null) {
                    // read behavioursItem.studentName
                    behavioursItemStudentName = behavioursItem.getStudentName();
                    // read behavioursItem.registerByImage
                    behavioursItemRegisterByImage = behavioursItem.getRegisterByImage();
                    // read behavioursItem.createdBy
                    behavioursItemCreatedBy = behavioursItem.getCreatedBy();
                    // read behavioursItem.studentUserId
                    behavioursItemStudentUserId = behavioursItem.getStudentUserId();
                    // read behavioursItem.canEdit
                    behavioursItemCanEdit = behavioursItem.getCanEdit();
                    // read behavioursItem.studentAvatar
                    behavioursItemStudentAvatar = behavioursItem.getStudentAvatar();
                    // read behavioursItem.positive
                    behavioursItemPositive = behavioursItem.getPositive();
                    // read behavioursItem.actionTitle
                    behavioursItemActionTitle = behavioursItem.getActionTitle();
                    // read behavioursItem.registerByName
                    behavioursItemRegisterByName = behavioursItem.getRegisterByName();
                    // read behavioursItem.date
                    behavioursItemDate = behavioursItem.getDate();
                    // read behavioursItem.behaviorTitle
                    behavioursItemBehaviorTitle = behavioursItem.getBehaviorTitle();
                }


                // read safe_unbox(behavioursItem.canEdit)
                safeUnboxBehavioursItemCanEdit = androidx.databinding.ViewDataBinding.safeUnbox(behavioursItemCanEdit);
                // Records which action-title visibility branch applies.
                if ((dirtyFlags & 0x9L) != 0) {
                    if (behavioursItemActionTitle != null) {
                            dirtyFlags |= 0x2000L;
                    } else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // positive is an Integer compared with 1, so null or any other value, such as 0 or
                // 2, counts as negative.
                if (behavioursItemPositive != null) {
                    // read behavioursItem.positive.equals(1)
                    behavioursItemIsPositive = behavioursItemPositive.equals(1);
                }
                // Records the branch for drawable, colour and point text; bit 0x800 later selects
                // the positive text and 0x400 the negative one, and only the matching text is
                // formatted.
                if((dirtyFlags & 0x9L) != 0) {
                    if(behavioursItemIsPositive) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                // read safe_unbox(behavioursItem.canEdit) == 1
                behavioursItemCanEditEquals1 = safeUnboxBehavioursItemCanEdit == 1;
                // read (behavioursItem.actionTitle != null) ? View.VISIBLE : View.GONE
                actionTitleVisibility = (behavioursItemActionTitle != null) ? android.view.View.VISIBLE : android.view.View.GONE;
                // read behavioursItem.positive.equals(1) ? @drawable/ic_behaviour_like : @drawable/ic_behaviour_dis_like
                behavioursItemIsPositiveDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(iamgeViewBehaviourRowLike.getContext(), behavioursItemIsPositive ? R.drawable.ic_behaviour_like : R.drawable.ic_behaviour_dis_like);
                // read behavioursItem.positive.equals(1) ? getColorFromResource(textViewBehaviourRowPoint, R.color.colorGreen) : getColorFromResource(textViewBehaviourRowPoint, R.color.colorRed)
                behavioursItemIsPositiveColor = behavioursItemIsPositive ? getColorFromResource(textViewBehaviourRowPoint, R.color.colorGreen) : getColorFromResource(textViewBehaviourRowPoint, R.color.colorRed);
                // canEdit is unboxed with null becoming 0, so only exactly 1 shows the more
                // container; null, 0 or 2 give View.GONE.
                if ((dirtyFlags & 0x9L) != 0) {
                    if(behavioursItemCanEditEquals1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read (safe_unbox(behavioursItem.canEdit) == 1) ? View.VISIBLE : View.GONE
                canEditVisibility = behavioursItemCanEditEquals1 ? android.view.View.VISIBLE : android.view.View.GONE;
            }

                // deleting is read whenever 0x1, 0x4 or 0x8 is set, since both a new item and a
                // deleting-only change affect the same two views. For example, a deleting-only
                // change gives dirtyFlags 0x4, which passes this mask but fails 0x9, so titles,
                // images and texts are not reread.
                if (behavioursItem != null) {
                    // read behavioursItem.deleting
                    behavioursItemDeleting = behavioursItem.getDeleting();
                }
            // Records which deleting branch applies.
            if((dirtyFlags & 0xdL) != 0) {
                if(behavioursItemDeleting) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
            }


                // read (behavioursItem.deleting) ? View.INVISIBLE : View.VISIBLE
                moreVisibility = behavioursItemDeleting ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                // read (behavioursItem.deleting) ? View.VISIBLE : View.GONE
                progressVisibility = behavioursItemDeleting ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The 0x400 and 0x800 bits are set only inside the 0x9 branch above, so behaviorPoint is
        // read only when the whole row is rebound.
        if ((dirtyFlags & 0xc00L) != 0) {

                if (behavioursItem != null) {
                    // read behavioursItem.behaviorPoint
                    behavioursItemBehaviorPoint = behavioursItem.getBehaviorPoint();
                }

            // Negative entries format behaviorPoint with the negative sign string, and positive
            // ones with the positive string below.
            if((dirtyFlags & 0x400L) != 0) {

                // read String.format(textViewBehaviourRowPoint.getResources().getString(R.string.sign_row_behaviour_fragment_action_negative), behaviorPoint)
                negativePointText = java.lang.String.format(textViewBehaviourRowPoint.getResources().getString(R.string.sign_row_behaviour_fragment_action_negative), behavioursItemBehaviorPoint);
            }
            if((dirtyFlags & 0x800L) != 0) {

                    // read String.format(textViewBehaviourRowPoint.getResources().getString(R.string.sign_row_behaviour_fragment_action_positive), behaviorPoint)
                    positivePointText = java.lang.String.format(textViewBehaviourRowPoint.getResources().getString(R.string.sign_row_behaviour_fragment_action_positive), behavioursItemBehaviorPoint);
            }
        }

        // Picks the text formatted above; the other stays null. For example, positive equal to 1
        // sets 0x800, so positivePointText is formatted and shown in green beside the like
        // drawable.
        if ((dirtyFlags & 0x9L) != 0) {

                // read behavioursItem.positive.equals(1) ? positive point text : negative point text
                behavioursItemPointText = behavioursItemIsPositive ? positivePointText : negativePointText;
        }
        // Writes every item-derived view, but only when the item changed or all views were
        // invalidated.
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            this.mBindingComponent.getBindingAdapters().setCircleImageUrl(this.iamgeViewBehaviourRowAvatar, behavioursItemRegisterByImage);
            // setUserId ties each avatar to the user it shows: createdBy for the registering
            // avatar, studentUserId for the student avatar.
            this.iamgeViewBehaviourRowAvatar.setUserId(behavioursItemCreatedBy);
            this.mBindingComponent.getBindingAdapters().setCircleImageUrl(this.iamgeViewBehaviourRowAvatarStudent, behavioursItemStudentAvatar);
            this.iamgeViewBehaviourRowAvatarStudent.setUserId(behavioursItemStudentUserId);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iamgeViewBehaviourRowLike, behavioursItemIsPositiveDrawable);
            // The more container follows the canEdit visibility, while its inner icon below
            // follows the deleting visibility.
            this.relativeLayoutRowBehaviorsMore.setVisibility(canEditVisibility);
            // The action label and its value share one visibility, so both hide together when
            // actionTitle is null.
            this.textViewBehaviourRowActionTitle.setVisibility(actionTitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBehaviourRowActionTitleValue, behavioursItemActionTitle);
            this.textViewBehaviourRowActionTitleValue.setVisibility(actionTitleVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBehaviourRowBehaviourTitleValue, behavioursItemBehaviorTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBehaviourRowDateValue, behavioursItemDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBehaviourRowName, behavioursItemRegisterByName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBehaviourRowNameStudent, behavioursItemStudentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewBehaviourRowPoint, behavioursItemPointText);
            this.textViewBehaviourRowPoint.setTextColor(behavioursItemIsPositiveColor);
        }
        // While deleting, the more icon becomes INVISIBLE and keeps its space in the layout, and
        // the progress bar switches from GONE to VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.imageViewRowBehaviorMore.setVisibility(moreVisibility);
            this.mboundView5.setVisibility(progressVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
