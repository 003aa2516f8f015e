package com.talrenix.the3i.presentation.screens.splash

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.talrenix.the3i.R
import com.talrenix.the3i.network.models.ActionKey
import com.talrenix.the3i.network.models.ApkStatusResDto
import com.talrenix.the3i.presentation.BaseApplication
import com.talrenix.the3i.presentation.components.AlertDialogComponent
import com.talrenix.the3i.presentation.theme.AppTheme
import com.talrenix.the3i.presentation.theme.quickSandTypography
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
@ExperimentalComposeUiApi
@ExperimentalMaterialApi
@ExperimentalUnitApi
class SplashFragment : Hilt_SplashFragment() {

    /**
     * Injected application instance; this fragment reads only its isDark value, to pick the theme.
     */
    @Inject
    lateinit var baseApp: BaseApplication

    /**
     * The viewModels delegate is lazy and scopes the view model to this fragment, so it survives
     * configuration changes with it.
     */
    private val viewModel: SplashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy property here creates the view model in onCreate rather than at first
        // composition.
        viewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The fragment returns a ComposeView instead of inflating a layout, so the whole screen is
        // drawn by RenderScreen.
        return ComposeView(requireContext()).apply {
            setContent {
                RenderScreen()
            }
        }
    }

    @Composable
    fun RenderScreen() {
        val scaffoldState = rememberScaffoldState()
        // While the status is null, only the loading UI below is drawn; a non-null status can add
        // an effect or a dialog on top of it.
        val apkStatus = viewModel.apkStatus
        AppTheme(
            darkTheme = baseApp.isDark.value,
            false,
            scaffoldState = scaffoldState
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                apkStatus.value?.let {
                    when (it.actionKey) {
                        ActionKey.ALL_GOOD -> {
                            // Navigates to the login screen, once per status
                            LaunchedEffect(it) { checkAuthAndNavigate() }
                        }
                        ActionKey.RESTRICT_APP_OPENING -> {
                            // The callback reads apkStatus.value again when the dialog calls it,
                            // not the value captured for this composition.
                            AlertDialogComponent(
                                title = "App Outdated!",
                                message = it.message.toString(),
                                bgColor = MaterialTheme.colors.error,
                                callback = { onAppOutdatedCallback(apkStatus.value) }
                            )
                        }
                        ActionKey.APP_CHECK_FAILED -> {
                            // Keying the effect on the status shows the toast once for each
                            // distinct status rather than on every recomposition.
                            LaunchedEffect(it) {
                                Toast.makeText(
                                    context,
                                    it.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        else -> {}
                    }
                }
                // The two weighted rows share the column's free height 11.5 to 0.5, so the loading
                // area takes about 96% and the footer about 4%.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(11.5F),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Centres the spinner and label vertically inside the tall row; the spinner
                    // then centres itself horizontally within this column.
                    Column(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        )
                        // Puts a 5 dp gap between the spinner and the "Loading..." text.
                        Spacer(Modifier.fillMaxWidth().height(5.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = "Loading...",
                                color = MaterialTheme.colors.primary,
                                fontWeight = FontWeight.SemiBold,
                                style = quickSandTypography.h6
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(0.5F),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = "v5.13.5",
                        modifier = Modifier.padding(bottom = 2.dp).align(Alignment.Bottom),
                        color = Color.Blue,
                        fontWeight = FontWeight.SemiBold,
                        style = quickSandTypography.caption
                    )
                    // The app name comes from string resources, so it follows the device locale,
                    // while the rest of the text is fixed.
                    Text(
                        text = " | "+resources.getString(R.string.app_name) +" Copyright \u00A9 2023",
                        modifier = Modifier.padding(bottom = 2.dp).align(Alignment.Bottom),
                        style = quickSandTypography.caption
                    )
                }
            }
        }
    }

    /**
     * Renders the same screen as the fragment, so it needs the attached fragment's view model and
     * injected application to run.
     */
    @Composable
    fun ComposablePreview() {
        RenderScreen()
    }

    /**
     * Opens only the first link, so with links [a, b] the browser gets a. The activity is finished
     * whether or not a link existed.
     */
    private fun onAppOutdatedCallback(appStatus: ApkStatusResDto?) {
        // The safe call covers both a null status and a null link list, and isNullOrEmpty treats
        // either as having nothing to open.
        if (!appStatus?.links.isNullOrEmpty()) {
            val update = Uri.parse(appStatus?.links?.get(0)?.link)
            val intent = Intent(Intent.ACTION_VIEW, update)
            startActivity(intent)
        }
        // Finishing the activity stops the user from reaching the rest of the app while it is
        // marked outdated.
        activity?.finish()
    }

    private fun checkAuthAndNavigate() {
        // The navigate call runs from a coroutine on the main dispatcher, so it is dispatched
        // after the current composition pass rather than inside it, and only while the view lives.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // The action is looked up from the current navigation destination. The empty Bundle
            // passes no arguments to the login screen.
            findNavController().navigate(
                R.id.action_hilt_SplashFragment_to_hilt_LoginFragment,
                Bundle()
            )
        }
    }
}
