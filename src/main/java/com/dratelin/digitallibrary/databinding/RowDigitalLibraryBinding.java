/*
 * Binds one digital library row to an Attachment and gives typed access to the row's views. A
 * caller gets an instance from the static inflate or bind factories and then passes the attachment
 * to setLibrary. The concrete subclass turns that attachment into texts and a button visibility on
 * the fields held here. The view fields are set once in the constructor and never reassigned, so a
 * holder may keep this object for the row's whole life.
 */
package com.dratelin.digitallibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.digitallibrary.Attachment;
import com.dratelin.digitallibrary.R;

/**
 * Abstract: the views and the library variable are exposed here, and the subclass holds the work
 * of turning the attachment into view state.
 */
public abstract class RowDigitalLibraryBinding extends ViewDataBinding {

    @NonNull
    public final Button buttonRowDigitalLibraryOpenInBrowser;
    @NonNull
    public final LinearLayout linearLayoutRowDigitalLibraryLike;
    @NonNull
    public final LinearLayout linearLayoutRowDigitalLibraryRate;
    @NonNull
    public final AppCompatTextView textViewRowDigitalLibraryCourse;
    @NonNull
    public final AppCompatTextView textViewRowDigitalLibraryLike;
    @NonNull
    public final AppCompatTextView textViewRowDigitalLibraryRate;
    @NonNull
    public final AppCompatTextView textViewRowDigitalLibraryTeacher;
    @NonNull
    public final AppCompatTextView textViewRowDigitalLibraryTitle;
    @NonNull
    public final AppCompatTextView textViewRowDigitalLibraryViews;

    /**
     * The attachment last passed to setLibrary. getLibrary returns it, and the subclass reads it
     * when it rebinds; null clears the row's texts.
     */
    @Bindable
    protected Attachment mLibrary;

    /**
     * Keeps the views that the subclass found in the inflated layout. _localFieldCount is the
     * number of observable fields the binding watches, and the subclass passes zero.
     */
    protected RowDigitalLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button buttonRowDigitalLibraryOpenInBrowser
        , LinearLayout linearLayoutRowDigitalLibraryLike
        , LinearLayout linearLayoutRowDigitalLibraryRate
        , AppCompatTextView textViewRowDigitalLibraryCourse
        , AppCompatTextView textViewRowDigitalLibraryLike
        , AppCompatTextView textViewRowDigitalLibraryRate
        , AppCompatTextView textViewRowDigitalLibraryTeacher
        , AppCompatTextView textViewRowDigitalLibraryTitle
        , AppCompatTextView textViewRowDigitalLibraryViews
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonRowDigitalLibraryOpenInBrowser = buttonRowDigitalLibraryOpenInBrowser;
        this.linearLayoutRowDigitalLibraryLike = linearLayoutRowDigitalLibraryLike;
        this.linearLayoutRowDigitalLibraryRate = linearLayoutRowDigitalLibraryRate;
        this.textViewRowDigitalLibraryCourse = textViewRowDigitalLibraryCourse;
        this.textViewRowDigitalLibraryLike = textViewRowDigitalLibraryLike;
        this.textViewRowDigitalLibraryRate = textViewRowDigitalLibraryRate;
        this.textViewRowDigitalLibraryTeacher = textViewRowDigitalLibraryTeacher;
        this.textViewRowDigitalLibraryTitle = textViewRowDigitalLibraryTitle;
        this.textViewRowDigitalLibraryViews = textViewRowDigitalLibraryViews;
    }

    /**
     * The subclass stores the value in mLibrary and schedules a rebind instead of writing the
     * views at once.
     */
    public abstract void setLibrary(@Nullable Attachment library);

    @Nullable
    public Attachment getLibrary() {
        return mLibrary;
    }

    /**
     * Uses the default binding component. Pass attachToRoot as false for list rows, because the
     * RecyclerView adds the row itself.
     */
    @NonNull
    public static RowDigitalLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowDigitalLibraryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RowDigitalLibraryBinding>inflateInternal(inflater, R.layout.row_digital_library, root, attachToRoot, component);
    }

    /**
     * The view must be the root of an inflated row_digital_library layout.
     */
    @NonNull
    public static RowDigitalLibraryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RowDigitalLibraryBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this row's binding class.
        return (RowDigitalLibraryBinding) bind(component, view, R.layout.row_digital_library);
    }
}
