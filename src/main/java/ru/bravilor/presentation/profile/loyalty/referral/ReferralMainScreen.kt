/*
 * Hosts the referral programme screen. It collects the view model's state and shows content, an
 * error or a loader. It carries out the view model's one-off actions as navigation, a bottom sheet
 * or an intent, and it listens for finished downloads. Taps on the list are passed straight to
 * view model methods, and the view model answers through viewActions. The error button retries
 * through getData, and the toolbar arrow goes through onBackClick, which the view model answers
 * with GoBack.
 */
package ru.bravilor.presentation.profile.loyalty.referral

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.ErrorLayout
import ru.bravilor.presentation.base.compose.elements.Preloader
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.profile.ChangeMyDataScreenDestination
import ru.bravilor.presentation.profile.ContractTextScreenDestination
import ru.bravilor.presentation.profile.FriendDataScreenDestination
import ru.bravilor.presentation.TabDestinations
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.profile.loyalty.referral.ReferralMainViewModel.Action
import ru.bravilor.presentation.profile.loyalty.referral.ReferralMainViewModel.State.Type.Data
import ru.bravilor.presentation.profile.loyalty.referral.ReferralMainViewModel.State.Type.Error
import ru.bravilor.presentation.profile.loyalty.referral.ReferralMainViewModel.State.Type.Loading
import ru.bravilor.presentation.profile.loyalty.referral.dialog.RecommendationInfoBottomSheet

/**
 * Referral programme screen: the rules, the user's recommendations and the recommend button.
 */
@Composable
fun ReferralMainScreen(
    navController: NavController,
    viewModel: ReferralMainViewModel = koinViewModel()
) {
    val context = LocalContext.current
    // The state starts as null, and nothing is drawn under the toolbar until the first emission.
    val state by viewModel.viewStates.collectAsState(initial = null)

    // A finished download of a recommendation document is opened through the view model.
    DisposableEffect(Unit) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The id is null when the intent is null and -1 when the extra is missing. The
                // view model is told of every completed download, not only this screen's.
                viewModel.openDownloadedDocument(intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1))
            }
        }
        // The completion broadcast comes from the system download service, not from this app, so
        // the receiver is registered as exported.
        ContextCompat.registerReceiver(
            context, receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED
        )
        // Unregistering here pairs with the registration above. With the Unit key the effect runs
        // once for each time the screen enters composition, so receivers never pile up.
        onDispose { context.unregisterReceiver(receiver) }
    }

    // ShowStatusInfo casts the context to AppCompatActivity and throws ClassCastException under
    // any other host. OpenFile grants the viewer app read access to the file's URI.
    viewModel.viewActions.observeWithLifecycle { action ->
        when (action) {
            is Action.ShowStatusInfo -> RecommendationInfoBottomSheet.show(
                (context as AppCompatActivity).supportFragmentManager, action.header, action.text
            )
            is Action.OpenDocumentLoading -> navController.navigate(
                ChangeMyDataScreenDestination.route,
                ChangeMyDataScreenDestination.ChangeMyDataScreenArgs(action.id).toArgumentsBundle()
            )
            is Action.OpenDocumentSign -> navController.navigate(
                ContractTextScreenDestination.route,
                ContractTextScreenDestination.ContractTextScreenArgs(action.id).toArgumentsBundle()
            )
            is Action.OpenFile -> context.startActivity(
                Intent(Intent.ACTION_VIEW)
                    .setDataAndType(action.uri, action.type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
            Action.OpenRecommendFriendData -> navController.navigate(FriendDataScreenDestination.route)
            Action.OpenFlatSelection -> navController.navigate(TabDestinations.SearchScreenTabDestination.route)
            Action.GoBack -> navController.popBackStack()
        }
    }

    Scaffold(
        topBar = {
            SimpleToolbar(
                title = stringResource(R.string.referral),
                onNavArrowClick = viewModel::onBackClick
            )
        },
        containerColor = PNTheme.colors.white
    ) { pv ->
        val modifier = Modifier.padding(top = pv.calculateTopPadding())
        // A null state falls to else and draws nothing. Only the top padding from the scaffold is
        // applied to the content.
        when (val type = state?.type) {
            is Data -> ReferralContent(
                type.myRecommendations,
                type.header.orEmpty(),
                type.bannerUrl,
                type.title1.orEmpty(),
                type.description1.orEmpty(),
                type.list1.orEmpty(),
                type.title2.orEmpty(),
                type.list2.orEmpty(),
                type.footnote.orEmpty(),
                type.canRecommend,
                viewModel::onRecommendClick,
                viewModel::onSelectFlatClick,
                viewModel::onRecommendationInfoClick,
                viewModel::onUploadDocumentClick,
                viewModel::onSignDocumentClick,
                viewModel::onDocumentClick,
                modifier
            )
            is Error -> ErrorLayout(
                title = type.title,
                subtitle = type.subtitle,
                buttonText = type.buttonText,
                imageRes = type.imageRes,
                onButtonClick = viewModel::getData,
                modifier = modifier
            )
            Loading -> Preloader(modifier)
            else -> Unit
        }
    }
}
