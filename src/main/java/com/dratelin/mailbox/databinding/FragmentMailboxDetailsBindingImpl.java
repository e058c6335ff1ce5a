/*
 * Binds the mailbox message detail screen from six variables: outbox message, recipients text,
 * attachment flag, user, navigation args and inbox message. Each setter stores its value, marks
 * one bit in a shared dirty mask and asks for a rebind. executeBindings takes and clears that mask
 * under the object lock and uses args.type to decide whether the message is an inbox one. It then
 * picks the date, sender, avatar and recipient texts from either the inbox message or the user and
 * outbox data. The branch taken adds extra bits to a local copy of the mask, so only the fields
 * that branch needs are read and only views whose inputs changed are written.
 */
package com.dratelin.mailbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.mailbox.BR;
import com.dratelin.mailbox.R;

public class FragmentMailboxDetailsBindingImpl extends FragmentMailboxDetailsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are mapped to binding slots 8 to 14;
        // slots 1 to 7 are the views written by executeBindings, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar_fragment_mailbox_details, 8);
        sViewsWithIds.put(R.id.error_view_fragment_mailbox_details, 9);
        sViewsWithIds.put(R.id.mailbox_details_content, 10);
        sViewsWithIds.put(R.id.mailbox_details_from, 11);
        sViewsWithIds.put(R.id.mailbox_details_to, 12);
        sViewsWithIds.put(R.id.mailbox_details_date, 13);
        sViewsWithIds.put(R.id.mailbox_details_body, 14);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentMailboxDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 15 must cover the highest slot index, 14, that the constructor below
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMailboxDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observed local fields, which is why onFieldChange can return
        // false. Each cast must match the view type at that slot in the layout, or construction
        // fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.dratelin.core.custom.views.ErrorView) bindings[9]
            , (android.webkit.WebView) bindings[14]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            );
        // Construction fails here unless the binding component supplies BindingAdapters, which
        // executeBindings needs for setCircleImageUrl on the avatar.
        ensureBindingComponentIsNotNull(com.dratelin.data.binding.BindingAdapters.class);
        // The tags served only to locate these views during mapping, so they are cleared once the
        // views are held in fields.
        this.buttonMailboxDetailsDownloadAttachmentButton.setTag(null);
        this.mailboxDetailsDateDetails.setTag(null);
        this.mailboxDetailsFromDetails.setTag(null);
        this.mailboxDetailsImage.setTag(null);
        this.mailboxDetailsReply.setTag(null);
        this.mailboxDetailsTitle.setTag(null);
        this.mailboxDetailsToDetails.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Leaves only the invalidate-all bit 0x40 set; every mask that guards a view write
        // includes it, so the first pass writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs because 0x40 already covers every other pending bit.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after any
            // setter until the next pass clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.outbox == variableId) {
            setOutbox((com.dratelin.data.models.mailbox.OutboxMessageDetails) variable);
        }
        else if (BR.recipients == variableId) {
            setRecipients((java.lang.String) variable);
        }
        else if (BR.hasAttachment == variableId) {
            setHasAttachment((java.lang.Boolean) variable);
        }
        else if (BR.user == variableId) {
            setUser((com.dratelin.data.models.user.User) variable);
        }
        else if (BR.args == variableId) {
            setArgs((com.dratelin.mailbox.details.MailboxDetailsFragmentArgs) variable);
        }
        else if (BR.inbox == variableId) {
            setInbox((com.dratelin.data.models.mailbox.InboxDetailsResponse) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOutbox(@Nullable com.dratelin.data.models.mailbox.OutboxMessageDetails Outbox) {
        this.mOutbox = Outbox;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.outbox);
        super.requestRebind();
    }
    @Override
    public void setRecipients(@Nullable java.lang.String Recipients) {
        this.mRecipients = Recipients;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.recipients);
        super.requestRebind();
    }
    @Override
    public void setHasAttachment(boolean HasAttachment) {
        this.mHasAttachment = HasAttachment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.hasAttachment);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable com.dratelin.data.models.user.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }
    @Override
    public void setArgs(@Nullable com.dratelin.mailbox.details.MailboxDetailsFragmentArgs Args) {
        this.mArgs = Args;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.args);
        super.requestRebind();
    }
    @Override
    public void setInbox(@Nullable com.dratelin.data.models.mailbox.InboxDetailsResponse Inbox) {
        this.mInbox = Inbox;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.inbox);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a setter running during this pass sets
        // a fresh bit and causes another pass instead of losing its change.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String argsTitle = null;
        java.lang.String outboxCreated = null;
        com.dratelin.data.models.mailbox.OutboxMessageDetails outbox = mOutbox;
        java.lang.String recipients = mRecipients;
        java.lang.String userImageUrl = null;
        java.lang.String argsType = null;
        int hasAttachmentViewVISIBLEViewGONE = 0;
        boolean hasAttachment = mHasAttachment;
        com.dratelin.data.models.user.User user = mUser;
        com.dratelin.mailbox.details.MailboxDetailsFragmentArgs args = mArgs;
        com.dratelin.data.models.mailbox.InboxDetailsResponse inbox = mInbox;
        java.lang.String userFullName = null;
        java.lang.String inboxCreated = null;
        java.lang.String inboxFamilyName = null;
        java.lang.String inboxFirstName = null;
        java.lang.String inboxImageUrl = null;
        java.lang.String inboxFullName = null;
        int argsTypeInboxViewVISIBLEViewGONE = 0;
        boolean argsTypeInbox = false;
        java.lang.String createdText = null;
        java.lang.String fromText = null;
        java.lang.String imageUrl = null;
        java.lang.String toText = null;

        // Runs on hasAttachment (0x4) or invalidate-all, and the 0x100 or 0x80 bit records the
        // branch taken. For example, setHasAttachment(false) alone gives 0x4, so only the download
        // button is written, as GONE.
        if ((dirtyFlags & 0x44L) != 0) {
            if((dirtyFlags & 0x44L) != 0) {
                if(hasAttachment) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read hasAttachment ? View.VISIBLE : View.GONE
                hasAttachmentViewVISIBLEViewGONE = ((hasAttachment) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x7b is every input bit except hasAttachment, and any of them can change which source a
        // text comes from, so args.type is resolved here. When args is null, argsType stays null
        // and the message counts as not inbox.
        if ((dirtyFlags & 0x7bL) != 0) {

                if (args != null) {
                    // read args.type
                    argsType = args.getType();
                }

                // read "INBOX".equals(args.type)
                argsTypeInbox = "INBOX".equals(argsType);
            // The date depends on 0x71 (outbox, args, inbox, all); 0x400 selects inbox.created and
            // 0x200 selects outbox.created.
            if((dirtyFlags & 0x71L) != 0) {
                if(argsTypeInbox) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // The sender and avatar depend on 0x78 (user, args, inbox, all). For inbox, 0x1000 and
            // 0x4000 pick the name and image from the inbox message; otherwise 0x800 and 0x2000
            // pick them from the user.
            if((dirtyFlags & 0x78L) != 0) {
                if(argsTypeInbox) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }
            // The reply button and title depend on 0x50, which is args or all.
            if((dirtyFlags & 0x50L) != 0) {
                if(argsTypeInbox) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // The recipient text depends on 0x5a (recipients, user, args, all); 0x40000 selects
            // the user's full name and 0x20000 selects the recipients string.
            if((dirtyFlags & 0x5aL) != 0) {
                if(argsTypeInbox) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x50L) != 0) {
                    // read "INBOX".equals(args.type) ? View.VISIBLE : View.GONE
                    argsTypeInboxViewVISIBLEViewGONE = ((argsTypeInbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    if (args != null) {
                        // read args.title
                        argsTitle = args.getTitle();
                    }
            }
        }
        // outbox.created is read only when the date branch chose the outbox.
        if ((dirtyFlags & 0x200L) != 0) {
                if (outbox != null) {
                    // read outbox.created
                    outboxCreated = outbox.getCreated();
                }
        }
        // The user is read only when some branch chose it. For example, setUser with type "INBOX"
        // gives mask 0x8, which adds 0x1000, 0x4000 and 0x40000. Here only user.fullName is read,
        // for the recipient text, and the inbox name and image are read below.
        if ((dirtyFlags & 0x42800L) != 0) {
            if ((dirtyFlags & 0x2000L) != 0) {
                    if (user != null) {
                        // read user.imageUrl
                        userImageUrl = user.getImageUrl();
                    }
            }
            if ((dirtyFlags & 0x40800L) != 0) {
                    if (user != null) {
                        // read user.fullName
                        userFullName = user.getFullName();
                    }
            }
        }
        // Inbox fields are read only for the branches that selected the inbox message.
        if ((dirtyFlags & 0x5400L) != 0) {
            if ((dirtyFlags & 0x400L) != 0) {
                    if (inbox != null) {
                        // read inbox.created
                        inboxCreated = inbox.getCreated();
                    }
            }
            if ((dirtyFlags & 0x1000L) != 0) {

                    if (inbox != null) {
                        // read inbox.familyName
                        inboxFamilyName = inbox.getFamilyName();
                        // read inbox.firstName
                        inboxFirstName = inbox.getFirstName();
                    }

                    // read ((inboxFirstName) + (" ")) + (inboxFamilyName)
                    inboxFullName = (((inboxFirstName) + (" ")) + (inboxFamilyName));
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                    if (inbox != null) {
                        // read inbox.imageUrl
                        inboxImageUrl = inbox.getImageUrl();
                    }
            }
        }
        // Each choice uses the same argsTypeInbox that set the bits above, so the local chosen is
        // always the one that was read.
        if ((dirtyFlags & 0x71L) != 0) {
                createdText = ((argsTypeInbox) ? (inboxCreated) : (outboxCreated));
        }
        if ((dirtyFlags & 0x78L) != 0) {
                fromText = ((argsTypeInbox) ? (inboxFullName) : (userFullName));
                imageUrl = ((argsTypeInbox) ? (inboxImageUrl) : (userImageUrl));
        }
        // The mask has no inbox bit because neither choice reads the inbox message.
        if ((dirtyFlags & 0x5aL) != 0) {
                // an inbox message was sent to the current user
                toText = ((argsTypeInbox) ? (userFullName) : (recipients));
        }
        // View writes reuse the selection masks, so a view is touched only when one of its inputs
        // changed.
        if ((dirtyFlags & 0x44L) != 0) {
            this.buttonMailboxDetailsDownloadAttachmentButton.setVisibility(hasAttachmentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mailboxDetailsDateDetails, createdText);
        }
        if ((dirtyFlags & 0x78L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mailboxDetailsFromDetails, fromText);
            // The avatar goes through the component's BindingAdapters, whose presence the
            // constructor checked.
            this.mBindingComponent.getBindingAdapters().setCircleImageUrl(this.mailboxDetailsImage, imageUrl);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mailboxDetailsReply.setVisibility(argsTypeInboxViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mailboxDetailsTitle, argsTitle);
        }
        if ((dirtyFlags & 0x5aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mailboxDetailsToDetails, toText);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
