/*
 * Ties an inflated add-attachment form to typed widget references held by its superclass. A static
 * table gives each layout view id a slot from 1 to 78. The constructor has mapBindings fill a
 * 79-slot array from the view tree, casts every slot to its widget type and passes them up in a
 * fixed order, keeping slot 0, the RelativeLayout root, for itself. Rebind state is one dirty-flag
 * long guarded by the instance lock: invalidateAll sets it and requests a rebind, and
 * executeBindings only clears it, because nothing here binds a variable or an observable field.
 */
package com.dratelin.attachment.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dratelin.attachment.R;

/**
 * Everything widget-specific goes up to FragmentAddAttachmentBinding; this class keeps only the
 * root view and the pending-rebind flag.
 */
public class FragmentAddAttachmentBindingImpl extends FragmentAddAttachmentBinding {

    /**
     * Stays null, so mapBindings is given no included layouts to descend into and maps the tree as
     * one flat hierarchy.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; it is shared by all instances and
     * filled once in the static block before any constructor runs.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 never appears here: the constructor reads the root RelativeLayout from
        // bindings[0] without an id lookup.
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices rise by one per id from 1 to 78, with no gaps or repeats. A view added to the
        // layout needs the next free index, and the size passed to mapBindings must stay one more
        // than the highest index.
        sViewsWithIds.put(R.id.linear_layout_fragment_add_attachment_parent, 1);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_title, 2);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_description, 3);
        sViewsWithIds.put(R.id.checkbox_fragment_add_attachment_share_on_timeline, 4);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_publish_date, 5);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_publish_time, 6);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_lecture, 7);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_lecture, 8);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_student, 9);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_student, 10);
        sViewsWithIds.put(R.id.auto_complete_text_view_fragment_add_attachment_sharing_level, 11);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_preparations, 12);
        sViewsWithIds.put(R.id.auto_complete_text_view_fragment_add_attachment_preparations, 13);
        sViewsWithIds.put(R.id.text_input_layout_fragment_add_attachment_sharing_to_custom_library, 14);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_sharing_to_custom_library, 15);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_add_tag, 16);
        sViewsWithIds.put(R.id.button_fragment_add_attachment_add_tag, 17);
        sViewsWithIds.put(R.id.chip_group_fragment_add_attachment_tags, 18);
        sViewsWithIds.put(R.id.radio_group_fragment_add_attachment_video_urls, 19);
        // This key, checkbox_fragment_add_attachment_youtube at slot 20, is cast to RadioButton in
        // the constructor, as are slots 32 and 44. Those layout views must therefore be
        // RadioButton widgets, or the cast throws ClassCastException.
        sViewsWithIds.put(R.id.checkbox_fragment_add_attachment_youtube, 20);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_youtube_link, 21);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_youtube_link, 22);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_youtube_link_1, 23);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_youtube_link_1, 24);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_youtube_link_2, 25);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_youtube_link_2, 26);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_youtube_link_3, 27);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_youtube_link_3, 28);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_youtube_link_4, 29);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_youtube_link_4, 30);
        sViewsWithIds.put(R.id.button_fragment_add_youtube_links, 31);
        sViewsWithIds.put(R.id.checkbox_fragment_add_attachment_viemo, 32);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_vimeo_link, 33);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_vimeo_link, 34);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_vimeo_link_1, 35);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_vimeo_link_1, 36);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_vimeo_link_2, 37);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_vimeo_link_2, 38);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_vimeo_link_3, 39);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_vimeo_link_3, 40);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_vimeo_link_4, 41);
        sViewsWithIds.put(R.id.edit_text_fragment_add_attachment_vimeo_link_4, 42);
        sViewsWithIds.put(R.id.button_fragment_add_vimeo_links, 43);
        sViewsWithIds.put(R.id.checkbox_fragment_add_attachment_local_file, 44);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_attach_image, 45);
        sViewsWithIds.put(R.id.checkbox_fragment_add_attachment_allow_download, 46);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_cover_image, 47);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_image_name, 48);
        sViewsWithIds.put(R.id.checkbox_fragment_add_attachment_allow_download_videos, 49);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_attach_file, 50);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_file, 51);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_file_name, 52);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_attach_image_1, 53);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_cover_image_1, 54);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_image_name_1, 55);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_fmaterial_1, 56);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_fmaterial_name_1, 57);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_attach_image_2, 58);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_cover_image_2, 59);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_image_name_2, 60);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_fmaterial_2, 61);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_fmaterial_name_2, 62);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_attach_image_3, 63);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_cover_image_3, 64);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_image_name_3, 65);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_fmaterial_3, 66);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_fmaterial_name_3, 67);
        sViewsWithIds.put(R.id.layout_fragment_add_attachment_attach_image_4, 68);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_cover_image_4, 69);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_image_name_4, 70);
        sViewsWithIds.put(R.id.image_view_fragment_add_attachment_attach_fmaterial_4, 71);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_fmaterial_name_4, 72);
        sViewsWithIds.put(R.id.button_fragment_add_more_videos, 73);
        sViewsWithIds.put(R.id.text_view_fragment_add_attachment_file_names, 74);
        sViewsWithIds.put(R.id.button_fragment_add_attachment_upload, 75);
        sViewsWithIds.put(R.id.progress_bar_fragment_add_attachment_upload, 76);
        sViewsWithIds.put(R.id.error_view_fragment_add_attachment, 77);
        // 78 is the highest index, which is why the public constructor asks for 79 slots: indices
        // 0 through 78.
        sViewsWithIds.put(R.id.progress_bar_fragment_attachment, 78);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Used when binding an already inflated root view. It builds the slot array inside the
     * this(...) call, because a constructor's first statement must be the delegating call, so the
     * array cannot be prepared in an earlier statement.
     */
    public FragmentAddAttachmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and stores each view whose id is in sViewsWithIds
        // at its mapped index. For example, the view with id
        // edit_text_fragment_add_attachment_title lands in bindings[2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 79, sIncludes, sViewsWithIds));
    }
    /**
     * Takes the filled slot array and spreads it over the superclass constructor. The 0 that
     * follows root is the number of observable local fields, which matches onFieldChange tracking
     * none.
     */
    private FragmentAddAttachmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot numbers: it begins
        // with bindings[13], then bindings[11], and each of slots 1 to 78 is passed exactly once.
        // Reordering a line or changing a cast must match that signature exactly, and a slot
        // holding a different widget type fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatAutoCompleteTextView) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (androidx.appcompat.widget.AppCompatButton) bindings[75]
            , (com.google.android.material.button.MaterialButton) bindings[73]
            , (com.google.android.material.button.MaterialButton) bindings[43]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[46]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[49]
            , (android.widget.RadioButton) bindings[44]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[4]
            , (android.widget.RadioButton) bindings[32]
            , (android.widget.RadioButton) bindings[20]
            , (com.google.android.material.chip.ChipGroup) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[36]
            , (com.google.android.material.textfield.TextInputEditText) bindings[38]
            , (com.google.android.material.textfield.TextInputEditText) bindings[40]
            , (com.google.android.material.textfield.TextInputEditText) bindings[42]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[28]
            , (com.google.android.material.textfield.TextInputEditText) bindings[30]
            , (com.dratelin.core.custom.views.ErrorView) bindings[77]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[47]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[59]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[64]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[69]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[51]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[56]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[61]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[66]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[71]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[58]
            , (android.widget.LinearLayout) bindings[63]
            , (android.widget.LinearLayout) bindings[68]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[33]
            , (com.google.android.material.textfield.TextInputLayout) bindings[35]
            , (com.google.android.material.textfield.TextInputLayout) bindings[37]
            , (com.google.android.material.textfield.TextInputLayout) bindings[39]
            , (com.google.android.material.textfield.TextInputLayout) bindings[41]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[27]
            , (com.google.android.material.textfield.TextInputLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[76]
            , (android.widget.ProgressBar) bindings[78]
            , (android.widget.RadioGroup) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[52]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[74]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[57]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[62]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[67]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[72]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[55]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[60]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[65]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[70]
            );
        // Slot 0 is the only slot not handed to the superclass, so the root RelativeLayout is kept
        // here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's plain view tag so nothing left over from mapping stays on it; the
        // binding itself is attached separately by setRootTag.
        this.mboundView0.setTag(null);
        // Records this binding on root, so later lookups that start from the view return this
        // instance.
        setRootTag(root);
        // Runs after the root is stored and tagged, so any rebind it requests sees a complete
        // binding. Until this call mDirtyFlags still holds its all-ones starting value, so the
        // binding already reads as pending; this call narrows it to 0x1.
        invalidateAll();
    }

    /**
     * Marks the whole binding stale with a single bit, 0x1, since setVariable stores nothing that
     * would need its own bit.
     */
    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only inside synchronized(this) blocks, so a flag set
        // here is visible to hasPendingBindings or executeBindings running on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock and after the flag is set, so a rebind that runs at once already
        // finds the flag nonzero.
        requestRebind();
    }

    /**
     * Reports true whenever any bit of mDirtyFlags is set. Right after construction the flag is
     * 0x1 and this returns true; after executeBindings clears it to 0, it returns false.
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
     * Stores nothing for any variableId, and every call returns true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Always returns false: no observable field is registered, so a change notification never
     * leads to a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no variable or expression bound, a rebind only has to clear the dirty flag; widget
     * contents are left as they are.
     */
    @Override
    protected void executeBindings() {
        // Resetting to 0 makes hasPendingBindings return false until invalidateAll marks the
        // binding stale again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
