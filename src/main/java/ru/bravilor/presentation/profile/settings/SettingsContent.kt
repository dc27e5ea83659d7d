/*
 * Renders the settings screen in Compose from SettingsViewModel. The screen collects viewStates as
 * Compose state, starting from null, and handles each viewActions item by starting an
 * activity-result launcher, showing a toast or navigating. The state's type picks the error,
 * preloader or data layout. Dialog visibility also lives in the state as flags, so the view model
 * opens and closes every dialog. SettingsContent draws the avatar row, the notification switches
 * and the menu buttons, and NotifySwitch lays out one labelled switch.
 */
package ru.bravilor.presentation.profile.settings

import android.Manifest
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import coil.compose.rememberAsyncImagePainter
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.Preloader
import ru.bravilor.presentation.base.compose.elements.buttons.ArrowedButton
import ru.bravilor.presentation.base.compose.elements.dialogs.SimpleAlertDialog
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.profile.AboutAppScreenDestination
import ru.bravilor.presentation.profile.KEY_USER_DATA_CHANGED
import ru.bravilor.presentation.profile.settings.SettingsViewModel.Action
import ru.bravilor.presentation.profile.settings.SettingsViewModel.State
import ru.bravilor.presentation.utils.Boast

/**
 * Settings: avatar, notification switches, about app, logout and account deletion.
 */
@Composable
fun SettingsScreen(
    navController: NavController,
    viewModel: SettingsViewModel = koinViewModel()
) {
    val context = LocalContext.current
    // With initial null, the Scaffold body draws nothing until the flow first emits.
    val state by viewModel.viewStates.collectAsState(initial = null)

    // GetContent gives null when the user backs out of the picker, so only a real pick reaches
    // processFile.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) viewModel.processFile(context, uri)
    }
    // The photo is read from the uri the view model keeps since onCameraSelected.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success) viewModel.processFile(context)
    }
    // The permission result goes to handleNotifyLkMsg whether it was granted or denied, and the
    // view model decides what the switch shows afterwards.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.handleNotifyLkMsg(granted)
    }

    // Each action arrives once and is turned into a launcher call, a toast or a navigation step.
    // The launchers above have to exist before this, because the handlers call them.
    viewModel.viewActions.observeWithLifecycle { action ->
        when (action) {
            Action.CheckPushPermission -> permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            is Action.OpenGallery -> galleryLauncher.launch(action.type)
            is Action.OpenCamera -> action.outputFileUri?.let { cameraLauncher.launch(it) }
            is Action.ShowToast -> Boast.makeText(context, action.message, Toast.LENGTH_LONG).show()
            is Action.GoBack -> {
                // The profile screen reloads when it finds this flag set.
                navController.previousBackStackEntry?.savedStateHandle?.set(KEY_USER_DATA_CHANGED, action.needRefresh)
                // The flag is written to the previous entry's saved state before popping, so that
                // entry already holds the value when it becomes current again.
                navController.popBackStack()
            }
            Action.OpenAboutApp -> navController.navigate(AboutAppScreenDestination.route)
            // Logout starts MainActivity with its logout intent, and this screen does not pop
            // itself here.
            Action.OnLogoutSuccess -> context.startActivity(MainActivity.makeIntentOnLogout(context))
        }
    }

    Scaffold(
        topBar = {
            SimpleToolbar(
                title = stringResource(R.string.settings),
                onNavArrowClick = viewModel::onBackPressed
            )
        },
        containerColor = PNTheme.colors.white
    ) { pv ->
        val modifier = Modifier.padding(top = pv.calculateTopPadding())
        // return@Scaffold leaves only the content lambda. While the state is null, the toolbar is
        // drawn but the layouts and dialogs below are not.
        val current = state ?: return@Scaffold
        // Error retries through loadUserData, and Data hands the whole state to SettingsContent.
        when (val type = current.type) {
            is State.Type.Error -> ErrorLayout(
                title = type.title,
                subtitle = type.subtitle,
                buttonText = type.buttonText,
                imageRes = type.imageRes,
                onButtonClick = { viewModel.loadUserData() },
                modifier = modifier
            )
            is State.Type.Loading -> Preloader(modifier)
            State.Type.Data -> SettingsContent(current, viewModel, modifier)
        }

        // Both confirmation dialogs are placed whatever the state type is, and only their flags
        // decide whether they show. Confirming logout calls logout directly, and confirming
        // deletion goes through onDeleteConfirm.
        SimpleAlertDialog(
            isVisible = current.logoutDialog,
            title = stringResource(R.string.exit),
            text = stringResource(R.string.exit_confirmation),
            onDismiss = viewModel::onLogoutDialogDismiss,
            onConfirm = viewModel::logout
        )
        SimpleAlertDialog(
            isVisible = current.deleteDialog,
            title = stringResource(R.string.delete_account),
            text = stringResource(R.string.delete_confirmation),
            onDismiss = viewModel::onDeleteDialogDismiss,
            onConfirm = viewModel::onDeleteConfirm
        )
        // Gallery is the confirm button and camera the dismiss button. The camera choice passes
        // the context so the view model can prepare the output uri that cameraLauncher's callback
        // later relies on.
        if (current.photoSelectDialog) {
            AlertDialog(
                onDismissRequest = viewModel::onPhotoDialogDismiss,
                confirmButton = {
                    TextButton(onClick = viewModel::onGallerySelected) {
                        Text(text = stringResource(R.string.avatar_select_option_gallery), color = PNTheme.colors.mainRed)
                    }
                },
                dismissButton = {
                    TextButton(onClick = { viewModel.onCameraSelected(context) }) {
                        Text(text = stringResource(R.string.avatar_select_option_camera), color = PNTheme.colors.mainRed)
                    }
                }
            )
        }
    }
}

@Composable
private fun SettingsContent(state: State, viewModel: SettingsViewModel, modifier: Modifier) {
    val padding = dimensionResource(R.dimen.default_spacing)
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth().padding(padding)
        ) {
            // Coil loads the avatar from state.userInfo.avatar and shows the placeholder drawable
            // if loading fails. Crop is set on both the painter and the Image so the 64dp circle
            // is filled. A tap goes to onUserAvatarClicked.
            Image(
                painter = rememberAsyncImagePainter(
                    model = state.userInfo.avatar,
                    error = painterResource(R.drawable.ic_avatar_placeholder),
                    contentScale = ContentScale.Crop
                ),
                contentDescription = stringResource(R.string.avatar_desc),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size(64.dp)
                    .clip(CircleShape)
                    .clickable(onClick = viewModel::onUserAvatarClicked)
            )
            Column(modifier = Modifier.padding(start = padding)) {
                Text(text = state.userInfo.name, style = PNTheme.typography.subheadlineBold, color = PNTheme.colors.black87)
                // The status badge is drawn only when statusImage is not null, and it has no
                // content description.
                state.statusImage?.let { Image(painter = painterResource(it), contentDescription = null) }
            }
        }
        // Each switch only shows the value from the state. A toggle calls the view model, and the
        // switch moves only once a new state with the changed flag arrives.
        NotifySwitch(stringResource(R.string.notify_sms), state.userInfo.isNotifySms, viewModel::onNotifySmsCheckChange)
        NotifySwitch(stringResource(R.string.notify_email), state.userInfo.isNotifyEmail, viewModel::onNotifyEmailCheckChange)
        NotifySwitch(stringResource(R.string.notify_lk), state.userInfo.isNotifyLkMsg, viewModel::onNotifyLkMsgCheckChange)
        ArrowedButton(title = stringResource(R.string.about_app_title), onClick = viewModel::onAboutAppClicked)
        ArrowedButton(title = stringResource(R.string.exit), onClick = viewModel::onLogoutClicked)
        ArrowedButton(title = stringResource(R.string.delete_account), onClick = viewModel::onDeleteAccount, enabled = false)
    }
}

@Composable
private fun NotifySwitch(title: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The label is pinned to the start and the switch to the end of a full-width box, with the
    // default side spacing and 8dp above and below.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dimensionResource(R.dimen.default_spacing), vertical = 8.dp)
    ) {
        Text(
            text = title,
            style = PNTheme.typography.bodyReg,
            color = PNTheme.colors.black87,
            modifier = Modifier.align(Alignment.CenterStart)
        )
        Switch(checked = checked, onCheckedChange = onCheckedChange, modifier = Modifier.align(Alignment.CenterEnd))
    }
}
