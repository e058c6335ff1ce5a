/*
 * Exposes the four views of the row_school_active_section layout and keeps the ActiveSection the
 * row shows. Callers build it with inflate and pass a section to setActiveSection. The subclass's
 * binding pass then reads mActiveSection to fill the name and count text views.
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

import com.dratelin.data.models.home.admin.ActiveSection;
import com.dratelin.home.R;

/**
 * Binding for row_school_active_section, one of the school's sections and its active students.
 */
public abstract class RowSchoolActiveSectionBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewRowContentStatistic;

  @NonNull
  public final ImageView imageViewRowContentStatisticIcon;

  @NonNull
  public final TextView textViewRowSchoolActiveSectionName;

  @NonNull
  public final TextView textViewRowSchoolActiveSectionCount;

  /**
   * Written only through the subclass setter; while it stays null, a binding pass clears both text
   * views.
   */
  @Bindable
  protected ActiveSection mActiveSection;

  protected RowSchoolActiveSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewRowContentStatistic, ImageView imageViewRowContentStatisticIcon,
      TextView textViewRowSchoolActiveSectionName, TextView textViewRowSchoolActiveSectionCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewRowContentStatistic = cardViewRowContentStatistic;
    this.imageViewRowContentStatisticIcon = imageViewRowContentStatisticIcon;
    this.textViewRowSchoolActiveSectionName = textViewRowSchoolActiveSectionName;
    this.textViewRowSchoolActiveSectionCount = textViewRowSchoolActiveSectionCount;
  }

  /**
   * The subclass also marks the row dirty and schedules a rebind, which assigning mActiveSection
   * alone would not do.
   */
  public abstract void setActiveSection(@Nullable ActiveSection activeSection);

  @Nullable
  public ActiveSection getActiveSection() {
    return mActiveSection;
  }

  /**
   * With attachToRoot false the parent only supplies layout parameters and the caller adds the row
   * itself, as a RecyclerView adapter does.
   */
  @NonNull
  public static RowSchoolActiveSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowSchoolActiveSectionBinding>inflateInternal(inflater, R.layout.row_school_active_section, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
