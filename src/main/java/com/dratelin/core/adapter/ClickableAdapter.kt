package com.dratelin.core.adapter

/**
 * Marks a [BaseAdapter] whose rows take clicks even when no item click listener is set.
 */
interface ClickableAdapter
