/*
 * Holds the two text views of a skill row and the Skill shown in it, and inflates that row layout.
 * setSkills is left to the subclass, which writes the views. getSkills returns whatever that
 * setter last stored.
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
 * Binding for skills_list_row_item, one skill of a public profile.
 */
public abstract class SkillsListRowItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textViewRowSkillsName;

  @NonNull
  public final android.widget.TextView textViewRowSkillsLevel;

  @Bindable
  protected com.dratelin.data.models.profile.Skill mSkills;

  protected SkillsListRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textViewRowSkillsName, android.widget.TextView textViewRowSkillsLevel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowSkillsName = textViewRowSkillsName;
    this.textViewRowSkillsLevel = textViewRowSkillsLevel;
  }

  public abstract void setSkills(@Nullable com.dratelin.data.models.profile.Skill skills);

  @Nullable
  public com.dratelin.data.models.profile.Skill getSkills() {
    return mSkills;
  }

  /**
   * Inflates skills_list_row_item with the default DataBindingComponent; attachToRoot decides
   * whether the row is added to root.
   */
  @NonNull
  public static SkillsListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SkillsListRowItemBinding>inflateInternal(inflater, R.layout.skills_list_row_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
