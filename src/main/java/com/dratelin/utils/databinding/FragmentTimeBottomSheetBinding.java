/*
 * Typed handle for the fragment_time_bottom_sheet layout. It holds final references to the
 * layout's select image, two time pickers, three text views and divider view, plus one bindable
 * TimeBottomSheetFragment variable. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that single layout id. Callers
 * therefore receive whatever concrete subclass the binding library maps to this layout. The
 * variable's setter is abstract, so that subclass decides how a new value reaches the views.
 */
package com.dratelin.utils.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.utils.R;
import com.dratelin.utils.views.dialogs.timepickerbottomdialog.TimeBottomSheetFragment;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract, so callers hold this type while the subclass for the layout supplies the update logic.
 */
public abstract class FragmentTimeBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView fragmentSelectTimeImgViewSelect;

  @NonNull
  public final TimePicker fragmentSelectTimeTimePickerFrom;

  @NonNull
  public final TimePicker fragmentSelectTimeTimePickerTo;

  @NonNull
  public final MaterialTextView fragmentSelectTimeTxtViewFrom;

  @NonNull
  public final MaterialTextView fragmentSelectTimeTxtViewTitle;

  @NonNull
  public final MaterialTextView fragmentSelectTimeTxtViewTo;

  @NonNull
  public final View fragmentSelectTimeViewLine;

  /**
   * Layout variable read by the binding expressions; it stays null until
   * setTimeBottomSheetFragment runs. It is protected so the subclass setter can write it directly.
   */
  @Bindable
  protected TimeBottomSheetFragment mTimeBottomSheetFragment;

  /**
   * Receives the views already located in the inflated hierarchy and keeps them as final fields.
   * _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected FragmentTimeBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView fragmentSelectTimeImgViewSelect, TimePicker fragmentSelectTimeTimePickerFrom,
      TimePicker fragmentSelectTimeTimePickerTo, MaterialTextView fragmentSelectTimeTxtViewFrom,
      MaterialTextView fragmentSelectTimeTxtViewTitle, MaterialTextView fragmentSelectTimeTxtViewTo,
      View fragmentSelectTimeViewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentSelectTimeImgViewSelect = fragmentSelectTimeImgViewSelect;
    this.fragmentSelectTimeTimePickerFrom = fragmentSelectTimeTimePickerFrom;
    this.fragmentSelectTimeTimePickerTo = fragmentSelectTimeTimePickerTo;
    this.fragmentSelectTimeTxtViewFrom = fragmentSelectTimeTxtViewFrom;
    this.fragmentSelectTimeTxtViewTitle = fragmentSelectTimeTxtViewTitle;
    this.fragmentSelectTimeTxtViewTo = fragmentSelectTimeTxtViewTo;
    this.fragmentSelectTimeViewLine = fragmentSelectTimeViewLine;
  }

  /**
   * Implemented by the subclass, which must store the value and schedule a rebind so the title and
   * callbacks use the new fragment.
   */
  public abstract void setTimeBottomSheetFragment(@Nullable TimeBottomSheetFragment timeBottomSheetFragment);

  @Nullable
  public TimeBottomSheetFragment getTimeBottomSheetFragment() {
    // Returns the stored reference as is, which may be null before the setter is called.
    return mTimeBottomSheetFragment;
  }

  @NonNull
  public static FragmentTimeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component, so callers
    // need no custom DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_time_bottom_sheet, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTimeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_time_bottom_sheet under root and attaches the view there only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentTimeBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_time_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTimeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the XML root are not resolved against
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_time_bottom_sheet, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentTimeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned binding's view is detached.
    return ViewDataBinding.<FragmentTimeBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_time_bottom_sheet, null, false, component);
  }

  public static FragmentTimeBottomSheetBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentTimeBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from fragment_time_bottom_sheet, since the binding
    // class is resolved from that layout id.
    return (FragmentTimeBottomSheetBinding)bind(component, view, R.layout.fragment_time_bottom_sheet);
  }
}
