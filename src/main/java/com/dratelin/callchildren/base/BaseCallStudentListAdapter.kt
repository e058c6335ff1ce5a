package com.dratelin.callchildren.base

import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.core.adapter.BasePagingAdapter

/**
 * The adapter of a call-student list; its rows come from the screen's view model.
 */
abstract class BaseCallStudentListAdapter<V : BaseBindingViewHolder> : BasePagingAdapter<V>()
