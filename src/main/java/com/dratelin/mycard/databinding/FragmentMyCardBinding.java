/*
 * Declares the school card screen's views and the card they show, so callers reach them as fields
 * instead of searching the view tree. setCard is left to the subclass, which stores the card and
 * writes its texts. getCard returns the last card set, and null until the first call. inflate
 * builds the screen through ViewDataBinding.inflateInternal with the default component.
 */
package com.dratelin.mycard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.mycard.DratelinCardsUsers;
import com.dratelin.mycard.R;

/**
 * Binding for fragment_my_card, the user's school card.
 */
public abstract class FragmentMyCardBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBarFragmentMyCard;

  @NonNull
  public final TextView textViewFragmentMyCardName;

  @NonNull
  public final TextView textViewFragmentMyCardNumber;

  @NonNull
  public final TextView textViewFragmentMyCardSchool;

  @NonNull
  public final TextView textViewFragmentMyCardValidUntil;

  /**
   * Backing field for the bindable card property; the subclass writes it in setCard before asking
   * for a rebind.
   */
  @Bindable
  protected DratelinCardsUsers mCard;

  /**
   * Gets views already found in the inflated tree; _localFieldCount is the number of observed
   * fields, which the subclass passes as 0.
   */
  protected FragmentMyCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBarFragmentMyCard, TextView textViewFragmentMyCardName,
      TextView textViewFragmentMyCardNumber, TextView textViewFragmentMyCardSchool,
      TextView textViewFragmentMyCardValidUntil) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBarFragmentMyCard = progressBarFragmentMyCard;
    this.textViewFragmentMyCardName = textViewFragmentMyCardName;
    this.textViewFragmentMyCardNumber = textViewFragmentMyCardNumber;
    this.textViewFragmentMyCardSchool = textViewFragmentMyCardSchool;
    this.textViewFragmentMyCardValidUntil = textViewFragmentMyCardValidUntil;
  }

  public abstract void setCard(@Nullable DratelinCardsUsers card);

  @Nullable
  public DratelinCardsUsers getCard() {
    return mCard;
  }

  /**
   * With attachToRoot false the screen is only sized against root, which may be null, and is not
   * added to it.
   */
  @NonNull
  public static FragmentMyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMyCardBinding>inflateInternal(inflater, R.layout.fragment_my_card, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
