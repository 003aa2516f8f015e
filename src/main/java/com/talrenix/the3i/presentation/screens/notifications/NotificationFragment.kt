/*
 * Hilt fills baseApp on attach; as a lateinit property it throws if read earlier. No views or
 * other behavior.
 */
package com.talrenix.the3i.presentation.screens.notifications

import androidx.fragment.app.Fragment
import com.talrenix.the3i.presentation.BaseApplication
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Bound in the fragment component; no screen navigates here.
 */
@AndroidEntryPoint
class NotificationFragment : Fragment() {
    @Inject
    lateinit var baseApp: BaseApplication
}
