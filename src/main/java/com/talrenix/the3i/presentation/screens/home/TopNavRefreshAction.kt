/*
 * Sets the view model's forceRefresh flag before recreating the hosting activity; with no
 * activity, only the flag changes.
 */
package com.talrenix.the3i.presentation.screens.home

class TopNavRefreshAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.forceRefresh.value = true
        fragment.activity?.recreate()
    }
}
