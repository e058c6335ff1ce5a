/*
 * Dagger wiring for the list screen. MyListFragment is bound as Fragment, and from it the view
 * model is obtained through ListViewModelFactory and the navigation arguments are read. The
 * adapter receives that same view model.
 */
package com.dratelin.utils.views.fragments.listfragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.dratelin.data.models.selection.Selectable
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
abstract class ListModule {

    @Binds
    abstract fun bindFragment(fragment: MyListFragment): Fragment

    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideViewModel(fragment: Fragment, factory: ListViewModelFactory): ListViewModel {
            return ViewModelProvider(fragment, factory)[ListViewModel::class.java]
        }

        @JvmStatic
        @Provides
        fun provideSelectableList(fragment: Fragment): Array<Selectable> {
            val args: MyListFragmentArgs by fragment.navArgs()
            // apply changes the argument array's own elements. So, with the next statement, the
            // returned array has every flag cleared except on items whose id equals a non-empty
            // selectedId.
            val allItems = args.selectableList.map { it.apply { selected = false } }
            val selectedItems = allItems.filter { it.id == args.selectedId && !args.selectedId.isNullOrEmpty() }
                .map { it.apply { selected = true } }

            return args.selectableList
        }

        @JvmStatic
        @Provides
        fun provideListAdapter(listViewModel: ListViewModel): ListAdapter {
            return ListAdapter(listViewModel)
        }
    }
}
