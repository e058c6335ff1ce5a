/*
 * Shows SMS usage as a donut pie chart and lets the user capture the chart through Screenshot.
 * onViewCreated finds the views, styles the chart, subscribes to the view model's SMS usage with
 * the view lifecycle, and then wires the download icon. A Success builds one slice per SmsUsage
 * item, colored and formatted as percentages. Loading toggles the progress bar and Error shows a
 * toast. onDestroyView detaches the view model and clears the view fields.
 */
package com.dratelin.home.admin.smsusage

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import com.dratelin.core.fragments.BaseFragment
import com.dratelin.core.utils.android.getStringOrElse
import com.dratelin.data.models.BaseWrapper
import com.dratelin.data.models.home.admin.SmsUsage
import com.dratelin.data.network.errorhandling.Resource
import com.dratelin.home.R
import com.dratelin.home.admin.AdminHomeViewModel
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.utils.MPPointF
import com.snapics.screenshot.Screenshot
import javax.inject.Inject

class AdminHomeSchoolSmsUsageFragment : BaseFragment() {

    @Inject
    lateinit var viewModel: AdminHomeViewModel

    @Inject
    lateinit var screenshot: Screenshot

    override val layoutId: Int = R.layout.fragment_admin_home_sms_usage

    private var progressBarSmsUsage: ProgressBar? = null
    private var pieChartSmsUsage: PieChart? = null
    private var imageViewSmsUsageDownload: ImageView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews()
        // Styling runs before the observer is added, because LiveData can deliver a value it
        // already holds during observe.
        initBarChart()
        initViewModelListeners()
        initViewListeners()
    }

    private fun findViews() {
        progressBarSmsUsage =
            view?.findViewById(R.id.progress_bar_fragment_home_dashboard_school_sms_usage)
        pieChartSmsUsage = view?.findViewById(R.id.bar_chart_admin_home_school_sms_usage)
        imageViewSmsUsageDownload =
            view?.findViewById(R.id.image_view_admin_home_school_sms_usage_download)
    }

    private fun initBarChart() {
        // Slices show each value as a share of the total: for example, values 150 and 50 are drawn
        // as 75 and 25 percent.
        pieChartSmsUsage?.setUsePercentValues(true)
        pieChartSmsUsage?.getDescription()?.setEnabled(false)
        // Offsets are left, top, right and bottom; the wider right offset leaves room for the
        // legend placed at the top right.
        pieChartSmsUsage?.setExtraOffsets(5f, 10f, 30f, 10f)

        // Friction must lie in [0, 1); at 0.95 a flung chart keeps rotating a while before
        // stopping.
        pieChartSmsUsage?.setDragDecelerationFrictionCoef(0.95f)

        pieChartSmsUsage?.setDrawHoleEnabled(true)
        pieChartSmsUsage?.setHoleColor(Color.WHITE)

        pieChartSmsUsage?.setTransparentCircleColor(Color.WHITE)
        pieChartSmsUsage?.setTransparentCircleAlpha(110)

        // Both radii are percentages of the pie radius, so the translucent white circle (alpha 110
        // of 255) shows as a 3 percent ring around the hole.
        pieChartSmsUsage?.setHoleRadius(58f)
        pieChartSmsUsage?.setTransparentCircleRadius(61f)

        pieChartSmsUsage?.setRotationAngle(0f)
        // enable rotation of the chart by touch
        pieChartSmsUsage?.isRotationEnabled = true
        pieChartSmsUsage?.isHighlightPerTapEnabled = true

        pieChartSmsUsage?.animateY(1400, Easing.EaseInOutQuad)

        val l: Legend? = pieChartSmsUsage?.getLegend()
        l?.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l?.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l?.orientation = Legend.LegendOrientation.VERTICAL
        l?.setDrawInside(false)
        l?.xEntrySpace = 7f
        l?.yEntrySpace = 0f
        l?.yOffset = 0f

        // entry label styling
        pieChartSmsUsage?.setEntryLabelColor(Color.WHITE)
        pieChartSmsUsage?.setEntryLabelTextSize(8f)
    }

    private fun initViewModelListeners() {
        // viewLifecycleOwner removes this observer when the view is destroyed, before the fields
        // below are nulled.
        viewModel.getSMSUsage().observe(viewLifecycleOwner, Observer { handleSmsUsageResource(it) })
    }

    private fun initViewListeners() {
        imageViewSmsUsageDownload?.setOnClickListener {
           saveToGallery()
        }
    }

    private fun saveToGallery() {
        // The !! throws if findViews did not find the chart in the layout.
        screenshot.take(this, pieChartSmsUsage!!)
    }

    private fun handleSmsUsageResource(resource: Resource<*>) {
        return when {
            resource is Resource.Loading -> handleSmsUsageLoadingResource(resource)
            // Generic types are erased, so this cast is not checked at runtime; a mismatch fails
            // only when the fields are read in handleSmsUsageSuccessResource.
            resource is Resource.Success<*> -> handleSmsUsageSuccessResource(resource as Resource.Success<BaseWrapper<List<SmsUsage>>>)
            resource is Resource.Error<*> -> handleSmsUsageErrorResource(resource)
            else -> Unit
        }
    }

    private fun handleSmsUsageLoadingResource(resource: Resource.Loading) {
        if (resource.show) {
            progressBarSmsUsage?.visibility = View.VISIBLE
        } else {
            progressBarSmsUsage?.visibility = View.GONE
        }
    }

    private fun handleSmsUsageSuccessResource(resource: Resource.Success<BaseWrapper<List<SmsUsage>>>) {

        // A null wrapper or null list returns early and leaves the previous chart data on screen.
        val usages = resource.data?.data ?: return

        val data: ArrayList<PieEntry> = ArrayList()


        usages.forEach {

            // Each item's value becomes the slice size and its title the slice label.
            data.add(PieEntry(
                it.value.toFloat(),
                it.title,
                ResourcesCompat.getDrawable(resources, R.drawable.ic_dratelin_pattern, null)
            ))

        }

        val dataSet =
            PieDataSet(data, getString(R.string.label_admin_home_fragment_school_week_absences))

        dataSet.setDrawIcons(false)

        // Slices get a 3 dp gap, and a tapped slice moves out by 5 dp.
        dataSet.setSliceSpace(3f)
        dataSet.setIconsOffset(MPPointF(0f, 40f))
        dataSet.setSelectionShift(5f)

        // remaining and consumed slice colors
        val colors = ArrayList<Int>()

        // Colors are applied by entry index and repeat after two, so the first SmsUsage gets the
        // remaining color and the second the consumed color.
        colors.add(ResourcesCompat.getColor(resources, R.color.sms_usage_remaining_color, null))
        colors.add(ResourcesCompat.getColor(resources, R.color.sms_usage_consumed_color, null))

        dataSet.colors = colors

        val pieData = PieData(dataSet)
        // Appends a percent sign to the percentage values computed because setUsePercentValues is
        // on.
        pieData.setValueFormatter(PercentFormatter(pieChartSmsUsage))
        pieData.setValueTextSize(8f)
        pieData.setValueTextColor(Color.WHITE)

        pieChartSmsUsage?.data = pieData

        // undo all highlights
        pieChartSmsUsage?.highlightValues(null)

        // update pie chart
        pieChartSmsUsage?.invalidate()
    }

    private fun handleSmsUsageErrorResource(resource: Resource.Error<*>) {
        Toast.makeText(
            context,
            context?.getStringOrElse(
                resource.error.resourceMessage,
                resource.error.message
            ),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the view model as in the active users fragment; the cast throws if it is not a
        // LifecycleObserver.
        lifecycle.removeObserver(viewModel as LifecycleObserver)
        pieChartSmsUsage = null
        progressBarSmsUsage = null
        imageViewSmsUsageDownload = null
    }
}
