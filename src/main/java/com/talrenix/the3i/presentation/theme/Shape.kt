/*
 * Sets the Material shape scale: rounded corners growing from 4 dp for small components through 8
 * dp to 12 dp for large ones.
 */
package com.talrenix.the3i.presentation.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

val appShapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(8.dp),
    large = RoundedCornerShape(12.dp)
)
