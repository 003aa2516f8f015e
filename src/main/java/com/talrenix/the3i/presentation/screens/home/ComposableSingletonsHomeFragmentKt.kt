/*
 * Holds seven icon lambdas. Each is built once through composableLambdaInstance when the object is
 * first used, then cast to a plain (Composer, Int) -> Unit function so it can be passed as slot
 * content. Three draw untinted 24dp icons, and four draw 32dp icons tinted blue300. They share no
 * mutable state and need no call order.
 */
package com.talrenix.the3i.presentation.screens.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.twotone.Logout
import androidx.compose.material.icons.twotone.Phone
import androidx.compose.material.icons.twotone.Refresh
import androidx.compose.material.icons.twotone.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talrenix.the3i.presentation.theme.blue300

// Icon lambdas shared by the home screen toolbar (24dp) and drawer (32dp, tinted).
@Suppress("ktlint", "UNCHECKED_CAST")
object `ComposableSingletons$HomeFragmentKt` {
  /**
   * The cast to Function2 is unchecked, which the object's Suppress annotation silences; every
   * lambda below follows the same pattern.
   */
  internal val `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(-893763551, false, @Composable {
    // No tint is given, so Icon takes its color from the surrounding content color.
    Icon(imageVector = Icons.TwoTone.Refresh, contentDescription = "Refresh icon", modifier =Modifier.size(24.dp))
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(-315170934, false, @Composable {
    Icon(imageVector = Icons.TwoTone.Settings, contentDescription = "Gear icon", modifier =Modifier.size(24.dp))
  }) as Function2<Composer, Int, Unit>

  internal val `lambda-3`: Function2<Composer, Int, Unit> = composableLambdaInstance(457871017, false, @Composable {
    Icon(
      imageVector = Icons.TwoTone.Logout,
      contentDescription = "Logout icon",
      modifier =Modifier.size(24.dp))
  }) as Function2<Composer, Int, Unit>

  /**
   * This group sets tint to blue300 explicitly, so these icons keep that color whatever content
   * color surrounds them.
   */
  internal val `lambda-4`: Function2<Composer, Int, Unit> = composableLambdaInstance(1039011982, false, @Composable {
    Icon(
      imageVector = Icons.TwoTone.Phone,
      contentDescription = "Phone call",
      tint = blue300,
      modifier = Modifier.size(32.dp)
    )
  }) as Function2<Composer, Int, Unit>

  /**
   * Same refresh icon and description as lambda-1, differing only in size and tint.
   */
  internal val `lambda-5`: Function2<Composer, Int, Unit> = composableLambdaInstance(-2076310925, false, @Composable {
    Icon(
      imageVector = Icons.TwoTone.Refresh,
      contentDescription = "Refresh icon",
      tint = blue300,
      modifier = Modifier.size(32.dp)
    )
  }) as Function2<Composer, Int, Unit>

  /**
   * Mirrors lambda-2's gear icon and description at 32dp with the blue300 tint.
   */
  internal val `lambda-6`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1402047638, false, @Composable {
    Icon(
      imageVector = Icons.TwoTone.Settings,
      contentDescription = "Gear icon",
      tint = blue300,
      modifier = Modifier.size(32.dp)
    )
  }) as Function2<Composer, Int, Unit>

  /**
   * Mirrors lambda-3's logout icon at 32dp with the blue300 tint.
   */
  internal val `lambda-7`: Function2<Composer, Int, Unit> = composableLambdaInstance(151039723, false, @Composable {
    Icon(
      imageVector = Icons.TwoTone.Logout,
      contentDescription = "Logout icon",
      tint = blue300,
      modifier = Modifier.size(32.dp)
    )
  }) as Function2<Composer, Int, Unit>
}
