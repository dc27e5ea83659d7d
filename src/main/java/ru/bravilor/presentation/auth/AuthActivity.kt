/*
 * Hosts the whole sign-in and registration flow as one Compose navigation graph wrapped in a
 * bottom-sheet layout, so some routes open as full screens and others (recovery, policy, support,
 * require-call) as modal sheets over them. Every destination receives the same navController and
 * moves between screens by route, reading its own arguments back from the back-stack entry. The
 * companion builds launch intents that reset the task, and the reservation variant also attaches
 * ConfirmParams, which the login destination reads from the activity intent.
 */
package ru.bravilor.presentation.auth

import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.ModalBottomSheetLayout
import com.google.accompanist.navigation.material.bottomSheet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import ru.bravilor.domain.registration.RegisterCodeMode
import ru.bravilor.presentation.auth.login.LoginScreen
import ru.bravilor.presentation.auth.recovery.RecoveryScreen
import ru.bravilor.presentation.auth.registration.error.RegistrationErrorScreen
import ru.bravilor.presentation.auth.registration.phoneInput.RegistrationPhoneInputScreen
import ru.bravilor.presentation.auth.registration.policy.RegistrationPolicyScreen
import ru.bravilor.presentation.auth.registration.smscode.RegistrationSmsCodeScreen
import ru.bravilor.presentation.auth.registration.supportdialog.SupportDialogScreen
import ru.bravilor.presentation.auth.registration.userdata.RegistrationUserDataScreen
import ru.bravilor.presentation.base.activity.BaseComposeActivity
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams
import ru.bravilor.presentation.requirecall.RequireCallScreen
import ru.bravilor.presentation.search.RequireCallScreenDestination

/**
 * The opt-in is required because ModalBottomSheetLayout and bottomSheet from the accompanist
 * navigation-material library are marked experimental.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
class AuthActivity : BaseComposeActivity() {

    /**
     * A getter returning a lambda, so each read yields a new composable block and the graph is
     * built only when that block is composed.
     */
    override val content: @Composable () -> Unit
        get() = {
            PNTheme {
                // The inner padding this Scaffold supplies is applied to the NavHost below rather
                // than to the sheet layout.
                Scaffold(
                    containerColor = PNTheme.colors.white
                ) { paddingValues ->
                    // bottom sheet host wrapping the navigation graph
                    ModalBottomSheetLayout(
                        bsNavigator,
                        Modifier.fillMaxWidth(),
                        PNTheme.shapes.bottomSheetShape
                    ) {
                        // Login is the start route, so every launch of the activity lands on the
                        // login screen first.
                        NavHost(
                            navController = navController,
                            startDestination = LoginScreenDestination.route,
                            modifier = Modifier.padding(paddingValues)
                        ) {
                            composable(LoginScreenDestination.route) {
                                // The params are null when the activity was started through
                                // makeIntent, because only makeIntentForReservation puts the
                                // extra.
                                LoginScreen(
                                    navController = navController,
                                    params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        intent.getParcelableExtra(KEY_RESERVATION_PARAMS, ConfirmParams::class.java)
                                    } else {
                                        @Suppress("DEPRECATION")
                                        intent.getParcelableExtra<ConfirmParams>(KEY_RESERVATION_PARAMS)
                                    }
                                )
                            }
                            // bottom sheet destination
                            bottomSheet(RecoveryScreenDestination.route) {
                                // A missing arguments bundle is replaced with an empty one, and
                                // when getArgs yields null the number falls back to an empty
                                // string.
                                val args = RecoveryScreenDestination.getArgs(it.arguments ?: bundleOf())
                                RecoveryScreen(
                                    initNumber = args?.number ?: "",
                                    navController = navController
                                )
                            }
                            composable(RegistrationPhoneInputScreenDestination.route) {
                                RegistrationPhoneInputScreen(navController = navController)
                            }
                            bottomSheet(RegistrationPolicyScreenDestination.route) {
                                val args = RegistrationPolicyScreenDestination.getArgs(
                                    it.arguments ?: bundleOf()
                                )
                                // An empty prevScreenRoute is passed when the policy sheet was
                                // opened without that argument.
                                RegistrationPolicyScreen(
                                    navController = navController,
                                    prevScreenRoute = args?.prevScreenRoute ?: ""
                                )
                            }
                            bottomSheet(SupportDialogScreenDestination.route) {
                                SupportDialogScreen(navController)
                            }
                            bottomSheet(RequireCallScreenDestination.route) {
                                RequireCallScreen(navController)
                            }
                            composable(RegistrationSmsCodeScreenDestination.route) {
                                val args = RegistrationSmsCodeScreenDestination.getArgs(
                                    it.arguments ?: bundleOf()
                                )
                                // Without arguments the screen gets empty phone and token, and the
                                // mode defaults to a new ModeNew instance.
                                RegistrationSmsCodeScreen(
                                    navController = navController,
                                    phoneNumber = args?.phone ?: "",
                                    token = args?.token ?: "",
                                    mode = args?.mode ?: RegisterCodeMode.ModeNew(),
                                )
                            }
                            composable(RegistrationUserDataScreenDestination.route) {
                                val args = RegistrationUserDataScreenDestination.getArgs(
                                    it.arguments ?: bundleOf()
                                )
                                // Same empty-string fallbacks as the SMS code step when phone or
                                // token are absent.
                                RegistrationUserDataScreen(
                                    navController = navController,
                                    phoneNumber = args?.phone ?: "",
                                    token = args?.token ?: ""
                                )
                            }
                            // The error screen takes no arguments and relies only on the
                            // controller to leave.
                            composable(RegistrationErrorScreenDestination.route) {
                                RegistrationErrorScreen(
                                    navController = navController
                                )
                            }
                        }
                    }
                }
            }
            hideMenu()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both scrims are transparent, and because the dark-mode check always returns false, the
        // status bar is always styled as in light mode.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
            ) { false },
        )
    }

    /**
     * Hands the base class this activity itself.
     */
    override val activityType: Activity
        get() = this

    companion object {

        /**
         * A single key shared by the reservation intent builder and the login destination's read,
         * so both must use this constant.
         */
        private const val KEY_RESERVATION_PARAMS = "KEY_RESERVATION_PARAMS"

        @JvmStatic
        fun makeIntent(context: Context): Intent =
            Intent(context, AuthActivity::class.java).apply {
                // CLEAR_TASK only takes effect together with NEW_TASK; the pair drops any existing
                // task so this activity becomes its root and Back cannot return to earlier
                // screens.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }

        @JvmStatic
        fun makeIntentForReservation(
            context: Context,
            params: ConfirmParams
        ): Intent =
            Intent(context, AuthActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                // The extra is stored as a Parcelable, matching the typed getParcelableExtra read
                // in the login destination.
                putExtra(KEY_RESERVATION_PARAMS, params)
            }
    }
}
