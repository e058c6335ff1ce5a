package com.dratelin.core

/**
 * The name under which a screen is known, on its activity or fragment class.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Screen(val name: String)
