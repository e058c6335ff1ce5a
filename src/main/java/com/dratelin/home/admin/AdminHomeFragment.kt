/*
 * Sets up the admin home screen once its view exists, finding its views first and then wiring the
 * app bar, view model, toolbar click and title color in that order. The app bar's scroll offset
 * picks the toolbar title: the home title only when the bar is fully collapsed, a blank one
 * otherwise. A non-null user from the view model fills the data binding. The view model observes
 * the lifecycle from view creation until the view is destroyed, when the offset listener and held
 * views are released.
 */
package com.dratelin.home.admin

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import com.dratelin.core.fragments.BaseBindingFragment
import com.dratelin.data.models.user.User
import com.dratelin.home.R
import com.dratelin.home.databinding.FragmentAdminHomeBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import java.lang.reflect.Field
import java.lang.reflect.Method
import javax.inject.Inject

/**
 * Admin Home Fragment.
 */
open class AdminHomeFragment : BaseBindingFragment(), OnOffsetChangedListener {

    /**
     * View model of the current class.
     */
    @Inject
    lateinit var viewModel: AdminHomeViewModel

    override val layoutId = R.layout.fragment_admin_home

    private var appBarLayout: AppBarLayout? = null
    private var toolbar: Toolbar? = null
    private var allSchoolsActiveUsers: FragmentContainerView? = null
    private var nestedScrollView: NestedScrollView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(viewModel)

        // Must run first, because the later steps use the fields it fills and silently do nothing
        // through safe calls if a field is still null.
        findViews()
        initAppBarLayoutOffsetListener()
        initViewModelListeners()
        initListeners()
        initToolbarTitleTextColor()
    }

    open fun findViews() {
        appBarLayout = view?.findViewById(R.id.app_bar_layout_fragment_home)
        toolbar = view?.findViewById(R.id.toolbar)
        allSchoolsActiveUsers = view?.findViewById(R.id.fragment_admin_home_all_school_active_users)
        nestedScrollView = view?.findViewById(R.id.scroll_view_fragment_admin_home)
    }

    private fun initAppBarLayoutOffsetListener() {
        appBarLayout?.addOnOffsetChangedListener(this)
    }

    /**
     * Example: with a totalScrollRange of 200, an offset of -200 sums to 0, so the title is shown;
     * an offset of -150 sums to 50, so it is blanked. The change is posted to run later, and each
     * branch sets the title only when it differs.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        appBarLayout?.post {
            if (appBarLayout.totalScrollRange + verticalOffset == 0) {
                if (toolbar?.title != getString(R.string.title_fragment_home_toolbar)) toolbar?.title = getString(R.string.title_fragment_home_toolbar)
            } else {
                if (toolbar?.title != " ") toolbar?.title = " "
            }
        }
    }

    private fun initViewModelListeners() {
        viewModel.userLiveData.observe(viewLifecycleOwner) { user: User? ->
            if (user != null) {
                // A null user skips the binding, so earlier values stay shown.
                bind<FragmentAdminHomeBinding> {
                    val binding = this
                    binding?.user = user
                    binding?.isGlobalSchool = viewModel.isGlobalSchool()
                }
            }
        }
    }

    private fun initListeners() {
        // getDeclaredMethod looks only in the activity's own class, so the method must be declared
        // there and not inherited.
        toolbar?.setNavigationOnClickListener {
            // The drawer is opened through the hosting activity's private method.
            val method: Method? = activity?.javaClass?.getDeclaredMethod("openDrawerMenu")
            method?.isAccessible = true
            method?.invoke(activity)
        }
    }

    private fun initToolbarTitleTextColor() {
        // The toolbar's private title view is read by reflection so its text can be set to white.
        val mTitleField: Field = Toolbar::class.java.getDeclaredField("mTitleTextView")
        mTitleField.isAccessible = true
        val mTitleView = mTitleField.get(toolbar) as TextView
        mTitleView.setTextColor(Color.WHITE)
    }

    /**
     * The toolbar and app bar references are cleared so the fragment does not keep the destroyed
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(viewModel)
        appBarLayout?.removeOnOffsetChangedListener(this)
        appBarLayout = null
        toolbar = null
    }

    override fun onResume() {
        super.onResume()
        // Every resume scrolls the content back to the top.
        nestedScrollView?.fullScroll(View.FOCUS_UP)
    }
}
