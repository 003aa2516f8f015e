/*
 * Declares the app's fixed palette as fully opaque ARGB colours, plus two horizontal gradient
 * brushes built from those colours for composables to paint with.
 */
package com.talrenix.the3i.presentation.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val blue300 = Color(0xFF64B5F6)
val blue400 = Color(0xFF42A5F5)
val blue600 = Color(0xFF1E88E5)
val blue700 = Color(0xFF1976D2)
val teal300 = Color(0xFF4DB6AC)
val grey1 = Color(0xFFEEEEEE)
val black100 = Color(0xFF2B2B2B)
val black200 = Color(0xFF1A1A1A)
val redErrorDark = Color(0xFFB71C1C)
val redErrorLight = Color(0xFFEF9A9A)
val rv4 = Color(0xFF0D47A1)
val rose8 = Color(0xFFAD1457)
val neutral0 = Color(0xFFFFFFFF)

/**
 * Runs from blue700 at the left edge to teal300 at the right edge of whatever area it fills.
 */
val gradientInfoColor = Brush.horizontalGradient(listOf(blue700, teal300))
val gradientLiveSchedule = Brush.horizontalGradient(listOf(rv4, blue600))
