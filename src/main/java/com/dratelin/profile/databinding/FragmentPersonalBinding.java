/*
 * Gives typed access to the views of the fragment_personal layout and holds the User shown in
 * them. Every inflate and bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes one. That overload
 * hands the R.layout.fragment_personal resource to ViewDataBinding, which creates the concrete
 * binding. The concrete subclass fills the view fields through the protected constructor and
 * implements setUser. getUser only returns what setUser last stored in mUser.
 */
package com.dratelin.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.user.User;
import com.dratelin.profile.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract so that callers depend on the view fields and the User accessors, while
 * FragmentPersonalBindingImpl supplies the constructor arguments, setUser and the code that copies
 * User values into the views.
 */
public abstract class FragmentPersonalBinding extends ViewDataBinding {

  /**
   * Filled from slot 31 of the bindings array, which the subclass finds by the
   * button_profile_submit id. No User value is bound to it, so click handling is left to the
   * caller.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatButton buttonProfileSubmit;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView personalFragmentContact;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText personalFragmentEditTextAboutMe;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText personalFragmentEditTextAddress;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText personalFragmentEditTextCity;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText personalFragmentEditTextEmail;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText personalFragmentEditTextFirstName;

  /**
   * Despite its name, the subclass writes User.getFamilyName() into this field.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText personalFragmentEditTextFourthName;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText personalFragmentEditTextPhone;

  /**
   * The subclass writes User.getFatherName() here. The third-name field below receives
   * getGrandFatherName().
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText personalFragmentEditTextSecondName;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText personalFragmentEditTextThirdName;

  /**
   * The subclass loads User.getImageUrl() into this image through the component's
   * setCircleImageUrl adapter. The other bound views receive plain text.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView personalFragmentImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView personalFragmentName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView personalFragmentSchoolName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView personalFragmentScore;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout personalFragmentTextInputAboutMe;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout personalFragmentTextInputAddress;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout personalFragmentTextInputCity;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout personalFragmentTextInputEmail;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout personalFragmentTextInputFirstName;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout personalFragmentTextInputFourthName;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout personalFragmentTextInputPhone;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout personalFragmentTextInputSecondName;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout personalFragmentTextInputThirdName;

  @NonNull
  public final LinearLayout personalLinearFirstSecond;

  @NonNull
  public final LinearLayout personalLinearPhoneCity;

  @NonNull
  public final LinearLayout personalLinearThirdForth;

  @NonNull
  public final ProgressBar progressBarFragmentProfileUserImage;

  @NonNull
  public final com.google.android.material.button.MaterialButton publicProfileButton;

  @NonNull
  public final LinearLayout publicProfileSection;

  @NonNull
  public final RelativeLayout relativeLayoutUserImage;

  /**
   * Written only by setUser in the subclass and read by its executeBindings. It may be null, and
   * then every bound view is given null.
   */
  @Bindable
  protected User mUser;

  /**
   * Each view argument is stored exactly as passed. The subclass casts them from the array built
   * by mapBindings, so a layout view of an unexpected type fails with a ClassCastException there,
   * before it reaches these fields. The subclass passes 0 for _localFieldCount.
   */
  protected FragmentPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton buttonProfileSubmit, AppCompatTextView personalFragmentContact,
      TextInputEditText personalFragmentEditTextAboutMe,
      TextInputEditText personalFragmentEditTextAddress,
      TextInputEditText personalFragmentEditTextCity,
      TextInputEditText personalFragmentEditTextEmail,
      TextInputEditText personalFragmentEditTextFirstName,
      TextInputEditText personalFragmentEditTextFourthName,
      TextInputEditText personalFragmentEditTextPhone,
      TextInputEditText personalFragmentEditTextSecondName,
      TextInputEditText personalFragmentEditTextThirdName, AppCompatImageView personalFragmentImage,
      AppCompatTextView personalFragmentName, AppCompatTextView personalFragmentSchoolName,
      AppCompatTextView personalFragmentScore,
      TextInputLayout personalFragmentTextInputAboutMe,
      TextInputLayout personalFragmentTextInputAddress,
      TextInputLayout personalFragmentTextInputCity,
      TextInputLayout personalFragmentTextInputEmail,
      TextInputLayout personalFragmentTextInputFirstName,
      TextInputLayout personalFragmentTextInputFourthName,
      TextInputLayout personalFragmentTextInputPhone,
      TextInputLayout personalFragmentTextInputSecondName,
      TextInputLayout personalFragmentTextInputThirdName, LinearLayout personalLinearFirstSecond,
      LinearLayout personalLinearPhoneCity, LinearLayout personalLinearThirdForth,
      ProgressBar progressBarFragmentProfileUserImage, MaterialButton publicProfileButton,
      LinearLayout publicProfileSection, RelativeLayout relativeLayoutUserImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonProfileSubmit = buttonProfileSubmit;
    this.personalFragmentContact = personalFragmentContact;
    this.personalFragmentEditTextAboutMe = personalFragmentEditTextAboutMe;
    this.personalFragmentEditTextAddress = personalFragmentEditTextAddress;
    this.personalFragmentEditTextCity = personalFragmentEditTextCity;
    this.personalFragmentEditTextEmail = personalFragmentEditTextEmail;
    this.personalFragmentEditTextFirstName = personalFragmentEditTextFirstName;
    this.personalFragmentEditTextFourthName = personalFragmentEditTextFourthName;
    this.personalFragmentEditTextPhone = personalFragmentEditTextPhone;
    this.personalFragmentEditTextSecondName = personalFragmentEditTextSecondName;
    this.personalFragmentEditTextThirdName = personalFragmentEditTextThirdName;
    this.personalFragmentImage = personalFragmentImage;
    this.personalFragmentName = personalFragmentName;
    this.personalFragmentSchoolName = personalFragmentSchoolName;
    this.personalFragmentScore = personalFragmentScore;
    this.personalFragmentTextInputAboutMe = personalFragmentTextInputAboutMe;
    this.personalFragmentTextInputAddress = personalFragmentTextInputAddress;
    this.personalFragmentTextInputCity = personalFragmentTextInputCity;
    this.personalFragmentTextInputEmail = personalFragmentTextInputEmail;
    this.personalFragmentTextInputFirstName = personalFragmentTextInputFirstName;
    this.personalFragmentTextInputFourthName = personalFragmentTextInputFourthName;
    this.personalFragmentTextInputPhone = personalFragmentTextInputPhone;
    this.personalFragmentTextInputSecondName = personalFragmentTextInputSecondName;
    this.personalFragmentTextInputThirdName = personalFragmentTextInputThirdName;
    this.personalLinearFirstSecond = personalLinearFirstSecond;
    this.personalLinearPhoneCity = personalLinearPhoneCity;
    this.personalLinearThirdForth = personalLinearThirdForth;
    this.progressBarFragmentProfileUserImage = progressBarFragmentProfileUserImage;
    this.publicProfileButton = publicProfileButton;
    this.publicProfileSection = publicProfileSection;
    this.relativeLayoutUserImage = relativeLayoutUserImage;
  }

  /**
   * Implementations must store the user and schedule a rebind. A plain field assignment would
   * leave the views unchanged.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root view is not attached
    // anywhere and gets no layout params from a parent. The caller must add binding.getRoot()
    // itself.
    return ViewDataBinding.<FragmentPersonalBinding>inflateInternal(inflater, R.layout.fragment_personal, null, false, component);
  }

  @NonNull
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this form in onCreateView with the container and false, so the root view gets layout
    // params from its parent without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the inflated view to root.
    return ViewDataBinding.<FragmentPersonalBinding>inflateInternal(inflater, R.layout.fragment_personal, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding picks the binding class from the layout id, so the view's tags must match
    // fragment_personal.
    return (FragmentPersonalBinding)bind(component, view, R.layout.fragment_personal);
  }
}
