/*
 * Declares the row_thread binding's two text views and its thread variable, leaving how the thread
 * is applied to the concrete subclass. inflate builds the row through the data binding library
 * with the default component, so callers get the subclass back as this type.
 */
package com.dratelin.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.chat.R;
import com.dratelin.data.models.chat.Thread;

/**
 * Binding for row_thread: a chat thread's (or user's) name and its last message.
 */
public abstract class RowThreadBinding extends ViewDataBinding {
  @NonNull
  public final TextView textViewRowThreadLastMessage;

  @NonNull
  public final TextView textViewRowThreadName;

  /**
   * Returned by getThread; only setThread in the subclass assigns it.
   */
  @Bindable
  protected Thread mThread;

  /**
   * The views arrive already found by the subclass: the last-message view first, then the name
   * view.
   */
  protected RowThreadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textViewRowThreadLastMessage, TextView textViewRowThreadName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewRowThreadLastMessage = textViewRowThreadLastMessage;
    this.textViewRowThreadName = textViewRowThreadName;
  }

  public abstract void setThread(@Nullable Thread thread);

  @Nullable
  public Thread getThread() {
    return mThread;
  }

  @NonNull
  public static RowThreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<RowThreadBinding>inflateInternal(inflater, R.layout.row_thread, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
