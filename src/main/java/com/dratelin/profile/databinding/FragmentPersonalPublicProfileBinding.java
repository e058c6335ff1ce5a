/*
 * Gives typed access to the views of the fragment_personal_public_profile layout and holds the
 * PublicProfileWrapper shown in them. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those resolve
 * R.layout.fragment_personal_public_profile through ViewDataBinding. A subclass receives the views
 * in the protected constructor and implements setPublicProfile, which owns writing mPublicProfile
 * and scheduling rebinds.
 */
package com.dratelin.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.profile.PublicProfileWrapper;
import com.dratelin.profile.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Has the same layout as the personal binding, but for a read-only public view. It has four social
 * icon views and contact fields, and no submit button or name edit texts.
 */
public abstract class FragmentPersonalPublicProfileBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView facebookButton;

  @NonNull
  public final AppCompatImageView instagramButton;

  @NonNull
  public final AppCompatImageView linkedinButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView personalFragmentContact;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText personalFragmentEditTextAddress;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText personalFragmentEditTextCity;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText personalFragmentEditTextEmail;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText personalFragmentEditTextPhone;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView personalFragmentImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView personalFragmentName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView personalFragmentSchoolName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView personalFragmentScore;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout personalFragmentTextInputAddress;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout personalFragmentTextInputCity;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout personalFragmentTextInputEmail;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout personalFragmentTextInputPhone;

  @NonNull
  public final LinearLayout personalLinearPhoneCity;

  /**
   * Holds the four social icon views above. Toggling this container shows or hides all of them at
   * once.
   */
  @NonNull
  public final LinearLayout personalLinearSocialMedia;

  @NonNull
  public final AppCompatImageView twitterButton;

  /**
   * Written by the subclass's setPublicProfile and returned as-is by getPublicProfile. It is null
   * until a profile is set.
   */
  @Bindable
  protected PublicProfileWrapper mPublicProfile;

  /**
   * Views are stored exactly as passed. Their types are fixed by the casts the subclass makes from
   * its bindings array.
   */
  protected FragmentPersonalPublicProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView facebookButton, AppCompatImageView instagramButton,
      AppCompatImageView linkedinButton, AppCompatTextView personalFragmentContact,
      TextInputEditText personalFragmentEditTextAddress,
      TextInputEditText personalFragmentEditTextCity,
      TextInputEditText personalFragmentEditTextEmail,
      TextInputEditText personalFragmentEditTextPhone,
      AppCompatImageView personalFragmentImage, AppCompatTextView personalFragmentName,
      AppCompatTextView personalFragmentSchoolName, AppCompatTextView personalFragmentScore,
      TextInputLayout personalFragmentTextInputAddress,
      TextInputLayout personalFragmentTextInputCity,
      TextInputLayout personalFragmentTextInputEmail,
      TextInputLayout personalFragmentTextInputPhone, LinearLayout personalLinearPhoneCity,
      LinearLayout personalLinearSocialMedia, AppCompatImageView twitterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebookButton = facebookButton;
    this.instagramButton = instagramButton;
    this.linkedinButton = linkedinButton;
    this.personalFragmentContact = personalFragmentContact;
    this.personalFragmentEditTextAddress = personalFragmentEditTextAddress;
    this.personalFragmentEditTextCity = personalFragmentEditTextCity;
    this.personalFragmentEditTextEmail = personalFragmentEditTextEmail;
    this.personalFragmentEditTextPhone = personalFragmentEditTextPhone;
    this.personalFragmentImage = personalFragmentImage;
    this.personalFragmentName = personalFragmentName;
    this.personalFragmentSchoolName = personalFragmentSchoolName;
    this.personalFragmentScore = personalFragmentScore;
    this.personalFragmentTextInputAddress = personalFragmentTextInputAddress;
    this.personalFragmentTextInputCity = personalFragmentTextInputCity;
    this.personalFragmentTextInputEmail = personalFragmentTextInputEmail;
    this.personalFragmentTextInputPhone = personalFragmentTextInputPhone;
    this.personalLinearPhoneCity = personalLinearPhoneCity;
    this.personalLinearSocialMedia = personalLinearSocialMedia;
    this.twitterButton = twitterButton;
  }

  /**
   * Implementations must mark the binding dirty and request a rebind. Assigning the field alone
   * would not update the views.
   */
  public abstract void setPublicProfile(@Nullable PublicProfileWrapper publicProfile);

  @Nullable
  public PublicProfileWrapper getPublicProfile() {
    return mPublicProfile;
  }

  @NonNull
  public static FragmentPersonalPublicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns an unattached root view with no parent layout params. The caller must add
    // binding.getRoot() to a parent.
    return ViewDataBinding.<FragmentPersonalPublicProfileBinding>inflateInternal(inflater, R.layout.fragment_personal_public_profile, null, false, component);
  }

  @NonNull
  public static FragmentPersonalPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this form with the fragment's container and false, so layout params come from the parent
    // without attaching the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPersonalPublicProfileBinding>inflateInternal(inflater, R.layout.fragment_personal_public_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPersonalPublicProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPersonalPublicProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding class is chosen by layout id. A view from another layout produces a different
    // binding type, and this cast then throws ClassCastException.
    return (FragmentPersonalPublicProfileBinding)bind(component, view, R.layout.fragment_personal_public_profile);
  }
}
