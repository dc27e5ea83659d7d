/*
 * Embeds a VerticalPdfViewPager in Compose, filling the available space, and hands pdfUrl to it
 * through setPdf.
 */
package ru.bravilor.presentation.base.compose.elements

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import ru.bravilor.presentation.ext.setPdf
import ru.bravilor.presentation.utils.pdfpager.VerticalPdfViewPager

@Composable
fun PDFViewer(
    pdfUrl: String,
    modifier: Modifier = Modifier
) {
    AndroidView(
        factory = { context ->
            VerticalPdfViewPager(context)
        },
        modifier = modifier
            .fillMaxSize(),
        update = { view ->
            view.setPdf(pdfUrl)
        }
    )
}
