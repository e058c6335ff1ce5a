package com.dratelin.data.models.home

/**
 * Marks the fields of a home answer that make one dashboard shortcut: the shortcut's key (which
 * names its title, icon and colour resources) and its place among the shortcuts.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Key(val value: String, val order: Int)
