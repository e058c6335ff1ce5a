/*
 * Binds the add-VCR form layout to an AddVcrFragment and an AddVcrViewModel. It resolves the
 * layout's views once, copies fields of the view model's VcrResponse into text views, switches and
 * row visibilities, and routes clicks, switch toggles and text edits back to the fragment. Setters
 * and property notifications only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, recomputes only the values whose bits are set,
 * then writes them to the views. Click and checked callbacks read mAddVcrFragment when the event
 * happens, not when binding ran.
 */
package com.dratelin.vcr.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.vcr.BR;
import com.dratelin.vcr.R;

/**
 * Implements both callback Listener interfaces so the mCallback wrappers built in the constructor
 * can forward every click and checked change here. Each wrapper tags its event with the small
 * integer sourceId it was created with, and the two _internalCallback methods switch on that id.
 */
public class FragmentAddVcrBindingImpl extends FragmentAddVcrBinding  implements com.dratelin.vcr.generated.callback.OnClickListener.Listener, com.dratelin.vcr.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * No layouts are included into this one, so mapBindings gets a null include table and there
     * are no child bindings to check in hasPendingBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the 79-entry bindings array, covering slots 32 to 78. Slots
     * 0 to 31 are not listed here and are resolved by mapBindings without this table. The private
     * constructor reads slots by these same numbers, so a slot number here and the cast of that
     * slot there must always change together.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fragment_add_vcr_constraintLayout_vendor, 32);
        sViewsWithIds.put(R.id.fragment_add_vcr_img_view_vendor_edit, 33);
        sViewsWithIds.put(R.id.fragment_add_vcr_constraintLayout_title, 34);
        sViewsWithIds.put(R.id.fragment_add_vcr_txt_input_title, 35);
        sViewsWithIds.put(R.id.fragment_add_vcr_img_view_title_cancel, 36);
        sViewsWithIds.put(R.id.fragment_add_vcr_input_text_externalLink, 37);
        sViewsWithIds.put(R.id.fragment_add_vcr_img_view_externalLink_cancel, 38);
        sViewsWithIds.put(R.id.fragment_add_vcr_input_text_zoomLink, 39);
        sViewsWithIds.put(R.id.fragment_add_vcr_img_view_zoomLink_cancel, 40);
        sViewsWithIds.put(R.id.fragment_add_vcr_input_text_passcode, 41);
        sViewsWithIds.put(R.id.fragment_add_vcr_img_view_passcode_cancel, 42);
        sViewsWithIds.put(R.id.fragment_add_vcr_img_view_lecture, 43);
        sViewsWithIds.put(R.id.fragment_add_vcr_txt_view_lecture_key, 44);
        sViewsWithIds.put(R.id.appCompatImageView1, 45);
        sViewsWithIds.put(R.id.fragment_add_vcr_img_view_date, 46);
        sViewsWithIds.put(R.id.fragment_add_vcr_txt_view_date_key, 47);
        sViewsWithIds.put(R.id.appCompatImageView2, 48);
        sViewsWithIds.put(R.id.fragment_add_vcr_img_view_time, 49);
        sViewsWithIds.put(R.id.fragment_add_vcr_txt_view_time_key, 50);
        sViewsWithIds.put(R.id.appCompatImageView3, 51);
        sViewsWithIds.put(R.id.fragment_add_vcr_img_view_duration, 52);
        sViewsWithIds.put(R.id.fragment_add_vcr_txt_view_duration_key, 53);
        sViewsWithIds.put(R.id.appCompatImageView4, 54);
        sViewsWithIds.put(R.id.fragment_add_vcr_img_view_shareWith, 55);
        sViewsWithIds.put(R.id.fragment_add_vcr_txt_view_shareWith_key, 56);
        sViewsWithIds.put(R.id.appCompatImageView5, 57);
        sViewsWithIds.put(R.id.fragment_add_vcr_constraintLayout_minutesAccess, 58);
        sViewsWithIds.put(R.id.fragment_add_vcr_img_view_minutesAccess, 59);
        sViewsWithIds.put(R.id.fragment_add_vcr_txt_view_minutesAccess_key, 60);
        sViewsWithIds.put(R.id.fragment_add_vcr_img_view_weeklyRepeat, 61);
        sViewsWithIds.put(R.id.fragment_add_vcr_txt_view_weeklyRepeat_key, 62);
        sViewsWithIds.put(R.id.fragment_add_vcr_img_view_repeatUntil, 63);
        sViewsWithIds.put(R.id.fragment_add_vcr_txt_view_repeatUntil_key, 64);
        sViewsWithIds.put(R.id.appCompatImageView6, 65);
        sViewsWithIds.put(R.id.fragment_add_vcr_img_view_recurring, 66);
        sViewsWithIds.put(R.id.fragment_add_vcr_txt_view_recurring_key, 67);
        sViewsWithIds.put(R.id.linear_layout_fragment_add_vcr_parent, 68);
        sViewsWithIds.put(R.id.text_input_layout_fragment_add_vcr_starting_date, 69);
        sViewsWithIds.put(R.id.text_input_fragment_add_vcr_duration, 70);
        sViewsWithIds.put(R.id.auto_complete_text_view_fragment_add_vcr_duration, 71);
        sViewsWithIds.put(R.id.text_input_fragment_add_vcr_sharing_status, 72);
        sViewsWithIds.put(R.id.auto_complete_text_view_fragment_add_vcr_sharing_status, 73);
        sViewsWithIds.put(R.id.checkbox_fragment_add_vcr_allow_launch_vcr, 74);
        sViewsWithIds.put(R.id.error_view_fragment_add_vcr, 75);
        sViewsWithIds.put(R.id.progress_bar_fragment_add_vcr, 76);
        sViewsWithIds.put(R.id.group2, 77);
        // Slot 78 is the highest slot used anywhere, which is why the public constructor asks
        // mapBindings for 79 entries.
        sViewsWithIds.put(R.id.fragment_add_vcr_progress_bar_apply, 78);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private OnTextChangedImpl externalLinkTextWatcher;
    /**
     * Each text watcher field is created lazily during the first bind that has a non-null
     * fragment, then reused for every later pass. A fragment change only repoints the existing
     * object with setValue, so no new watcher is allocated per bind.
     */
    @Nullable
    private OnTextChangedImpl1 passcodeTextWatcher;
    @Nullable
    private OnTextChangedImpl3 titleTextWatcher;
    @Nullable
    private OnTextChangedImpl2 zoomLinkTextWatcher;
    /**
     * The ten mCallback fields are built once in the constructor and never replaced. The number in
     * each name is the sourceId it reports: 1 lectures, 2 date, 3 time, 4 duration, 5 share-with,
     * 8 repeat-until and 10 apply are click listeners, while 6, 7 and 9 belong to the three
     * switches.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Check-change wrapper for sourceId 9. Like 6 and 7, it goes through
     * _internalCallbackOnCheckedChanged, which also receives the switch's new checked state.
     */
    @NonNull
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback9;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    @NonNull
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback7;
    @NonNull
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback6;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    /**
     * sourceId 10 is attached to fragmentAddVcrButtonApply in executeBindings and ends in
     * onApplyButtonClicked.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback10;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    /**
     * Allocates a 79-slot array because 78 is the highest slot used. mapBindings fills the array
     * from the inflated root, and the private constructor then casts each slot to its expected
     * view type. If the view at some slot has a different type, construction fails here with a
     * ClassCastException.
     */
    public FragmentAddVcrBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 1 to the superclass as the number of observable local fields. This matches the single
     * field id 0 that updateRegistration and onFieldChange use for the VcrResponse. The long
     * argument list assigns slots to the superclass's view fields purely by position, so
     * reordering it silently swaps views of the same type.
     */
    private FragmentAddVcrBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[48]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[57]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[65]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[71]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[73]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[74]
            , (com.google.android.material.textfield.TextInputEditText) bindings[30]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (com.google.android.material.textfield.TextInputEditText) bindings[29]
            , (com.google.android.material.textfield.TextInputEditText) bindings[27]
            , (com.dratelin.core.custom.views.ErrorView) bindings[75]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[46]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[52]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[38]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[43]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[42]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[66]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[63]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[55]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[49]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[36]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[33]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[61]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[40]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[37]
            , (com.google.android.material.textfield.TextInputLayout) bindings[41]
            , (com.google.android.material.textfield.TextInputLayout) bindings[39]
            , (android.widget.ProgressBar) bindings[78]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[20]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[26]
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[22]
            , (com.google.android.material.textfield.TextInputLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[47]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[53]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[44]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[64]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[50]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (androidx.constraintlayout.widget.Group) bindings[77]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.ProgressBar) bindings[76]
            , (com.google.android.material.textfield.TextInputLayout) bindings[70]
            , (com.google.android.material.textfield.TextInputLayout) bindings[72]
            , (com.google.android.material.textfield.TextInputLayout) bindings[69]
            );
        // Fails during construction when no DataBindingComponent was supplied. Otherwise the
        // failure would come later, when executeBindings calls
        // mBindingComponent.getBindingAdapters() for the vendor icon.
        ensureBindingComponentIsNotNull(com.dratelin.data.binding.BindingAdapters.class);
        // Each bound view's tag is reset to null once mapBindings has located it. Any tag given to
        // these views in the layout therefore does not survive into runtime.
        this.editTextFragmentAddVcrLectures.setTag(null);
        this.editTextFragmentAddVcrStartingDate.setTag(null);
        this.editTextFragmentAddVcrStartingTime.setTag(null);
        this.editTextFragmentAddVcrTitle.setTag(null);
        this.fragmentAddVcrButtonApply.setTag(null);
        this.fragmentAddVcrConstraintLayoutDate.setTag(null);
        this.fragmentAddVcrConstraintLayoutDuration.setTag(null);
        this.fragmentAddVcrConstraintLayoutExternalLink.setTag(null);
        this.fragmentAddVcrConstraintLayoutLectures.setTag(null);
        this.fragmentAddVcrConstraintLayoutPasscode.setTag(null);
        this.fragmentAddVcrConstraintLayoutRecurring.setTag(null);
        this.fragmentAddVcrConstraintLayoutRepeatUntil.setTag(null);
        this.fragmentAddVcrConstraintLayoutShareWith.setTag(null);
        this.fragmentAddVcrConstraintLayoutTime.setTag(null);
        this.fragmentAddVcrConstraintLayoutWeeklyRepeat.setTag(null);
        this.fragmentAddVcrConstraintLayoutZoomLink.setTag(null);
        this.fragmentAddVcrImgViewVendorIcon.setTag(null);
        this.fragmentAddVcrInputEditTextExternalLink.setTag(null);
        this.fragmentAddVcrInputEditTextPasscode.setTag(null);
        this.fragmentAddVcrInputEditTextTitle.setTag(null);
        this.fragmentAddVcrInputEditTextZoomLink.setTag(null);
        this.fragmentAddVcrSwitchMinutesAccess.setTag(null);
        this.fragmentAddVcrSwitchRecurring.setTag(null);
        this.fragmentAddVcrSwitchWeeklyRepeat.setTag(null);
        this.fragmentAddVcrTxtViewDateValue.setTag(null);
        this.fragmentAddVcrTxtViewDurationValue.setTag(null);
        this.fragmentAddVcrTxtViewLectureValue.setTag(null);
        this.fragmentAddVcrTxtViewRepeatUntilValue.setTag(null);
        this.fragmentAddVcrTxtViewShareWithValue.setTag(null);
        this.fragmentAddVcrTxtViewTimeValue.setTag(null);
        this.fragmentAddVcrTxtViewVendorName.setTag(null);
        // Slot 0 is the layout root. It has no bound attributes; its tag is cleared like the
        // others.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can later be retrieved from that
        // view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.dratelin.vcr.generated.callback.OnClickListener(this, 2);
        // Each wrapper, including mCallback2 just above, holds this binding and a fixed sourceId
        // and forwards its event to the matching _internalCallback method. They are created before
        // invalidateAll so the first executeBindings pass can attach them.
        mCallback9 = new com.dratelin.vcr.generated.callback.OnCheckedChangeListener(this, 9);
        mCallback1 = new com.dratelin.vcr.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.dratelin.vcr.generated.callback.OnClickListener(this, 8);
        mCallback7 = new com.dratelin.vcr.generated.callback.OnCheckedChangeListener(this, 7);
        mCallback6 = new com.dratelin.vcr.generated.callback.OnCheckedChangeListener(this, 6);
        mCallback5 = new com.dratelin.vcr.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.dratelin.vcr.generated.callback.OnClickListener(this, 4);
        mCallback10 = new com.dratelin.vcr.generated.callback.OnClickListener(this, 10);
        mCallback3 = new com.dratelin.vcr.generated.callback.OnClickListener(this, 3);
        // Marks everything dirty and schedules the first bind. Until that pass runs, the views
        // show only their layout defaults and have no listeners attached.
        invalidateAll();
    }

    /**
     * Forces a complete refresh of every view and listener group on the next executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x400 rather than ORing it in. Every mask tested in executeBindings
                // includes 0x400, so this bit alone makes every block run, and any finer bits set
                // before it would be redundant anyway.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * Reports whether any dirty bit is waiting for executeBindings. The read is under the same
     * lock the setters and executeBindings use, so it never sees a half-updated long. With no
     * included layouts there are no child bindings to ask as well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable by its BR id; unknown ids return false without touching any state. An
     * object of the wrong type for a known id throws ClassCastException from the cast. Null is
     * accepted and clears that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.addVcrFragment == variableId) {
            setAddVcrFragment((com.dratelin.vcr.add.AddVcrFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.dratelin.vcr.add.AddVcrViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written outside the lock, and the click and checked callbacks read it directly,
     * so a new fragment handles events at once. Only the four text watchers wait for the next
     * executeBindings, driven by bit 0x2 in mask 0x402. Setting null turns clicks and toggles into
     * no-ops and detaches the fragment's text watchers on the next bind.
     */
    @Override
    public void setAddVcrFragment(@Nullable com.dratelin.vcr.add.AddVcrFragment AddVcrFragment) {
        this.mAddVcrFragment = AddVcrFragment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.addVcrFragment);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is part of every mask that reads vcrResponse, such as 0x405, 0x445 and 0x7fd. A new
     * view model therefore re-reads every response-derived value and moves the field-0 observation
     * to its own response on the next bind.
     */
    @Override
    public void setViewModel(@Nullable com.dratelin.vcr.add.AddVcrViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Receives property-change notifications from observed objects; only field 0, the VcrResponse
     * registered in executeBindings, exists. Returning true tells the base class to schedule a
     * rebind. Returning false means the change does not affect this layout.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVcrResponse((com.dratelin.data.models.vcr.VcrResponse) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into one dirty bit so the next pass re-reads only that value. For
     * example, a dateText notification sets 0x10. That passes the 0x7fd and 0x415 tests but fails
     * 0x405 and every other per-field mask, so only the date value view is refreshed. BR._all sets
     * 0x1, which is in every response mask and so refreshes everything read from the response.
     */
    private boolean onChangeViewModelVcrResponse(com.dratelin.data.models.vcr.VcrResponse ViewModelVcrResponse, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.lecturesText) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.dateText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.timeText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.durationText) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.shareWithText) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.repeatUntilVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.repeatUntilText) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Any other property id returns false and causes no rebind. Values read only in the 0x405
        // group, such as title, links, vendor data and the switch flags, therefore refresh only
        // when 0x1, 0x4 or 0x400 is set.
        return false;
    }

    /**
     * Runs in two phases: it first computes local values for every dirty group, then writes them
     * to views, so each view is touched at most once per pass. The flags are copied and zeroed
     * under the lock before anything is read. A notification that arrives mid-pass therefore sets
     * fresh bits and triggers another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works on one consistent
        // fragment and view model even if a setter runs meanwhile.
        com.dratelin.vcr.add.AddVcrFragment addVcrFragment = mAddVcrFragment;
        com.dratelin.vcr.add.AddVcrViewModel viewModel = mViewModel;
        OnTextChangedImpl addVcrFragmentOnExternalLinkTextChanged = null;
        OnTextChangedImpl1 addVcrFragmentOnPasscodeTextChanged = null;
        OnTextChangedImpl2 addVcrFragmentOnZoomLinkTextChanged = null;
        OnTextChangedImpl3 addVcrFragmentOnTitleTextChanged = null;
        // These defaults stand for the absent case. When the view model, the response or a nested
        // object is null, the texts below bind as null, the switches as unchecked and the
        // settings-driven rows as GONE.
        com.dratelin.data.models.vcr.VcrResponse viewModelVcrResponse = null;
        java.lang.String viewModelVcrResponseLectureNames = null;
        java.lang.String viewModelVcrResponseTitle = null;
        java.lang.String viewModelVcrResponseZoomLink = null;
        java.lang.String viewModelVcrResponseExternalLink = null;
        java.lang.String viewModelVcrResponseDate = null;
        java.lang.String viewModelVcrResponseTime = null;
        java.lang.String viewModelVcrResponseVendorColor = null;
        java.lang.String viewModelVcrResponseVendorName = null;
        boolean viewModelVcrResponseAllowStudentStartVcrUnbox = false;
        boolean viewModelVcrResponseRecurringUnbox = false;
        boolean viewModelVcrResponseWeeklyRepeatUnbox = false;
        int vendorIconDrawable = 0;
        int externalLinkVisibility = 0;
        int passcodeVisibility = 0;
        int recurringVisibility = 0;
        int weeklyRepeatVisibility = 0;
        int zoomLinkVisibility = 0;
        int repeatUntilVisibility = 0;
        java.lang.String viewModelVcrResponseDurationText = null;
        java.lang.String viewModelVcrResponseShareWithText = null;
        java.lang.String viewModelVcrResponseTimeText = null;
        java.lang.String viewModelVcrResponseLecturesText = null;
        java.lang.String viewModelVcrResponseRepeatUntilText = null;
        java.lang.String viewModelVcrResponseDateText = null;
        boolean viewModelVcrResponseDurationTextIsEmpty = false;
        boolean viewModelVcrResponseShareWithTextIsEmpty = false;
        boolean viewModelVcrResponseTimeTextIsEmpty = false;
        boolean viewModelVcrResponseLecturesTextIsEmpty = false;
        boolean viewModelVcrResponseRepeatUntilTextIsEmpty = false;
        boolean viewModelVcrResponseDateTextIsEmpty = false;

        // Mask 0x402 is the full-rebind bit plus the fragment bit. With a null fragment, the four
        // watcher locals stay null, and the setTextWatcher calls further down then detach whatever
        // watcher each field had.
        if ((dirtyFlags & 0x402L) != 0) {

                if (addVcrFragment != null) {
                    // read addVcrFragment::onExternalLinkTextChanged
                    if (externalLinkTextWatcher == null) {
                        // The watcher objects live across passes. setValue returns the watcher
                        // itself only for a non-null fragment, which the enclosing check already
                        // guarantees here.
                        externalLinkTextWatcher = new OnTextChangedImpl();
                    }
                    addVcrFragmentOnExternalLinkTextChanged = externalLinkTextWatcher.setValue(addVcrFragment);
                    // read addVcrFragment::onPasscodeTextChanged
                    if (passcodeTextWatcher == null) {
                        passcodeTextWatcher = new OnTextChangedImpl1();
                    }
                    addVcrFragmentOnPasscodeTextChanged = passcodeTextWatcher.setValue(addVcrFragment);
                    // read addVcrFragment::onZoomLinkTextChanged
                    if (zoomLinkTextWatcher == null) {
                        zoomLinkTextWatcher = new OnTextChangedImpl2();
                    }
                    addVcrFragmentOnZoomLinkTextChanged = zoomLinkTextWatcher.setValue(addVcrFragment);
                    // read addVcrFragment::onTitleTextChanged
                    if (titleTextWatcher == null) {
                        titleTextWatcher = new OnTextChangedImpl3();
                    }
                    addVcrFragmentOnTitleTextChanged = titleTextWatcher.setValue(addVcrFragment);
                }
        }
        // The vendor icon resource never varies. It is assigned only under 0x405 because only the
        // 0x405 write block consumes it.
        if ((dirtyFlags & 0x405L) != 0) {
                vendorIconDrawable = com.dratelin.core.R.drawable.ic_vcr_vendor_background;
        }
        // 0x7fd is every bit from 0x1 to 0x400 except the fragment bit 0x2 (0x7ff minus 0x2). This
        // block runs for any change touching the view model or its response, and is skipped when
        // only the fragment changed.
        if ((dirtyFlags & 0x7fdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.vcrResponse
                    viewModelVcrResponse = viewModel.getVcrResponse();
                }
                // Observes the response as local field 0 and drops the listener from any
                // previously observed response; a null response just removes observation. The view
                // model itself is not observed. A new response object inside it reaches the views
                // only after setViewModel, invalidateAll or a notification from the response
                // observed before.
                updateRegistration(0, viewModelVcrResponse);


                // The 0x405 group refreshes only on a full rebind, a new view model or an _all
                // notification from the response. It covers the text fields, the switches, the
                // vendor data and the settings-driven row visibilities.
                if ((dirtyFlags & 0x405L) != 0) {
                        java.lang.Boolean viewModelVcrResponseAllowStudentStartVcr = null;
                        java.lang.Boolean viewModelVcrResponseRecurring = null;
                        java.lang.Boolean viewModelVcrResponseWeeklyRepeat = null;
                        com.dratelin.data.models.vcr.vendor.Vendor viewModelVcrResponseVendor = null;
                        com.dratelin.data.models.vcr.vendor.VcrStatusWrapper viewModelVcrResponseVendorVcrStatusWrapper = null;
                        com.dratelin.data.models.vcr.vendor.Settings viewModelVcrResponseVendorVcrStatusWrapperSettings = null;
                        java.lang.Boolean settingsWeeklyRepeated = null;
                        java.lang.Boolean settingsRecurring = null;
                        java.lang.Boolean settingsShowZoomLink = null;
                        java.lang.Boolean settingsShowPasscode = null;
                        java.lang.Boolean settingsShowExternalLink = null;

                        // With a null response, every getter is skipped, so all of these stay null
                        // and the bound views are cleared.
                        if (viewModelVcrResponse != null) {
                            // read viewModel.vcrResponse.lectureNames
                            viewModelVcrResponseLectureNames = viewModelVcrResponse.getLectureNames();
                            // read viewModel.vcrResponse.allowStudentStartVcr
                            viewModelVcrResponseAllowStudentStartVcr = viewModelVcrResponse.getAllowStudentStartVcr();
                            // read viewModel.vcrResponse.title
                            viewModelVcrResponseTitle = viewModelVcrResponse.getTitle();
                            // read viewModel.vcrResponse.zoomLink
                            viewModelVcrResponseZoomLink = viewModelVcrResponse.getZoomLink();
                            // read viewModel.vcrResponse.recurring
                            viewModelVcrResponseRecurring = viewModelVcrResponse.getRecurring();
                            // read viewModel.vcrResponse.externalLink
                            viewModelVcrResponseExternalLink = viewModelVcrResponse.getExternalLink();
                            // read viewModel.vcrResponse.date
                            viewModelVcrResponseDate = viewModelVcrResponse.getDate();
                            // read viewModel.vcrResponse.weeklyRepeat
                            viewModelVcrResponseWeeklyRepeat = viewModelVcrResponse.getWeeklyRepeat();
                            // read viewModel.vcrResponse.vendor
                            viewModelVcrResponseVendor = viewModelVcrResponse.getVendor();
                            // read viewModel.vcrResponse.time
                            viewModelVcrResponseTime = viewModelVcrResponse.getTime();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.vcrResponse.allowStudentStartVcr)
                        viewModelVcrResponseAllowStudentStartVcrUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVcrResponseAllowStudentStartVcr);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.vcrResponse.recurring)
                        viewModelVcrResponseRecurringUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVcrResponseRecurring);
                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.vcrResponse.weeklyRepeat)
                        viewModelVcrResponseWeeklyRepeatUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVcrResponseWeeklyRepeat);
                        // A missing vendor leaves the color and name null and also leaves the
                        // status wrapper null, which cascades to null settings below.
                        if (viewModelVcrResponseVendor != null) {
                            // read viewModel.vcrResponse.vendor.vcrStatusWrapper
                            viewModelVcrResponseVendorVcrStatusWrapper = viewModelVcrResponseVendor.getVcrStatusWrapper();
                            // read viewModel.vcrResponse.vendor.color
                            viewModelVcrResponseVendorColor = viewModelVcrResponseVendor.getColor();
                            // read viewModel.vcrResponse.vendor.name
                            viewModelVcrResponseVendorName = viewModelVcrResponseVendor.getName();
                        }
                        if (viewModelVcrResponseVendorVcrStatusWrapper != null) {
                            // read viewModel.vcrResponse.vendor.vcrStatusWrapper.settings
                            viewModelVcrResponseVendorVcrStatusWrapperSettings = viewModelVcrResponseVendorVcrStatusWrapper.getSettings();
                        }
                        // Each settings flag decides whether one optional row is shown. A null
                        // settings object leaves all five flags null.
                        if (viewModelVcrResponseVendorVcrStatusWrapperSettings != null) {
                            // read viewModel.vcrResponse.vendor.vcrStatusWrapper.settings.weeklyRepeated
                            settingsWeeklyRepeated = viewModelVcrResponseVendorVcrStatusWrapperSettings.getWeeklyRepeated();
                            // read viewModel.vcrResponse.vendor.vcrStatusWrapper.settings.recurring
                            settingsRecurring = viewModelVcrResponseVendorVcrStatusWrapperSettings.getRecurring();
                            // read viewModel.vcrResponse.vendor.vcrStatusWrapper.settings.showZoomLink
                            settingsShowZoomLink = viewModelVcrResponseVendorVcrStatusWrapperSettings.getShowZoomLink();
                            // read viewModel.vcrResponse.vendor.vcrStatusWrapper.settings.showPasscode
                            settingsShowPasscode = viewModelVcrResponseVendorVcrStatusWrapperSettings.getShowPasscode();
                            // read viewModel.vcrResponse.vendor.vcrStatusWrapper.settings.showExternalLink
                            settingsShowExternalLink = viewModelVcrResponseVendorVcrStatusWrapperSettings.getShowExternalLink();
                        }
                        // safeUnbox maps null to false. A missing level anywhere in response,
                        // vendor, status wrapper or settings therefore hides all five
                        // settings-driven rows.
                        boolean settingsWeeklyRepeatedUnbox = androidx.databinding.ViewDataBinding.safeUnbox(settingsWeeklyRepeated);
                        boolean settingsRecurringUnbox = androidx.databinding.ViewDataBinding.safeUnbox(settingsRecurring);
                        boolean settingsShowZoomLinkUnbox = androidx.databinding.ViewDataBinding.safeUnbox(settingsShowZoomLink);
                        boolean settingsShowPasscodeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(settingsShowPasscode);
                        boolean settingsShowExternalLinkUnbox = androidx.databinding.ViewDataBinding.safeUnbox(settingsShowExternalLink);
                    if((dirtyFlags & 0x405L) != 0) {
                        dirtyFlags |= settingsWeeklyRepeatedUnbox ? 0x1000000L : 0x800000L;
                    }
                    if((dirtyFlags & 0x405L) != 0) {
                        dirtyFlags |= settingsRecurringUnbox ? 0x10000L : 0x8000L;
                    }
                    if((dirtyFlags & 0x405L) != 0) {
                        dirtyFlags |= settingsShowZoomLinkUnbox ? 0x400000000L : 0x200000000L;
                    }
                    if((dirtyFlags & 0x405L) != 0) {
                        dirtyFlags |= settingsShowPasscodeUnbox ? 0x100000L : 0x80000L;
                    }
                    if((dirtyFlags & 0x405L) != 0) {
                        dirtyFlags |= settingsShowExternalLinkUnbox ? 0x400000L : 0x200000L;
                    }
                        // GONE rather than INVISIBLE, so hidden rows take no space in the form.
                        // For example, settings with showZoomLink true and showPasscode null give
                        // zoomLinkVisibility VISIBLE and passcodeVisibility GONE.
                        weeklyRepeatVisibility = settingsWeeklyRepeatedUnbox ? View.VISIBLE : View.GONE;
                        recurringVisibility = settingsRecurringUnbox ? View.VISIBLE : View.GONE;
                        zoomLinkVisibility = settingsShowZoomLinkUnbox ? View.VISIBLE : View.GONE;
                        passcodeVisibility = settingsShowPasscodeUnbox ? View.VISIBLE : View.GONE;
                        externalLinkVisibility = settingsShowExternalLinkUnbox ? View.VISIBLE : View.GONE;
                }
                // 0x445 adds the durationText bit 0x40 to the full-refresh bits 0x405.
                // TextUtils.isEmpty is true both for null and for zero-length text, so a missing
                // response also counts as empty.
                if ((dirtyFlags & 0x445L) != 0) {

                        if (viewModelVcrResponse != null) {
                            // read viewModel.vcrResponse.durationText
                            viewModelVcrResponseDurationText = viewModelVcrResponse.getDurationText();
                        }


                        // read TextUtils.isEmpty(viewModel.vcrResponse.durationText)
                        viewModelVcrResponseDurationTextIsEmpty = android.text.TextUtils.isEmpty(viewModelVcrResponseDurationText);
                    if((dirtyFlags & 0x445L) != 0) {
                        dirtyFlags |= viewModelVcrResponseDurationTextIsEmpty ? 0x20000000L : 0x40000000L;
                    }
                }
                // 0x485 is the shareWithText bit 0x80 plus 0x405. It uses the same emptiness test,
                // feeding the clickable state of the share-with value view.
                if ((dirtyFlags & 0x485L) != 0) {

                        if (viewModelVcrResponse != null) {
                            // read viewModel.vcrResponse.shareWithText
                            viewModelVcrResponseShareWithText = viewModelVcrResponse.getShareWithText();
                        }


                        // read TextUtils.isEmpty(viewModel.vcrResponse.shareWithText)
                        viewModelVcrResponseShareWithTextIsEmpty = android.text.TextUtils.isEmpty(viewModelVcrResponseShareWithText);
                    if((dirtyFlags & 0x485L) != 0) {
                        dirtyFlags |= viewModelVcrResponseShareWithTextIsEmpty ? 0x2000000L : 0x4000000L;
                    }
                }
                // 0x425 is the timeText bit 0x20 plus 0x405. A null response makes the time value
                // view empty and clickable.
                if ((dirtyFlags & 0x425L) != 0) {

                        if (viewModelVcrResponse != null) {
                            // read viewModel.vcrResponse.timeText
                            viewModelVcrResponseTimeText = viewModelVcrResponse.getTimeText();
                        }


                        // read TextUtils.isEmpty(viewModel.vcrResponse.timeText)
                        viewModelVcrResponseTimeTextIsEmpty = android.text.TextUtils.isEmpty(viewModelVcrResponseTimeText);
                    if((dirtyFlags & 0x425L) != 0) {
                        dirtyFlags |= viewModelVcrResponseTimeTextIsEmpty ? 0x8000000L : 0x10000000L;
                    }
                }
                // 0x40d is the lecturesText bit 0x8 plus 0x405. The lectures text here is separate
                // from lectureNames, which goes to editTextFragmentAddVcrLectures in the 0x405
                // group.
                if ((dirtyFlags & 0x40dL) != 0) {

                        if (viewModelVcrResponse != null) {
                            // read viewModel.vcrResponse.lecturesText
                            viewModelVcrResponseLecturesText = viewModelVcrResponse.getLecturesText();
                        }


                        // read TextUtils.isEmpty(viewModel.vcrResponse.lecturesText)
                        viewModelVcrResponseLecturesTextIsEmpty = android.text.TextUtils.isEmpty(viewModelVcrResponseLecturesText);
                    if((dirtyFlags & 0x40dL) != 0) {
                        dirtyFlags |= viewModelVcrResponseLecturesTextIsEmpty ? 0x800L : 0x1000L;
                    }
                }
                // 0x605 is the repeatUntilText bit 0x200 plus 0x405, independent of the row's
                // visibility group.
                if ((dirtyFlags & 0x605L) != 0) {

                        if (viewModelVcrResponse != null) {
                            // read viewModel.vcrResponse.repeatUntilText
                            viewModelVcrResponseRepeatUntilText = viewModelVcrResponse.getRepeatUntilText();
                        }


                        // read TextUtils.isEmpty(viewModel.vcrResponse.repeatUntilText)
                        viewModelVcrResponseRepeatUntilTextIsEmpty = android.text.TextUtils.isEmpty(viewModelVcrResponseRepeatUntilText);
                    if((dirtyFlags & 0x605L) != 0) {
                        dirtyFlags |= viewModelVcrResponseRepeatUntilTextIsEmpty ? 0x2000L : 0x4000L;
                    }
                }
                // 0x505 is the repeatUntilVisible bit 0x100 plus 0x405. Unlike the other optional
                // rows, this row depends on the response alone, not on vendor settings. A null
                // flag counts as hidden.
                if ((dirtyFlags & 0x505L) != 0) {
                        java.lang.Boolean viewModelVcrResponseRepeatUntilVisible = null;

                        if (viewModelVcrResponse != null) {
                            // read viewModel.vcrResponse.repeatUntilVisible
                            viewModelVcrResponseRepeatUntilVisible = viewModelVcrResponse.getRepeatUntilVisible();
                        }


                        // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.vcrResponse.repeatUntilVisible)
                        boolean viewModelVcrResponseRepeatUntilVisibleUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVcrResponseRepeatUntilVisible);
                    if((dirtyFlags & 0x505L) != 0) {
                        dirtyFlags |= viewModelVcrResponseRepeatUntilVisibleUnbox ? 0x100000000L : 0x80000000L;
                    }
                        repeatUntilVisibility = viewModelVcrResponseRepeatUntilVisibleUnbox ? View.VISIBLE : View.GONE;
                }
                // 0x415 is the dateText bit 0x10 plus 0x405. The date text here is separate from
                // the date field bound to editTextFragmentAddVcrStartingDate.
                if ((dirtyFlags & 0x415L) != 0) {

                        if (viewModelVcrResponse != null) {
                            // read viewModel.vcrResponse.dateText
                            viewModelVcrResponseDateText = viewModelVcrResponse.getDateText();
                        }


                        // read TextUtils.isEmpty(viewModel.vcrResponse.dateText)
                        viewModelVcrResponseDateTextIsEmpty = android.text.TextUtils.isEmpty(viewModelVcrResponseDateText);
                    if((dirtyFlags & 0x415L) != 0) {
                        dirtyFlags |= viewModelVcrResponseDateTextIsEmpty ? 0x20000L : 0x40000L;
                    }
                }
        }

        // This is the write phase for the 0x405 group. On the first pass it runs before the
        // listener block below, so the initial texts and checked states are set while no callback
        // is attached. On later passes the listeners are already in place, and a value that really
        // changes can reach the fragment's handlers; the adapters skip values equal to what the
        // view already shows.
        if ((dirtyFlags & 0x405L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFragmentAddVcrLectures, viewModelVcrResponseLectureNames);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFragmentAddVcrStartingDate, viewModelVcrResponseDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFragmentAddVcrStartingTime, viewModelVcrResponseTime);
            // The title goes both to editTextFragmentAddVcrTitle here and to
            // fragmentAddVcrInputEditTextTitle below. Only the latter has a title watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editTextFragmentAddVcrTitle, viewModelVcrResponseTitle);
            this.fragmentAddVcrConstraintLayoutExternalLink.setVisibility(externalLinkVisibility);
            this.fragmentAddVcrConstraintLayoutPasscode.setVisibility(passcodeVisibility);
            this.fragmentAddVcrConstraintLayoutRecurring.setVisibility(recurringVisibility);
            this.fragmentAddVcrConstraintLayoutWeeklyRepeat.setVisibility(weeklyRepeatVisibility);
            this.fragmentAddVcrConstraintLayoutZoomLink.setVisibility(zoomLinkVisibility);
            // Passes the fixed drawable, the literal key background and the vendor color, which
            // may be null, to the adapter obtained from the binding component. This call is why
            // the constructor insists on a non-null component.
            this.mBindingComponent.getBindingAdapters().setImageViewVectorColor(this.fragmentAddVcrImgViewVendorIcon, vendorIconDrawable, "background", viewModelVcrResponseVendorColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentAddVcrInputEditTextExternalLink, viewModelVcrResponseExternalLink);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentAddVcrInputEditTextTitle, viewModelVcrResponseTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentAddVcrInputEditTextZoomLink, viewModelVcrResponseZoomLink);
            // Uses the unboxed values, so a null flag in the response unchecks the switch rather
            // than leaving it as it was.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fragmentAddVcrSwitchMinutesAccess, viewModelVcrResponseAllowStudentStartVcrUnbox);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fragmentAddVcrSwitchRecurring, viewModelVcrResponseRecurringUnbox);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.fragmentAddVcrSwitchWeeklyRepeat, viewModelVcrResponseWeeklyRepeatUnbox);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentAddVcrTxtViewVendorName, viewModelVcrResponseVendorName);
        }
        // Only the full-rebind bit attaches listeners. The wrappers never change and look up the
        // fragment at event time, so a fragment change needs no re-attachment.
        if ((dirtyFlags & 0x400L) != 0) {

            this.fragmentAddVcrButtonApply.setOnClickListener(mCallback10);
            this.fragmentAddVcrConstraintLayoutDate.setOnClickListener(mCallback2);
            this.fragmentAddVcrConstraintLayoutDuration.setOnClickListener(mCallback4);
            this.fragmentAddVcrConstraintLayoutLectures.setOnClickListener(mCallback1);
            this.fragmentAddVcrConstraintLayoutRepeatUntil.setOnClickListener(mCallback8);
            this.fragmentAddVcrConstraintLayoutShareWith.setOnClickListener(mCallback5);
            this.fragmentAddVcrConstraintLayoutTime.setOnClickListener(mCallback3);
            // The inverse-binding listener is null, so a toggle never writes back into the
            // response. The fragment's handler receives the new state instead.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fragmentAddVcrSwitchMinutesAccess, mCallback6, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fragmentAddVcrSwitchRecurring, mCallback9, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.fragmentAddVcrSwitchWeeklyRepeat, mCallback7, (androidx.databinding.InverseBindingListener)null);
        }
        // Kept apart from the 0x405 block so that a repeatUntilVisible notification, bit 0x100,
        // updates this row alone.
        if ((dirtyFlags & 0x505L) != 0) {

            this.fragmentAddVcrConstraintLayoutRepeatUntil.setVisibility(repeatUntilVisibility);
        }
        // Runs on a full rebind or a fragment change. The lectures, date and time edit texts get
        // no watcher, and the passcode field gets a watcher but no bound text.
        if ((dirtyFlags & 0x402L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fragmentAddVcrInputEditTextExternalLink, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, addVcrFragmentOnExternalLinkTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fragmentAddVcrInputEditTextPasscode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, addVcrFragmentOnPasscodeTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fragmentAddVcrInputEditTextTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, addVcrFragmentOnTitleTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.fragmentAddVcrInputEditTextZoomLink, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, addVcrFragmentOnZoomLinkTextChanged, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (androidx.databinding.InverseBindingListener)null);
        }
        // Each value view is clickable only while its text is empty. The flag and the text refresh
        // under the same mask, so they always agree. For example, a null dateText gives isEmpty
        // true and a clickable date value view; a later non-empty dateText with its notification
        // flips it to non-clickable.
        if ((dirtyFlags & 0x415L) != 0) {

            this.fragmentAddVcrTxtViewDateValue.setClickable(viewModelVcrResponseDateTextIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentAddVcrTxtViewDateValue, viewModelVcrResponseDateText);
        }
        // Same rule for duration, under mask 0x445.
        if ((dirtyFlags & 0x445L) != 0) {

            this.fragmentAddVcrTxtViewDurationValue.setClickable(viewModelVcrResponseDurationTextIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentAddVcrTxtViewDurationValue, viewModelVcrResponseDurationText);
        }
        // Same rule for lectures, under mask 0x40d.
        if ((dirtyFlags & 0x40dL) != 0) {

            this.fragmentAddVcrTxtViewLectureValue.setClickable(viewModelVcrResponseLecturesTextIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentAddVcrTxtViewLectureValue, viewModelVcrResponseLecturesText);
        }
        // Same rule for repeat-until, under mask 0x605, which is independent of the row's
        // visibility mask 0x505.
        if ((dirtyFlags & 0x605L) != 0) {

            this.fragmentAddVcrTxtViewRepeatUntilValue.setClickable(viewModelVcrResponseRepeatUntilTextIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentAddVcrTxtViewRepeatUntilValue, viewModelVcrResponseRepeatUntilText);
        }
        // Same rule for share-with, under mask 0x485.
        if ((dirtyFlags & 0x485L) != 0) {

            this.fragmentAddVcrTxtViewShareWithValue.setClickable(viewModelVcrResponseShareWithTextIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentAddVcrTxtViewShareWithValue, viewModelVcrResponseShareWithText);
        }
        // Same rule for time, under mask 0x425.
        if ((dirtyFlags & 0x425L) != 0) {

            this.fragmentAddVcrTxtViewTimeValue.setClickable(viewModelVcrResponseTimeTextIsEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentAddVcrTxtViewTimeValue, viewModelVcrResponseTimeText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches by the sourceId fixed in each wrapper. The field is copied to a local so the
        // null check and the call use the same reference even if setAddVcrFragment runs meanwhile.
        // With no fragment, the click is ignored. Ids 6, 7 and 9 never arrive here because those
        // wrappers are check-change listeners, and an id without a case does nothing.
        switch(sourceId) {
            // sourceId 1 is attached to fragmentAddVcrConstraintLayoutLectures.
            case 1: {
                // localize variables for thread safety
                com.dratelin.vcr.add.AddVcrFragment addVcrFragment = mAddVcrFragment;
                if (addVcrFragment != null) {
                    addVcrFragment.onLecturesClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.dratelin.vcr.add.AddVcrFragment addVcrFragment = mAddVcrFragment;
                if (addVcrFragment != null) {
                    addVcrFragment.onDateClicked();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.dratelin.vcr.add.AddVcrFragment addVcrFragment = mAddVcrFragment;
                if (addVcrFragment != null) {
                    addVcrFragment.onTimeClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.dratelin.vcr.add.AddVcrFragment addVcrFragment = mAddVcrFragment;
                if (addVcrFragment != null) {
                    addVcrFragment.onDurationClicked();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.dratelin.vcr.add.AddVcrFragment addVcrFragment = mAddVcrFragment;
                if (addVcrFragment != null) {
                    addVcrFragment.onShareWithClicked();
                }
                break;
            }
            // sourceId 8 is attached to the repeat-until row, whose visibility comes from
            // repeatUntilVisible. While that row is GONE, it receives no clicks.
            case 8: {
                // localize variables for thread safety
                com.dratelin.vcr.add.AddVcrFragment addVcrFragment = mAddVcrFragment;
                if (addVcrFragment != null) {
                    addVcrFragment.onRepeatUntilClicked();
                }
                break;
            }
            // sourceId 10 is attached to the apply button, the only clickable view here that is
            // not a form row.
            case 10: {
                // localize variables for thread safety
                com.dratelin.vcr.add.AddVcrFragment addVcrFragment = mAddVcrFragment;
                if (addVcrFragment != null) {
                    addVcrFragment.onApplyButtonClicked();
                }
                break;
            }
        }
    }
    /**
     * Same dispatch scheme for the three switches. callbackArg_1 is the switch's new checked state
     * and is passed straight through; callbackArg_0 is unused. 6 is
     * fragmentAddVcrSwitchMinutesAccess, 7 the weekly-repeat switch and 9 the recurring switch.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        switch(sourceId) {
            case 6: {
                // localize variables for thread safety
                com.dratelin.vcr.add.AddVcrFragment addVcrFragment = mAddVcrFragment;
                if (addVcrFragment != null) {
                    // This switch's checked state is bound from allowStudentStartVcr, but a toggle
                    // only reports here and never updates that field.
                    addVcrFragment.on5MinutesBeforeVcrStartChanged(callbackArg_1);
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.dratelin.vcr.add.AddVcrFragment addVcrFragment = mAddVcrFragment;
                if (addVcrFragment != null) {
                    addVcrFragment.onWeeklyRepeatCheckedChanged(callbackArg_1);
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.dratelin.vcr.add.AddVcrFragment addVcrFragment = mAddVcrFragment;
                if (addVcrFragment != null) {
                    addVcrFragment.onRecurringChanged(callbackArg_1);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl3 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        /**
         * Holds the fragment that receives events. It stays set between passes, and in this class
         * setValue is only called inside the non-null fragment check.
         */
        private com.dratelin.vcr.add.AddVcrFragment value;
        /**
         * Returning null for a null target lets the caller hand null straight to setTextWatcher,
         * which then detaches the watcher instead of installing one with no target.
         */
        public OnTextChangedImpl3 setValue(com.dratelin.vcr.add.AddVcrFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            // Forwards the TextWatcher arguments unchanged: s is the whole current text, in which
            // count characters starting at start have just replaced before old characters.
            this.value.onTitleTextChanged(s, start, before, count);
        }
    }
    /**
     * Same stub shape, routing the zoomLink field's edits to onZoomLinkTextChanged.
     */
    public static class OnTextChangedImpl2 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.dratelin.vcr.add.AddVcrFragment value;
        public OnTextChangedImpl2 setValue(com.dratelin.vcr.add.AddVcrFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            this.value.onZoomLinkTextChanged(s, start, before, count);
        }
    }
    /**
     * Same stub shape, routing passcode edits to onPasscodeTextChanged; the passcode field gets no
     * bound text, so its contents come from the user only.
     */
    public static class OnTextChangedImpl1 implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.dratelin.vcr.add.AddVcrFragment value;
        public OnTextChangedImpl1 setValue(com.dratelin.vcr.add.AddVcrFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            this.value.onPasscodeTextChanged(s, start, before, count);
        }
    }
    /**
     * Same stub shape, routing external-link edits to onExternalLinkTextChanged.
     */
    public static class OnTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged{
        private com.dratelin.vcr.add.AddVcrFragment value;
        public OnTextChangedImpl setValue(com.dratelin.vcr.add.AddVcrFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence s, int start, int before, int count) {
            // Dereferences value without a check, relying on setValue having returned this stub
            // only for a non-null fragment.
            this.value.onExternalLinkTextChanged(s, start, before, count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
