/*
 * Holds only baseApp, which Hilt fills on attach; being lateinit, it throws if read before then.
 */
package com.talrenix.the3i.presentation.screens.profile

import androidx.fragment.app.Fragment
import com.talrenix.the3i.presentation.BaseApplication
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Bound in the fragment component; no screen navigates here.
 */
@AndroidEntryPoint
class ProfileFragment : Fragment() {
    @Inject
    lateinit var baseApp: BaseApplication
}
