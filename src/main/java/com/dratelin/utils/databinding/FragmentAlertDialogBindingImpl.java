/*
 * Implements the alert dialog binding with three dirty bits: handler (0x1), arguments (0x2) and
 * full invalidation (0x4). executeBindings attaches the two click listeners only on full
 * invalidation. It rewrites the image, texts and visibilities whenever the arguments bit or the
 * invalidation bit is set. Both listeners lead into _internalCallbackOnClick with their own id,
 * which reads the current handler and calls its left or right method.
 */
package com.dratelin.utils.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.dratelin.utils.BR;
import com.google.android.material.button.MaterialButton;

/**
 * The five views are bound slots 1 to 5 under the root, slot 0; a button without text and an image
 * of -1 are hidden.
 */
public class FragmentAlertDialogBindingImpl extends FragmentAlertDialogBinding implements com.dratelin.utils.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Created once in the constructor with id 2, while mCallback1 gets id 1. Both report to
     * _internalCallbackOnClick, which tells them apart by that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentAlertDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six binding slots are read from the root's subtree, then unpacked by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAlertDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass constructor: left button from slot 4, right button from 5,
        // image from 1, message from 3 and title from 2.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fragmentAlertDialogButtonLeft.setTag(null);
        this.fragmentAlertDialogButtonRight.setTag(null);
        this.fragmentAlertDialogImage.setTag(null);
        this.fragmentAlertDialogMessage.setTag(null);
        this.fragmentAlertDialogTitle.setTag(null);
        // The root tag lets this binding be found again from its root view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.dratelin.utils.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.dratelin.utils.generated.callback.OnClickListener(this, 2);
        // The first executeBindings therefore attaches the listeners and fills every view, even
        // before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only invalidation sets 0x4, so the listeners are attached again only after
                // invalidateAll and never after a variable setter.
                mDirtyFlags = 0x4L;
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
        // Ids this layout doesn't declare return false and set nothing.
        if (BR.alertDialogHandler == variableId) {
            setAlertDialogHandler((com.dratelin.utils.views.dialogs.alertdialog.AlertDialogHandler) variable);
        }
        else if (BR.alertDialogFragmentArgs == variableId) {
            setAlertDialogFragmentArgs((com.dratelin.utils.views.dialogs.alertdialog.AlertDialogFragmentArgs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlertDialogHandler(@Nullable com.dratelin.utils.views.dialogs.alertdialog.AlertDialogHandler AlertDialogHandler) {
        this.mAlertDialogHandler = AlertDialogHandler;
        synchronized(this) {
            // This bit triggers a pass, but no step in executeBindings tests it on its own,
            // because the handler is looked up at click time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.alertDialogHandler);
        super.requestRebind();
    }
    public void setAlertDialogFragmentArgs(@Nullable com.dratelin.utils.views.dialogs.alertdialog.AlertDialogFragmentArgs AlertDialogFragmentArgs) {
        this.mAlertDialogFragmentArgs = AlertDialogFragmentArgs;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so new arguments rewrite all five views.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.alertDialogFragmentArgs);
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
            // Bits are read and cleared under the lock, so setters racing this pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.utils.views.dialogs.alertdialog.AlertDialogFragmentArgs alertDialogFragmentArgs = mAlertDialogFragmentArgs;
        // With null arguments these defaults stand: the texts are cleared and the image and both
        // buttons end up hidden.
        int argsImage = -1;
        java.lang.String argsTitle = null;
        java.lang.String argsMessage = null;
        java.lang.String argsButtonLeftText = null;
        java.lang.String argsButtonRightText = null;

        if ((dirtyFlags & 0x6L) != 0) {
                if (alertDialogFragmentArgs != null) {
                    // read alertDialogFragmentArgs.image, .title, .message, .buttonLeftText, .buttonRightText
                    argsImage = alertDialogFragmentArgs.getImage();
                    argsTitle = alertDialogFragmentArgs.getTitle();
                    argsMessage = alertDialogFragmentArgs.getMessage();
                    argsButtonLeftText = alertDialogFragmentArgs.getButtonLeftText();
                    argsButtonRightText = alertDialogFragmentArgs.getButtonRightText();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.fragmentAlertDialogButtonLeft.setOnClickListener(mCallback1);
            this.fragmentAlertDialogButtonRight.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // setImageResource is skipped for -1, so the previous drawable stays set while the
            // view is GONE.
            if (argsImage != -1) {
                this.fragmentAlertDialogImage.setImageResource(argsImage);
            }
            this.fragmentAlertDialogImage.setVisibility(((argsImage != -1) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentAlertDialogTitle, argsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentAlertDialogMessage, argsMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentAlertDialogButtonLeft, argsButtonLeftText);
            // Only null hides a button, and an empty string keeps it visible. For example, left
            // null and right "OK" show just the right button.
            this.fragmentAlertDialogButtonLeft.setVisibility(((argsButtonLeftText != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentAlertDialogButtonRight, argsButtonRightText);
            this.fragmentAlertDialogButtonRight.setVisibility(((argsButtonRightText != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The handler is read at click time, and clicks that arrive before any handler is set are
        // ignored.
        com.dratelin.utils.views.dialogs.alertdialog.AlertDialogHandler alertDialogHandler = mAlertDialogHandler;
        if (alertDialogHandler == null) {
            return;
        }
        // sourceId 1 is the left button, 2 the right one.
        if (sourceId == 1) {
            alertDialogHandler.onLeftButtonClicked();
        }
        else {
            // Any source id other than 1 goes to the right button's method.
            alertDialogHandler.onRightButtonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alertDialogHandler
        flag 1 (0x2L): alertDialogFragmentArgs
        flag 2 (0x4L): null
    flag mapping end*/
}
