/*
 * Renders the surveys of SurveysViewModel as rows. The adapter keeps no list of its own: its count
 * and each row's survey are read from the view model when needed, so the fragment must notify it
 * after that list changes.
 */
package com.dratelin.surveys

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dratelin.core.adapter.BasePagingAdapter
import com.dratelin.core.adapter.BaseViewHolder
import com.dratelin.main.R

/**
 * The surveys the view model holds: title, description and closing date.
 */
internal class SurveysAdapter(private val viewModel: SurveysViewModel) : BasePagingAdapter<SurveysAdapter.ViewHolder>() {

    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(inflater!!.inflate(R.layout.row_survey, parent, false))

    override fun getItemsCount(): Int = viewModel.getSurveysCount()

    inner class ViewHolder(view: View) : BaseViewHolder(view) {

        override fun bind(position: Int) {
            // getSurvey returns null past the list's end, so the texts become null and the end
            // date is formatted with an empty string.
            val survey = viewModel.getSurvey(position)
            itemView.findViewById<TextView>(R.id.text_view_row_survey_title).text = survey?.title
            itemView.findViewById<TextView>(R.id.text_view_row_survey_description).text = survey?.description
            itemView.findViewById<TextView>(R.id.text_view_row_survey_end_date).text =
                itemView.context.getString(R.string.text_row_survey_end_date, survey?.endDate.orEmpty())
        }
    }
}
