/*
 * Defines a fixed set of navigation destinations, each pairing a route string with a two-tone
 * Material icon and a display title.
 */
package com.talrenix.the3i.presentation.constants

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.AccountCircle
import androidx.compose.material.icons.twotone.Home
import androidx.compose.material.icons.twotone.LiveTv
import androidx.compose.material.icons.twotone.Notifications
import androidx.compose.material.icons.twotone.Schedule
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Sealed, so the five objects below are the only items, and a when over NavigationItem can cover
 * them all.
 */
sealed class NavigationItem(var route: String, var icon: ImageVector, var title: String){
    object Home : NavigationItem("home", Icons.TwoTone.Home, "Home")
    object LiveTv : NavigationItem("liveTv", Icons.TwoTone.LiveTv, "Live")
    object Schedules : NavigationItem("schedules", Icons.TwoTone.Schedule, "Schedules")
    object Profile : NavigationItem("profile", Icons.TwoTone.AccountCircle, "Profile")
    object Notifications: NavigationItem("notifications", Icons.TwoTone.Notifications,"Notifications")
}
