package com.talrenix.the3i.presentation.screens.profile

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Bound in the view-model component for ProfileFragment.
 */
@HiltViewModel
class ProfileViewModel @Inject constructor() : ViewModel()
