/*
 * Holds the two text views of a row driven by two plain strings, skill and details, and inflates
 * that row layout. The subclass implements both setters and writes the views. Each getter returns
 * the last value its setter stored.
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
 * Binding for skill_list_row_item, one skill, language or interest of the profile, with its level or description.
 */
public abstract class SkillListRowItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textViewRowSkillName;

  @NonNull
  public final android.widget.TextView textViewRowSkillDetails;

  @Bindable
  protected java.lang.String mSkill;

  @Bindable
  protected java.lang.String mDetails;

  protected SkillListRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textViewRowSkillName, android.widget.TextView textViewRowSkillDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowSkillName = textViewRowSkillName;
    this.textViewRowSkillDetails = textViewRowSkillDetails;
  }

  public abstract void setSkill(@Nullable java.lang.String skill);

  @Nullable
  public java.lang.String getSkill() {
    return mSkill;
  }

  public abstract void setDetails(@Nullable java.lang.String details);

  @Nullable
  public java.lang.String getDetails() {
    return mDetails;
  }

  /**
   * Inflates skill_list_row_item with the default DataBindingComponent, passing root and
   * attachToRoot straight through.
   */
  @NonNull
  public static SkillListRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SkillListRowItemBinding>inflateInternal(inflater, R.layout.skill_list_row_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
