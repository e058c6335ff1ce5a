/*
 * Gives typed access to the views of the row_behaviours layout and holds the two values that
 * layout binds: a Behaviour item and a UserRole. Callers get an instance through inflate or bind,
 * which pass the layout id to the data binding library with the default binding component, and the
 * library returns the concrete subclass that fills the view fields in its constructor. The getters
 * read protected fields that only subclass setters write. Bound values flow in through
 * setBehavioursItem and setCurrentRole and out through the views on the next binding pass.
 */
package com.dratelin.behaviours.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.behaviours.R;
import com.dratelin.core.custom.views.PublicProfileImageView;
import com.dratelin.data.models.behaviours.Behaviour;
import com.dratelin.data.models.user.UserRole;

/**
 * Abstract because the setters that mark views for rebinding live in the subclass; the view fields
 * are final and set once, so they stay valid for the life of the binding.
 */
public abstract class RowBehavioursBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout behaviorStudentRow;

    /**
     * Avatar that binding fills from the item's registerByImage and tags with its createdBy user
     * id.
     */
    @NonNull
    public final PublicProfileImageView iamgeViewBehaviourRowAvatar;

    /**
     * Avatar that binding fills from the item's studentAvatar and tags with studentUserId.
     */
    @NonNull
    public final PublicProfileImageView iamgeViewBehaviourRowAvatarStudent;

    @NonNull
    public final AppCompatImageView iamgeViewBehaviourRowLike;

    @NonNull
    public final AppCompatImageView imageViewRowBehaviorMore;

    @NonNull
    public final LinearLayout linearLayoutRowBehaviourStatus;

    @NonNull
    public final LinearLayout llBehaviourRowBehaviourTitleValue;

    @NonNull
    public final RelativeLayout relativeLayoutRowBehaviorsMore;

    @NonNull
    public final AppCompatTextView textViewBehaviourRowActionTitle;

    @NonNull
    public final AppCompatTextView textViewBehaviourRowActionTitleValue;

    @NonNull
    public final AppCompatTextView textViewBehaviourRowBehaviourTitleValue;

    @NonNull
    public final AppCompatTextView textViewBehaviourRowDateValue;

    @NonNull
    public final AppCompatTextView textViewBehaviourRowName;

    @NonNull
    public final AppCompatTextView textViewBehaviourRowNameStudent;

    @NonNull
    public final AppCompatTextView textViewBehaviourRowPoint;

    /**
     * Current row item, written by the subclass setter, which also registers for the item's
     * property changes.
     */
    @Bindable
    protected Behaviour mBehavioursItem;

    /**
     * Role stored by setCurrentRole and returned by getCurrentRole.
     */
    @Bindable
    protected UserRole mCurrentRole;

    /**
     * The local field count is the number of observable values the binding watches; each view
     * argument is stored unchanged into the final field of the same name.
     */
    protected RowBehavioursBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout behaviorStudentRow, PublicProfileImageView iamgeViewBehaviourRowAvatar, PublicProfileImageView iamgeViewBehaviourRowAvatarStudent, AppCompatImageView iamgeViewBehaviourRowLike, AppCompatImageView imageViewRowBehaviorMore, LinearLayout linearLayoutRowBehaviourStatus, LinearLayout llBehaviourRowBehaviourTitleValue, RelativeLayout relativeLayoutRowBehaviorsMore, AppCompatTextView textViewBehaviourRowActionTitle, AppCompatTextView textViewBehaviourRowActionTitleValue, AppCompatTextView textViewBehaviourRowBehaviourTitleValue, AppCompatTextView textViewBehaviourRowDateValue, AppCompatTextView textViewBehaviourRowName, AppCompatTextView textViewBehaviourRowNameStudent, AppCompatTextView textViewBehaviourRowPoint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.behaviorStudentRow = behaviorStudentRow;
        this.iamgeViewBehaviourRowAvatar = iamgeViewBehaviourRowAvatar;
        this.iamgeViewBehaviourRowAvatarStudent = iamgeViewBehaviourRowAvatarStudent;
        this.iamgeViewBehaviourRowLike = iamgeViewBehaviourRowLike;
        this.imageViewRowBehaviorMore = imageViewRowBehaviorMore;
        this.linearLayoutRowBehaviourStatus = linearLayoutRowBehaviourStatus;
        this.llBehaviourRowBehaviourTitleValue = llBehaviourRowBehaviourTitleValue;
        this.relativeLayoutRowBehaviorsMore = relativeLayoutRowBehaviorsMore;
        this.textViewBehaviourRowActionTitle = textViewBehaviourRowActionTitle;
        this.textViewBehaviourRowActionTitleValue = textViewBehaviourRowActionTitleValue;
        this.textViewBehaviourRowBehaviourTitleValue = textViewBehaviourRowBehaviourTitleValue;
        this.textViewBehaviourRowDateValue = textViewBehaviourRowDateValue;
        this.textViewBehaviourRowName = textViewBehaviourRowName;
        this.textViewBehaviourRowNameStudent = textViewBehaviourRowNameStudent;
        this.textViewBehaviourRowPoint = textViewBehaviourRowPoint;
    }

    /**
     * Implementations must store the item in mBehavioursItem so that getBehavioursItem returns it.
     */
    public abstract void setBehavioursItem(@Nullable Behaviour BehavioursItem);

    @Nullable
    public Behaviour getBehavioursItem() {
        return mBehavioursItem;
    }

    public abstract void setCurrentRole(@Nullable UserRole CurrentRole);

    @Nullable
    public UserRole getCurrentRole() {
        return mCurrentRole;
    }

    @NonNull
    public static RowBehavioursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowBehavioursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.row_behaviours and wraps the result; the component is passed on so
        // that its adapters are used when the views are bound.
        return ViewDataBinding.<RowBehavioursBinding>inflateInternal(inflater, R.layout.row_behaviours, root, attachToRoot, component);
    }

    @NonNull
    public static RowBehavioursBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view gets no layout parameters from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowBehavioursBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<RowBehavioursBinding>inflateInternal(inflater, R.layout.row_behaviours, null, false, component);
    }

    public static RowBehavioursBinding bind(@NonNull View view) {
        // Wraps a view already inflated from row_behaviours; the layout id tells the library which
        // binding to build for the view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RowBehavioursBinding bind(@NonNull View view, @Nullable Object component) {
        return (RowBehavioursBinding)bind(component, view, R.layout.row_behaviours);
    }
}
