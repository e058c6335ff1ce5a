/*
 * Turns an Attachment into six row texts and the visibility of the open-in-browser button. Changes
 * are tracked in a dirty-flag word guarded by the object's lock: setLibrary sets bit 0x1,
 * invalidateAll sets bit 0x2, and both ask for a rebind. executeBindings later takes the flags and
 * clears them in one locked step. If either bit was set, it reads the attachment once and writes
 * all seven views. A null attachment blanks every text and hides the button.
 */
package com.dratelin.digitallibrary.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dratelin.data.models.digitallibrary.Attachment;
import com.dratelin.data.models.digitallibrary.AttachmentTypes;
import com.dratelin.digitallibrary.BR;
import com.dratelin.digitallibrary.R;

public class RowDigitalLibraryBindingImpl extends RowDigitalLibraryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have ids but no binding expression, so they are mapped straight to slots 8 and 9
     * of the bindings array. The views with expressions are found through their binding tags
     * instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linear_layout_row_digital_library_like, 8);
        sViewsWithIds.put(R.id.linear_layout_row_digital_library_rate, 9);
    }
    /**
     * The row's root layout, found in slot 0.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public RowDigitalLibraryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the root once for the 10 slots the row needs, then hands the filled array to the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RowDigitalLibraryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 hold the text views and slot 7 holds the button. The order must follow the
        // base constructor's parameters, because seven views share a type and a swap would still
        // compile.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that served only to locate the views during mapping.
        this.mboundView0.setTag(null);
        this.buttonRowDigitalLibraryOpenInBrowser.setTag(null);
        this.textViewRowDigitalLibraryCourse.setTag(null);
        this.textViewRowDigitalLibraryLike.setTag(null);
        this.textViewRowDigitalLibraryRate.setTag(null);
        this.textViewRowDigitalLibraryTeacher.setTag(null);
        this.textViewRowDigitalLibraryTitle.setTag(null);
        this.textViewRowDigitalLibraryViews.setTag(null);
        setRootTag(root);
        // Sets the 0x2 flag, so the first pass binds whatever mLibrary holds even if setLibrary is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them. A pending 0x1 is lost, but no work is
                // lost, because executeBindings tests both bits together.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setLibrary or invalidateAll until the next executeBindings takes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the library variable belongs to this layout. For any other id, false tells the
        // caller that nothing was stored.
        boolean variableSet = true;
        if (BR.library == variableId) {
            setLibrary((com.dratelin.data.models.digitallibrary.Attachment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLibrary(@Nullable com.dratelin.data.models.digitallibrary.Attachment Library) {
        this.mLibrary = Library;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to take and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the library property, then schedules executeBindings for later.
        // executePendingBindings runs it at once.
        notifyPropertyChanged(BR.library);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a reported field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing in one step means a setLibrary that arrives during this pass sets a
        // fresh bit and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all seven views show the same attachment even if setLibrary runs while
        // this pass is working.
        Attachment library = mLibrary;
        String libraryTitle = null;
        String libraryCourseTitle = null;
        String libraryTeacherName = null;
        String libraryLikeCountText = null;
        String libraryRateText = null;
        String libraryTotalViewsText = null;
        // These defaults are kept when the attachment is null: null texts and a hidden button.
        int libraryWebsiteVisibility = View.GONE;

        if ((dirtyFlags & 0x3L) != 0) {
                if (library != null) {
                    libraryTitle = library.getTitle();
                    libraryCourseTitle = library.getCourseTitle();
                    libraryTeacherName = library.getTeacherName();
                    // The label is formatted with the row's own context, so it follows the current
                    // locale.
                    libraryLikeCountText = getRoot().getContext().getString(R.string.label_like, library.likeCountValue());
                    // A missing rate is shown as "0", so label_rate always receives an argument.
                    libraryRateText = getRoot().getContext().getString(R.string.label_rate, library.getRate() != null ? library.getRate() : "0");
                    Resources rootResources = getRoot().getContext().getResources();
                    // The view count both picks the plural form and fills it in. With English
                    // plural rules, 1 selects the one form and 5 selects the other form, each
                    // formatted with that same number.
                    libraryTotalViewsText = rootResources.getQuantityString(R.plurals.label_views, library.getTotalViews(), library.getTotalViews());
                    // Only WEBSITE attachments show the button. Every other type, and a null
                    // attachment, leave it GONE.
                    libraryWebsiteVisibility = library.getContentType() == AttachmentTypes.WEBSITE ? View.VISIBLE : View.GONE;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All views are written whenever either bit was set, including the clearing pass for a
            // null attachment.
            TextViewBindingAdapter.setText(this.textViewRowDigitalLibraryTitle, libraryTitle);
            TextViewBindingAdapter.setText(this.textViewRowDigitalLibraryCourse, libraryCourseTitle);
            TextViewBindingAdapter.setText(this.textViewRowDigitalLibraryTeacher, libraryTeacherName);
            TextViewBindingAdapter.setText(this.textViewRowDigitalLibraryLike, libraryLikeCountText);
            TextViewBindingAdapter.setText(this.textViewRowDigitalLibraryRate, libraryRateText);
            TextViewBindingAdapter.setText(this.textViewRowDigitalLibraryViews, libraryTotalViewsText);
            this.buttonRowDigitalLibraryOpenInBrowser.setVisibility(libraryWebsiteVisibility);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): library
        flag 1 (0x2L): null
    flag mapping end*/
}
