/*
 * Runs a tabbed mailbox screen: a pager of MailboxViewPagerFragment pages linked to a tab strip, a
 * button that opens the compose destination, and a search field in the options menu. onViewCreated
 * looks up the views, then sets them up, then attaches listeners, and onDestroyView drops every
 * view reference. Text typed in the SearchView is debounced on the main thread and passed to the
 * search method of the current page. Switching pages runs the current query again on the newly
 * selected page.
 */
package com.dratelin.mailbox

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.SearchView
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.dratelin.core.Screen
import com.dratelin.core.custom.views.CustomViewPager
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.utils.android.hideKeyboard
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Screen("Mailbox")
class MailboxFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_mailbox

    private var viewpagerAdapter: MailboxViewPagerAdapter? = null

    internal var viewpager: CustomViewPager? = null
    private var tabLayout: TabLayout? = null
    private var composeFAB: FloatingActionButton? = null
    private var searchView: SearchView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the menu callbacks never run, so the SearchView and its listener are
        // never set up.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters, because prepareViews dereferences viewpager and tabLayout with !! and
        // needs findViews to have filled them first.
        findViews()
        prepareViews()
        initListeners()
    }

    private fun initListeners() {
        composeFAB?.setOnClickListener {
            // Passes false and null for every argument, so compose opens with nothing prefilled.
            val direction = MailboxFragmentDirections.mailboxComposeDirection(
                false,
                null,
                null,
                null,
                null,
                null,
                null
            )
            findNavController().navigate(direction)
        }
        viewpager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) = Unit
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Gets the page at currentItem from the adapter and casts it, so the adapter must
            // return MailboxViewPagerFragment pages or the cast throws.
            override fun onPageSelected(position: Int) {
                // Get the current fragment
                val fragment = viewpager?.adapter?.instantiateItem(
                    viewpager!!,
                    viewpager!!.currentItem
                ) as MailboxViewPagerFragment
                // Search on it
                fragment.search(searchView?.query.toString())
            }
        })
    }

    private fun findViews() {
        viewpager = view?.findViewById(R.id.mailbox_viewpager)
        composeFAB = view?.findViewById(R.id.mailbox_fab_compose)
        tabLayout = view?.findViewById(R.id.mailbox_tab_layout)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_mailbox, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        val item = menu.findItem(R.id.item_menu_fragment_mailbox)
        searchView = item.actionView as? SearchView
        searchView?.let {
            // Holds the last trimmed text and is shared by the listener and its coroutines. Each
            // call of onPrepareOptionsMenu installs a new listener whose value starts as an empty
            // string.
            var searchFor: String? = ""
            it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?) = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    val input = newText?.trim()?.toString()

                    // For example, typing "ab " after "ab" trims to the same text, so no new
                    // search is scheduled.
                    if (input == searchFor) {
                        return true
                    }
                    searchFor = input

                    // Debounce: only search if the text is unchanged after the delay
                    GlobalScope.launch(Dispatchers.Main) {
                        // If "a" and then "ab" arrive within 500 ms, the first coroutine wakes to
                        // find searchFor is "ab", not "a", and returns, so only the "ab" search
                        // runs. That search uses the untrimmed newText.
                        delay(500)
                        // The viewpager check stops a delayed search from running after
                        // onDestroyView has cleared the views.
                        if (input != searchFor || viewpager == null) {
                            return@launch
                        }
                        // Get the current fragment
                        val fragment = viewpager?.adapter?.instantiateItem(
                            viewpager!!,
                            viewpager!!.currentItem
                        ) as MailboxViewPagerFragment
                        // Search on it
                        fragment.search(newText.toString())
                    }
                    return true
                }
            })
        }
        // Returning false lets the SearchView handle closing in its default way.
        searchView?.setOnCloseListener { false }
    }

    private fun prepareViews() {
        viewpager?.isEnabled = false
        viewpagerAdapter = MailboxViewPagerAdapter(childFragmentManager, requireContext())
        viewpager!!.adapter = viewpagerAdapter
        // Builds the tabs from the adapter's pages and keeps the selected tab and the selected
        // page in step.
        tabLayout!!.setupWithViewPager(viewpager)
        hideKeyboard()
    }

    override fun onStart() {
        searchView?.isFocusable = false
        searchView?.hideKeyboard()
        super.onStart()
    }

    override fun onResume() {
        searchView?.isFocusable = false
        searchView?.hideKeyboard()
        // Passing false clears the text without submitting it. The listener still sees an empty
        // change, so if the last text was not empty, an empty search runs after the delay.
        searchView?.setQuery("", false)
        searchView?.clearFocus()
        searchView?.isIconified = true
        super.onResume()
    }

    /**
     * Clearing the views here means pending coroutines and listeners find null and do not touch a
     * view that has been destroyed.
     */
    override fun onDestroyView() {
        viewpager = null
        tabLayout = null
        viewpagerAdapter = null
        searchView = null
        composeFAB = null
        super.onDestroyView()
    }
}
