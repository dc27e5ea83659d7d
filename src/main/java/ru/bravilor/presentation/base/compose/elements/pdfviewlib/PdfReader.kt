/*
 * Shows a PDF as a vertical list of page bitmaps. VerticalPdfReaderState holds the source and a
 * StateFlow of progress, and VerticalPDFReader starts its load. The load takes the file,
 * downloading a remote one into the cache directory with OkHttp. It then renders every page with
 * PdfRenderer at screen width on the IO dispatcher and publishes the bitmaps through Compose
 * state. The list recomposes when pages is set, and callers watch pdfState to show their own
 * loading or error UI.
 */
package ru.bravilor.presentation.base.compose.elements.pdfviewlib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import ru.bravilor.presentation.base.compose.modifiers.zoom.rememberZoomState
import ru.bravilor.presentation.base.compose.modifiers.zoom.zoomable
import java.io.File

/** Where the reader is in showing its document. */
enum class PDFState { LOADING, ERROR, SHOW }

/** Where the document comes from. */
sealed class ResourceType {
    /**
     * The headers are added to the download request as given. An empty map sends a plain GET.
     */
    data class Remote(val url: String, val headers: Map<String, String> = emptyMap()) : ResourceType()
    data class Local(val file: File) : ResourceType()
}

/**
 * The reader's document and its progress: pdfState goes LOADING, then SHOW once the pages are
 * drawn or ERROR when the document can't be fetched or read. One state serves one document.
 */
class VerticalPdfReaderState(
    val resource: ResourceType,
    val isZoomEnable: Boolean = false
) {
    /**
     * The mutable flow stays private, so only load moves the state, and callers see the read-only
     * view.
     */
    private val mutablePdfState = MutableStateFlow(PDFState.LOADING)
    val pdfState: StateFlow<PDFState> = mutablePdfState

    /**
     * This is Compose state, so assigning it in load recomposes VerticalPDFReader. Until then the
     * list is empty and draws nothing.
     */
    internal var pages by mutableStateOf<List<Bitmap>>(emptyList())

    internal suspend fun load(context: Context) {
        // A state that is already showing skips the work, so entering composition again neither
        // fetches nor renders. A state in LOADING or ERROR runs the whole load again.
        if (pdfState.value == PDFState.SHOW) return
        mutablePdfState.value = PDFState.LOADING
        // runCatching turns any failure into ERROR, whether an HTTP error, an I/O error or an
        // unreadable PDF. In that case pages keeps its previous value.
        mutablePdfState.value = runCatching {
            // Fetching and rendering both block, which is why they run on Dispatchers.IO. The
            // width is the screen's pixel width, not the width of the composable.
            pages = withContext(Dispatchers.IO) { renderPages(fetch(context), context.resources.displayMetrics.widthPixels) }
            PDFState.SHOW
        }.getOrElse { PDFState.ERROR }
    }

    private fun fetch(context: Context): File = when (resource) {
        is ResourceType.Local -> resource.file
        is ResourceType.Remote -> File.createTempFile("pdf", ".pdf", context.cacheDir).also { file ->
            val request = Request.Builder().url(resource.url).apply {
                resource.headers.forEach { (name, value) -> addHeader(name, value) }
            }.build()
            // A response that is not successful throws through check, and load turns that into
            // ERROR.
            OkHttpClient().newCall(request).execute().use { response ->
                check(response.isSuccessful) { "HTTP ${response.code}" }
                // The body is streamed into the temp file rather than read whole into memory.
                file.outputStream().use { response.body!!.byteStream().copyTo(it) }
            }
        }
    }

    /**
     * Each page becomes a bitmap that is width pixels wide, with a height that keeps the page's
     * aspect ratio in integer pixels. At width 1080, a 612 by 792 page gives 1080 * 792 / 612 =
     * 1397. All pages are held in memory at once, so memory grows with the page count.
     */
    private fun renderPages(file: File, width: Int): List<Bitmap> =
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            (0 until renderer.pageCount).map { index ->
                renderer.openPage(index).use { page ->
                    Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888).also {
                        // A new ARGB_8888 bitmap starts fully transparent, so it is filled white
                        // before the page content is drawn onto it.
                        it.eraseColor(Color.WHITE)
                        // A null clip and a null transform make the page fill the whole bitmap.
                        page.render(it, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    }
                }
            }
        }
}

/**
 * Shows the document of state as pages one under another, loading it on first show.
 */
@Composable
fun VerticalPDFReader(state: VerticalPdfReaderState, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The effect is keyed on state, so the load runs once per state object and restarts only for a
    // new one. Leaving the composition cancels it.
    LaunchedEffect(state) { state.load(context) }
    // Zoom of up to 3x applies to the whole list at once, not to single pages.
    val zoom = if (state.isZoomEnable) Modifier.zoomable(rememberZoomState(3f)) else Modifier
    LazyColumn(modifier = modifier.then(zoom)) {
        // Each page image fills the width, and FillWidth keeps its aspect ratio.
        items(state.pages) { page ->
            Image(
                bitmap = page.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
