/*
 * Lists the profile's languages. onViewCreated first finds the RecyclerView and then attaches a
 * LanguagePublicProfileAdapter built from the PublicProfileWrapper under the "public_profile"
 * argument key. Both references last only as long as the fragment's view.
 */
package com.dratelin.profile.publicprofile.fragments

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.dratelin.core.Screen
import com.dratelin.data.models.profile.PublicProfileWrapper
import com.dratelin.profile.R
import com.dratelin.profile.publicprofile.adapter.LanguagePublicProfileAdapter

@Screen("Public Profile Languages")
class PublicProfileLanguagesFragment : Fragment(R.layout.fragment_languages_public_profile) {

    private var recyclerView: RecyclerView? = null
    private var adapter: LanguagePublicProfileAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tells the host that this fragment takes part in the options menu.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViews must run first, because initAdapter sets its adapter on recyclerView and skips
        // that step while recyclerView is null.
        findViews()
        initListeners()
    }

    /**
     * Find the current fragment views.
     */
    private fun findViews() {
        recyclerView = view?.findViewById(R.id.public_profile_education_list)
    }

    /**
     * Create the adapter on first call, otherwise refresh it.
     */
    private fun initListeners() {
        if (adapter == null) {
            initAdapter()
        } else {
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Initialize the adapter.
     */
    private fun initAdapter() {
        // If the argument is missing, the adapter gets null.
        adapter = LanguagePublicProfileAdapter(arguments?.getParcelable<PublicProfileWrapper>("public_profile"))
        recyclerView?.adapter = adapter
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so clearing both fields lets the old view hierarchy
        // go. The next onViewCreated then sees a null adapter and builds a new one.
        recyclerView = null
        adapter = null
        super.onDestroyView()
    }
}
