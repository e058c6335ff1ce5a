/*
 * Holds a typed reference to each view in the add-attachment layout, so callers reach them as
 * fields instead of looking them up by id. Instances come from the static inflate and bind
 * factories. The overloads that take no component fill in DataBindingUtil's default component and
 * pass it to the Object-typed overloads, which hand the layout resource to ViewDataBinding. The
 * library then builds the binding and passes each resolved view to the protected constructor,
 * which stores it in a final field. The set of views is therefore fixed for the life of the
 * binding object.
 */
package com.dratelin.attachment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.attachment.R;
import com.dratelin.core.custom.views.ErrorView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Extends ViewDataBinding, which owns the root view, the binding component and the rebinding
 * machinery. This class adds only typed view fields and the factories. It is abstract, so the
 * factories return whatever concrete subclass the data binding library maps to this layout.
 */
public abstract class FragmentAddAttachmentBinding extends ViewDataBinding {
  /**
   * Typed as AppCompatAutoCompleteTextView, so it can show a filtered suggestion list from any
   * adapter set on it. The sharing-level field below has the same type.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView autoCompleteTextViewFragmentAddAttachmentPreparations;

  @NonNull
  public final AppCompatAutoCompleteTextView autoCompleteTextViewFragmentAddAttachmentSharingLevel;

  /**
   * Two button classes are mixed here. The tag and video-link buttons are MaterialButton, while
   * the upload button below is AppCompatButton, so Material-only calls such as setIconResource are
   * available only on the former.
   */
  @NonNull
  public final MaterialButton buttonFragmentAddAttachmentAddTag;

  @NonNull
  public final AppCompatButton buttonFragmentAddAttachmentUpload;

  @NonNull
  public final MaterialButton buttonFragmentAddMoreVideos;

  @NonNull
  public final MaterialButton buttonFragmentAddVimeoLinks;

  @NonNull
  public final MaterialButton buttonFragmentAddYoutubeLinks;

  /**
   * The download and timeline options are MaterialCheckBox, and each toggles on its own. The three
   * RadioButton fields mixed in with them are mutually exclusive only when they share one
   * RadioGroup.
   */
  @NonNull
  public final MaterialCheckBox checkboxFragmentAddAttachmentAllowDownload;

  @NonNull
  public final MaterialCheckBox checkboxFragmentAddAttachmentAllowDownloadVideos;

  /**
   * A RadioButton despite the checkbox prefix in its name, so code that reads it must treat it as
   * a RadioButton. The same holds for the Viemo and Youtube fields below.
   */
  @NonNull
  public final RadioButton checkboxFragmentAddAttachmentLocalFile;

  @NonNull
  public final MaterialCheckBox checkboxFragmentAddAttachmentShareOnTimeline;

  @NonNull
  public final RadioButton checkboxFragmentAddAttachmentViemo;

  @NonNull
  public final RadioButton checkboxFragmentAddAttachmentYoutube;

  /**
   * ChipGroup wraps its child chips onto new rows as they fill the width. Chips added to it become
   * its children, reachable through getChildCount and getChildAt.
   */
  @NonNull
  public final ChipGroup chipGroupFragmentAddAttachmentTags;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentAddTag;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentDescription;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentLecture;

  /**
   * A plain AppCompatEditText rather than TextInputEditText, unlike most text inputs here. The
   * publish time field below has the same type.
   */
  @NonNull
  public final AppCompatEditText editTextFragmentAddAttachmentPublishDate;

  @NonNull
  public final AppCompatEditText editTextFragmentAddAttachmentPublishTime;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentSharingToCustomLibrary;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentStudent;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentTitle;

  /**
   * First of five Vimeo link inputs: one unnumbered, then suffixes 1 to 4. Each is a separate
   * final field rather than an array element, so code that walks them must name all five, and
   * adding a sixth means a new field and a new constructor parameter.
   */
  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentVimeoLink;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentVimeoLink1;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentVimeoLink2;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentVimeoLink3;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentVimeoLink4;

  /**
   * The YouTube link inputs follow the same pattern as the Vimeo ones: a base field plus 1 to 4,
   * five separate fields in all.
   */
  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentYoutubeLink;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentYoutubeLink1;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentYoutubeLink2;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentYoutubeLink3;

  @NonNull
  public final TextInputEditText editTextFragmentAddAttachmentYoutubeLink4;

  /**
   * Typed as the core module's ErrorView rather than a platform view, so only that class's own
   * methods are available through this field.
   */
  @NonNull
  public final ErrorView errorViewFragmentAddAttachment;

  /**
   * The cover image views are an unnumbered one plus 1 to 4, five in all. The Fmaterial image
   * views start at 1 and have no unnumbered entry, four in all, and AttachFile stands alone
   * between the two groups.
   */
  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage;

  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage1;

  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage2;

  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage3;

  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage4;

  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachFile;

  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachFmaterial1;

  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachFmaterial2;

  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachFmaterial3;

  @NonNull
  public final AppCompatImageView imageViewFragmentAddAttachmentAttachFmaterial4;

  /**
   * The attach-image layouts use the same unnumbered-plus-1-to-4 suffixes as the cover image
   * views. Matching indices across field groups are only a naming pattern; nothing in this class
   * links, say, AttachImage2 to AttachCoverImage2.
   */
  @NonNull
  public final LinearLayout layoutFragmentAddAttachmentAttachFile;

  @NonNull
  public final LinearLayout layoutFragmentAddAttachmentAttachImage;

  @NonNull
  public final LinearLayout layoutFragmentAddAttachmentAttachImage1;

  @NonNull
  public final LinearLayout layoutFragmentAddAttachmentAttachImage2;

  @NonNull
  public final LinearLayout layoutFragmentAddAttachmentAttachImage3;

  @NonNull
  public final LinearLayout layoutFragmentAddAttachmentAttachImage4;

  /**
   * TextInputLayout containers show hint, helper and error text for the edit text inside them.
   * Calling setError on one of these is how an error message is shown under a field.
   */
  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentLecture;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentPreparations;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentStudent;

  /**
   * The Vimeo and YouTube wrappers repeat the five-field pattern of their edit texts: a base entry
   * plus 1 to 4.
   */
  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentVimeoLink;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentVimeoLink1;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentVimeoLink2;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentVimeoLink3;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentVimeoLink4;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentYoutubeLink;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentYoutubeLink1;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentYoutubeLink2;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentYoutubeLink3;

  @NonNull
  public final TextInputLayout layoutFragmentAddAttachmentYoutubeLink4;

  @NonNull
  public final LinearLayout linearLayoutFragmentAddAttachmentParent;

  /**
   * Two distinct ProgressBar fields are bound, one named for upload and one for the fragment.
   * Changing the visibility of one does not affect the other.
   */
  @NonNull
  public final ProgressBar progressBarFragmentAddAttachmentUpload;

  @NonNull
  public final ProgressBar progressBarFragmentAttachment;

  /**
   * RadioGroup keeps at most one checked RadioButton among its direct children.
   * getCheckedRadioButtonId returns View.NO_ID, which is -1, when none is checked.
   */
  @NonNull
  public final RadioGroup radioGroupFragmentAddAttachmentVideoUrls;

  @NonNull
  public final TextInputLayout textInputLayoutFragmentAddAttachmentSharingToCustomLibrary;

  /**
   * FileName and FileNames are separate text views whose names differ by one letter. Using the
   * wrong one still compiles, so check the suffix when editing.
   */
  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentFileName;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentFileNames;

  /**
   * The material name labels run 1 to 4 with no unnumbered entry, while the ImageName labels below
   * include an unnumbered one, giving four and five fields respectively.
   */
  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentFmaterialName1;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentFmaterialName2;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentFmaterialName3;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentFmaterialName4;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentImageName;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentImageName1;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentImageName2;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentImageName3;

  @NonNull
  public final AppCompatTextView textViewFragmentAddAttachmentImageName4;

  /**
   * Takes every view as a positional argument, in the same order as the field declarations. Many
   * arguments share a type, so swapping two of them would compile and silently bind views to the
   * wrong fields. It is protected, so only subclasses can call it; callers outside use the
   * factories.
   */
  protected FragmentAddAttachmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatAutoCompleteTextView autoCompleteTextViewFragmentAddAttachmentPreparations,
      AppCompatAutoCompleteTextView autoCompleteTextViewFragmentAddAttachmentSharingLevel,
      MaterialButton buttonFragmentAddAttachmentAddTag,
      AppCompatButton buttonFragmentAddAttachmentUpload, MaterialButton buttonFragmentAddMoreVideos,
      MaterialButton buttonFragmentAddVimeoLinks, MaterialButton buttonFragmentAddYoutubeLinks,
      MaterialCheckBox checkboxFragmentAddAttachmentAllowDownload,
      MaterialCheckBox checkboxFragmentAddAttachmentAllowDownloadVideos,
      RadioButton checkboxFragmentAddAttachmentLocalFile,
      MaterialCheckBox checkboxFragmentAddAttachmentShareOnTimeline,
      RadioButton checkboxFragmentAddAttachmentViemo,
      RadioButton checkboxFragmentAddAttachmentYoutube, ChipGroup chipGroupFragmentAddAttachmentTags,
      TextInputEditText editTextFragmentAddAttachmentAddTag,
      TextInputEditText editTextFragmentAddAttachmentDescription,
      TextInputEditText editTextFragmentAddAttachmentLecture,
      AppCompatEditText editTextFragmentAddAttachmentPublishDate,
      AppCompatEditText editTextFragmentAddAttachmentPublishTime,
      TextInputEditText editTextFragmentAddAttachmentSharingToCustomLibrary,
      TextInputEditText editTextFragmentAddAttachmentStudent,
      TextInputEditText editTextFragmentAddAttachmentTitle,
      TextInputEditText editTextFragmentAddAttachmentVimeoLink,
      TextInputEditText editTextFragmentAddAttachmentVimeoLink1,
      TextInputEditText editTextFragmentAddAttachmentVimeoLink2,
      TextInputEditText editTextFragmentAddAttachmentVimeoLink3,
      TextInputEditText editTextFragmentAddAttachmentVimeoLink4,
      TextInputEditText editTextFragmentAddAttachmentYoutubeLink,
      TextInputEditText editTextFragmentAddAttachmentYoutubeLink1,
      TextInputEditText editTextFragmentAddAttachmentYoutubeLink2,
      TextInputEditText editTextFragmentAddAttachmentYoutubeLink3,
      TextInputEditText editTextFragmentAddAttachmentYoutubeLink4,
      ErrorView errorViewFragmentAddAttachment,
      AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage,
      AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage1,
      AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage2,
      AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage3,
      AppCompatImageView imageViewFragmentAddAttachmentAttachCoverImage4,
      AppCompatImageView imageViewFragmentAddAttachmentAttachFile,
      AppCompatImageView imageViewFragmentAddAttachmentAttachFmaterial1,
      AppCompatImageView imageViewFragmentAddAttachmentAttachFmaterial2,
      AppCompatImageView imageViewFragmentAddAttachmentAttachFmaterial3,
      AppCompatImageView imageViewFragmentAddAttachmentAttachFmaterial4,
      LinearLayout layoutFragmentAddAttachmentAttachFile,
      LinearLayout layoutFragmentAddAttachmentAttachImage,
      LinearLayout layoutFragmentAddAttachmentAttachImage1,
      LinearLayout layoutFragmentAddAttachmentAttachImage2,
      LinearLayout layoutFragmentAddAttachmentAttachImage3,
      LinearLayout layoutFragmentAddAttachmentAttachImage4,
      TextInputLayout layoutFragmentAddAttachmentLecture,
      TextInputLayout layoutFragmentAddAttachmentPreparations,
      TextInputLayout layoutFragmentAddAttachmentStudent,
      TextInputLayout layoutFragmentAddAttachmentVimeoLink,
      TextInputLayout layoutFragmentAddAttachmentVimeoLink1,
      TextInputLayout layoutFragmentAddAttachmentVimeoLink2,
      TextInputLayout layoutFragmentAddAttachmentVimeoLink3,
      TextInputLayout layoutFragmentAddAttachmentVimeoLink4,
      TextInputLayout layoutFragmentAddAttachmentYoutubeLink,
      TextInputLayout layoutFragmentAddAttachmentYoutubeLink1,
      TextInputLayout layoutFragmentAddAttachmentYoutubeLink2,
      TextInputLayout layoutFragmentAddAttachmentYoutubeLink3,
      TextInputLayout layoutFragmentAddAttachmentYoutubeLink4,
      LinearLayout linearLayoutFragmentAddAttachmentParent,
      ProgressBar progressBarFragmentAddAttachmentUpload,
      ProgressBar progressBarFragmentAttachment,
      RadioGroup radioGroupFragmentAddAttachmentVideoUrls,
      TextInputLayout textInputLayoutFragmentAddAttachmentSharingToCustomLibrary,
      AppCompatTextView textViewFragmentAddAttachmentFileName,
      AppCompatTextView textViewFragmentAddAttachmentFileNames,
      AppCompatTextView textViewFragmentAddAttachmentFmaterialName1,
      AppCompatTextView textViewFragmentAddAttachmentFmaterialName2,
      AppCompatTextView textViewFragmentAddAttachmentFmaterialName3,
      AppCompatTextView textViewFragmentAddAttachmentFmaterialName4,
      AppCompatTextView textViewFragmentAddAttachmentImageName,
      AppCompatTextView textViewFragmentAddAttachmentImageName1,
      AppCompatTextView textViewFragmentAddAttachmentImageName2,
      AppCompatTextView textViewFragmentAddAttachmentImageName3,
      AppCompatTextView textViewFragmentAddAttachmentImageName4) {
    // Must run first, as Java requires. The base class records the component and root view and
    // sizes its tracking of observed local fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one argument into its final field. The @NonNull annotations are not
    // checked at run time, so a null argument would be stored as is and fail only when the field
    // is used.
    this.autoCompleteTextViewFragmentAddAttachmentPreparations = autoCompleteTextViewFragmentAddAttachmentPreparations;
    this.autoCompleteTextViewFragmentAddAttachmentSharingLevel = autoCompleteTextViewFragmentAddAttachmentSharingLevel;
    this.buttonFragmentAddAttachmentAddTag = buttonFragmentAddAttachmentAddTag;
    this.buttonFragmentAddAttachmentUpload = buttonFragmentAddAttachmentUpload;
    this.buttonFragmentAddMoreVideos = buttonFragmentAddMoreVideos;
    this.buttonFragmentAddVimeoLinks = buttonFragmentAddVimeoLinks;
    this.buttonFragmentAddYoutubeLinks = buttonFragmentAddYoutubeLinks;
    this.checkboxFragmentAddAttachmentAllowDownload = checkboxFragmentAddAttachmentAllowDownload;
    this.checkboxFragmentAddAttachmentAllowDownloadVideos = checkboxFragmentAddAttachmentAllowDownloadVideos;
    this.checkboxFragmentAddAttachmentLocalFile = checkboxFragmentAddAttachmentLocalFile;
    this.checkboxFragmentAddAttachmentShareOnTimeline = checkboxFragmentAddAttachmentShareOnTimeline;
    this.checkboxFragmentAddAttachmentViemo = checkboxFragmentAddAttachmentViemo;
    this.checkboxFragmentAddAttachmentYoutube = checkboxFragmentAddAttachmentYoutube;
    this.chipGroupFragmentAddAttachmentTags = chipGroupFragmentAddAttachmentTags;
    this.editTextFragmentAddAttachmentAddTag = editTextFragmentAddAttachmentAddTag;
    this.editTextFragmentAddAttachmentDescription = editTextFragmentAddAttachmentDescription;
    this.editTextFragmentAddAttachmentLecture = editTextFragmentAddAttachmentLecture;
    this.editTextFragmentAddAttachmentPublishDate = editTextFragmentAddAttachmentPublishDate;
    this.editTextFragmentAddAttachmentPublishTime = editTextFragmentAddAttachmentPublishTime;
    this.editTextFragmentAddAttachmentSharingToCustomLibrary = editTextFragmentAddAttachmentSharingToCustomLibrary;
    this.editTextFragmentAddAttachmentStudent = editTextFragmentAddAttachmentStudent;
    this.editTextFragmentAddAttachmentTitle = editTextFragmentAddAttachmentTitle;
    this.editTextFragmentAddAttachmentVimeoLink = editTextFragmentAddAttachmentVimeoLink;
    this.editTextFragmentAddAttachmentVimeoLink1= editTextFragmentAddAttachmentVimeoLink1;
    this.editTextFragmentAddAttachmentVimeoLink2 = editTextFragmentAddAttachmentVimeoLink2;
    this.editTextFragmentAddAttachmentVimeoLink3 = editTextFragmentAddAttachmentVimeoLink3;
    this.editTextFragmentAddAttachmentVimeoLink4 = editTextFragmentAddAttachmentVimeoLink4;
    this.editTextFragmentAddAttachmentYoutubeLink = editTextFragmentAddAttachmentYoutubeLink;
    this.editTextFragmentAddAttachmentYoutubeLink1 = editTextFragmentAddAttachmentYoutubeLink1;
    this.editTextFragmentAddAttachmentYoutubeLink2 = editTextFragmentAddAttachmentYoutubeLink2;
    this.editTextFragmentAddAttachmentYoutubeLink3 = editTextFragmentAddAttachmentYoutubeLink3;
    this.editTextFragmentAddAttachmentYoutubeLink4 = editTextFragmentAddAttachmentYoutubeLink4;
    this.errorViewFragmentAddAttachment = errorViewFragmentAddAttachment;
    this.imageViewFragmentAddAttachmentAttachCoverImage = imageViewFragmentAddAttachmentAttachCoverImage;
    this.imageViewFragmentAddAttachmentAttachCoverImage1 = imageViewFragmentAddAttachmentAttachCoverImage1;
    this.imageViewFragmentAddAttachmentAttachCoverImage2 = imageViewFragmentAddAttachmentAttachCoverImage2;
    this.imageViewFragmentAddAttachmentAttachCoverImage3 = imageViewFragmentAddAttachmentAttachCoverImage3;
    this.imageViewFragmentAddAttachmentAttachCoverImage4 = imageViewFragmentAddAttachmentAttachCoverImage4;
    this.imageViewFragmentAddAttachmentAttachFile = imageViewFragmentAddAttachmentAttachFile;
    this.imageViewFragmentAddAttachmentAttachFmaterial1 = imageViewFragmentAddAttachmentAttachFmaterial1;
    this.imageViewFragmentAddAttachmentAttachFmaterial2 = imageViewFragmentAddAttachmentAttachFmaterial2;
    this.imageViewFragmentAddAttachmentAttachFmaterial3 = imageViewFragmentAddAttachmentAttachFmaterial3;
    this.imageViewFragmentAddAttachmentAttachFmaterial4 = imageViewFragmentAddAttachmentAttachFmaterial4;
    this.layoutFragmentAddAttachmentAttachFile = layoutFragmentAddAttachmentAttachFile;
    this.layoutFragmentAddAttachmentAttachImage = layoutFragmentAddAttachmentAttachImage;
    this.layoutFragmentAddAttachmentAttachImage1 = layoutFragmentAddAttachmentAttachImage1;
    this.layoutFragmentAddAttachmentAttachImage2 = layoutFragmentAddAttachmentAttachImage2;
    this.layoutFragmentAddAttachmentAttachImage3 = layoutFragmentAddAttachmentAttachImage3;
    this.layoutFragmentAddAttachmentAttachImage4 = layoutFragmentAddAttachmentAttachImage4;
    this.layoutFragmentAddAttachmentLecture = layoutFragmentAddAttachmentLecture;
    this.layoutFragmentAddAttachmentPreparations = layoutFragmentAddAttachmentPreparations;
    this.layoutFragmentAddAttachmentStudent = layoutFragmentAddAttachmentStudent;
    this.layoutFragmentAddAttachmentVimeoLink = layoutFragmentAddAttachmentVimeoLink;
    this.layoutFragmentAddAttachmentVimeoLink1 = layoutFragmentAddAttachmentVimeoLink1;
    this.layoutFragmentAddAttachmentVimeoLink2 = layoutFragmentAddAttachmentVimeoLink2;
    this.layoutFragmentAddAttachmentVimeoLink3 = layoutFragmentAddAttachmentVimeoLink3;
    this.layoutFragmentAddAttachmentVimeoLink4 = layoutFragmentAddAttachmentVimeoLink4;
    this.layoutFragmentAddAttachmentYoutubeLink = layoutFragmentAddAttachmentYoutubeLink;
    this.layoutFragmentAddAttachmentYoutubeLink1 = layoutFragmentAddAttachmentYoutubeLink1;
    this.layoutFragmentAddAttachmentYoutubeLink2 = layoutFragmentAddAttachmentYoutubeLink2;
    this.layoutFragmentAddAttachmentYoutubeLink3 = layoutFragmentAddAttachmentYoutubeLink3;
    this.layoutFragmentAddAttachmentYoutubeLink4 = layoutFragmentAddAttachmentYoutubeLink4;
    this.linearLayoutFragmentAddAttachmentParent = linearLayoutFragmentAddAttachmentParent;
    this.progressBarFragmentAddAttachmentUpload = progressBarFragmentAddAttachmentUpload;
    this.progressBarFragmentAttachment = progressBarFragmentAttachment;
    this.radioGroupFragmentAddAttachmentVideoUrls = radioGroupFragmentAddAttachmentVideoUrls;
    this.textInputLayoutFragmentAddAttachmentSharingToCustomLibrary = textInputLayoutFragmentAddAttachmentSharingToCustomLibrary;
    this.textViewFragmentAddAttachmentFileName = textViewFragmentAddAttachmentFileName;
    this.textViewFragmentAddAttachmentFileNames = textViewFragmentAddAttachmentFileNames;
    this.textViewFragmentAddAttachmentFmaterialName1 = textViewFragmentAddAttachmentFmaterialName1;
    this.textViewFragmentAddAttachmentFmaterialName2 = textViewFragmentAddAttachmentFmaterialName2;
    this.textViewFragmentAddAttachmentFmaterialName3 = textViewFragmentAddAttachmentFmaterialName3;
    this.textViewFragmentAddAttachmentFmaterialName4 = textViewFragmentAddAttachmentFmaterialName4;
    this.textViewFragmentAddAttachmentImageName = textViewFragmentAddAttachmentImageName;
    this.textViewFragmentAddAttachmentImageName1 = textViewFragmentAddAttachmentImageName1;
    this.textViewFragmentAddAttachmentImageName2 = textViewFragmentAddAttachmentImageName2;
    this.textViewFragmentAddAttachmentImageName3 = textViewFragmentAddAttachmentImageName3;
    this.textViewFragmentAddAttachmentImageName4 = textViewFragmentAddAttachmentImageName4;
  }

  /**
   * Inflates the layout with an optional parent. As with LayoutInflater, root supplies layout
   * params for the new root view, and attachToRoot decides whether the view is also added to root.
   * For example, a fragment's onCreateView typically passes its container with false, because the
   * fragment manager attaches the view itself.
   */
  @NonNull
  public static FragmentAddAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil.getDefaultComponent(), the process-wide component set through
    // setDefaultComponent, or null if none was set. Then it delegates to the Object-typed overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAddAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_add_attachment and builds the binding for the
    // resulting views. This is one of three places in the class that name the layout id; the other
    // two are the detached inflate and bind below.
    return ViewDataBinding.<FragmentAddAttachmentBinding>inflateInternal(inflater, R.layout.fragment_add_attachment, root, attachToRoot, component);
  }

  /**
   * For inflating with no parent, for example when the caller adds the root view to a container by
   * hand or uses it as a dialog's content.
   */
  @NonNull
  public static FragmentAddAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default component, just as the three-argument overload does, before delegating.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAddAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the view is inflated detached. The root element's layout_
    // attributes get no parent LayoutParams until the view is added somewhere.
    return ViewDataBinding.<FragmentAddAttachmentBinding>inflateInternal(inflater, R.layout.fragment_add_attachment, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, for example one set as an activity's content,
   * instead of inflating a new one.
   */
  public static FragmentAddAttachmentBinding bind(@NonNull View view) {
    // Uses the default component, then delegates to the deprecated overload that does the work.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentAddAttachmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind takes the component, view and layout id and returns a
    // ViewDataBinding, hence the cast. The cast relies on the library returning the binding mapped
    // to this same layout id.
    return (FragmentAddAttachmentBinding)bind(component, view, R.layout.fragment_add_attachment);
  }
}
