/*
 * Binds the message sheet's layout to a MessageBottomSheetFragmentArgs and a
 * MessageBottomSheetHandler. The args fill the image, title, message and the two button labels.
 * The handler only receives clicks and is looked up as each click arrives. The setters and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes and clears
 * those bits under the lock before it touches any view.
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
public class FragmentMessageBottomSheetBindingImpl extends FragmentMessageBottomSheetBinding implements com.dratelin.utils.generated.callback.OnClickListener.Listener {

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
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FragmentMessageBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root LinearLayout, 1 the image, 2 the title, 3 the message, 4 the
        // left button and 5 the right button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentMessageBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: left button 4, right
        // button 5, image 1, message 3, title 2.
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[4]
            , (MaterialButton) bindings[5]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.fragmentMessageBottomSheetButtonLeft.setTag(null);
        this.fragmentMessageBottomSheetButtonRight.setTag(null);
        this.fragmentMessageBottomSheetImage.setTag(null);
        this.fragmentMessageBottomSheetMessage.setTag(null);
        this.fragmentMessageBottomSheetTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dratelin.utils.generated.callback.OnClickListener(this, 1);
        // The two listeners differ only in source id; which button gets which is decided by the
        // setOnClickListener calls in executeBindings.
        mCallback2 = new com.dratelin.utils.generated.callback.OnClickListener(this, 2);
        // This runs last so the first pass, with bit 0x4, attaches both listeners and fills every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is in both masks used by executeBindings, 0x4 and 0x6, so it alone
                // triggers every update.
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
        // Ids this layout does not declare return false and store nothing.
        if (BR.messageBottomSheetHandler == variableId) {
            setMessageBottomSheetHandler((com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetHandler) variable);
        }
        else if (BR.messageBottomSheetFragmentArgs == variableId) {
            setMessageBottomSheetFragmentArgs((com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragmentArgs) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMessageBottomSheetHandler(@Nullable com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetHandler MessageBottomSheetHandler) {
        this.mMessageBottomSheetHandler = MessageBottomSheetHandler;
        synchronized(this) {
            // A handler change sets only 0x1, which neither mask in executeBindings includes, so
            // the rebind runs but updates no views; clicks pick up the new handler by themselves.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.messageBottomSheetHandler);
        super.requestRebind();
    }
    public void setMessageBottomSheetFragmentArgs(@Nullable com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragmentArgs MessageBottomSheetFragmentArgs) {
        this.mMessageBottomSheetFragmentArgs = MessageBottomSheetFragmentArgs;
        synchronized(this) {
            // An args change sets 0x2, which 0x6 includes, so the next pass re-reads every args
            // value and resets the texts, the image and the visibilities, but leaves the listeners
            // alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.messageBottomSheetFragmentArgs);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetFragmentArgs messageBottomSheetFragmentArgs = mMessageBottomSheetFragmentArgs;
        // -1 stands for no image; it stays -1 when the args are null and then hides the image.
        int argsImage = -1;
        java.lang.String argsTitle = null;
        java.lang.String argsMessage = null;
        java.lang.String argsButtonLeftText = null;
        java.lang.String argsButtonRightText = null;

        if ((dirtyFlags & 0x6L) != 0) {
                if (messageBottomSheetFragmentArgs != null) {
                    // read messageBottomSheetFragmentArgs.image, .title, .message, .buttonLeftText, .buttonRightText
                    argsImage = messageBottomSheetFragmentArgs.getImage();
                    argsTitle = messageBottomSheetFragmentArgs.getTitle();
                    argsMessage = messageBottomSheetFragmentArgs.getMessage();
                    argsButtonLeftText = messageBottomSheetFragmentArgs.getButtonLeftText();
                    argsButtonRightText = messageBottomSheetFragmentArgs.getButtonRightText();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.fragmentMessageBottomSheetButtonLeft.setOnClickListener(mCallback1);
            this.fragmentMessageBottomSheetButtonRight.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // setImageResource is skipped for -1, so the image view keeps whatever it showed
            // before but is hidden by the next line.
            if (argsImage != -1) {
                this.fragmentMessageBottomSheetImage.setImageResource(argsImage);
            }
            // GONE, not INVISIBLE, so a hidden image or button takes no space in the LinearLayout.
            // For example, args with image -1, left text null and right text "OK" show only the
            // title, the message and one button labelled OK.
            this.fragmentMessageBottomSheetImage.setVisibility(((argsImage != -1) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentMessageBottomSheetTitle, argsTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentMessageBottomSheetMessage, argsMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentMessageBottomSheetButtonLeft, argsButtonLeftText);
            // Only null hides a button; an empty string keeps it visible with no label.
            this.fragmentMessageBottomSheetButtonLeft.setVisibility(((argsButtonLeftText != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fragmentMessageBottomSheetButtonRight, argsButtonRightText);
            this.fragmentMessageBottomSheetButtonRight.setVisibility(((argsButtonRightText != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.dratelin.utils.views.dialogs.messagebottomdialog.MessageBottomSheetHandler messageBottomSheetHandler = mMessageBottomSheetHandler;
        // A tap before a handler is set, or after it is set to null, is ignored.
        if (messageBottomSheetHandler == null) {
            return;
        }
        // sourceId 1 is the left button, 2 the right one.
        if (sourceId == 1) {
            messageBottomSheetHandler.onLeftButtonClicked();
        }
        else {
            messageBottomSheetHandler.onRightButtonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): messageBottomSheetHandler
        flag 1 (0x2L): messageBottomSheetFragmentArgs
        flag 2 (0x4L): null
    flag mapping end*/
}
