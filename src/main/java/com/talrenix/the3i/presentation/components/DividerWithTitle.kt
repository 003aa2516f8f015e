/*
 * Draws a SemiBold caption-styled section title followed by a light-gray horizontal rule, both on
 * one full-width row.
 */
package com.talrenix.the3i.presentation.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talrenix.the3i.presentation.theme.quickSandTypography

@Composable
fun DividerWithTitle(title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 5.dp, horizontal = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, fontWeight = FontWeight.SemiBold, style = quickSandTypography.caption)
        // The Text is measured first, so this divider takes the row width left after the title;
        // startIndent of 10.dp leaves a gap between the title and the line.
        Divider(color = Color.LightGray, thickness = 1.dp, startIndent = 10.dp,)
    }
}
