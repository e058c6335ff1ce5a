/*
 * Shows the teacher's lectures as a checklist in which each row has a chosen time slot and
 * preparation. LectureViewModel holds the rows and all the selection state. The adapter reads rows
 * by position from it, and every change goes through the view model before the adapter is
 * refreshed. Tapping a time slot or preparation opens a list sheet; the picked item is stored for
 * that row. Apply sends the selected lectures as a fragment result under args.key and then leaves
 * the screen.
 */
package com.dratelin.vcr.lecturefragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.core.fragments.BaseBindingFragment
import com.dratelin.data.models.selection.Selectable
import com.dratelin.data.models.vcr.lecturetimeslotpreparation.Preparation
import com.dratelin.data.models.vcr.lecturetimeslotpreparation.Timeslot
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.data.repositories.vcr.VcrRepository
import com.dratelin.utils.views.dialogs.listbottomdialog.ListBottomSheetFragment
import com.dratelin.vcr.R
import com.dratelin.vcr.databinding.FragmentLectureBinding
import javax.inject.Inject

/**
 * Picks the lectures of a classroom, with a time slot and a preparation for each; applying sends
 * them back to the caller under the request key it gave.
 */
class LectureFragment : BaseBindingFragment(), LectureHandlers {

    override val layoutId: Int = R.layout.fragment_lecture

    @Inject
    lateinit var vcrRepository: VcrRepository

    private val args: LectureFragmentArgs by navArgs()

    /**
     * Built on first use, after injection has set vcrRepository. The factory passes the navigation
     * args along, so the view model knows the earlier picks and whether several lectures may be
     * chosen.
     */
    private val viewModel: LectureViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return LectureViewModel(vcrRepository, args) as T
            }
        })[LectureViewModel::class.java]
    }

    /**
     * The adapter asks the view model for its count and rows only when binding, so it can be
     * created before the view model exists.
     */
    private val adapter = LectureAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bind<FragmentLectureBinding> {
            this?.lectureHandlers = this@LectureFragment
            this?.fragmentLectureRecyclerView?.adapter = adapter
        }
        adapter.setOnItemClickListener { _, position ->
            viewModel.toggleLecture(position)
            // The whole list is refreshed because, with single choice, picking one lecture
            // unchecks another row.
            adapter.notifyDataSetChanged()
        }
        // The view model fills its rows before it emits Success, so the refresh on Success shows
        // them. Loading(true) and Loading(false) show and hide the progress bar around the
        // request.
        viewModel.getLectures().observe(viewLifecycleOwner) { resource ->
            bind<FragmentLectureBinding> {
                when (resource) {
                    is Resource.Loading ->
                        this?.fragmentLectureProgressBar?.visibility = if (resource.show) View.VISIBLE else View.GONE
                    is Resource.Success<*> -> adapter.notifyDataSetChanged()
                    is Resource.Error<*> -> {
                        this?.fragmentLectureErrorView?.visibility = View.VISIBLE
                        this?.fragmentLectureErrorView?.setError(resource)
                    }
                }
            }
        }
    }

    override fun onSelectAllClicked(view: View) {
        viewModel.toggleAll()
        // Every row may have changed, so the whole list is redrawn.
        adapter.notifyDataSetChanged()
    }

    override fun onApplyButtonClicked() {
        // The caller listens under the key it passed in args. DATA holds only the lectures that
        // are checked, each with its current time slot and preparation.
        setFragmentResult(args.key, bundleOf(DATA to viewModel.getSelectedLectures()))
        findNavController().navigateUp()
    }

    private fun chooseTimeslot(position: Int) {
        // The sheet lists this lecture's own time slots and marks the one currently chosen. A null
        // id means none is marked.
        ListBottomSheetFragment.show(
            this,
            getString(R.string.vcr_time_slot),
            viewModel.getTimeslots(position).toTypedArray<Selectable>(),
            viewModel.getLecture(position).timeslot?.id
        ) {
            // The sheet's items are the Timeslot objects passed in, so the picked item can be cast
            // back.
            viewModel.setTimeslot(position, it as Timeslot)
            adapter.notifyItemChanged(position)
        }
    }

    private fun choosePreparation(position: Int) {
        ListBottomSheetFragment.show(
            this,
            getString(R.string.vcr_preparation),
            viewModel.getPreparations(position).toTypedArray<Selectable>(),
            viewModel.getLecture(position).preparation?.id
        ) {
            viewModel.setPreparation(position, it as Preparation)
            adapter.notifyItemChanged(position)
        }
    }

    private inner class LectureAdapter : BaseAdapter<LectureAdapter.ViewHolder>() {

        override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(inflater!!.inflate(R.layout.row_lecture, parent, false))

        override fun getItemsCount(): Int = viewModel.getLecturesCount()

        inner class ViewHolder(itemView: View) : BaseViewHolder(itemView) {

            private val checkBox: CheckBox = itemView.findViewById(R.id.row_lecture_check_box)
            private val timeslot: TextView = itemView.findViewById(R.id.row_lecture_txt_view_timeslot)
            private val preparation: TextView = itemView.findViewById(R.id.row_lecture_txt_view_preparation)

            override fun bind(position: Int) {
                val lecture = viewModel.getLecture(position)
                checkBox.text = lecture.title
                checkBox.isChecked = lecture.selected
                // The check box does not take taps itself. A row tap goes through the adapter's
                // item listener, so the view model stays the only holder of the checked state.
                checkBox.isClickable = false
                // A lecture without a time slot or preparation shows a placeholder text instead of
                // a blank.
                timeslot.text = lecture.timeslot?.title ?: getString(R.string.vcr_no_time_slot)
                preparation.text = lecture.preparation?.title ?: getString(R.string.vcr_no_preparation)
                // The position is read when the view is tapped, not when the row was bound.
                timeslot.setOnClickListener { chooseTimeslot(adapterPosition) }
                preparation.setOnClickListener { choosePreparation(adapterPosition) }
            }
        }
    }

    private companion object {
        const val DATA = "data"
    }
}
