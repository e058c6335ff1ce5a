/*
 * Shows a hotspot question: the attachment image is loaded as a bitmap, displayed, and used to
 * place overlays whose coordinates are stored in image pixels. After loading, a rectangle marks
 * the correct region and a small marker marks a point, each scaled to the image view's measured
 * size. While answers are hidden, taps move the marker, keep the tap in view pixels and save a
 * draft. getX and getY convert that tap back to image pixels for getData and getSubmitData, using
 * the bitmap kept when the image loaded.
 */
package com.dratelin.assignments.solve.types.hotspottype

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dratelin.assignments.R
import com.dratelin.assignments.solve.types.BaseQuestionTypeFragment
import com.dratelin.core.Screen
import com.dratelin.core.utils.android.getDp
import com.dratelin.core.utils.android.ifClick
import com.dratelin.core.utils.android.removeNull
import com.dratelin.data.glide.GlideApp
import dagger.android.support.AndroidSupportInjection

@Screen("Hotspot question")
class HotspotFragment: BaseQuestionTypeFragment() {

    /**
     * Rectangle for the correct region, sized through RelativeLayout margins, so its parent must
     * use RelativeLayout params.
     */
    private var viewPosition: View? = null

    /**
     * Single marker shared by the student's answer, the correct answer and new taps; each of these
     * moves the same view.
     */
    private var viewUserPosition: View? = null

    private var imageView: ImageView? = null

    /**
     * Set when the image loads; getX and getY read its size, so their result depends on the load
     * having finished.
     */
    private var currentImage: Bitmap? = null

    /**
     * Tap position in view pixels, 0 until the first tap.
     */
    private var x: Float = 0f

    private var y: Float = 0f

    override var layoutResource: Int = R.layout.fragment_hotspot

    /**
     * findViews must run first because loadImage and initImageTouch read the view fields it sets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        loadImage()
        initImageTouch()
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    private fun findViews() {
        viewPosition = view?.findViewById(R.id.view_fragment_hotspot_position)
        viewUserPosition = view?.findViewById(R.id.view_fragment_hotspot_user_position)
        imageView = view?.findViewById(R.id.image_view_fragment_hotspot)
    }

    private fun loadImage() {
        GlideApp.with(requireContext())
            .asBitmap()
            .load(question?.attachmentUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // An answer such as "120.5,80" becomes [120.5, 80.0]; a part that fails to
                    // parse becomes 0f, and a null answer gives an empty list, which
                    // initUserPosition skips because it needs exactly two values.
                    val studentPosition = question?.studentAnswer?.split(",")?.map { it.toFloatOrNull() ?: 0f } ?: emptyList()
                    // The correct answer is the entry whose questionId, as a string, equals the
                    // question id.
                    val correctPosition = questionAnswer?.firstOrNull { "${it.questionId}" == question?.id }?.answer?.split(",")?.map { it.toFloatOrNull() ?: 0f } ?: emptyList()
                    initCorrectPosition(resource)
                    initUserPosition(resource, studentPosition, question?.canShowAnswerState() ?: false)
                    // Both calls post to the same marker in order, so when both lists hold two
                    // values the marker ends at the correct point.
                    initUserPosition(resource, correctPosition, true)
                }
            })
    }

    private fun initCorrectPosition(resource: Bitmap) {
        currentImage = resource
        imageView?.setImageBitmap(resource)
        if (question?.canShowAnswerState() == true) {
            viewPosition?.visibility = View.VISIBLE
            // Expected order is left, top, right, bottom in image pixels, and indexing needs at
            // least four values.
            val position = question?.position?.map { it.toFloat() } ?: emptyList()
            var left = position[LEFT_POSITION_INDEX]
            var top = position[TOP_POSITION_INDEX]
            var right = position[RIGHT_POSITION_INDEX]
            var bottom = position[BOTTOM_POSITION_INDEX]
            // Normalise so that top <= bottom and left <= right
            if (top > bottom) {
                val temp = top
                top = bottom
                bottom = temp
            }
            if (right < left) {
                val temp = left
                left = right
                right = temp
            }

            // Posting waits for layout, because the image view reports width and height 0 before
            // it is measured.
            imageView?.post {
                val originalWidth = resource.width.toFloat()
                val originalHeight = resource.height.toFloat()
                val currentWidth = imageView?.width?.toFloat() ?: 0f
                val currentHeight = imageView?.height?.toFloat() ?: 0f

                // Each axis is scaled separately: for a 1000x500 image in a 500x250 view, region
                // 100,50,300,150 gives topMargin 25, leftMargin 50, width 100 and height 50.
                val finalBottom = (bottom - top) / originalHeight * currentHeight
                val finalTop = top / originalHeight * currentHeight
                val finalRight = (right - left) / originalWidth * currentWidth
                val finalLeft = left / originalWidth * currentWidth

                val layoutParams = viewPosition?.layoutParams as RelativeLayout.LayoutParams
                layoutParams.topMargin = finalTop.toInt()
                layoutParams.leftMargin = finalLeft.toInt()
                layoutParams.width = finalRight.toInt()
                layoutParams.height = finalBottom.toInt()
                viewPosition?.requestLayout()
            }
        }
    }

    private fun initUserPosition(
        resource: Bitmap,
        studentPosition: List<Float>,
        canView: Boolean
    ) {
        // With canView false the marker keeps its current visibility and position.
        if (canView) {
            viewUserPosition?.visibility = View.VISIBLE
            if (studentPosition.size == 2) {
                var left = studentPosition[0]
                var top = studentPosition[1]
                imageView?.post {
                    val size = USER_POSITION_VIEW_SIZE.getDp()
                    val originalWidth = resource.width.toFloat()
                    val originalHeight = resource.height.toFloat()
                    val currentWidth = imageView?.width?.toFloat() ?: 0f
                    val currentHeight = imageView?.height?.toFloat() ?: 0f

                    val finalTop = top / originalHeight * currentHeight
                    val finalLeft = left / originalWidth * currentWidth

                    val layoutParams = viewUserPosition?.layoutParams as RelativeLayout.LayoutParams
                    // Half the marker size from getDp is subtracted so that the point falls on the
                    // marker's centre.
                    layoutParams.topMargin = finalTop.toInt() - (size / 2)
                    layoutParams.leftMargin = finalLeft.toInt() - (size / 2)
                    viewUserPosition?.requestLayout()
                }
            }
        }
    }

    private fun initImageTouch() {
        // Returning true consumes every touch event, and only events accepted by ifClick act. A
        // null question compares unequal to false, so taps are then ignored.
        imageView?.setOnTouchListener { _, event ->
            if (event.ifClick()) {
                if (question?.canShowAnswerState() == false) {
                    viewUserPosition?.visibility = View.VISIBLE
                    x = event.x
                    y = event.y

                    val size = USER_POSITION_VIEW_SIZE.getDp()
                    val params = viewUserPosition?.layoutParams as RelativeLayout.LayoutParams
                    val offset = (size / 2).toFloat()
                    params.topMargin = (y - offset).toInt()
                    params.leftMargin = (x - offset).toInt()
                    viewUserPosition?.requestLayout()

                    // Every accepted tap saves a draft. The returned LiveData is observed against
                    // the view lifecycle and its value is ignored.
                    viewModel.saveAsDraft(getDataFields().removeNull())
                        .observe(viewLifecycleOwner) { }
                }
            }
            true
        }
    }

    private fun getDataFields(): Map<String, Any?> {
        return mutableMapOf(
            "question_id" to question?.id,
            "submission_id" to settings?.submissionId,
            "answer" to "${getX()},${getY()}"
        )
    }

    override fun getData(): Map<String, Any?> {
        // "0.0,0.0" counts as no answer, so a tap at exactly the origin is also dropped. Null
        // values are filtered out of the map.
        val text = "${getX()},${getY()}".takeUnless { it == "0.0,0.0" }
        return mapOf(
            "assignment_id" to assignment?.id,
            "question_id" to question?.id,
            "submission_id" to settings?.submissionId,
            "question_number" to saveQuestionNumber,
            "answer" to text
        ).filterValues { it != null }
    }

    /**
     * The view coordinate is scaled back to image pixels: a tap at x 250 in a 500-pixel-wide view
     * of a 1000-pixel image gives 500.
     */
    private fun getX(): Float {
        val originalWidth = currentImage?.width?.toFloat() ?: 0f
        val currentWidth = imageView?.width?.toFloat() ?: 0f
        return x * originalWidth / currentWidth
    }

    private fun getY(): Float {
        val originalHeight = currentImage?.height?.toFloat() ?: 0f
        val currentHeight = imageView?.height?.toFloat() ?: 0f
        return y * originalHeight / currentHeight
    }

    /**
     * Keys are indexed by submitQuestionNumber, and nothing is added when there is no answer.
     */
    override fun getSubmitData(mapToBeFilled: MutableMap<String, Any?>) {
        val text = "${getX()},${getY()}".takeUnless { it == "0.0,0.0" }
        if (text != null) {
            mapToBeFilled["answers[$submitQuestionNumber][text]"] = text
            mapToBeFilled["answers[$submitQuestionNumber][question_id]"] = question?.id
        }
    }

    companion object {

        /**
         * Indices into question.position, which initCorrectPosition reads as a box.
         */
        private const val LEFT_POSITION_INDEX = 0

        private const val TOP_POSITION_INDEX = 1

        private const val RIGHT_POSITION_INDEX = 2

        private const val BOTTOM_POSITION_INDEX = 3

        /**
         * Marker size, passed through getDp before use in pixel margins.
         */
        private const val USER_POSITION_VIEW_SIZE = 24
    }

}
