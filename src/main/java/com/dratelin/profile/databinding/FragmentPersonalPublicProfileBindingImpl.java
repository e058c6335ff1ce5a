/*
 * Fills a scrolling public-profile screen from one PublicProfileWrapper variable. The constructor
 * collects twenty views through mapBindings and hands them to the superclass, then marks
 * everything dirty so that the first pass binds. setPublicProfile and invalidateAll set bits in
 * the shared mDirtyFlags under the instance lock and schedule a rebind. executeBindings later
 * takes and clears those bits, reads the wrapped profile once, and writes its eight values into
 * four edit texts, three labels and a circular image. The image goes through the component's
 * BindingAdapters, so a component that supplies them must be present.
 */
package com.dratelin.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.data.binding.BindingAdapters;
import com.dratelin.navigation.BR;
import com.dratelin.profile.R;

public class FragmentPersonalPublicProfileBindingImpl extends FragmentPersonalPublicProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.facebook_button, 9);
        sViewsWithIds.put(R.id.instagram_button, 10);
        sViewsWithIds.put(R.id.linkedin_button, 11);
        sViewsWithIds.put(R.id.twitter_button, 12);
        sViewsWithIds.put(R.id.personal_fragment_contact, 13);
        sViewsWithIds.put(R.id.personal_fragment_text_input_address, 14);
        sViewsWithIds.put(R.id.personal_fragment_text_input_city, 15);
        sViewsWithIds.put(R.id.personal_fragment_text_input_email, 16);
        sViewsWithIds.put(R.id.personal_fragment_text_input_phone, 17);
        sViewsWithIds.put(R.id.personal_linear_phone_city, 18);
        sViewsWithIds.put(R.id.personal_linear_social_media, 19);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentPersonalPublicProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the views in an array indexed by slot. The private constructor casts
        // each slot to its view type, so a layout view of another type fails here with
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentPersonalPublicProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            );
        // Checks at construction that a component was passed in, rather than failing on the first
        // bind. executeBindings dereferences mBindingComponent for the image.
        ensureBindingComponentIsNotNull(BindingAdapters.class);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // mapBindings has already located these views through their tags. Clearing the tags now
        // that the references are held leaves them free for other use.
        this.mboundView0.setTag(null);
        this.personalFragmentEditTextAddress.setTag(null);
        this.personalFragmentEditTextCity.setTag(null);
        this.personalFragmentEditTextEmail.setTag(null);
        this.personalFragmentEditTextPhone.setTag(null);
        this.personalFragmentImage.setTag(null);
        this.personalFragmentName.setTag(null);
        this.personalFragmentSchoolName.setTag(null);
        this.personalFragmentScore.setTag(null);
        setRootTag(root);
        // The field's all-ones initial value is replaced by 0x2, which is inside the 0x3 mask. The
        // first executeBindings therefore writes every view, blanking them if no profile has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so a pending 0x1 bit may be dropped. That is harmless, because
        // 0x2 alone makes executeBindings do the same full pass.
        synchronized(this) {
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
        // Only publicProfile is recognised, and any other id returns false. A value that is not a
        // PublicProfileWrapper throws ClassCastException at the cast.
        if (BR.publicProfile == variableId) {
            setPublicProfile((com.dratelin.data.models.profile.PublicProfileWrapper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPublicProfile(@Nullable com.dratelin.data.models.profile.PublicProfileWrapper PublicProfile) {
        this.mPublicProfile = PublicProfile;
        // The bit is set under the lock, then the change is announced and a rebind scheduled. The
        // views change later, not before this method returns.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.publicProfile);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable fields are tracked and there is
        // no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter that runs while views
        // are being written keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.data.models.profile.PublicProfileWrapper publicProfile = mPublicProfile;
        com.dratelin.data.models.profile.PublicProfile publicProfileProfile = null;
        java.lang.String publicProfileProfileImageUrl = null;
        java.lang.String publicProfileProfileFullName = null;
        java.lang.String publicProfileProfileSchoolName = null;
        java.lang.String publicProfileProfileScore = null;
        java.lang.String publicProfileProfileAddress = null;
        java.lang.String publicProfileProfileCity = null;
        java.lang.String publicProfileProfileEmail = null;
        java.lang.String publicProfileProfilePhoneNumber = null;

        // With only bits 0x1 and 0x2 in use, any pending bit passes this test. For example, after
        // setPublicProfile the flags are 0x1, and 0x1 & 0x3 is 1.
        if ((dirtyFlags & 0x3L) != 0) {
                if (publicProfile != null) {
                    // read publicProfile.profile
                    publicProfileProfile = publicProfile.getProfile();
                }
                // A null wrapper, or a wrapper whose profile is null, leaves all eight strings
                // null. Every text view is then blanked and the image adapter receives null.
                if (publicProfileProfile != null) {
                    publicProfileProfileImageUrl = publicProfileProfile.getImageUrl();
                    publicProfileProfileFullName = publicProfileProfile.getFullName();
                    publicProfileProfileSchoolName = publicProfileProfile.getSchoolName();
                    publicProfileProfileScore = publicProfileProfile.getScore();
                    publicProfileProfileAddress = publicProfileProfile.getAddress();
                    publicProfileProfileCity = publicProfileProfile.getCity();
                    publicProfileProfileEmail = publicProfileProfile.getEmail();
                    publicProfileProfilePhoneNumber = publicProfileProfile.getPhoneNumber();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentEditTextAddress, publicProfileProfileAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentEditTextCity, publicProfileProfileCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentEditTextEmail, publicProfileProfileEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentEditTextPhone, publicProfileProfilePhoneNumber);
            // The image is the only view written through the component's BindingAdapters instance;
            // the text views go through the static TextView adapter.
            this.mBindingComponent.getBindingAdapters().setCircleImageUrl(this.personalFragmentImage, publicProfileProfileImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentName, publicProfileProfileFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentSchoolName, publicProfileProfileSchoolName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.personalFragmentScore, publicProfileProfileScore);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): publicProfile
        flag 1 (0x2L): null
    flag mapping end*/
}
