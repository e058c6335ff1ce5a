/*
 * Dagger supplies this activity wherever an AppCompatActivity is injected.
 */
package com.dratelin.filter

import androidx.appcompat.app.AppCompatActivity
import dagger.Binds
import dagger.Module

@Module
abstract class FilterActivityModule {

    @Binds
    abstract fun bindActivity(activity: FilterActivity): AppCompatActivity
}
