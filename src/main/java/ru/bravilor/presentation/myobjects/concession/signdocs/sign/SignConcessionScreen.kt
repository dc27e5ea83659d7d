/*
 * Shows a Compose screen where the user draws a signature for a concession and submits it, with
 * toolbar, description text, a drawing view and a red button. The view model drives the button
 * state and sends one-shot actions: navigate up, show a toast, or request validation. Two
 * remembered boolean flags, clear and validate, carry requests into the wrapped SignatureView. The
 * AndroidView update block reads each flag, resets it and calls the matching view method. A
 * validated bitmap flows back through onSignReady to viewModel.onSignReady, and a null bitmap sets
 * a local error flag that the next update shows as an error state.
 */
package ru.bravilor.presentation.myobjects.concession.signdocs.sign

import android.graphics.Bitmap
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.presentation.base.compose.elements.buttons.ButtonState
import ru.bravilor.presentation.base.compose.elements.buttons.RedButton
import ru.bravilor.presentation.base.compose.elements.toolbars.SimpleImageButtonToolbar
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.myobjects.concession.signdocs.sign.SignConcessionViewModel.Action
import ru.bravilor.presentation.utils.Boast
import ru.bravilor.presentation.widgets.signature.SignCallback
import ru.bravilor.presentation.widgets.signature.SignatureView

@Composable
fun SignConcessionScreen(
    navController: NavController,
    initParams: SignConcessionViewModel.InitParams,
    viewModel: SignConcessionViewModel = koinViewModel { parametersOf(initParams) }
) {
    val context = LocalContext.current
    // An empty State() is shown until the view model's flow emits its first value.
    val state by viewModel.viewStates.collectAsState(SignConcessionViewModel.State())
    // These flags survive recomposition. Setting one to true recomposes the screen, so the
    // AndroidView update block can read the flag and act on it once.
    val clearState = remember { mutableStateOf(false) }
    val validateState = remember { mutableStateOf(false) }
    
    // Actions are handled only while the lifecycle is at least STARTED.
    viewModel.viewActions.observeWithLifecycle(minActiveState = Lifecycle.State.STARTED) { action ->
        when(action) {
            is Action.GoBack -> navigateBack(navController)
            is Action.ShowToast -> showToast(context, action.message)
            is Action.Validate -> validateState.value = true
            is Action.NavigateOnSuccess -> navigateBackWithSuccess(navController)
        }
    }
    
    Scaffold(
        topBar = {
            SimpleImageButtonToolbar(
                title = stringResource(id = R.string.sign_concession_title),
                buttonResId = R.drawable.ic_delete,
                onButtonClick = {
                    clearState.value = true
                },
                onNavArrowClick = viewModel::onBackPressed
            )
        }
    ) { pv ->
        SignContent(
            clear = clearState,
            validate = validateState,
            buttonState = state.signButton,
            onSignReady = { viewModel.onSignReady(context, it) },
            onSignClick = viewModel::onSignClick,
            modifier = Modifier.padding(top = pv.calculateTopPadding())
        )
    }
}

/**
 * Navigates up one destination and passes no result.
 */
private fun navigateBack(navController: NavController) {
    navController.navigateUp()
}

/**
 * Does the same as navigateBack. No success value is handed to the previous destination.
 */
private fun navigateBackWithSuccess(navController: NavController) {
    navController.navigateUp()
}

/**
 * Any exception thrown while creating or showing the toast is printed instead of being propagated
 * to the caller.
 */
private fun showToast(context: Context, message: String) {
    try {
        Boast.makeText(context, message, Toast.LENGTH_LONG).show()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

@Composable
private fun SignContent(
    clear: MutableState<Boolean>,
    validate: MutableState<Boolean>,
    buttonState: ButtonState,
    onSignReady: (Bitmap) -> Unit,
    onSignClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color = PNTheme.colors.white),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.sign_concession_description),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = dimensionResource(id = R.dimen.default_margin),
                    top = dimensionResource(id = R.dimen.double_margin),
                    end = dimensionResource(id = R.dimen.default_margin)
                ),
            color = PNTheme.colors.black87,
            style = PNTheme.typography.longTextReg,
            textAlign = TextAlign.Center
        )
        
        // Set by the signature callback when no signature bitmap could be produced
        var error by remember { mutableStateOf(false) }
        
        // The factory runs only when the view is first created. The callback therefore keeps the
        // onSignReady lambda and the error setter captured at that time.
        AndroidView(
            factory = {
                SignatureView(it).apply {
                    setCallback(
                        object : SignCallback {
                            // The view calls this with the signature result, typically after
                            // validateSignature. A null result raises the error flag; a bitmap
                            // goes to the view model together with the context.
                            override fun signatureBitmap(signature: Bitmap?) {
                                if (signature == null) {
                                    error = true
                                } else {
                                    onSignReady.invoke(signature)
                                }
                            }
                            
                            // The string form of the signature is ignored; only the bitmap is
                            // used.
                            override fun signatureFormed(signature: String?) {}
                        }
                    )
                }
            },
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.default_margin),
                    top = dimensionResource(id = R.dimen.double_margin),
                    end = dimensionResource(id = R.dimen.default_margin)
                )
                .widthIn(min = 343.dp)
                .heightIn(max = 343.dp),
            update = { view ->
                if (error) {
                    // Each flag is reset before its view call, so a later recomposition does not
                    // repeat the call. The order of checks gives error priority over clear, and
                    // clear over validate, so one pass handles at most one flag.
                    error = false
                    view.setErrorState()
                } else {
                    // Example: tapping the toolbar delete button sets clear to true. The next
                    // update resets it and calls setDrawState, which returns the view to drawing
                    // mode.
                    if (clear.value) {
                        clear.value = false
                        view.setDrawState()
                    } else {
                        if (validate.value) {
                            validate.value = false
                            // The result of this call comes back asynchronously through
                            // signatureBitmap in the callback set above.
                            view.validateSignature()
                        }
                    }
                }
            }
        )
        
        Spacer(
            modifier = Modifier
                .height(0.dp)
                .weight(1f, false)
        )
        
        // The button's look and state come from state.signButton, and clicks are passed to the
        // view model's onSignClick.
        RedButton(
            state = buttonState,
            modifier = Modifier
                .padding(horizontal = dimensionResource(id = R.dimen.triple_margin))
                .padding(bottom = dimensionResource(id = R.dimen.default_margin)),
            onClick = onSignClick
        )
    }
}
