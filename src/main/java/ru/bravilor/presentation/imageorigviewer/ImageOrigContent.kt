/*
 * Shows a full-screen viewer of images given by URL that the user swipes through horizontally.
 * ImageOrigContent sets up the pager, and each page gets its own ImageOrigViewModel keyed by its
 * URL. That view model's state decides whether the page shows a preloader or the image it
 * resolves. One-off error actions from the view model appear as long toasts. Loaded images can be
 * zoomed, and a fading preloader covers each image until Coil reports a successful load.
 */
package ru.bravilor.presentation.imageorigviewer

import android.widget.Toast
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import kotlinx.coroutines.flow.Flow
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.presentation.base.compose.elements.Preloader
import ru.bravilor.presentation.base.compose.modifiers.zoom.rememberZoomState
import ru.bravilor.presentation.base.compose.modifiers.zoom.zoomable
import ru.bravilor.presentation.base.compose.observeWithLifecycle
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.utils.Boast

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ImageOrigContent(imageUrls: List<String>, initialPage: Int, navController: NavController) {
    // The page count lambda reads imageUrls.size, so with three URLs the pages are 0 to 2, and
    // initialPage should fall in that range.
    val pagerState = rememberPagerState(initialPage = initialPage) { imageUrls.size }
    HorizontalPager(
        state = pagerState,
        modifier = Modifier
            .fillMaxSize()
            .background(PNTheme.colors.black87)
    ) { page ->
        ImagePage(imageUrls[page]
        )
    }
}

/**
 * The default model is keyed by baseUrl so that each page keeps a separate view model instance.
 * Without the key, pages under the same ViewModelStoreOwner would share one instance and show the
 * same image.
 */
@Composable
private fun ImagePage(
    baseUrl: String,
    model: ImageOrigViewModel = koinViewModel(key = baseUrl) { parametersOf(ImageOrigViewModel.InitParams(baseUrl)) }
) {
    val viewState: ImageOrigViewModel.State by model.viewStates.collectAsState(ImageOrigViewModel.State())
    val viewActions: Flow<ImageOrigViewModel.Action> = model.viewActions

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    viewActions.observeWithLifecycle(lifecycleOwner, Lifecycle.State.STARTED) { action ->
        when (action) {
            is ImageOrigViewModel.Action.ShowErrorToast -> {
                // Any exception from showing the toast is caught and printed, so a failing toast
                // does not bring down the page.
                try {
                    Boast.makeText(context, action.message, Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // Loading shows only the preloader. Data supplies the URL that the image painter actually
    // loads.
    when (val type = viewState.type) {
        is ImageOrigViewModel.State.Type.Loading -> {
            Preloader()
        }
        is ImageOrigViewModel.State.Type.Data -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // Becomes true once the image has been loaded successfully
                var visible: Boolean by remember { mutableStateOf(false) }
                Image(
                    painter = rememberAsyncImagePainter(
                        model = type.url,
                        onState = { imageState -> visible = imageState is AsyncImagePainter.State.Success },
                        contentScale = ContentScale.Fit,
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .zoomable(rememberZoomState(10f))
                )

                // The preloader stays up while visible is false, that is, until the painter
                // reaches Success. If a later state such as Error arrives, visible drops back to
                // false and the preloader fades in again.
                androidx.compose.animation.AnimatedVisibility(
                    visible = !visible,
                    enter = fadeIn(),
                    exit = fadeOut()) {
                    Preloader()
                }
            }
        }
    }
}
