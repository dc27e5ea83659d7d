/*
 * Shows a remote PDF in a VerticalPdfViewPager. An empty URL is skipped; otherwise a
 * RemotePDFViewPager downloads it, and on success this pager gets an adapter for the file.
 */
package ru.bravilor.presentation.ext

import android.net.Uri
import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import ru.bravilor.presentation.utils.pdfpager.VerticalPdfViewPager

fun VerticalPdfViewPager.setPdf(url: String) {
    if (url.isEmpty()) return
    val context = context
    val uri = Uri.parse(url)
    RemotePDFViewPager(context, url, object : DownloadFile.Listener {
        override fun onProgressUpdate(progress: Int, total: Int) {}
        // Progress and failure are ignored, so the pager's adapter stays unchanged.
        override fun onFailure(e: Exception) {}

        override fun onSuccess(url: String, destinationPath: String) {
            adapter = PDFPagerAdapter(context, uri.lastPathSegment)
        }

    })
}
