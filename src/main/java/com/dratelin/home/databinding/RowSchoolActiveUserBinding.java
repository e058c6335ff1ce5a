/*
 * Exposes the four views of the row_school_active_user layout and keeps the TopScoresSchool entry
 * the row shows. Callers build it with inflate and pass an entry to setTopScoresSchool. The
 * subclass's binding pass then reads mTopScoresSchool to fill the name and activity text views.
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

import com.dratelin.data.models.home.admin.TopScoresSchool;
import com.dratelin.home.R;

/**
 * Binding for row_school_active_user, one of the school's active users of a role.
 */
public abstract class RowSchoolActiveUserBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewRowContentStatistic;

  @NonNull
  public final ImageView imageViewRowContentStatisticIcon;

  @NonNull
  public final TextView textViewRowSchoolActiveUserName;

  @NonNull
  public final TextView textViewRowSchoolActiveUserActivity;

  /**
   * Written only through the subclass setter; while it stays null, a binding pass clears both text
   * views.
   */
  @Bindable
  protected TopScoresSchool mTopScoresSchool;

  protected RowSchoolActiveUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewRowContentStatistic, ImageView imageViewRowContentStatisticIcon,
      TextView textViewRowSchoolActiveUserName, TextView textViewRowSchoolActiveUserActivity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewRowContentStatistic = cardViewRowContentStatistic;
    this.imageViewRowContentStatisticIcon = imageViewRowContentStatisticIcon;
    this.textViewRowSchoolActiveUserName = textViewRowSchoolActiveUserName;
    this.textViewRowSchoolActiveUserActivity = textViewRowSchoolActiveUserActivity;
  }

  /**
   * The subclass also marks the row dirty and schedules a rebind, which assigning mTopScoresSchool
   * alone would not do.
   */
  public abstract void setTopScoresSchool(@Nullable TopScoresSchool topScoresSchool);

  @Nullable
  public TopScoresSchool getTopScoresSchool() {
    return mTopScoresSchool;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters and the caller adds the row
   * itself, as a RecyclerView adapter does.
   */
  @NonNull
  public static RowSchoolActiveUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowSchoolActiveUserBinding>inflateInternal(inflater, R.layout.row_school_active_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
