/*
 * A bottom sheet that lists teachers from TeacherListViewModel, with the teacher matching
 * args.selectedId checked. A tap marks the teacher as picked in the view model. It then sends the
 * row position and the teacher as a fragment result under a fixed key and closes the sheet. show
 * registers the caller's listener for that key before it navigates here, so the result reaches the
 * callback given to show.
 */
package com.dratelin.vcr.teacherlist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.core.fragments.BaseBottomSheetDialogFragment
import com.dratelin.data.models.vcr.teacher.Teacher
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.vcr.VcrRepository
import com.dratelin.vcr.R
import javax.inject.Inject

/**
 * A sheet listing the school's teachers; the one tapped goes back to the caller, which creates a
 * virtual classroom for that teacher.
 */
class TeacherListFragment : BaseBottomSheetDialogFragment() {

    override val layoutId: Int = R.layout.fragment_teacher_list

    @Inject
    lateinit var vcrRepository: VcrRepository

    private val args: TeacherListFragmentArgs by navArgs()

    /**
     * Built on first use, after injection; the args are passed so the view model can use them.
     */
    private val viewModel: TeacherListViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return TeacherListViewModel(vcrRepository, args) as T
            }
        })[TeacherListViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.fragment_teacher_list_title).text = args.title
        val recyclerView = view.findViewById<RecyclerView>(R.id.fragment_teacher_list_recycler_view)
        val progressBar = view.findViewById<ProgressBar>(R.id.fragment_teacher_list_progress_bar)
        val errorText = view.findViewById<TextView>(R.id.fragment_teacher_list_error)
        val adapter = TeacherAdapter()
        recyclerView.adapter = adapter
        // The teacher is read after the toggle, so the result carries its new selected state.
        adapter.setOnItemClickListener { _, position ->
            viewModel.toggleClickedSelectable(position)
            setFragmentResult(REQUEST_KEY, bundleOf(POSITION to position, DATA to viewModel.getTeacher(position)))
            findNavController().navigateUp()
        }
        viewModel.getTeachers().observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> progressBar.visibility = if (resource.show) View.VISIBLE else View.GONE
                is Resource.Success -> {
                    // A negative position (no teacher with that id) is stored as null. For
                    // example, -1 becomes null while 3 stays 3.
                    viewModel.lastSelectedPosition = viewModel.getSelectedItemPosition(args.selectedId)?.takeIf { it >= 0 }
                    adapter.notifyDataSetChanged()
                }
                is Resource.Error<*> -> {
                    // Falls back to the cause's message when the error itself has none.
                    errorText.text = resource.error.message ?: resource.error.cause?.message
                    errorText.visibility = View.VISIBLE
                }
            }
        }
    }

    private inner class TeacherAdapter : BaseAdapter<TeacherAdapter.ViewHolder>() {

        override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(inflater!!.inflate(R.layout.row_teacher_list, parent, false))

        override fun getItemsCount(): Int = viewModel.getItemsCount()

        inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
            override fun bind(position: Int) {
                val teacher = viewModel.getTeacher(position)
                (itemView as CheckedTextView).apply {
                    text = teacher?.fullName
                    // A null teacher shows an unchecked row with no name.
                    isChecked = teacher?.selected == true
                }
            }
        }
    }

    companion object {
        private const val REQUEST_KEY = "teacher_list_request_key"
        private const val POSITION = "position"
        private const val DATA = "data"

        /**
         * Opens the sheet over [fragment]; [onTeacherSelected] gets the picked row and teacher.
         */
        fun show(
            fragment: Fragment,
            title: String?,
            selectedId: String? = null,
            onTeacherSelected: (position: Int?, teacher: Teacher) -> Unit
        ) {
            // The listener is registered on the calling fragment under the fixed key. Opening the
            // sheet again from the same fragment replaces the previous listener.
            fragment.setFragmentResultListener(REQUEST_KEY) { _, bundle ->
                bundle.getParcelable<Teacher>(DATA)?.let { onTeacherSelected(bundle.getInt(POSITION), it) }
            }
            // The title and preselected id reach the sheet through the args bundle that
            // TeacherListFragmentArgs.fromBundle reads.
            fragment.findNavController().navigate(
                R.id.teacherListDirection,
                TeacherListFragmentArgs(title, selectedId).toBundle()
            )
        }
    }
}
