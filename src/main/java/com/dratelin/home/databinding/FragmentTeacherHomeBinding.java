/*
 * Gives typed, non-null access to the views of the teacher home layout, plus one bindable User.
 * The static inflate and bind factories pass the layout resource to the data binding library.
 * Unless a component is given, they also pass the default binding component. The library builds
 * the concrete subclass, which fills each view field once through the protected constructor. Data
 * enters through the abstract setUser, and getUser returns the stored value.
 */
package com.dratelin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.core.custom.views.BaseRecyclerView;
import com.dratelin.data.models.user.User;
import com.dratelin.home.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Its view fields match the student home binding except that there is no swipe-refresh container,
 * so the constructor takes one fewer view.
 */
public abstract class FragmentTeacherHomeBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so a reference read from it never
   * changes for this binding.
   */
  @NonNull
  public final AppBarLayout appBarLayoutFragmentHome;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayoutFragmentHome;

  @NonNull
  public final ConstraintLayout constraintLayoutFragmentHomeHeader;

  @NonNull
  public final ConstraintLayout constraintLayoutFragmentHomeProgress;

  /**
   * The teacher layout also has a view with this group's id, even though the name mentions
   * students.
   */
  @NonNull
  public final Group groupFragmentHomeStudent;

  @NonNull
  public final AppCompatImageView imageViewFragmentHomeUserIcon;

  @NonNull
  public final AppCompatImageView imageViewFragmentHomeUserIconArrow;

  @NonNull
  public final ProgressBar progressBarFragmentHomeDashboard;

  @NonNull
  public final BaseRecyclerView recyclerViewFragmentHomeShortcuts;

  @NonNull
  public final BaseRecyclerView recyclerViewFragmentHomeUpcomingVcr;

  @NonNull
  public final AppCompatTextView textViewFragmentHomeDiamondLabel;

  @NonNull
  public final AppCompatTextView textViewFragmentHomeGreenLabel;

  @NonNull
  public final AppCompatTextView textViewFragmentHomePercentLeft;

  @NonNull
  public final AppCompatTextView textViewFragmentHomePercentRight;

  @NonNull
  public final AppCompatTextView textViewFragmentHomeUserMessage;

  @NonNull
  public final AppCompatTextView textViewFragmentHomeUserName;

  @NonNull
  public final AppCompatTextView textViewFragmentHomeUserRating;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewFragmentHomeProgressBrown;

  @NonNull
  public final View viewFragmentHomeProgressGray;

  @NonNull
  public final View viewFragmentHomeProgressGreen;

  @NonNull
  public final View viewFragmentHomeProgressOrange;

  @NonNull
  public final View viewFragmentHomeProgressRed;

  /**
   * Holds the last user given to setUser, and is null until one is set.
   */
  @Bindable
  protected User mUser;

  /**
   * The view parameters arrive in a fixed order and are stored in the matching fields, while the
   * base class keeps the component, the root and the observed-field count.
   */
  protected FragmentTeacherHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayoutFragmentHome, CollapsingToolbarLayout collapsingToolbarLayoutFragmentHome,
      ConstraintLayout constraintLayoutFragmentHomeHeader,
      ConstraintLayout constraintLayoutFragmentHomeProgress, Group groupFragmentHomeStudent,
      AppCompatImageView imageViewFragmentHomeUserIcon,
      AppCompatImageView imageViewFragmentHomeUserIconArrow, ProgressBar progressBarFragmentHomeDashboard,
      BaseRecyclerView recyclerViewFragmentHomeShortcuts,
      BaseRecyclerView recyclerViewFragmentHomeUpcomingVcr,
      AppCompatTextView textViewFragmentHomeDiamondLabel,
      AppCompatTextView textViewFragmentHomeGreenLabel, AppCompatTextView textViewFragmentHomePercentLeft,
      AppCompatTextView textViewFragmentHomePercentRight,
      AppCompatTextView textViewFragmentHomeUserMessage, AppCompatTextView textViewFragmentHomeUserName,
      AppCompatTextView textViewFragmentHomeUserRating, Toolbar toolbar,
      View viewFragmentHomeProgressBrown, View viewFragmentHomeProgressGray,
      View viewFragmentHomeProgressGreen, View viewFragmentHomeProgressOrange,
      View viewFragmentHomeProgressRed) {
    // The base class is set up before any field is stored because it owns the root view and the
    // binding component.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayoutFragmentHome = appBarLayoutFragmentHome;
    this.collapsingToolbarLayoutFragmentHome = collapsingToolbarLayoutFragmentHome;
    this.constraintLayoutFragmentHomeHeader = constraintLayoutFragmentHomeHeader;
    this.constraintLayoutFragmentHomeProgress = constraintLayoutFragmentHomeProgress;
    this.groupFragmentHomeStudent = groupFragmentHomeStudent;
    this.imageViewFragmentHomeUserIcon = imageViewFragmentHomeUserIcon;
    this.imageViewFragmentHomeUserIconArrow = imageViewFragmentHomeUserIconArrow;
    this.progressBarFragmentHomeDashboard = progressBarFragmentHomeDashboard;
    this.recyclerViewFragmentHomeShortcuts = recyclerViewFragmentHomeShortcuts;
    this.recyclerViewFragmentHomeUpcomingVcr = recyclerViewFragmentHomeUpcomingVcr;
    this.textViewFragmentHomeDiamondLabel = textViewFragmentHomeDiamondLabel;
    this.textViewFragmentHomeGreenLabel = textViewFragmentHomeGreenLabel;
    this.textViewFragmentHomePercentLeft = textViewFragmentHomePercentLeft;
    this.textViewFragmentHomePercentRight = textViewFragmentHomePercentRight;
    this.textViewFragmentHomeUserMessage = textViewFragmentHomeUserMessage;
    this.textViewFragmentHomeUserName = textViewFragmentHomeUserName;
    this.textViewFragmentHomeUserRating = textViewFragmentHomeUserRating;
    this.toolbar = toolbar;
    this.viewFragmentHomeProgressBrown = viewFragmentHomeProgressBrown;
    this.viewFragmentHomeProgressGray = viewFragmentHomeProgressGray;
    this.viewFragmentHomeProgressGreen = viewFragmentHomeProgressGreen;
    this.viewFragmentHomeProgressOrange = viewFragmentHomeProgressOrange;
    this.viewFragmentHomeProgressRed = viewFragmentHomeProgressRed;
  }

  /**
   * Abstract, so the work of turning a user into view state belongs to the subclass; this class
   * alone never changes the views.
   */
  public abstract void setUser(@Nullable User user);

  /**
   * Reads back the field without starting any binding.
   */
  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * Uses the default binding component and inflates into the given parent, attaching only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentTeacherHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static FragmentTeacherHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library returns a teacher home binding because this layout resource is passed in.
    return ViewDataBinding.<FragmentTeacherHomeBinding>inflateInternal(inflater, R.layout.fragment_teacher_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root view.
   */
  @NonNull
  public static FragmentTeacherHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance as type Object.
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static FragmentTeacherHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and a false attach flag mean the layout gets no layout parameters from a parent.
    return ViewDataBinding.<FragmentTeacherHomeBinding>inflateInternal(inflater, R.layout.fragment_teacher_home, null, false, component);
  }

  /**
   * Wraps a view already inflated from the teacher layout, using the default component.
   */
  @NonNull
  public static FragmentTeacherHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives a DataBindingComponent instance as type Object.
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static FragmentTeacherHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class, so the cast holds only when the view was inflated
    // from the teacher home layout.
    return (FragmentTeacherHomeBinding)bind(component, view, R.layout.fragment_teacher_home);
  }
}
