/*
 * Holds typed references to the four views of a content-statistic row and the single bindable
 * ContentStatistic shown in them. Callers get an instance from inflate and then call
 * setStatistics. The implementation stores the value and schedules a pass that writes its title
 * and its count into the two text views.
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

import com.dratelin.data.models.home.admin.ContentStatistic;
import com.dratelin.home.R;

/**
 * Binding for row_content_statistics, one kind of content and how much of it the school holds.
 */
public abstract class RowContentStatisticsBinding extends ViewDataBinding {
  /**
   * Card and icon are exposed only as plain references, because the data pass of this row never
   * writes to them.
   */
  @NonNull
  public final CardView cardViewRowContentStatistic;

  @NonNull
  public final ImageView imageViewRowContentStatisticIcon;

  @NonNull
  public final TextView textViewRowContentStatisticTitle;

  @NonNull
  public final TextView textViewRowContentStatisticCount;

  /**
   * Holds the latest statistic given to setStatistics and may be null; getStatistics returns it
   * and every data pass reads it.
   */
  @Bindable
  protected ContentStatistic mStatistics;

  protected RowContentStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewRowContentStatistic, ImageView imageViewRowContentStatisticIcon,
      TextView textViewRowContentStatisticTitle, TextView textViewRowContentStatisticCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewRowContentStatistic = cardViewRowContentStatistic;
    this.imageViewRowContentStatisticIcon = imageViewRowContentStatisticIcon;
    this.textViewRowContentStatisticTitle = textViewRowContentStatisticTitle;
    this.textViewRowContentStatisticCount = textViewRowContentStatisticCount;
  }

  /**
   * Implementations must store the value and mark it dirty so the title and count are rewritten on
   * the next pass.
   */
  public abstract void setStatistics(@Nullable ContentStatistic statistics);

  @Nullable
  public ContentStatistic getStatistics() {
    return mStatistics;
  }

  @NonNull
  public static RowContentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Expands row_content_statistics with the default binding component; with attachToRoot false,
    // root supplies only layout parameters.
    return ViewDataBinding.<RowContentStatisticsBinding>inflateInternal(inflater, R.layout.row_content_statistics, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
