/*
 * Holds the two text views of a language row and the Language shown in it, and inflates that row
 * layout. The concrete subclass supplies setLanguage and does the view writes; this class keeps
 * the references and returns the current variable.
 */
package com.dratelin.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.profile.R;

/**
 * Binding for languages_list_row_item, one language of a public profile.
 */
public abstract class LanguagesListRowItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textViewRowLanguageName;

  @NonNull
  public final android.widget.TextView textViewRowLanguageProficiency;

  @Bindable
  protected com.dratelin.data.models.profile.Language mLanguage;

  protected LanguagesListRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textViewRowLanguageName, android.widget.TextView textViewRowLanguageProficiency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowLanguageName = textViewRowLanguageName;
    this.textViewRowLanguageProficiency = textViewRowLanguageProficiency;
  }

  public abstract void setLanguage(@Nullable com.dratelin.data.models.profile.Language language);

  @Nullable
  public com.dratelin.data.models.profile.Language getLanguage() {
    return mLanguage;
  }

  /**
   * Inflates languages_list_row_item using the default DataBindingComponent. With attachToRoot
   * true the new row is added to root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static LanguagesListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<LanguagesListRowItemBinding>inflateInternal(inflater, R.layout.languages_list_row_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
