/*
 * Fills the school card screen from a DratelinCardsUsers with a dirty-bit scheme. setCard sets bit
 * 0x1 and invalidateAll sets 0x2, and each asks for a rebind. executeBindings later takes and
 * clears the bits under the lock and writes the card's four strings into the texts. Either bit
 * rebinds the whole screen from mCard. The progress bar is looked up but never bound, so its
 * visibility stays with the caller.
 */
package com.dratelin.mycard.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.mycard.BR;
import com.dratelin.mycard.R;

public class FragmentMyCardBindingImpl extends FragmentMyCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The progress bar has an id but no binding, so mapBindings finds it by id and puts it in
        // slot 5.
        sViewsWithIds.put(R.id.progress_bar_fragment_my_card, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMyCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root, the four card texts and the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMyCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags by which these views were found, so none of them keeps a tag after
        // binding.
        this.mboundView0.setTag(null);
        this.textViewFragmentMyCardName.setTag(null);
        this.textViewFragmentMyCardNumber.setTag(null);
        this.textViewFragmentMyCardSchool.setTag(null);
        this.textViewFragmentMyCardValidUntil.setTag(null);
        setRootTag(root);
        // A full refresh at once, so the texts are written on the first pass even if setCard is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending card bit may be lost, but 0x2 alone
                // rebinds everything from mCard.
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
        // Only the card id is handled and other ids return false; a value of another type throws
        // ClassCastException.
        if (BR.card == variableId) {
            setCard((com.dratelin.data.models.mycard.DratelinCardsUsers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCard(@Nullable com.dratelin.data.models.mycard.DratelinCardsUsers Card) {
        // The card is stored before its bit is set, so the pass that clears the bit reads this
        // card or a later one.
        this.mCard = Card;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of the card property hear of the change now; the texts change only when the
        // requested rebind runs.
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setCard during this pass
            // sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cardFullName = null;
        java.lang.String cardCardNumber = null;
        java.lang.String cardSchoolName = null;
        java.lang.String cardValidUntil = null;
        com.dratelin.data.models.mycard.DratelinCardsUsers card = mCard;

        // 0x3 covers both bits; with a null card the four strings stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (card != null) {
                    // read card.fullName
                    cardFullName = card.getFullName();
                    // read card.cardNumber
                    cardCardNumber = card.getCardNumber();
                    // read card.schoolName
                    cardSchoolName = card.getSchoolName();
                    // read card.validUntil
                    cardValidUntil = card.getValidUntil();
                }
        }
        // Null strings are written too, so after setCard(null) all four texts are empty rather
        // than showing the old card.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentMyCardName, cardFullName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentMyCardNumber, cardCardNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentMyCardSchool, cardSchoolName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textViewFragmentMyCardValidUntil, cardValidUntil);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): card
        flag 1 (0x2L): null
    flag mapping end*/
}
