/*
 * Holds typed references to the four views of a school row and the single bindable
 * TopScoresSchoolGroup that fills them. Callers get an instance from inflate and then pass a group
 * to setTopScoresSchoolGroup. The implementation stores that group and schedules a pass that
 * writes the school name and the active-user count into the two text views.
 */
package com.dratelin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.home.admin.TopScoresSchoolGroup;
import com.dratelin.home.R;

/**
 * Binding for row_all_school_active_user, one school and its active users of a role.
 */
public abstract class RowAllSchoolActiveUserBinding extends ViewDataBinding {
  /**
   * Card and icon are exposed only as plain references, because the data pass of this row never
   * writes to them.
   */
  @NonNull
  public final CardView cardViewRowContentStatistic;

  @NonNull
  public final ImageView imageViewRowContentStatisticIcon;

  @NonNull
  public final TextView textViewRowAllSchoolActiveUserName;

  @NonNull
  public final TextView textViewRowAllSchoolActiveUserCount;

  /**
   * Holds the latest group given to the setter and may be null; the getter returns it and every
   * data pass reads it.
   */
  @Bindable
  protected TopScoresSchoolGroup mTopScoresSchoolGroup;

  protected RowAllSchoolActiveUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewRowContentStatistic, ImageView imageViewRowContentStatisticIcon,
      TextView textViewRowAllSchoolActiveUserName, TextView textViewRowAllSchoolActiveUserCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewRowContentStatistic = cardViewRowContentStatistic;
    this.imageViewRowContentStatisticIcon = imageViewRowContentStatisticIcon;
    this.textViewRowAllSchoolActiveUserName = textViewRowAllSchoolActiveUserName;
    this.textViewRowAllSchoolActiveUserCount = textViewRowAllSchoolActiveUserCount;
  }

  /**
   * Implementations must store the value and mark it dirty so the next pass rewrites both texts;
   * null leaves both text views empty.
   */
  public abstract void setTopScoresSchoolGroup(@Nullable TopScoresSchoolGroup topScoresSchoolGroup);

  @Nullable
  public TopScoresSchoolGroup getTopScoresSchoolGroup() {
    return mTopScoresSchoolGroup;
  }

  @NonNull
  public static RowAllSchoolActiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Expands the row layout with the default binding component; as with LayoutInflater,
    // attachToRoot false uses root only for layout parameters.
    return ViewDataBinding.<RowAllSchoolActiveUserBinding>inflateInternal(inflater, R.layout.row_all_school_active_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
