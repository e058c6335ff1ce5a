package com.dratelin.data.models.home

/**
 * One tile of a home dashboard: its resources, its size in grid cells, its place and its key.
 */
data class DashboardShortcut(
    val title: Int,
    val icon: Int,
    val color: Int,
    val width: Int,
    val height: Int,
    val loads: Int?,
    val key: String?
)
