/*
 * Renders the home screen in Compose inside a fragment and drives it from HomeViewModel.
 * onCreateView requests Bluetooth permissions and returns a ComposeView. RenderScreen reads the
 * coin info and decides whether to show loading, a banner or the invalid-subscription view.
 * Otherwise it hosts an inner Compose nav graph of live TV, schedules, profile and notifications,
 * with a bottom bar. Top bar buttons work through action, key and focus handlers that take this
 * fragment, and permission results chain Bluetooth into phone state, asking again for a group
 * while it is denied.
 */
package com.talrenix.the3i.presentation.screens.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import androidx.core.content.PermissionChecker
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.fragment.findNavController
import com.talrenix.the3i.R
import com.talrenix.the3i.network.models.ApiCallStage
import com.talrenix.the3i.network.models.NotificationDto
import com.talrenix.the3i.presentation.BaseApplication
import com.talrenix.the3i.presentation.constants.NavigationItem
import com.talrenix.the3i.presentation.screens.home.notification.NotificationList
import com.talrenix.the3i.presentation.screens.home.profile.ProfileView
import com.talrenix.the3i.presentation.screens.home.schedule.LiveScheduleList
import com.talrenix.the3i.presentation.screens.home.schedule.ScheduleList
import com.talrenix.the3i.presentation.theme.AppTheme
import com.talrenix.the3i.presentation.theme.gradientInfoColor
import com.talrenix.the3i.presentation.theme.quickSandTypography
import com.talrenix.the3i.presentation.theme.rose8
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * These opt-ins allow the experimental Material, Compose UI and unit APIs this screen calls;
 * because they annotate the class, code that uses HomeFragment must opt in as well.
 */
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@ExperimentalUnitApi
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {
    /**
     * Set during attach by the Hilt base class, before onCreateView runs; it is the application
     * object, so its states are shared with every other screen that injects it.
     */
    @Inject
    lateinit var baseApp: BaseApplication
    /**
     * viewModels() ties the model to this fragment rather than to the activity, and the factory
     * wrapped by the Hilt base class creates it.
     */
    internal val viewModel: HomeViewModel by viewModels()

    /**
     * Lets screens inside the nav graph toggle the loading state held by the view model.
     */
    private val homeFragmentEvents = object : HomeFragmentEvents {
        override fun setScreenLoading(flag: Boolean) {
            // Writing this state recomposes RenderScreen, which reads it when choosing whether to
            // show loading.
            viewModel.screenLoading.value = flag
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Permissions are requested each time the view is created, before any content exists; the
        // answers come back through onRequestPermissionsResult.
        handlePermissions()
        return ComposeView(requireContext()).apply {
            // Each new view starts a new composition, so remembered state such as the inner
            // destination starts over when the view is recreated.
            setContent {
                RenderScreen()
            }
        }
    }

    @Composable
    fun RenderScreen() {
        // Read so that a new refresh request id recomposes the screen
        viewModel.refreshViewReqId.value
        // Recomputed from the two conditions below on every recomposition; it is not remembered.
        var loadingScreen = false
        // Remembered for the composition, so the scaffold state survives recomposition; the same
        // object goes to both AppTheme and MainContentHost.
        val scaffoldState = rememberScaffoldState()
        // Remembered, so recompositions keep the inner graph's current destination.
        val navHostController = rememberNavController()
        // Read as state, so a new coin info result recomposes the screen.
        val myCoinInfo = viewModel.myCoinInfo.value
        // This depends on the order of ApiCallStage: every stage before SUCCESS shows loading. A
        // child screen can also force loading through homeFragmentEvents.
        if (myCoinInfo.stage < ApiCallStage.SUCCESS || viewModel.screenLoading.value) {
            loadingScreen = true
        }

        // refreshData runs once each time forceRefresh turns true, not on every recomposition. The
        // flag stays set until that refresh ends, so the lists composed meanwhile refresh too.
        LaunchedEffect(viewModel.forceRefresh.value) {
            if (viewModel.forceRefresh.value) viewModel.refreshData()
        }
        // AppTheme gets the dark flag, the loading decision, the scaffold state and rose8;
        // everything below is drawn inside it.
        AppTheme(baseApp.isDark.value, loadingScreen, scaffoldState, rose8) {
            // These start empty and false on every recomposition, so any stage but SUCCESS leaves
            // them that way.
            var myCoinInfoMainMsg = ""
            var myCoinInfoSubMsg = ""
            var bannerMessageVisible = false

            // Only SUCCESS fills the messages; every other stage takes the else branch, which does
            // nothing once the splash flag has been cleared.
            when (myCoinInfo.stage) {
                ApiCallStage.SUCCESS -> {
                    // Both messages come from the view model; an empty main message selects the
                    // invalid-subscription view below even at SUCCESS.
                    myCoinInfoMainMsg = viewModel.getDateRemMsg(myCoinInfo)
                    myCoinInfoSubMsg = viewModel.getDateRemSubMsg(myCoinInfo)
                    // The banner shows only when the successful coin info carries a notification.
                    bannerMessageVisible = myCoinInfo.data?.notification != null
                }

                else -> {
                    // When the coin info is not successful, the splash live-TV flag is consumed
                    // once. Loading is cleared and the flag reset so this branch does not repeat.
                    if (baseApp.showLiveTvOnSplashLoading.value) {
                        homeFragmentEvents.setScreenLoading(false)
                        baseApp.showLiveTvOnSplashLoading.value = false
                    }
                }
            }
            // The outer box gets the arrow keys that focused children leave unconsumed, but it
            // cannot take focus itself, so focus always lands on the buttons inside.
            homeFragBgr(
                Modifier
                    .pwrandafiFocusChange(LocalFocusManager.current)
                    .focusable(enabled = false)
            ) {
                // The content padding comes from the main message: 10.dp on every side when it has
                // text, 0.dp when it is empty.
                MainContentHost(
                    CoreUtils.getModifierEx(isTablet = true, enableListView = false),
                    scaffoldState,
                    PaddingValues(
                        myCoinInfoMainMsg.getPaddingLikeInHomeFrag()
                    ),
                    {
                        // The sub message is empty before SUCCESS, so the bar then shows an empty
                        // text with its buttons.
                        TopNavBar(myCoinInfoSubMsg)
                    },
                    {
                        // The main message is empty both before SUCCESS and when getDateRemMsg
                        // returns empty. Either way the drawer gets "-" and no banner is shown.
                        if (myCoinInfoMainMsg.isEmpty()) {
                            // showActions false draws only the "-" text in the banner slot,
                            // without refresh, settings or logout buttons; the
                            // invalid-subscription view below supplies its own.
                            TopNavBarData(
                                "-",
                                navHostController,
                                LocalContext.current
                            ).DrawerContent(Modifier, false)
                        } else if (bannerMessageVisible) {
                            // The double-bang is backed by bannerMessageVisible, which is true
                            // only at SUCCESS with a non-null notification.
                            with(myCoinInfo.data!!.notification!!) {
                                BannerMessages(this)
                            }
                        }
                    }
                ) {
                    // A missing main message is treated as an invalid subscription, so the nav
                    // graph is not built.
                    if (myCoinInfoMainMsg.isEmpty()) {
                        // The message text is fixed here; the view adds its phone, refresh,
                        // settings and login buttons beneath it.
                        InValidSubscriptionView(
                            "Sorry! This app requires a valid subscription" +
                                    "\nFor renewal please contact your account manager"
                        )
                    } else {
                        // The inner graph's screens, with HomeScreenContent's bottom bar to reach them.
                        Column {
                            // weight(1f) gives the graph all the height the bottom bar leaves,
                            // which keeps the bar at the bottom.
                            Box(modifier = Modifier.weight(1f)) {
                                HandleNavigation(navHostController)
                            }
                            // homeBottomBarContent returns a composable lambda that is called here
                            // at once, built over the same controller as the graph above.
                            homeBottomBarContent(navHostController)()
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun TopNavBar(subMsg: String) {
        // The bar fills the width in the theme's primary colour, and white becomes the content
        // colour for the text and icons inside it.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colors.primary,
            contentColor = Color.White,
        ) {
            // This uses the fragment's navController, while the drawer for the empty-message case
            // uses the Compose navHostController.
            TopNavBarData(
                subMsg,
                findNavController(),
                LocalContext.current
            ).DrawerContent(Modifier)
        }
    }

    @Composable
    internal fun HandleNavigation(navHost: NavHostController) {
        // There are two controllers. navHost drives the inner Compose graph starting at LiveTv,
        // and the fragment's navController is handed to the graph for destinations outside this
        // fragment.
        val navController = findNavController()
        // The graph opens on LiveTv when first composed, and again after the view is recreated.
        NavHost(navController = navHost, startDestination = NavigationItem.LiveTv.route) {
            HandleNavigationGraph(navController, homeFragmentEvents)
        }
    }

    /**
     * The inner graph's screens, one for each NavigationItem route whose screen the app holds.
     */
    private fun NavGraphBuilder.HandleNavigationGraph(navController: NavController, events: HomeFragmentEvents) {
        composable(NavigationItem.LiveTv.route) {
            LiveScheduleList(navController, events, viewModel.forceRefresh.value)
        }
        composable(NavigationItem.Schedules.route) {
            ScheduleList(navController, events, viewModel.forceRefresh.value)
        }
        composable(NavigationItem.Profile.route) {
            // Profile draws nothing until both the profile and the coin info hold data; if either
            // fetch fails, the route stays empty.
            val profile = viewModel.myProfileInfo.value.data
            val coinInfo = viewModel.myCoinInfo.value.data
            if (profile != null && coinInfo != null) {
                ProfileView(profile, coinInfo, navController)
            }
        }
        composable(NavigationItem.Notifications.route) {
            // NotificationList gets only the fragment's navController, neither the refresh flag
            // nor the loading callback.
            NotificationList(navController)
        }
    }

    /**
     * The bar's message, then its refresh, settings and logout buttons unless showActions is
     * false.
     */
    @Composable
    fun TopNavBarData.DrawerContent(modifier: Modifier, showActions: Boolean = true) {
        // SpaceBetween puts the free width between the text and the button row, which pins the
        // text to the start and the buttons to the end.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // subMsg is the view model's sub message, or "-" in the banner slot when the main
            // message is empty.
            Text(text = subMsg, fontWeight = FontWeight.Bold, style = quickSandTypography.h6)
            if (showActions) {
                Row {
                    // Each button gets an action, a key handler and a focus handler built for this
                    // fragment, plus its icon, in the order refresh, settings, then logout.
                    TopNavButton(
                        TopNavRefreshAction(this@HomeFragment), TopNavRefreshKeyHandler(this@HomeFragment),
                        ::TopNavRefreshFocusHandler, `ComposableSingletons$HomeFragmentKt`.`lambda-1`
                    )
                    TopNavButton(
                        TopNavSettingsAction(this@HomeFragment), TopNavSettingsKeyHandler(this@HomeFragment),
                        ::TopNavSettingsFocusHandler, `ComposableSingletons$HomeFragmentKt`.`lambda-2`
                    )
                    TopNavButton(
                        TopNavLoginAction(this@HomeFragment), TopNavLoginKeyHandler(this@HomeFragment),
                        ::TopNavLogoutFocusHandler, `ComposableSingletons$HomeFragmentKt`.`lambda-3`
                    )
                }
            }
        }
    }

    /**
     * A top bar button: its action, its D-pad key handler, its focus colour and its icon.
     */
    @Composable
    private fun TopNavButton(
        onClick: () -> Unit,
        onKey: (androidx.compose.ui.input.key.KeyEvent) -> Boolean,
        focusHandler: (MutableState<Color>) -> (FocusState) -> Unit,
        icon: Function2<Composer, Int, Unit>
    ) {
        // Each button remembers its own background, so focusing one highlights only that one.
        val background = remember { mutableStateOf(Color.Transparent) }
        // The background state that focusHandler writes is read here, so a focus change recomposes
        // the button in its new colour; remember keyed on that state builds the focus handler once
        // rather than on every recomposition.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .background(background.value)
                .onKeyEvent(onKey)
                .onFocusChanged(remember(background) { focusHandler(background) })
                .focusable()
        ) {
            icon(currentComposer, 0)
        }
    }

    /**
     * No search screen exists in the app.
     */
    fun navigateToSearchScreen() {
        Toast.makeText(context, "Search is not available", Toast.LENGTH_SHORT).show()
    }

    /**
     * No bills screen exists in the app.
     */
    fun navigateToBillsScreen() {
        Toast.makeText(context, "Bills are not available", Toast.LENGTH_SHORT).show()
    }

    fun navigateToSettingsScreen() {
        // Settings is reached through the same action the top bar button uses.
        TopNavSettingsAction(this).invoke()
    }

    @Composable
    fun InValidSubscriptionView(mainMsg: String) {
        // Each button keeps its own background state, swapped by getOnFocusChanged so the D-pad
        // focused button is highlighted.
        val phoneBackground = remember { mutableStateOf(Color.Transparent) }
        val refreshBackground = remember { mutableStateOf(Color.Transparent) }
        val settingBackground = remember { mutableStateOf(Color.Transparent) }
        val loginBackground = remember { mutableStateOf(Color.Transparent) }
        // Captured once and used by both dial paths of the phone button.
        val context = LocalContext.current
        // Invalid subscription case
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = mainMsg,
                color = Color.Red,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                style = quickSandTypography.h4
            )

            // Left and right arrows, which these buttons do not consume, bubble up to
            // pwrandafiFocusChange, which moves focus along this row: phone when shown, then
            // refresh, settings and login.
            Row(modifier = Modifier.padding(horizontal = 0.dp, vertical = 25.dp)) {
                // A missing profile or creator gives a null phone, and then no phone button is
                // drawn.
                val phone = viewModel.myProfileInfo.value.data?.createdBy?.phone
                // Only a number of exactly 10 characters gets a phone button.
                if (phone != null && phone.length == 10) {
                    IconButton(
                        onClick = {
                            dialPhone(phone, context)
                        },
                        modifier = Modifier
                            .background(phoneBackground.value)
                            .onKeyEvent {
                                // The D-pad center key dials as onClick does, once, on its release.
                                if (it.type == KeyEventType.KeyUp && it.key.nativeKeyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                                    dialPhone(phone, context)
                                    true
                                } else false
                            }
                            .onFocusChanged(
                                remember(phoneBackground) {
                                    // Keyed on the button's own state, remember builds this
                                    // handler once per button, not on each recomposition.
                                    getOnFocusChanged(phoneBackground)
                                }
                            )
                            .focusable()
                    ) {
                        HomeFragmentIcons(
                            drawableResId = R.drawable.baseline_phone_24,
                            contentDescMsg = "Phone"
                        )
                    }
                }
                // forceRefresh is set before the activity is recreated; the fragment's view model
                // outlives recreate, so the new RenderScreen's LaunchedEffect finds it true and
                // calls refreshData.
                IconButton(
                    onClick = {
                        viewModel.forceRefresh.value = true
                        activity?.recreate()
                    },
                    modifier = Modifier
                        .background(refreshBackground.value)
                        .onKeyEvent {
                            // Only the release of DPAD_CENTER is consumed. Returning false for
                            // other keys leaves them to move focus between buttons.
                            if (it.type == KeyEventType.KeyUp && it.key.nativeKeyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                                viewModel.forceRefresh.value = true
                                activity?.recreate()
                                true
                            } else false
                        }
                        .onFocusChanged(
                            remember(refreshBackground) {
                                getOnFocusChanged(refreshBackground)
                            }
                        )
                        .focusable()
                ) {
                    HomeFragmentIcons(
                        drawableResId = R.drawable.baseline_refresh_24,
                        contentDescMsg = "Refresh"
                    )
                }
                // Uses the nav graph's home-to-settings action; navigate throws if the current
                // destination has no such action.
                IconButton(
                    onClick = {
                        findNavController().navigate(R.id.action_homeFragment_to_settingFragment)
                    },
                    modifier = Modifier
                        .background(settingBackground.value)
                        .onKeyEvent {
                            if (it.type == KeyEventType.KeyUp && it.key.nativeKeyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                                findNavController().navigate(R.id.action_homeFragment_to_settingFragment)
                                true
                            } else false
                        }
                        .onFocusChanged(
                            remember(settingBackground) {
                                getOnFocusChanged(settingBackground)
                            }
                        )
                        .focusable()
                ) {
                    HomeFragmentIcons(
                        drawableResId = R.drawable.baseline_settings_24,
                        contentDescMsg = "Setting"
                    )
                }
                // The key button leads to login through the home-to-login action, both on click
                // and on the DPAD_CENTER release.
                IconButton(
                    onClick = {
                        findNavController().navigate(R.id.action_homeFragment_to_loginFragment)
                    },
                    modifier = Modifier
                        .background(loginBackground.value)
                        .onKeyEvent {
                            if (it.type == KeyEventType.KeyUp && it.key.nativeKeyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                                findNavController().navigate(R.id.action_homeFragment_to_loginFragment)
                                true
                            } else false
                        }
                        .onFocusChanged(
                            remember(loginBackground) { getOnFocusChanged(loginBackground) }
                        )
                        .focusable()
                ) {
                    HomeFragmentIcons(
                        drawableResId = R.drawable.key_svgrepo_com,
                        contentDescMsg = "Setting"
                    )
                }
            }
        }
    }

    @Composable
    private fun BannerMessages(notification: NotificationDto) {
        // The title and message stack at the top left of a full-width gradient strip under the top
        // bar.
        Box(
            Modifier
                .fillMaxWidth()
                .background(gradientInfoColor)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null title or message shows as the text "null", since toString on a nullable
                // String returns "null" for null.
                Text(
                    text = notification.title.toString(),
                    modifier = Modifier,
                    color = Color.LightGray,
                    fontWeight = FontWeight.Bold,
                    style = quickSandTypography.h6
                )
                Text(
                    text = notification.message.toString(),
                    color = Color.White,
                    fontWeight = FontWeight.SemiBold,
                    style = quickSandTypography.h5
                )
            }
        }
    }

    @Composable
    private fun ComposablePreview() {

    }
    private fun handlePermissions() {
        // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions only from API 31 (S), so
        // older devices skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bluetoothPermission()
        }
    }

    /**
     * Called on view creation and again after a denied Bluetooth result, each time asking only for
     * what is still missing.
     */
    private fun bluetoothPermission() {
        // Keeps only permissions not yet granted. With no context attached, let yields null, which
        // is not PERMISSION_GRANTED, so the permission is kept and requested.
        val bluetoothPermission = listOf<String>(
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.BLUETOOTH_SCAN
        ).filter {
            context?.let { ctx ->
                PermissionChecker.checkSelfPermission(ctx, it)
            } != PackageManager.PERMISSION_GRANTED
        }

        if (bluetoothPermission.isNotEmpty()) {
            // When both are already granted, nothing is requested, so neither the result callback
            // nor the phone-state request that follows it takes place.
            requestPermissions(bluetoothPermission.toTypedArray(), BLUETOOTH_PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * Reached only from onRequestPermissionsResult: after Bluetooth is fully granted, or again
     * after phone state is denied.
     */
    private fun phoneStatePermission() {
        // A null context also compares unequal to PERMISSION_GRANTED, so the request is made.
        if (context?.let { PermissionChecker.checkSelfPermission(it, Manifest.permission.READ_PHONE_STATE) }
            != PackageManager.PERMISSION_GRANTED
        ) {
            // The single permission goes under its own code, so its answer lands in the first
            // branch of onRequestPermissionsResult.
            requestPermissions(
                listOf<String>(
                    Manifest.permission.READ_PHONE_STATE
                ).toTypedArray(),
                PHONE_READ_STATE_REQUEST_CODE
            )
        }
    }

    /**
     * Bluetooth is asked first; once it is fully granted, phone state is asked next, and any
     * denial asks for the same group again. An empty grantResults, as from a cancelled request,
     * counts as all granted because the loop never runs.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Each branch sets the flag to true and clears it at the first result that is not granted;
        // e.g. Bluetooth results [GRANTED, DENIED] give false, and Bluetooth is asked for again.
        var isAllPermissionGranted: Boolean
        // A granted phone state leads nowhere further; only a denial acts, by asking for the same
        // permission again.
        if (requestCode == PHONE_READ_STATE_REQUEST_CODE) {
            isAllPermissionGranted = true
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isAllPermissionGranted = false
                    break
                }
            }
            if (!isAllPermissionGranted) {
                phoneStatePermission()
            }
        } else if (requestCode == BLUETOOTH_PERMISSION_REQUEST_CODE) {
            isAllPermissionGranted = true
            for (result in grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isAllPermissionGranted = false
                    break
                }
            }
            if (isAllPermissionGranted) {
                phoneStatePermission()
            } else {
                bluetoothPermission()
            }
        } else super.onRequestPermissionsResult(
            requestCode,
            permissions,
            grantResults
        )
    }

    companion object {
        /**
         * The two codes must stay distinct, since onRequestPermissionsResult tells the requests
         * apart by code alone.
         */
        private const val PHONE_READ_STATE_REQUEST_CODE = 112
        private const val BLUETOOTH_PERMISSION_REQUEST_CODE = 9999
    }

    /**
     * Callback from nested screens back to this fragment.
     */
    interface HomeFragmentEvents {
        /**
         * The live and schedule lists of the inner graph receive this callback; a true flag keeps
         * RenderScreen in its loading state until false is set again.
         */
        fun setScreenLoading(flag: Boolean)
    }
}
