package com.talrenix.the3i.presentation.theme

import androidx.compose.material.Typography

/**
 * The app's text styles: Material's defaults.
 */
val quickSandTypography = Typography()
