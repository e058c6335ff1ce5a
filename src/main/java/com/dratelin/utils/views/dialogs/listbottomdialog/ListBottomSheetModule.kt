/*
 * Provides the list bottom sheet's dependencies to Dagger. The bound ListBottomSheetFragment is
 * exposed as a Fragment, and that Fragment is used both to look up the view model and to read the
 * selectable array from its navigation arguments. The view model created this way is then passed
 * to the adapter.
 */
package com.dratelin.utils.views.dialogs.listbottomdialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs

import com.dratelin.data.models.selection.Selectable

import dagger.Binds
import dagger.Module
import dagger.Provides

import kotlin.jvm.JvmStatic

@Module
@Suppress("unused")
abstract class ListBottomSheetModule {

    @Module
    companion object {

        @Provides
        @JvmStatic
        fun provideViewModel(
            fragment: Fragment,
            factoryBottomSheet: ListBottomSheetViewModelFactory
        ): ListBottomSheetViewModel {
            // The ViewModelProvider is scoped to the fragment, so the factory builds the view
            // model only the first time; later calls for the same fragment return the stored
            // instance.
            return ViewModelProvider(fragment, factoryBottomSheet).get(
                ListBottomSheetViewModel::class.java
            )
        }

        @Provides
        @JvmStatic
        fun provideSelectableList(fragment: Fragment): Array<Selectable>? {
            // Reads the fragment's navigation arguments when this method runs.
            val args = fragment.navArgs<ListBottomSheetFragmentArgs>().value
            // Clears every item's flag first, so no selection left over from an earlier use of
            // these objects survives; the items in the array are changed in place.
            args.selectableList.map { it.selected = false }
            val selectedItems = args
                .selectableList
                .filter {
                    // Items are marked only on an exact id match with a non-empty selectedId, so a
                    // null or empty selectedId leaves every item unselected, and items sharing the
                    // id are all marked.
                    it.id == args.selectedId && !args.selectedId.isNullOrEmpty()
                }
                .map {
                    it.selected = true
                    it
                }
            return args.selectableList
        }

        @Provides
        @JvmStatic
        fun provideListBottomSheetAdapter(
            listBottomSheetViewModel: ListBottomSheetViewModel
        ): ListBottomSheetAdapter {
            // The adapter and the view model provider share one view model instance.
            return ListBottomSheetAdapter(listBottomSheetViewModel)
        }
    }

    /**
     * Lets the other providers ask for a plain Fragment and receive the ListBottomSheetFragment.
     */
    @Binds
    abstract fun bindFragment(fragment: ListBottomSheetFragment): Fragment
}
