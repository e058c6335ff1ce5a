/*
 * Shows one of the view model's three lists as rows, with the constructor's type number choosing
 * which list gives the row count and the two values each row binds. The adapter keeps no items of
 * its own, so the view model's lists must be filled before rows are asked for.
 */
package com.dratelin.profile.skill

import android.view.ViewGroup

import com.dratelin.core.adapter.BaseAdapter
import com.dratelin.core.adapter.BaseBindingViewHolder
import com.dratelin.profile.databinding.SkillListRowItemBinding

// type: 0 = skills, 1 = languages, 2 = interests
internal class SkillsAdapter(
    private val viewModel: SkillsViewModel,
    private val type: Int
) :
    BaseAdapter<SkillsAdapter.ViewHolder>() {
    override fun getViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = inflater!!
        val binding =
            SkillListRowItemBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * A type outside 0 to 2 reports a count of zero.
     */
    override fun getItemsCount() = when (type) {
        0 -> viewModel.skillsCount
        1 -> viewModel.languagesCount
        2 -> viewModel.interestsCount
        else -> 0
    }

    internal inner class ViewHolder(binding: SkillListRowItemBinding) :
        BaseBindingViewHolder(binding) {
        /**
         * Reads the item at this position from the list matching type; for example, type 1 at
         * position 2 sets skill to the third language's language and details to its proficiency.
         */
        override fun bind(position: Int) {
            (viewDataBinding as SkillListRowItemBinding).apply {
                when(type) {
                    0 -> {
                        skill = viewModel.getSkill(position)?.skill
                        details = viewModel.getSkill(position)?.skillLevel
                    }
                    1 -> {
                        skill = viewModel.getLanguage(position)?.language
                        details = viewModel.getLanguage(position)?.proficiency
                    }
                    2 -> {
                        skill = viewModel.getInterest(position)?.interest
                        details = viewModel.getInterest(position)?.description
                    }
                }

            }
            // Applies the new values at once, so the row shows them before it is drawn.
            viewDataBinding?.executePendingBindings()
        }
    }


    /**
     * The view model's list must shrink before notifyItemRemoved, so the count read afterwards is
     * already one less.
     */
    fun removeItem(position: Int){
        viewModel.removeFromList(position, type)
        notifyItemRemoved(position)
    }


}
