package com.dratelin.core.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dratelin.core.R
import com.dratelin.core.custom.views.BaseRecyclerView

/**
 * An adapter used to set default behaviour and specification.
 *
 *  - Set the base view holder to bind (Should extend [BaseViewHolder]).
 *  - Bind automatically from [bind] .
 *  - Handle click listener for all the items. e.g
 *  ```
 *       setOnItemClickListener { view, position ->
 *              // your desired behaviour
 *      }
 *  ```
 *
 *
 *  @property onItemClickListener The custom lambda listener when an item clicked.
 *  @property recyclerView The recycler view that this adapter is attached to.
 *  @property context The activity or fragment context.
 *  @property inflater The layout inflater associated with the context.
 */
abstract class BaseAdapter<V : BaseViewHolder> : RecyclerView.Adapter<V>() {

    private companion object {

        private const val END_ALPHA = 1f
        private const val START_ALPHA = .2f
        private const val DEFAULT_DELTA = 0.7f
        private const val DEFAULT_DURATION: Long = 350
        private const val DISABLE_VIEW_DURATION: Long = 500
        /**
         * Must not clash with the view types a subclass returns, or real rows would be treated as
         * the empty row.
         */
        private const val EMPTY_ITEM_VIEW_TYPE = 135
    }

    private var onItemClickListener: ((view: View, position: Int) -> Unit)? = null
    protected var recyclerView: RecyclerView? = null
    protected var context: Context? = null
    protected var inflater: LayoutInflater? = null
    private var animationEnabled = true
    private var disableEmptyIcon = false
    private var clickEnabled = true

    // Used to set default empty view when the list size is zero
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
        context = recyclerView.context
        inflater = LayoutInflater.from(context)

        // In a grid the empty row takes every span, so it fills the full width instead of one
        // cell.
        if (recyclerView.layoutManager is GridLayoutManager) {
            val layoutManager: GridLayoutManager = recyclerView.layoutManager as GridLayoutManager
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == EMPTY_ITEM_VIEW_TYPE) {
                        layoutManager.spanCount
                    } else {
                        1
                    }
                }
            }
        }

        // Animations are set up on attach, so disableAnimations has to be called before the
        // adapter is attached to take effect.
        handleAnimations()
    }

    /**
     * A method to handle recyclerView animation configuration.
     */
    private fun handleAnimations() {
        if (!animationEnabled) {
            return
        }

        when (recyclerView?.layoutManager) {
            is GridLayoutManager -> handleGridAnimations(recyclerView?.layoutManager as GridLayoutManager)
            is LinearLayoutManager -> handleLinearAnimations(recyclerView?.layoutManager as LinearLayoutManager)
        }

        if (itemCount > 0) {
            // Posted so the animation starts after the current layout pass; with no items there is
            // nothing to animate.
            recyclerView?.post {
                recyclerView?.scheduleLayoutAnimation()
            }
        }
    }

    /**
     * Configuring animation for grid layout manger.
     */
    private fun handleGridAnimations(manager: GridLayoutManager) {
        // Vertical lists slide in from below and horizontal ones from the end, both measured as a
        // fraction of the parent.
        val set = if (manager.orientation == RecyclerView.VERTICAL) {
            getBottomAnimationSet()
        } else {
            getEndAnimationSet()
        }

        val layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.grid_layout_animation)
        layoutAnimation.animation = set
        recyclerView?.layoutAnimation = layoutAnimation
    }

    /**
     * Configuring animation for linear layout manger.
     */
    private fun handleLinearAnimations(manager: LinearLayoutManager) {
        val set = if (manager.orientation == RecyclerView.VERTICAL) {
            getBottomAnimationSet()
        } else {
            getEndAnimationSet()
        }

        val layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.linear_layout_animation)
        layoutAnimation.animation = set
        recyclerView?.layoutAnimation = layoutAnimation
    }

    /**
     * Create bottom animation set.
     */
    private fun getBottomAnimationSet(): AnimationSet {
        val set = AnimationSet(true)
        // A Y delta of 0.7 starts each item 70% of the parent's height below its final position.
        set.addAnimation(getTranslateAnimation(0f, DEFAULT_DELTA))
        set.addAnimation(getAlphaAnimation())
        return set
    }

    /**
     * Create end animation set.
     */
    private fun getEndAnimationSet(): AnimationSet {
        val set = AnimationSet(true)
        // An X delta of 0.7 starts each item 70% of the parent's width after its final position.
        set.addAnimation(getTranslateAnimation(DEFAULT_DELTA, 0f))
        set.addAnimation(getAlphaAnimation())
        return set
    }

    /**
     * create animating alpha for animation set.
     */
    private fun getAlphaAnimation(): Animation {
        val alphaAnimation = AlphaAnimation(START_ALPHA, END_ALPHA)
        alphaAnimation.interpolator = OvershootInterpolator()
        alphaAnimation.duration = DEFAULT_DURATION
        return alphaAnimation
    }

    /**
     * Create animating translate to set fromXDelta, fromYDelta for animation set.
     */
    private fun getTranslateAnimation(startXDelta: Float, startYDelta: Float): Animation {
        val translateAnimation = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, startXDelta, Animation.RELATIVE_TO_PARENT, 0f,
            Animation.RELATIVE_TO_PARENT, startYDelta, Animation.RELATIVE_TO_PARENT, 0f
        )
        translateAnimation.interpolator = OvershootInterpolator()
        translateAnimation.duration = DEFAULT_DURATION
        return translateAnimation
    }

    /**
     * Drops the context and listener references so a detached adapter does not keep the screen
     * alive.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
        this.onItemClickListener = null
        this.inflater = null
        this.context = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): V {
        if (viewType == EMPTY_ITEM_VIEW_TYPE) {
            // Inflates with the inflater captured on attach, so a null inflater passes a null view
            // to the holder.
            val itemView = inflater?.inflate(R.layout.row_empty, parent, false)
            // Unchecked cast; it holds only because every V is handled through BaseViewHolder
            // methods.
            return EmptyViewHolder(itemView) as V
        }
        return getViewHolder(parent, viewType)
    }

    /**
     * Bind the item automatically from the base view holder ,
     * attach click listener to the item if needed.
     */
    override fun onBindViewHolder(holder: V, position: Int) {
        // The empty row never gets a click handler.
        if (onItemClickListener != null || this is ClickableAdapter) {
            if (holder.javaClass != EmptyViewHolder::class.java)
                handleClickListener(holder)
        }
        bind(holder, position)
    }

    /**
     * @return [EMPTY_ITEM_VIEW_TYPE] when the items size is zero else the normal view type.
     */
    override fun getItemViewType(position: Int): Int {
        // Only position 0 becomes the empty row, and only when there are no real items;
        // getItemCount then reports 1.
        return if (position == 0 && getItemsCount() == 0) {
            EMPTY_ITEM_VIEW_TYPE
        } else super.getItemViewType(position)
    }

    /**
     * Default binding strategy, delegates to the base view holder bind method.
     * Can be overridden.
     */
    open fun bind(holder: V, position: Int) {
        holder.bind(position)
    }

    /**
     * @return The count of items.
     */
    abstract fun getItemsCount(): Int

    /**
     * @return The base view holder to bind.
     */
    abstract fun getViewHolder(parent: ViewGroup, viewType: Int): V

    /**
     * This method is final to show the empty view
     * when there is no items in the adapter.
     */
    final override fun getItemCount(): Int {
        // Example: 0 items give 1 (the empty row), or 0 when the empty view is disabled; 5 items
        // give 5.
        return if (getItemsCount() > 0) getItemsCount() else if (disableEmptyIcon) 0 else 1
    }

    /**
     * Used to attach click listener to the view..
     * @param holder The view holder.
     */
    private fun handleClickListener(holder: V) {
        holder.itemView.setOnClickListener {
            // Blocks repeated clicks from any item for 500 ms, which stops a double tap from
            // opening the same target twice.
            if (!clickEnabled)
                return@setOnClickListener

            clickEnabled = false
            // Clicks stay disabled even if onItemClicked throws, because the re-enable is posted
            // after it.
            it.isEnabled = false
            onItemClicked(it, holder)
            it.postDelayed({
                clickEnabled = true
                it.isEnabled = true
            }, DISABLE_VIEW_DURATION)
        }
    }

    /**
     * The callback that will be notified when an item is clicked.
     * @param view The clicked view.
     * @param holder The clicked view holder.
     */
    open fun onItemClicked(view: View, holder: V) {
        val pos = holder.adapterPosition
        // The holder can lose its position during an update; clicks then are ignored.
        if (pos != RecyclerView.NO_POSITION) {
            if (onItemClickListener != null) {
                onItemClickListener!!(view, pos)
            }
        }
    }

    /**
     * Callback to be use anonymously with lamda expression, to be
     * notified once the item clicked.
     */
    fun setOnItemClickListener(onItemClickListener: (view: View, position: Int) -> Unit) {
        this.onItemClickListener = onItemClickListener
    }

    fun getOnItemClickListener(): ((view: View, position: Int) -> Unit)? {
        return onItemClickListener
    }

    fun disableAnimations() {
        animationEnabled = false
    }

    /**
     * Disables the default empty view, so [getItemCount] returns `0`
     * when [getItemsCount] returns `0`.
     *
     * @see EmptyViewHolder
     */
    fun disableEmptyView() {
        disableEmptyIcon = true
    }

    /**
     * Schedule layout animation according to [BaseAdapter] rules.
     */
    fun scheduleLayoutAnimation() {
        // Does nothing if the adapter is not attached.
        if (animationEnabled) {
            recyclerView?.scheduleLayoutAnimation()
        }
    }

    private inner class EmptyViewHolder(view: View?) : BaseViewHolder(view) {

        private var textViewMessage: TextView? = null

        init {
            textViewMessage = itemView.findViewById(R.id.text_view_row_empty_message)
        }

        override fun bind(position: Int) {
            val view = recyclerView
            if (view is BaseRecyclerView) {
                // The default empty-row text stays unless a BaseRecyclerView supplies a message.
                val message = view.emptyMessage
                if (message != null) {
                    textViewMessage?.setText(message)
                }
            }
        }
    }
}
