/*
 * Keeps typed references to every view of the fragment_add_vcr layout, plus two bindable
 * variables: a view model and the fragment. Instances come from the static inflate methods, which
 * inflate that layout resource, or from bind, which wraps a view that is already inflated. Both
 * paths go through ViewDataBinding and use the default binding component unless one is passed in.
 * The protected constructor hands the component, root view and local field count to the base
 * class, then stores each child view in a final public field, so callers reach views without id
 * lookups. The setters for the two variables are abstract, so a concrete subclass decides what a
 * new value does; the getters here only read the protected fields.
 */
package com.dratelin.vcr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.core.custom.views.ErrorView;
import com.dratelin.vcr.R;
import com.dratelin.vcr.add.AddVcrFragment;
import com.dratelin.vcr.add.AddVcrViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentAddVcrBinding extends ViewDataBinding {
  /**
   * The six numbered image views share one type and come first in the constructor's parameters.
   * Like every view field here, each is final and marked non-null, so it is set once in the
   * constructor and never reassigned.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView1;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatImageView appCompatImageView3;

  @NonNull
  public final AppCompatImageView appCompatImageView4;

  @NonNull
  public final AppCompatImageView appCompatImageView5;

  @NonNull
  public final AppCompatImageView appCompatImageView6;

  /**
   * The duration and sharing-status fields share a type, so swapping their constructor arguments
   * would still compile but point each field at the other's view.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView autoCompleteTextViewFragmentAddVcrDuration;

  @NonNull
  public final AppCompatAutoCompleteTextView autoCompleteTextViewFragmentAddVcrSharingStatus;

  /**
   * The only MaterialCheckBox among the fields.
   */
  @NonNull
  public final MaterialCheckBox checkboxFragmentAddVcrAllowLaunchVcr;

  /**
   * These four TextInputEditText fields come before the fragmentAddVcrInputEditText group of the
   * same type, so only the order of constructor arguments tells the two groups apart.
   */
  @NonNull
  public final TextInputEditText editTextFragmentAddVcrLectures;

  @NonNull
  public final TextInputEditText editTextFragmentAddVcrStartingDate;

  @NonNull
  public final TextInputEditText editTextFragmentAddVcrStartingTime;

  @NonNull
  public final TextInputEditText editTextFragmentAddVcrTitle;

  /**
   * The only field whose type comes from the app's own core module rather than the platform,
   * AppCompat or Material libraries.
   */
  @NonNull
  public final ErrorView errorViewFragmentAddVcr;

  /**
   * The only MaterialButton among the fields.
   */
  @NonNull
  public final MaterialButton fragmentAddVcrButtonApply;

  /**
   * Fourteen ConstraintLayout fields follow, Date through ZoomLink in alphabetical order. The
   * constructor takes them in the same order, and a caller must match it exactly because the
   * compiler cannot tell them apart.
   */
  @NonNull
  public final ConstraintLayout fragmentAddVcrConstraintLayoutDate;

  @NonNull
  public final ConstraintLayout fragmentAddVcrConstraintLayoutDuration;

  @NonNull
  public final ConstraintLayout fragmentAddVcrConstraintLayoutExternalLink;

  @NonNull
  public final ConstraintLayout fragmentAddVcrConstraintLayoutLectures;

  @NonNull
  public final ConstraintLayout fragmentAddVcrConstraintLayoutMinutesAccess;

  @NonNull
  public final ConstraintLayout fragmentAddVcrConstraintLayoutPasscode;

  @NonNull
  public final ConstraintLayout fragmentAddVcrConstraintLayoutRecurring;

  @NonNull
  public final ConstraintLayout fragmentAddVcrConstraintLayoutRepeatUntil;

  @NonNull
  public final ConstraintLayout fragmentAddVcrConstraintLayoutShareWith;

  @NonNull
  public final ConstraintLayout fragmentAddVcrConstraintLayoutTime;

  @NonNull
  public final ConstraintLayout fragmentAddVcrConstraintLayoutTitle;

  @NonNull
  public final ConstraintLayout fragmentAddVcrConstraintLayoutVendor;

  @NonNull
  public final ConstraintLayout fragmentAddVcrConstraintLayoutWeeklyRepeat;

  @NonNull
  public final ConstraintLayout fragmentAddVcrConstraintLayoutZoomLink;

  /**
   * Fifteen more AppCompatImageView fields follow, making twenty-one of that type with the six
   * numbered ones. As the most common type here, they are the easiest to mix up in the
   * constructor's argument list.
   */
  @NonNull
  public final AppCompatImageView fragmentAddVcrImgViewDate;

  @NonNull
  public final AppCompatImageView fragmentAddVcrImgViewDuration;

  @NonNull
  public final AppCompatImageView fragmentAddVcrImgViewExternalLinkCancel;

  @NonNull
  public final AppCompatImageView fragmentAddVcrImgViewLecture;

  @NonNull
  public final AppCompatImageView fragmentAddVcrImgViewMinutesAccess;

  @NonNull
  public final AppCompatImageView fragmentAddVcrImgViewPasscodeCancel;

  @NonNull
  public final AppCompatImageView fragmentAddVcrImgViewRecurring;

  @NonNull
  public final AppCompatImageView fragmentAddVcrImgViewRepeatUntil;

  @NonNull
  public final AppCompatImageView fragmentAddVcrImgViewShareWith;

  @NonNull
  public final AppCompatImageView fragmentAddVcrImgViewTime;

  @NonNull
  public final AppCompatImageView fragmentAddVcrImgViewTitleCancel;

  @NonNull
  public final AppCompatImageView fragmentAddVcrImgViewVendorEdit;

  @NonNull
  public final AppCompatImageView fragmentAddVcrImgViewVendorIcon;

  @NonNull
  public final AppCompatImageView fragmentAddVcrImgViewWeeklyRepeat;

  @NonNull
  public final AppCompatImageView fragmentAddVcrImgViewZoomLinkCancel;

  /**
   * Four TextInputEditText fields. ExternalLink, Passcode and ZoomLink each pair by name with a
   * TextInputLayout just below, while Title pairs with fragmentAddVcrTxtInputTitle further down.
   */
  @NonNull
  public final TextInputEditText fragmentAddVcrInputEditTextExternalLink;

  @NonNull
  public final TextInputEditText fragmentAddVcrInputEditTextPasscode;

  @NonNull
  public final TextInputEditText fragmentAddVcrInputEditTextTitle;

  @NonNull
  public final TextInputEditText fragmentAddVcrInputEditTextZoomLink;

  /**
   * Three TextInputLayout fields. With fragmentAddVcrTxtInputTitle and the three near the end of
   * the list, seven fields have this type.
   */
  @NonNull
  public final TextInputLayout fragmentAddVcrInputTextExternalLink;

  @NonNull
  public final TextInputLayout fragmentAddVcrInputTextPasscode;

  @NonNull
  public final TextInputLayout fragmentAddVcrInputTextZoomLink;

  /**
   * One of two ProgressBar fields; the other is progressBarFragmentAddVcr near the end.
   */
  @NonNull
  public final ProgressBar fragmentAddVcrProgressBarApply;

  /**
   * Three SwitchMaterial fields, the only switches in the binding.
   */
  @NonNull
  public final SwitchMaterial fragmentAddVcrSwitchMinutesAccess;

  @NonNull
  public final SwitchMaterial fragmentAddVcrSwitchRecurring;

  @NonNull
  public final SwitchMaterial fragmentAddVcrSwitchWeeklyRepeat;

  @NonNull
  public final TextInputLayout fragmentAddVcrTxtInputTitle;

  /**
   * Sixteen AppCompatTextView fields, mostly named as Key and Value pairs. MinutesAccess,
   * Recurring and WeeklyRepeat have only a Key view, and VendorName stands alone.
   */
  @NonNull
  public final AppCompatTextView fragmentAddVcrTxtViewDateKey;

  @NonNull
  public final AppCompatTextView fragmentAddVcrTxtViewDateValue;

  @NonNull
  public final AppCompatTextView fragmentAddVcrTxtViewDurationKey;

  @NonNull
  public final AppCompatTextView fragmentAddVcrTxtViewDurationValue;

  @NonNull
  public final AppCompatTextView fragmentAddVcrTxtViewLectureKey;

  @NonNull
  public final AppCompatTextView fragmentAddVcrTxtViewLectureValue;

  @NonNull
  public final AppCompatTextView fragmentAddVcrTxtViewMinutesAccessKey;

  @NonNull
  public final AppCompatTextView fragmentAddVcrTxtViewRecurringKey;

  @NonNull
  public final AppCompatTextView fragmentAddVcrTxtViewRepeatUntilKey;

  @NonNull
  public final AppCompatTextView fragmentAddVcrTxtViewRepeatUntilValue;

  @NonNull
  public final AppCompatTextView fragmentAddVcrTxtViewShareWithKey;

  @NonNull
  public final AppCompatTextView fragmentAddVcrTxtViewShareWithValue;

  @NonNull
  public final AppCompatTextView fragmentAddVcrTxtViewTimeKey;

  @NonNull
  public final AppCompatTextView fragmentAddVcrTxtViewTimeValue;

  @NonNull
  public final AppCompatTextView fragmentAddVcrTxtViewVendorName;

  @NonNull
  public final AppCompatTextView fragmentAddVcrTxtViewWeeklyRepeatKey;

  /**
   * A ConstraintLayout Group, which references other views rather than drawing content. Changing
   * its visibility changes the visibility of every view it references.
   */
  @NonNull
  public final Group group2;

  /**
   * Stored apart from the root view, which goes to the base class as the constructor's _root
   * argument.
   */
  @NonNull
  public final LinearLayout linearLayoutFragmentAddVcrParent;

  @NonNull
  public final ProgressBar progressBarFragmentAddVcr;

  @NonNull
  public final TextInputLayout textInputFragmentAddVcrDuration;

  @NonNull
  public final TextInputLayout textInputFragmentAddVcrSharingStatus;

  @NonNull
  public final TextInputLayout textInputLayoutFragmentAddVcrStartingDate;

  /**
   * Protected so the concrete binding can assign it. It starts as null, which is why getViewModel
   * is marked nullable.
   */
  @Bindable
  protected AddVcrViewModel mViewModel;

  /**
   * Same pattern as mViewModel: protected, bindable and null until assigned.
   */
  @Bindable
  protected AddVcrFragment mAddVcrFragment;

  /**
   * Takes the binding component, root view and local field count for the base class, then one
   * argument per view field in declaration order. Many neighbouring parameters share a type, such
   * as the six numbered image views, so swapping two would compile but bind the wrong views.
   */
  protected FragmentAddVcrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appCompatImageView1, AppCompatImageView appCompatImageView2,
      AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4,
      AppCompatImageView appCompatImageView5, AppCompatImageView appCompatImageView6,
      AppCompatAutoCompleteTextView autoCompleteTextViewFragmentAddVcrDuration,
      AppCompatAutoCompleteTextView autoCompleteTextViewFragmentAddVcrSharingStatus,
      MaterialCheckBox checkboxFragmentAddVcrAllowLaunchVcr,
      TextInputEditText editTextFragmentAddVcrLectures,
      TextInputEditText editTextFragmentAddVcrStartingDate,
      TextInputEditText editTextFragmentAddVcrStartingTime,
      TextInputEditText editTextFragmentAddVcrTitle, ErrorView errorViewFragmentAddVcr,
      MaterialButton fragmentAddVcrButtonApply,
      ConstraintLayout fragmentAddVcrConstraintLayoutDate,
      ConstraintLayout fragmentAddVcrConstraintLayoutDuration,
      ConstraintLayout fragmentAddVcrConstraintLayoutExternalLink,
      ConstraintLayout fragmentAddVcrConstraintLayoutLectures,
      ConstraintLayout fragmentAddVcrConstraintLayoutMinutesAccess,
      ConstraintLayout fragmentAddVcrConstraintLayoutPasscode,
      ConstraintLayout fragmentAddVcrConstraintLayoutRecurring,
      ConstraintLayout fragmentAddVcrConstraintLayoutRepeatUntil,
      ConstraintLayout fragmentAddVcrConstraintLayoutShareWith,
      ConstraintLayout fragmentAddVcrConstraintLayoutTime,
      ConstraintLayout fragmentAddVcrConstraintLayoutTitle,
      ConstraintLayout fragmentAddVcrConstraintLayoutVendor,
      ConstraintLayout fragmentAddVcrConstraintLayoutWeeklyRepeat,
      ConstraintLayout fragmentAddVcrConstraintLayoutZoomLink,
      AppCompatImageView fragmentAddVcrImgViewDate,
      AppCompatImageView fragmentAddVcrImgViewDuration,
      AppCompatImageView fragmentAddVcrImgViewExternalLinkCancel,
      AppCompatImageView fragmentAddVcrImgViewLecture,
      AppCompatImageView fragmentAddVcrImgViewMinutesAccess,
      AppCompatImageView fragmentAddVcrImgViewPasscodeCancel,
      AppCompatImageView fragmentAddVcrImgViewRecurring,
      AppCompatImageView fragmentAddVcrImgViewRepeatUntil,
      AppCompatImageView fragmentAddVcrImgViewShareWith,
      AppCompatImageView fragmentAddVcrImgViewTime,
      AppCompatImageView fragmentAddVcrImgViewTitleCancel,
      AppCompatImageView fragmentAddVcrImgViewVendorEdit,
      AppCompatImageView fragmentAddVcrImgViewVendorIcon,
      AppCompatImageView fragmentAddVcrImgViewWeeklyRepeat,
      AppCompatImageView fragmentAddVcrImgViewZoomLinkCancel,
      TextInputEditText fragmentAddVcrInputEditTextExternalLink,
      TextInputEditText fragmentAddVcrInputEditTextPasscode,
      TextInputEditText fragmentAddVcrInputEditTextTitle,
      TextInputEditText fragmentAddVcrInputEditTextZoomLink,
      TextInputLayout fragmentAddVcrInputTextExternalLink,
      TextInputLayout fragmentAddVcrInputTextPasscode,
      TextInputLayout fragmentAddVcrInputTextZoomLink, ProgressBar fragmentAddVcrProgressBarApply,
      SwitchMaterial fragmentAddVcrSwitchMinutesAccess,
      SwitchMaterial fragmentAddVcrSwitchRecurring,
      SwitchMaterial fragmentAddVcrSwitchWeeklyRepeat,
      TextInputLayout fragmentAddVcrTxtInputTitle,
      AppCompatTextView fragmentAddVcrTxtViewDateKey,
      AppCompatTextView fragmentAddVcrTxtViewDateValue,
      AppCompatTextView fragmentAddVcrTxtViewDurationKey,
      AppCompatTextView fragmentAddVcrTxtViewDurationValue,
      AppCompatTextView fragmentAddVcrTxtViewLectureKey,
      AppCompatTextView fragmentAddVcrTxtViewLectureValue,
      AppCompatTextView fragmentAddVcrTxtViewMinutesAccessKey,
      AppCompatTextView fragmentAddVcrTxtViewRecurringKey,
      AppCompatTextView fragmentAddVcrTxtViewRepeatUntilKey,
      AppCompatTextView fragmentAddVcrTxtViewRepeatUntilValue,
      AppCompatTextView fragmentAddVcrTxtViewShareWithKey,
      AppCompatTextView fragmentAddVcrTxtViewShareWithValue,
      AppCompatTextView fragmentAddVcrTxtViewTimeKey,
      AppCompatTextView fragmentAddVcrTxtViewTimeValue,
      AppCompatTextView fragmentAddVcrTxtViewVendorName,
      AppCompatTextView fragmentAddVcrTxtViewWeeklyRepeatKey, Group group2,
      LinearLayout linearLayoutFragmentAddVcrParent, ProgressBar progressBarFragmentAddVcr,
      TextInputLayout textInputFragmentAddVcrDuration,
      TextInputLayout textInputFragmentAddVcrSharingStatus,
      TextInputLayout textInputLayoutFragmentAddVcrStartingDate) {
    // Java requires the super call to come first. The base class receives the component, the root
    // and the field count before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one argument into the field of the same name. No null check is made
    // here, so the non-null annotations hold only if callers pass real views.
    this.appCompatImageView1 = appCompatImageView1;
    this.appCompatImageView2 = appCompatImageView2;
    this.appCompatImageView3 = appCompatImageView3;
    this.appCompatImageView4 = appCompatImageView4;
    this.appCompatImageView5 = appCompatImageView5;
    this.appCompatImageView6 = appCompatImageView6;
    this.autoCompleteTextViewFragmentAddVcrDuration = autoCompleteTextViewFragmentAddVcrDuration;
    this.autoCompleteTextViewFragmentAddVcrSharingStatus = autoCompleteTextViewFragmentAddVcrSharingStatus;
    this.checkboxFragmentAddVcrAllowLaunchVcr = checkboxFragmentAddVcrAllowLaunchVcr;
    this.editTextFragmentAddVcrLectures = editTextFragmentAddVcrLectures;
    this.editTextFragmentAddVcrStartingDate = editTextFragmentAddVcrStartingDate;
    this.editTextFragmentAddVcrStartingTime = editTextFragmentAddVcrStartingTime;
    this.editTextFragmentAddVcrTitle = editTextFragmentAddVcrTitle;
    this.errorViewFragmentAddVcr = errorViewFragmentAddVcr;
    this.fragmentAddVcrButtonApply = fragmentAddVcrButtonApply;
    this.fragmentAddVcrConstraintLayoutDate = fragmentAddVcrConstraintLayoutDate;
    this.fragmentAddVcrConstraintLayoutDuration = fragmentAddVcrConstraintLayoutDuration;
    this.fragmentAddVcrConstraintLayoutExternalLink = fragmentAddVcrConstraintLayoutExternalLink;
    this.fragmentAddVcrConstraintLayoutLectures = fragmentAddVcrConstraintLayoutLectures;
    this.fragmentAddVcrConstraintLayoutMinutesAccess = fragmentAddVcrConstraintLayoutMinutesAccess;
    this.fragmentAddVcrConstraintLayoutPasscode = fragmentAddVcrConstraintLayoutPasscode;
    this.fragmentAddVcrConstraintLayoutRecurring = fragmentAddVcrConstraintLayoutRecurring;
    this.fragmentAddVcrConstraintLayoutRepeatUntil = fragmentAddVcrConstraintLayoutRepeatUntil;
    this.fragmentAddVcrConstraintLayoutShareWith = fragmentAddVcrConstraintLayoutShareWith;
    this.fragmentAddVcrConstraintLayoutTime = fragmentAddVcrConstraintLayoutTime;
    this.fragmentAddVcrConstraintLayoutTitle = fragmentAddVcrConstraintLayoutTitle;
    this.fragmentAddVcrConstraintLayoutVendor = fragmentAddVcrConstraintLayoutVendor;
    this.fragmentAddVcrConstraintLayoutWeeklyRepeat = fragmentAddVcrConstraintLayoutWeeklyRepeat;
    this.fragmentAddVcrConstraintLayoutZoomLink = fragmentAddVcrConstraintLayoutZoomLink;
    this.fragmentAddVcrImgViewDate = fragmentAddVcrImgViewDate;
    this.fragmentAddVcrImgViewDuration = fragmentAddVcrImgViewDuration;
    this.fragmentAddVcrImgViewExternalLinkCancel = fragmentAddVcrImgViewExternalLinkCancel;
    this.fragmentAddVcrImgViewLecture = fragmentAddVcrImgViewLecture;
    this.fragmentAddVcrImgViewMinutesAccess = fragmentAddVcrImgViewMinutesAccess;
    this.fragmentAddVcrImgViewPasscodeCancel = fragmentAddVcrImgViewPasscodeCancel;
    this.fragmentAddVcrImgViewRecurring = fragmentAddVcrImgViewRecurring;
    this.fragmentAddVcrImgViewRepeatUntil = fragmentAddVcrImgViewRepeatUntil;
    this.fragmentAddVcrImgViewShareWith = fragmentAddVcrImgViewShareWith;
    this.fragmentAddVcrImgViewTime = fragmentAddVcrImgViewTime;
    this.fragmentAddVcrImgViewTitleCancel = fragmentAddVcrImgViewTitleCancel;
    this.fragmentAddVcrImgViewVendorEdit = fragmentAddVcrImgViewVendorEdit;
    this.fragmentAddVcrImgViewVendorIcon = fragmentAddVcrImgViewVendorIcon;
    this.fragmentAddVcrImgViewWeeklyRepeat = fragmentAddVcrImgViewWeeklyRepeat;
    this.fragmentAddVcrImgViewZoomLinkCancel = fragmentAddVcrImgViewZoomLinkCancel;
    this.fragmentAddVcrInputEditTextExternalLink = fragmentAddVcrInputEditTextExternalLink;
    this.fragmentAddVcrInputEditTextPasscode = fragmentAddVcrInputEditTextPasscode;
    this.fragmentAddVcrInputEditTextTitle = fragmentAddVcrInputEditTextTitle;
    this.fragmentAddVcrInputEditTextZoomLink = fragmentAddVcrInputEditTextZoomLink;
    this.fragmentAddVcrInputTextExternalLink = fragmentAddVcrInputTextExternalLink;
    this.fragmentAddVcrInputTextPasscode = fragmentAddVcrInputTextPasscode;
    this.fragmentAddVcrInputTextZoomLink = fragmentAddVcrInputTextZoomLink;
    this.fragmentAddVcrProgressBarApply = fragmentAddVcrProgressBarApply;
    this.fragmentAddVcrSwitchMinutesAccess = fragmentAddVcrSwitchMinutesAccess;
    this.fragmentAddVcrSwitchRecurring = fragmentAddVcrSwitchRecurring;
    this.fragmentAddVcrSwitchWeeklyRepeat = fragmentAddVcrSwitchWeeklyRepeat;
    this.fragmentAddVcrTxtInputTitle = fragmentAddVcrTxtInputTitle;
    this.fragmentAddVcrTxtViewDateKey = fragmentAddVcrTxtViewDateKey;
    this.fragmentAddVcrTxtViewDateValue = fragmentAddVcrTxtViewDateValue;
    this.fragmentAddVcrTxtViewDurationKey = fragmentAddVcrTxtViewDurationKey;
    this.fragmentAddVcrTxtViewDurationValue = fragmentAddVcrTxtViewDurationValue;
    this.fragmentAddVcrTxtViewLectureKey = fragmentAddVcrTxtViewLectureKey;
    this.fragmentAddVcrTxtViewLectureValue = fragmentAddVcrTxtViewLectureValue;
    this.fragmentAddVcrTxtViewMinutesAccessKey = fragmentAddVcrTxtViewMinutesAccessKey;
    this.fragmentAddVcrTxtViewRecurringKey = fragmentAddVcrTxtViewRecurringKey;
    this.fragmentAddVcrTxtViewRepeatUntilKey = fragmentAddVcrTxtViewRepeatUntilKey;
    this.fragmentAddVcrTxtViewRepeatUntilValue = fragmentAddVcrTxtViewRepeatUntilValue;
    this.fragmentAddVcrTxtViewShareWithKey = fragmentAddVcrTxtViewShareWithKey;
    this.fragmentAddVcrTxtViewShareWithValue = fragmentAddVcrTxtViewShareWithValue;
    this.fragmentAddVcrTxtViewTimeKey = fragmentAddVcrTxtViewTimeKey;
    this.fragmentAddVcrTxtViewTimeValue = fragmentAddVcrTxtViewTimeValue;
    this.fragmentAddVcrTxtViewVendorName = fragmentAddVcrTxtViewVendorName;
    this.fragmentAddVcrTxtViewWeeklyRepeatKey = fragmentAddVcrTxtViewWeeklyRepeatKey;
    this.group2 = group2;
    this.linearLayoutFragmentAddVcrParent = linearLayoutFragmentAddVcrParent;
    this.progressBarFragmentAddVcr = progressBarFragmentAddVcr;
    this.textInputFragmentAddVcrDuration = textInputFragmentAddVcrDuration;
    this.textInputFragmentAddVcrSharingStatus = textInputFragmentAddVcrSharingStatus;
    this.textInputLayoutFragmentAddVcrStartingDate = textInputLayoutFragmentAddVcrStartingDate;
  }

  /**
   * Abstract, so the concrete binding decides what happens when a view model is set. The parameter
   * may be null.
   */
  public abstract void setViewModel(@Nullable AddVcrViewModel viewModel);

  /**
   * Returns the field directly with no fallback, so the result is null until mViewModel has been
   * assigned.
   */
  @Nullable
  public AddVcrViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract like setViewModel; the fragment argument may also be null.
   */
  public abstract void setAddVcrFragment(@Nullable AddVcrFragment addVcrFragment);

  /**
   * Reads mAddVcrFragment directly, so the result is null until that field is assigned.
   */
  @Nullable
  public AddVcrFragment getAddVcrFragment() {
    return mAddVcrFragment;
  }

  /**
   * Inflates R.layout.fragment_add_vcr with the default component. When attachToRoot is true, the
   * new view is added to root; with a null root, the view gets no layout parameters from a parent.
   */
  @NonNull
  public static FragmentAddVcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that accepts an explicit binding component. The three-argument form is
   * this method with DataBindingUtil.getDefaultComponent() filled in.
   */
  @NonNull
  @Deprecated
  public static FragmentAddVcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets inflateInternal return this binding type with no cast here.
    return ViewDataBinding.<FragmentAddVcrBinding>inflateInternal(inflater, R.layout.fragment_add_vcr, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, because the delegate passes a null root and false for attachToRoot.
   * The caller must add the returned binding's root view to a hierarchy itself.
   */
  @NonNull
  public static FragmentAddVcrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddVcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the one-argument form but with a caller-chosen component. The null root and false
    // flag keep the inflated view detached.
    return ViewDataBinding.<FragmentAddVcrBinding>inflateInternal(inflater, R.layout.fragment_add_vcr, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_add_vcr instead of inflating a new one, using the
   * default component.
   */
  public static FragmentAddVcrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddVcrBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast. The layout id tells
    // the base class which layout the view came from.
    return (FragmentAddVcrBinding)bind(component, view, R.layout.fragment_add_vcr);
  }
}
