/*
 * Fills one card row from a VcrResponse: texts for title, vendor name, first course, date and
 * time, lecture names and co-teacher name; a vendor icon passed through BindingAdapters; and
 * visibility of the more-menu, grade, co-teacher and progress views. The item is observed as local
 * field 0, so onFieldChange turns its property changes into dirty bits and only the affected views
 * are refreshed. mDirtyFlags is guarded by synchronized(this) and uses 0x1 for a new item or
 * all-properties change, 0x4 for deleting, 0x8 for canShowTeacherName and 0x10 for a full
 * invalidate. executeBindings takes a snapshot of these bits, clears them, then recomputes and
 * writes each group its mask hits.
 */
package com.dratelin.vcr.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.binding.BindingAdapters;
import com.dratelin.vcr.BR;
import com.dratelin.vcr.R;

public class RowVcrBindingImpl extends RowVcrBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Indices 13 to 16 are found by id. These four views keep their tags and receive no bound
        // values.
        sViewsWithIds.put(R.id.constraintLayout, 13);
        sViewsWithIds.put(R.id.image_view_row_vcr_more, 14);
        sViewsWithIds.put(R.id.row_vcr_img_view_time, 15);
        sViewsWithIds.put(R.id.row_vcr_img_view_course, 16);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView5;

    public RowVcrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 sizes the bindings array to indices 0..16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private RowVcrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the slot 0 that setVcrItem registers the item in.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        // executeBindings calls mBindingComponent.getBindingAdapters() for the vendor icon, so the
        // component is checked here, at construction, rather than at the first bind.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        // Tags are cleared on indices 0 to 12. Index 0 is the CardView root and index 5 the
        // ProgressBar; neither has a field in RowVcrBinding, so both are kept here.
        this.linearLayout.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.relativeLayoutRowVcrMore.setTag(null);
        this.rowVcrImgViewCoTeacher.setTag(null);
        this.rowVcrImgViewGrade.setTag(null);
        this.rowVcrImgViewVendorIcon.setTag(null);
        this.rowVcrTxtViewCoTeacher.setTag(null);
        this.rowVcrTxtViewGrade.setTag(null);
        this.rowVcrTxtViewGradeCourse.setTag(null);
        this.rowVcrTxtViewTime.setTag(null);
        this.rowVcrTxtViewTitleNew.setTag(null);
        this.rowVcrTxtViewVendorNew.setTag(null);
        setRootTag(root);
        // Sets 0x10 so the first executeBindings computes every group, even with no item set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Example: 0x10 hits masks 0x11, 0x15 and 0x19, so all three view groups are
                // written.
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
        boolean variableSet = true;
        // Accepts the user and vcrItem ids. Anything else returns false.
        if (BR.user == variableId) {
            setUser((com.dratelin.data.models.user.User) variable);
        }
        else if (BR.vcrItem == variableId) {
            setVcrItem((com.dratelin.data.models.vcr.VcrResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.dratelin.data.models.user.User User) {
        // Stores the value without setting a dirty bit or requesting a rebind. executeBindings
        // does not read mUser.
        this.mUser = User;
    }
    @Override
    public void setVcrItem(@Nullable com.dratelin.data.models.vcr.VcrResponse VcrItem) {
        // Moves observation from any previous item to this one, or drops it for null, so later
        // property changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, VcrItem);
        this.mVcrItem = VcrItem;
        synchronized(this) {
            // 0x1 hits all three masks, so a new item rewrites every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vcrItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field. Any other id returns false.
                return onChangeVcrItem((com.dratelin.data.models.vcr.VcrResponse) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVcrItem(com.dratelin.data.models.vcr.VcrResponse VcrItem, int fieldId) {
        // Returning true tells ViewDataBinding a rebind is needed. A fieldId not listed here
        // returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.deleting) {
            synchronized(this) {
                    // Example: deleting changes and sets 0x4. In executeBindings, 0x4 & 0x15 is
                    // nonzero while 0x4 & 0x11 and 0x4 & 0x19 are zero, so only the progress
                    // view's visibility is reapplied.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.canShowTeacherName) {
            synchronized(this) {
                    // 0x8 hits only mask 0x19, which refreshes the co-teacher icon and name
                    // visibility.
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
            // Taking a snapshot and clearing it under the lock means a change arriving mid-bind
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy means every read in this pass sees the same item.
        com.dratelin.data.models.vcr.VcrResponse vcrItem = mVcrItem;
        // These defaults are never written to views for skipped groups, because each write block
        // tests the same mask as its compute block.
        int vendorIconBackground = 0;
        java.lang.String vcrItemFullName = null;
        java.lang.String vcrItemLectureNames = null;
        java.lang.String vcrItemTitle = null;
        java.lang.String vcrItemGetDateAndTime = null;
        java.lang.String vcrItemCoursesZeroTitle = null;
        java.lang.String vendorColor = null;
        java.lang.String vcrItemVendorGetName = null;
        int canShowTeacherNameViewGoneViewVisible = 0;
        int vcrItemGetDeletingViewGone = 0;
        int vcrItemLecturesNullViewGoneViewVisible = 0;
        int vcrItemCoTeacherViewVisibleViewGone = 0;
        int vcrItemCanEditViewVisibleViewGone = 0;

        if ((dirtyFlags & 0x11L) != 0) {
            // The drawable id goes to the vendor icon adapter together with vendorColor.
            vendorIconBackground = com.dratelin.core.R.drawable.ic_vcr_vendor_background;
        }
        // 0x1d is 0x1|0x4|0x8|0x10, the union of all three group masks.
        if ((dirtyFlags & 0x1dL) != 0) {
            // safeUnbox turns a null Boolean, or a null item, into false, so the co-teacher views
            // become GONE.
            if ((dirtyFlags & 0x19L) != 0) {
                // read !ViewDataBinding.safeUnbox(vcrItem.canShowTeacherName)
                boolean hideTeacherName = !androidx.databinding.ViewDataBinding.safeUnbox(vcrItem != null ? vcrItem.getCanShowTeacherName() : null);
                if(hideTeacherName) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }

                // read !ViewDataBinding.safeUnbox(vcrItem.canShowTeacherName) ? View.GONE : View.VISIBLE
                canShowTeacherNameViewGoneViewVisible = ((hideTeacherName) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // deleting true shows the progress view. A false value or a null item hides it.
            if ((dirtyFlags & 0x15L) != 0) {
                boolean deleting = false;
                if (vcrItem != null) {
                    // read vcrItem.deleting
                    deleting = vcrItem.getDeleting();
                }
                if(deleting) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // read vcrItem.deleting ? View.VISIBLE : View.GONE
                vcrItemGetDeletingViewGone = ((deleting) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x11L) != 0) {
                java.util.List<com.dratelin.data.models.vcr.Course> vcrItemCourses = null;
                java.util.List<com.dratelin.data.models.vcr.Lecture> vcrItemLectures = null;
                com.dratelin.data.models.vcr.vendor.Vendor vcrItemVendor = null;
                java.lang.Boolean vcrItemCanEdit = null;
                java.lang.Boolean vcrItemCoTeacher = null;

                // A null item leaves every string null, which clears the texts in the write block.
                if (vcrItem != null) {
                    // read vcrItem.courses
                    vcrItemCourses = vcrItem.getCourses();
                    // read vcrItem.lectureNames
                    vcrItemLectureNames = vcrItem.getLectureNames();
                    // read vcrItem.title
                    vcrItemTitle = vcrItem.getTitle();
                    // read vcrItem.lectures
                    vcrItemLectures = vcrItem.getLectures();
                    // read vcrItem.vendor
                    vcrItemVendor = vcrItem.getVendor();
                    // read vcrItem.canEdit
                    vcrItemCanEdit = vcrItem.getCanEdit();
                    // read vcrItem.fullName
                    vcrItemFullName = vcrItem.getFullName();
                    // read vcrItem.coTeacher
                    vcrItemCoTeacher = vcrItem.getCoTeacher();
                    // read vcrItem.dateAndTime
                    vcrItemGetDateAndTime = vcrItem.getDateAndTime();
                }

                // read vcrItem.courses.get(0)
                com.dratelin.data.models.vcr.Course vcrItemCoursesZero = null;
                if (vcrItemCourses != null && !vcrItemCourses.isEmpty()) {
                    // A null or empty courses list leaves the course title null.
                    vcrItemCoursesZero = vcrItemCourses.get(0);
                }
                // read vcrItem.lectures == null
                boolean vcrItemLecturesNull = ((vcrItemLectures) == (null));
                // A null canEdit or coTeacher counts as false.
                boolean canEdit = androidx.databinding.ViewDataBinding.safeUnbox(vcrItemCanEdit);
                boolean coTeacher = androidx.databinding.ViewDataBinding.safeUnbox(vcrItemCoTeacher);
                // Only a null lectures list hides the grade icon and text; an empty, non-null list
                // still shows them.
                if(vcrItemLecturesNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                if(coTeacher) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }

                // A null vendor leaves the color and name null, and the null color is still passed
                // to the icon adapter.
                if (vcrItemVendor != null) {
                    // read vcrItem.vendor.color
                    vendorColor = vcrItemVendor.getColor();
                    // read vcrItem.vendor.name
                    vcrItemVendorGetName = vcrItemVendor.getName();
                }
                // read vcrItem.courses.get(0).title
                vcrItemCoursesZeroTitle = vcrItemCoursesZero != null ? vcrItemCoursesZero.getTitle() : null;
                // read vcrItem.lectures == null ? View.GONE : View.VISIBLE
                vcrItemLecturesNullViewGoneViewVisible = ((vcrItemLecturesNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read ViewDataBinding.safeUnbox(vcrItem.coTeacher) ? View.VISIBLE : View.GONE
                vcrItemCoTeacherViewVisibleViewGone = ((coTeacher) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // Example: canEdit null unboxes to false, so the more container is GONE; canEdit
                // TRUE makes it VISIBLE.
                boolean cannotEdit = !canEdit;
                if(cannotEdit) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                // read !ViewDataBinding.safeUnbox(vcrItem.canEdit) ? View.GONE : View.VISIBLE
                vcrItemCanEditViewVisibleViewGone = ((cannotEdit) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        if ((dirtyFlags & 0x11L) != 0) {

            this.linearLayout.setVisibility(vcrItemCoTeacherViewVisibleViewGone);
            this.relativeLayoutRowVcrMore.setVisibility(vcrItemCanEditViewVisibleViewGone);
            this.rowVcrImgViewGrade.setVisibility(vcrItemLecturesNullViewGoneViewVisible);
            // Passes the drawable id, the string "background" and vendorColor to the
            // BindingAdapters from the component checked in the constructor.
            this.mBindingComponent.getBindingAdapters().setImageViewVectorColor(this.rowVcrImgViewVendorIcon, vendorIconBackground, "background", vendorColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowVcrTxtViewCoTeacher, vcrItemFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowVcrTxtViewGrade, vcrItemLectureNames);
            this.rowVcrTxtViewGrade.setVisibility(vcrItemLecturesNullViewGoneViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowVcrTxtViewGradeCourse, vcrItemCoursesZeroTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowVcrTxtViewTime, vcrItemGetDateAndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowVcrTxtViewTitleNew, vcrItemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rowVcrTxtViewVendorNew, vcrItemVendorGetName);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // mboundView5 is the ProgressBar at index 5.
            this.mboundView5.setVisibility(vcrItemGetDeletingViewGone);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The icon and the name text share one visibility value, so the co-teacher name set in
            // the 0x11 block shows only when canShowTeacherName is true.
            this.rowVcrImgViewCoTeacher.setVisibility(canShowTeacherNameViewGoneViewVisible);
            this.rowVcrTxtViewCoTeacher.setVisibility(canShowTeacherNameViewGoneViewVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
