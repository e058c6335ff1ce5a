/*
 * Exposes the four views of the row_school_ambassador layout and keeps the SchoolAmbassador the
 * row shows. Callers build it with inflate and pass an ambassador to setSchoolAmbassador. The
 * subclass's binding pass then reads mSchoolAmbassador to fill the name and activity text views.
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

import com.dratelin.data.models.home.admin.SchoolAmbassador;
import com.dratelin.home.R;

/**
 * Binding for row_school_ambassador, one of the school's most active users.
 */
public abstract class RowSchoolAmbassadorBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewRowContentStatistic;

  @NonNull
  public final ImageView imageViewRowContentStatisticIcon;

  @NonNull
  public final TextView textViewRowSchoolAmbassadorName;

  @NonNull
  public final TextView textViewRowSchoolAmbassadorActivity;

  /**
   * Written only through the subclass setter; while it stays null, a binding pass clears both text
   * views.
   */
  @Bindable
  protected SchoolAmbassador mSchoolAmbassador;

  protected RowSchoolAmbassadorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewRowContentStatistic, ImageView imageViewRowContentStatisticIcon,
      TextView textViewRowSchoolAmbassadorName, TextView textViewRowSchoolAmbassadorActivity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewRowContentStatistic = cardViewRowContentStatistic;
    this.imageViewRowContentStatisticIcon = imageViewRowContentStatisticIcon;
    this.textViewRowSchoolAmbassadorName = textViewRowSchoolAmbassadorName;
    this.textViewRowSchoolAmbassadorActivity = textViewRowSchoolAmbassadorActivity;
  }

  /**
   * The subclass also marks the row dirty and schedules a rebind, which assigning
   * mSchoolAmbassador alone would not do.
   */
  public abstract void setSchoolAmbassador(@Nullable SchoolAmbassador schoolAmbassador);

  @Nullable
  public SchoolAmbassador getSchoolAmbassador() {
    return mSchoolAmbassador;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters and the caller adds the row
   * itself, as a RecyclerView adapter does.
   */
  @NonNull
  public static RowSchoolAmbassadorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowSchoolAmbassadorBinding>inflateInternal(inflater, R.layout.row_school_ambassador, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
