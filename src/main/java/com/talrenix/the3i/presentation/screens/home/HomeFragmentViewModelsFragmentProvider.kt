package com.talrenix.the3i.presentation.screens.home

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

/** Supplies the fragment itself as the default view model store owner. */
class HomeFragmentViewModelsFragmentProvider(
    private val viewModelsFragment: Fragment,
) : Lambda<Fragment>(0), Function0<Fragment> {
    /**
     * Always returns the fragment given at construction. No lookup happens on each call.
     */
    operator override fun invoke(): Fragment {
        return viewModelsFragment
    }
}
