package com.dratelin.home

import android.app.Application
import androidx.core.content.ContextCompat
import com.dratelin.data.models.home.DashboardShortcut
import com.dratelin.data.models.home.HomeShortcut
import com.dratelin.data.utils.toColorResource
import com.dratelin.data.utils.toDrawableResource
import com.dratelin.data.utils.toStringResource

/**
 * The dashboard tile of a shortcut the server sent: its key names its title, icon and colour.
 */
fun HomeShortcut.toDashboardShortcut(application: Application) = DashboardShortcut(
    title = "title_row_dashboard_shortcut_$key".toStringResource(application),
    icon = "ic_$key".toDrawableResource(application),
    color = ContextCompat.getColor(application, "color_$key".toColorResource(application)),
    width = width,
    height = height,
    loads = order,
    key = key
)
