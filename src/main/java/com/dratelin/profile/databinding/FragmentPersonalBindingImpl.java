/*
 * Implements the fragment_personal binding: it finds the views once, keeps the User, and copies
 * the User's values into the views on each rebind. The constructor has mapBindings fill a 32-slot
 * array. Slots 0 to 13 hold views found by their binding tags, whose tags are then cleared. Slots
 * 14 to 31 hold views found through the id table in sViewsWithIds. setUser and invalidateAll set
 * bits in mDirtyFlags and request a rebind. executeBindings takes those bits under the lock,
 * clears them, and when bit 0x1 or 0x2 is set it reads every User getter and writes each value to
 * its view.
 */
package com.dratelin.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.binding.BindingAdapters;
import com.dratelin.profile.BR;
import com.dratelin.profile.R;

/**
 * Every access to mDirtyFlags happens inside synchronized(this). setUser can mark the binding
 * dirty on one thread while executeBindings takes and clears the flags on the thread that performs
 * the rebind.
 */
public class FragmentPersonalBindingImpl extends FragmentPersonalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids to array slots for views that carry no binding expression but need a field.
     * Slots 0 to 13 are missing on purpose, because mapBindings finds those views by their binding
     * tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no included sub-layouts for mapBindings to resolve.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.relative_layout_user_image, 14);
        sViewsWithIds.put(R.id.progress_bar_fragment_profile_user_image, 15);
        sViewsWithIds.put(R.id.public_profile_section, 16);
        sViewsWithIds.put(R.id.public_profile_button, 17);
        sViewsWithIds.put(R.id.personal_linear_first_second, 18);
        sViewsWithIds.put(R.id.personal_fragment_text_input_first_name, 19);
        sViewsWithIds.put(R.id.personal_fragment_text_input_second_name, 20);
        sViewsWithIds.put(R.id.personal_linear_third_forth, 21);
        sViewsWithIds.put(R.id.personal_fragment_text_input_third_name, 22);
        sViewsWithIds.put(R.id.personal_fragment_text_input_fourth_name, 23);
        sViewsWithIds.put(R.id.personal_fragment_text_input_about_me, 24);
        sViewsWithIds.put(R.id.personal_fragment_contact, 25);
        sViewsWithIds.put(R.id.personal_fragment_text_input_address, 26);
        sViewsWithIds.put(R.id.personal_linear_phone_city, 27);
        sViewsWithIds.put(R.id.personal_fragment_text_input_phone, 28);
        sViewsWithIds.put(R.id.personal_fragment_text_input_city, 29);
        sViewsWithIds.put(R.id.personal_fragment_text_input_email, 30);
        sViewsWithIds.put(R.id.button_profile_submit, 31);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * The count 32 must exceed the highest slot index used, 31. Otherwise mapBindings could not
     * store the button_profile_submit view.
     */
    public FragmentPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the array indices must match the parameter order of the parent constructor.
        // For example, slot 5 is the first-name edit text and slot 8 the fourth-name edit text.
        // Swapping two indices of the same widget type would not fail, but would bind values to
        // the wrong views.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.google.android.material.textfield.TextInputLayout) bindings[26]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ProgressBar) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            );
        // executeBindings calls mBindingComponent.getBindingAdapters(). This check makes a missing
        // component fail when the binding is built, not at the first bind.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // These views were found through their binding tags. Once the references are stored the
        // tags are set to null, leaving the view tag free.
        this.mboundView0.setTag(null);
        this.personalFragmentEditTextAboutMe.setTag(null);
        this.personalFragmentEditTextAddress.setTag(null);
        this.personalFragmentEditTextCity.setTag(null);
        this.personalFragmentEditTextEmail.setTag(null);
        this.personalFragmentEditTextFirstName.setTag(null);
        this.personalFragmentEditTextFourthName.setTag(null);
        this.personalFragmentEditTextPhone.setTag(null);
        this.personalFragmentEditTextSecondName.setTag(null);
        this.personalFragmentEditTextThirdName.setTag(null);
        this.personalFragmentImage.setTag(null);
        this.personalFragmentName.setTag(null);
        this.personalFragmentSchoolName.setTag(null);
        this.personalFragmentScore.setTag(null);
        // Links the root view to this binding so that a later lookup of the binding from the root
        // view finds this instance.
        setRootTag(root);
        // Schedules the first full bind, so the views are filled even if setUser is never called.
        // With no User set, every bound view gets null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, which also drops a pending 0x1 bit. That has no effect,
                // because 0x2 alone passes the 0x3 test in executeBindings and triggers the same
                // full refresh.
                mDirtyFlags = 0x2L;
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
        if (BR.user == variableId) {
            setUser((com.dratelin.data.models.user.User) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.dratelin.data.models.user.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them under the lock means a setUser that arrives during
        // this bind sets a fresh bit and causes another rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userGrandFatherName = null;
        // mUser is read once, so every view in this pass gets values from the same User even if
        // setUser runs during it.
        com.dratelin.data.models.user.User user = mUser;
        java.lang.String userBio = null;
        com.dratelin.data.models.score.ScoreInfo userScoreInfo = null;
        java.lang.String userScoreInfoUserScore = null;
        java.lang.String userImageUrl = null;
        java.lang.String userFatherName = null;
        java.lang.String userSchoolName = null;
        java.lang.String userEmail = null;
        java.lang.String userPlaceOfBirthCity = null;
        java.lang.String userPhoneNumber = null;
        java.lang.String userAddress = null;
        java.lang.String userFirstName = null;
        java.lang.String userFamilyName = null;
        java.lang.String userFullName = null;

        // 0x3 combines the user bit (0x1) and the invalidate bit (0x2). After setUser the flags
        // are 0x1, and 0x1 & 0x3 is 1, so all getters are read. With flags 0 nothing is read and
        // no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null User every local stays null, so each bound text view is cleared and
                // the image adapter receives a null URL.
                if (user != null) {
                    // read user.grandFatherName
                    userGrandFatherName = user.getGrandFatherName();
                    // read user.bio
                    userBio = user.getBio();
                    // read user.scoreInfo
                    userScoreInfo = user.getScoreInfo();
                    // read user.imageUrl
                    userImageUrl = user.getImageUrl();
                    // read user.fatherName
                    userFatherName = user.getFatherName();
                    // read user.schoolName
                    userSchoolName = user.getSchoolName();
                    // read user.email
                    userEmail = user.getEmail();
                    // read user.placeOfBirthCity
                    userPlaceOfBirthCity = user.getPlaceOfBirthCity();
                    // read user.phoneNumber
                    userPhoneNumber = user.getPhoneNumber();
                    // read user.address
                    userAddress = user.getAddress();
                    // read user.firstName
                    userFirstName = user.getFirstName();
                    // read user.familyName
                    userFamilyName = user.getFamilyName();
                    // read user.fullName
                    userFullName = user.getFullName();
                }


                // A User without score info leaves the score text null, and no exception is
                // thrown.
                if (userScoreInfo != null) {
                    // read user.scoreInfo.userScore
                    userScoreInfoUserScore = userScoreInfo.getUserScore();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All thirteen views are written together on every pass, whichever bit caused it,
            // because one User value drives all of them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentEditTextAboutMe, userBio);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentEditTextAddress, userAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentEditTextCity, userPlaceOfBirthCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentEditTextEmail, userEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentEditTextFirstName, userFirstName);
            // The fourth-name field shows familyName. The second-name and third-name fields below
            // show fatherName and grandFatherName.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentEditTextFourthName, userFamilyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentEditTextPhone, userPhoneNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentEditTextSecondName, userFatherName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentEditTextThirdName, userGrandFatherName);
            // Unlike the text views, the image goes through the instance adapter from the binding
            // component, which the constructor checked for at startup.
            this.mBindingComponent.getBindingAdapters().setCircleImageUrl(this.personalFragmentImage, userImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentName, userFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentSchoolName, userSchoolName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentScore, userScoreInfoUserScore);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
