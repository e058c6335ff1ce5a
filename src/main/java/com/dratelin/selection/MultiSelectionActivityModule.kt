/*
 * Supplies the multi-selection screen's view model and the filter array for the dependency graph.
 * The activity is bound as an AppCompatActivity so both providers can use it. provideArguments
 * reads the stored filter list and stored selection through MultiSelectionActivity's helpers. It
 * then rebuilds each item's selected flag from the stored selection, matching by id alone.
 */
package com.dratelin.selection

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.dratelin.data.models.selection.Selectable
import dagger.Binds
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic

@Module
abstract class MultiSelectionActivityModule {

    @Binds
    abstract fun bindActivity(activity: MultiSelectionActivity): AppCompatActivity

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun provideViewModel(
            activity: AppCompatActivity,
            factory: MultiSelectionViewModelFactory
        ): MultiSelectionViewModel {
            // Scoping to the activity means later requests within that activity return the same
            // view model instance rather than building a new one.
            return ViewModelProvider(activity, factory)[MultiSelectionViewModel::class.java]
        }

        @Provides
        @JvmStatic
        fun provideArguments(activity: AppCompatActivity): Array<Selectable>? {
            val filters = MultiSelectionActivity.getFilters(activity)
            val selectedFilters = MultiSelectionActivity.getSelectedFilter(activity)
            // A stored entry's own selected value is ignored, so its id alone marks the match. For
            // example, with ids 1, 2, 3 stored and a selection holding id 3, only item 3 ends up
            // selected.
            filters?.let { items ->
                //تصفير كل العناصر
                items.forEach { it?.selected = false }

                //الأن العناصر المختارة وضعها في true
                items.filter { item ->
                    selectedFilters?.any { selectable ->
                        selectable?.id == item?.id
                    } == true
                }.forEach { item ->
                    item?.selected = true
                }
            }

            // A null or unreadable filter list comes back as null, untouched.
            return filters
        }
    }
}
