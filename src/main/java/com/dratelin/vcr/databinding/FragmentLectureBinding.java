/*
 * Gives typed access to the views of the fragment_lecture layout and to its one variable,
 * lectureHandlers. The static inflate and bind methods create or attach a binding through data
 * binding, which this module's mapper resolves to FragmentLectureBindingImpl for this layout. The
 * concrete class supplies setLectureHandlers.
 */
package com.dratelin.vcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.vcr.lecturefragment.LectureHandlers;

/**
 * Base binding for fragment_lecture: holds the views and the lectureHandlers variable; the
 * generated implementation wires the select-all row and the apply button to the handlers.
 */
public abstract class FragmentLectureBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once in the constructor from the views of the layout and, being
     * final, never changes afterwards.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton fragmentLectureButtonStart;
    @NonNull
    public final com.google.android.material.checkbox.MaterialCheckBox fragmentLectureCheckboxSelectAll;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fragmentLectureConstraintLayoutParentList;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout fragmentLectureConstraintLayoutSelectAll;
    @NonNull
    public final com.dratelin.core.custom.views.ErrorView fragmentLectureErrorView;
    @NonNull
    public final android.widget.ProgressBar fragmentLectureProgressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView fragmentLectureRecyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView fragmentLectureTxtViewSelectAll;

    /**
     * Backs getLectureHandlers; it stays null until a value is set.
     */
    @Bindable
    protected LectureHandlers mLectureHandlers;

    protected FragmentLectureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.button.MaterialButton fragmentLectureButtonStart
        , com.google.android.material.checkbox.MaterialCheckBox fragmentLectureCheckboxSelectAll
        , androidx.constraintlayout.widget.ConstraintLayout fragmentLectureConstraintLayoutParentList
        , androidx.constraintlayout.widget.ConstraintLayout fragmentLectureConstraintLayoutSelectAll
        , com.dratelin.core.custom.views.ErrorView fragmentLectureErrorView
        , android.widget.ProgressBar fragmentLectureProgressBar
        , androidx.recyclerview.widget.RecyclerView fragmentLectureRecyclerView
        , androidx.appcompat.widget.AppCompatTextView fragmentLectureTxtViewSelectAll
    ) {
        // _localFieldCount is passed on to ViewDataBinding, which sizes its tracking of observed
        // fields by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentLectureButtonStart = fragmentLectureButtonStart;
        this.fragmentLectureCheckboxSelectAll = fragmentLectureCheckboxSelectAll;
        this.fragmentLectureConstraintLayoutParentList = fragmentLectureConstraintLayoutParentList;
        this.fragmentLectureConstraintLayoutSelectAll = fragmentLectureConstraintLayoutSelectAll;
        this.fragmentLectureErrorView = fragmentLectureErrorView;
        this.fragmentLectureProgressBar = fragmentLectureProgressBar;
        this.fragmentLectureRecyclerView = fragmentLectureRecyclerView;
        this.fragmentLectureTxtViewSelectAll = fragmentLectureTxtViewSelectAll;
    }

    /**
     * Abstract here, so every concrete binding of this layout must implement it.
     */
    public abstract void setLectureHandlers(@Nullable LectureHandlers lectureHandlers);
    @Nullable
    public LectureHandlers getLectureHandlers() {
        return mLectureHandlers;
    }

    @NonNull
    public static FragmentLectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent, so binding adapters registered there apply to
        // this layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLectureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_lecture and binds it in one step; attachToRoot has LayoutInflater's
        // usual meaning.
        return ViewDataBinding.<FragmentLectureBinding>inflateInternal(inflater, com.dratelin.vcr.R.layout.fragment_lecture, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLectureBinding bind(@NonNull View view) {
        // Binds a view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentLectureBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because this module's mapper returns FragmentLectureBindingImpl for
        // fragment_lecture; a root without the tag layout/fragment_lecture_0 throws there instead.
        return (FragmentLectureBinding)bind(component, view, com.dratelin.vcr.R.layout.fragment_lecture);
    }
}
