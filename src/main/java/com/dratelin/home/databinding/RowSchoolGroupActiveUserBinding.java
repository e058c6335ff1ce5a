/*
 * Exposes the four views of the row_school_group_active_user layout and keeps the
 * TopScoresSchoolGroup entry the row shows. Callers build it with inflate and pass an entry to
 * setTopScoresSchoolGroup. The subclass's binding pass then reads mTopScoresSchoolGroup to fill
 * the school-name and count text views.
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
 * Binding for row_school_group_active_user, one school of the group and its active users of a role.
 */
public abstract class RowSchoolGroupActiveUserBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewRowContentStatistic;

  @NonNull
  public final ImageView imageViewRowContentStatisticIcon;

  @NonNull
  public final TextView textViewRowSchoolGroupActiveUserName;

  @NonNull
  public final TextView textViewRowSchoolGroupActiveUserCount;

  /**
   * Written only through the subclass setter; while it stays null, a binding pass clears both text
   * views.
   */
  @Bindable
  protected TopScoresSchoolGroup mTopScoresSchoolGroup;

  protected RowSchoolGroupActiveUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewRowContentStatistic, ImageView imageViewRowContentStatisticIcon,
      TextView textViewRowSchoolGroupActiveUserName, TextView textViewRowSchoolGroupActiveUserCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewRowContentStatistic = cardViewRowContentStatistic;
    this.imageViewRowContentStatisticIcon = imageViewRowContentStatisticIcon;
    this.textViewRowSchoolGroupActiveUserName = textViewRowSchoolGroupActiveUserName;
    this.textViewRowSchoolGroupActiveUserCount = textViewRowSchoolGroupActiveUserCount;
  }

  /**
   * The subclass also marks the row dirty and schedules a rebind, which assigning
   * mTopScoresSchoolGroup alone would not do.
   */
  public abstract void setTopScoresSchoolGroup(@Nullable TopScoresSchoolGroup topScoresSchoolGroup);

  @Nullable
  public TopScoresSchoolGroup getTopScoresSchoolGroup() {
    return mTopScoresSchoolGroup;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters and the caller adds the row
   * itself, as a RecyclerView adapter does.
   */
  @NonNull
  public static RowSchoolGroupActiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowSchoolGroupActiveUserBinding>inflateInternal(inflater, R.layout.row_school_group_active_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
