package com.talrenix.the3i.presentation.screens.notifications

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Bound in the view-model component for NotificationFragment.
 */
@HiltViewModel
class NotificationViewModel @Inject constructor() : ViewModel()
