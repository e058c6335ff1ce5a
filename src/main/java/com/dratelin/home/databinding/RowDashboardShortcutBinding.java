/*
 * Holds typed references to the card, icon and title of a dashboard tile and the single bindable
 * DashboardShortcut that drives them. Callers inflate the tile and call setShortcut. The
 * implementation then styles the card, sets the icon image and resolves the title text from the
 * shortcut's values.
 */
package com.dratelin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.home.DashboardShortcut;
import com.dratelin.home.R;

/**
 * Binding for row_dashboard_shortcut, one tile of a home dashboard.
 */
public abstract class RowDashboardShortcutBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View members such as background and layout parameters are set
   * on it.
   */
  @NonNull
  public final View cardViewRowDashboardShortcut;

  @NonNull
  public final ImageView imageViewRowDashboardShortcutIcon;

  @NonNull
  public final TextView textViewRowDashboardShortcutTitle;

  /**
   * Holds the latest shortcut given to setShortcut and may be null; getShortcut and every data
   * pass read it.
   */
  @Bindable
  protected DashboardShortcut mShortcut;

  protected RowDashboardShortcutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cardViewRowDashboardShortcut, ImageView imageViewRowDashboardShortcutIcon,
      TextView textViewRowDashboardShortcutTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewRowDashboardShortcut = cardViewRowDashboardShortcut;
    this.imageViewRowDashboardShortcutIcon = imageViewRowDashboardShortcutIcon;
    this.textViewRowDashboardShortcutTitle = textViewRowDashboardShortcutTitle;
  }

  /**
   * Implementations must store the shortcut and mark it dirty so the color, size ratio, icon and
   * title are applied on the next pass.
   */
  public abstract void setShortcut(@Nullable DashboardShortcut shortcut);

  @Nullable
  public DashboardShortcut getShortcut() {
    return mShortcut;
  }

  @NonNull
  public static RowDashboardShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Expands row_dashboard_shortcut with the default binding component; attachToRoot follows
    // LayoutInflater rules.
    return ViewDataBinding.<RowDashboardShortcutBinding>inflateInternal(inflater, R.layout.row_dashboard_shortcut, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
