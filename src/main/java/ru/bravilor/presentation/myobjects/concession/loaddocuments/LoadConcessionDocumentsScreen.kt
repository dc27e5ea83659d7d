/*
 * Compose screen where the user attaches documents to a concession request before sending them.
 * The root composable gets its view model from Koin with the init params and collects its view
 * state. It draws nothing inside the scaffold until the first state arrives. One-shot actions from
 * the view model drive navigation, toasts, the source-choice dialog and three activity-result
 * launchers, and each launcher hands its result back to a view model process method. List events
 * go to the view model as method references, so the view model owns all data and this code only
 * renders it and routes effects.
 */
package ru.bravilor.presentation.myobjects.concession.loaddocuments

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.domain.concession.model.ConcessionFlatParams
import ru.bravilor.presentation.base.compose.elements.attachments.AttachItem
import ru.bravilor.presentation.base.compose.elements.attachments.AttachmentUi
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.check.CheckItem
import ru.bravilor.presentation.base.compose.elements.dialogs.DocumentPickerChoiceDialog
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleToolbar
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.ext.navigate
import ru.bravilor.presentation.myobjects.ConcessionInfoLetterScreenDestination
import ru.bravilor.presentation.myobjects.ConcessionInfoScreenDestination
import ru.bravilor.presentation.myobjects.concession.loaddocuments.model.DocumentUi
import ru.bravilor.presentation.utils.Boast
import java.math.BigDecimal

/**
 * The info letter opens on bsNavController; going back and the info screen use navController.
 */
@Composable
fun LoadConcessionDocumentsScreen(
    navController: NavController,
    bsNavController: NavController,
    params: LoadConcessionDocumentsViewModel.InitParams,
    model: LoadConcessionDocumentsViewModel = koinViewModel { parametersOf(params) }
) {
    val context = LocalContext.current
    // The null initial value keeps the Scaffold body, the dialog included, out of composition
    // until the view model emits its first state.
    val state by model.viewStates.collectAsState(initial = null)
    // Dialog visibility lives only in composition and is remembered across recompositions but not
    // across configuration changes. The dialog gets the MutableState itself, so it can both read
    // and write the flag.
    val showMediaDialog = remember { mutableStateOf(false) }

    val filesLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        if (uri != null) {
            model.processFile(context, uri)
        }
    }
    // Selection is capped at 10 items, and the filter is ImageOnly at launch. The list is
    // forwarded even when empty, as after a cancel, so processMultipleFiles must cope with that
    // case.
    val galleryLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(10)
    ) { uriList ->
        model.processMultipleFiles(context, uriList)
    }
    // TakePicture writes into the Uri that came with OpenCamera and reports only a success flag,
    // so processPhoto receives no Uri from this callback.
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success: Boolean ->
        model.processPhoto(context, success)
    }

    // Actions are handled with STARTED as the minimum lifecycle state. Each branch maps one view
    // model event to one UI effect: navigation, a toast, the dialog flag or a launcher.
    model.viewActions.observeWithLifecycle(LocalLifecycleOwner.current, Lifecycle.State.STARTED) {
        when (it) {
            is LoadConcessionDocumentsViewModel.Action.GoBack -> navController.navigateBack()
            is LoadConcessionDocumentsViewModel.Action.ShowToast ->
                showToast(context, it.message)

            is LoadConcessionDocumentsViewModel.Action.OpenNextScreen ->
                navController.openRefreshingInfo(it.params, it.selectedPrice)

            is LoadConcessionDocumentsViewModel.Action.ShowMediaVariantsDialog -> showMediaDialog.value = true
            is LoadConcessionDocumentsViewModel.Action.OpenCamera -> cameraLauncher.launch(it.outPutUri)
            is LoadConcessionDocumentsViewModel.Action.OpenGallery -> galleryLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )

            is LoadConcessionDocumentsViewModel.Action.OpenInfo -> bsNavController.openInfoLetter(
                title = it.title,
                message = it.text
            )

            is LoadConcessionDocumentsViewModel.Action.OpenFiles -> filesLauncher.launch("*/*")
        }
    }

    Scaffold(topBar = {
        SimpleToolbar(stringResource(id = R.string.load_documents_toolbar_title)) {
            // The toolbar back arrow goes through the view model, which answers with GoBack
            // instead of popping the stack here.
            model.onBackPressed()
        }
    }) { pv ->
        state?.let {
            // Only the scaffold's top inset is applied; the list adds its own uniform content
            // padding.
            LoadDocumentsScreen(
                documentsToLoad = it.documents,
                hasInfo = it.hasInfo,
                confirm = it.confirm,
                loadButtonState = it.loadDocumentsButton,
                onDocumentClick = model::onDocumentClick,
                onDeleteDocumentClick = model::onDeleteDocumentClick,
                onInfoMailClick = model::onInfoMailClick,
                onConfirmCheck = model::onConfirmCheck,
                onLoadButtonClick = {
                    model.onLoadButtonClick(context = context)
                },
                modifier = Modifier.padding(top = pv.calculateTopPadding())
            )
            // Because it sits inside state?.let, the chooser dialog cannot appear before the first
            // state, even if ShowMediaVariantsDialog arrives earlier.
            DocumentPickerChoiceDialog(
                isShown = showMediaDialog,
                onGallerySelected = model::onGallerySelected,
                onFilesSelected = model::onFilesSelected
            )
        }
    }
}

/**
 * Stateless list: every value comes from the parameters and every user event leaves through a
 * callback.
 */
@Composable
private fun LoadDocumentsScreen(
    documentsToLoad: List<DocumentUi>,
    hasInfo: Boolean,
    confirm: Boolean,
    loadButtonState: ButtonState,
    onDocumentClick: (String) -> Unit,
    onDeleteDocumentClick: (uid: String) -> Unit,
    onInfoMailClick: () -> Unit,
    onConfirmCheck: (Boolean) -> Unit,
    onLoadButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(PNTheme.colors.white),
        contentPadding = PaddingValues(
            all = dimensionResource(R.dimen.screen_padding)
        )
    ) {
        // With hasInfo, three extra rows come first: two description texts and a fixed attachment
        // row that opens the info letter.
        if (hasInfo) {
            item {
                Text(
                    stringResource(R.string.load_documents_info_desc),
                    style = PNTheme.typography.longTextReg,
                )
            }
            item {
                Text(
                    stringResource(R.string.load_documents_info_desc_files),
                    style = PNTheme.typography.longTextReg,
                    color = PNTheme.colors.black87
                )
            }
            // This row is always shown as loaded and has no delete handler; tapping it only calls
            // onInfoMailClick.
            item {
                AttachItem(
                    attachment = AttachmentUi(
                        title = stringResource(id = R.string.application_desc_mail_letter),
                        subtitle = stringResource(id = R.string.application_text_mail_letter),
                        isLoaded = true,
                        false
                    ),
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.margin_16)),
                    onAttachClick = onInfoMailClick
                )
            }
        }
        // This description is shown whether or not hasInfo is set, so when it is set the same text
        // appears twice.
        item {
            Text(
                stringResource(R.string.load_documents_info_desc),
                style = PNTheme.typography.longTextReg,
                color = PNTheme.colors.black87
            )
        }

        // Rows have no key, so Compose tracks them by position; callbacks still pass the document
        // id, not the index.
        items(documentsToLoad) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(dimensionResource(id = R.dimen.margin_16)))
                Text(
                    text = it.header,
                    style = PNTheme.typography.subheadlineBold,
                    color = PNTheme.colors.black87
                )
                // The comment heading and text appear only for a non-empty comment, so rows
                // without one stay shorter.
                if (it.comment.isNotEmpty()) {
                    Text(
                        text = stringResource(id = R.string.load_documents_comment_title),
                        style = PNTheme.typography.subheadlineReg,
                        color = PNTheme.colors.black87
                    )
                    Text(
                        text = it.comment,
                        style = PNTheme.typography.longTextReg,
                        color = PNTheme.colors.black87
                    )
                }
                // Tap and delete both identify the document by its id, which is what the view
                // model's handlers take.
                AttachItem(
                    attachment = it.attachmentUi,
                    modifier = Modifier
                        .padding(top = dimensionResource(R.dimen.margin_16)),
                    onAttachClick = { onDocumentClick(it.id) },
                    onDeleteClick = { onDeleteDocumentClick(it.id) }
                )
            }
        }

        // The checkbox holds no state of its own: it shows confirm and reports the new value, and
        // it changes on screen only when the view model emits a new state.
        item {
            CheckItem(
                text = stringResource(R.string.load_doc_confirm),
                isChecked = confirm,
                onCheckedChange = onConfirmCheck,
                modifier = Modifier.padding(top = 40.dp)
            )
        }

        // Enabled, loading and label come from the view model's ButtonState. The click closes over
        // context because onLoadButtonClick needs it.
        item {
            RedButton(
                modifier = Modifier.padding(
                    start = 4.dp,
                    top = dimensionResource(id = R.dimen.margin_16),
                    end = 4.dp
                ),
                state = loadButtonState,
                onClick = onLoadButtonClick
            )
        }
    }
}

/**
 * Pops a single entry, returning to whatever screen opened this one.
 */
private fun NavController.navigateBack() {
    popBackStack()
}

/**
 * Wraps title and text into the destination's argument bundle and pushes the info letter route on
 * the controller it is called on.
 */
private fun NavController.openInfoLetter(
    title: String,
    message: String
) {
    val args = ConcessionInfoLetterScreenDestination.ConcessionInfoLetterScreenArgs(
        title = title,
        text = message
    )
    navigate(
        route = ConcessionInfoLetterScreenDestination.route,
        args = args.toArgumentsBundle()
    )
}

/**
 * Swaps in a fresh info screen with updated params and price. For example, stack [list, info(old),
 * load] becomes [list] after the inclusive pop and [list, info(new)] after navigate. If no info
 * entry is on the stack, popBackStack pops nothing and the new screen is pushed on top of this
 * one.
 */
private fun NavController.openRefreshingInfo(
    params: ConcessionFlatParams,
    selectedPrice: BigDecimal
) {
    popBackStack(
        route = ConcessionInfoScreenDestination.route,
        inclusive = true
    )
    val args = ConcessionInfoScreenDestination.ConcessionInfoScreenArgs(
        concessionFlatParams = params,
        selectedPrice = selectedPrice
    )
    navigate(
        route = ConcessionInfoScreenDestination.route,
        args = args.toArgumentsBundle()
    )
}

/**
 * Any Exception thrown while building or showing the toast is printed and swallowed, so one failed
 * toast does not break the action handler.
 */
private fun showToast(context: Context, message: String) {
    try {
        Boast.makeText(context, message, Toast.LENGTH_LONG).show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
