package ru.bravilor.presentation.ext

import O7.e_2
import P7.d_2
import Q7.a_2
import android.net.Uri
import ru.bravilor.presentation.utils.pdfpager.VerticalPdfViewPager

fun VerticalPdfViewPager.setPdf(url: String) {
    // An empty url starts no download.
    if (url.isEmpty()) return
    val context = context
    val uri = Uri.parse(url)
    // Progress and failure are ignored, so a failed load leaves the adapter unchanged.
    e_2(context, url, object : a_2.a_3 {
        override fun onProgressUpdate(progress: Int, total: Int) {}
        override fun onFailure(e: Exception) {}

        override fun onSuccess(url: String, destinationPath: String) {
            // The adapter is given the url's last path segment.
            adapter = d_2(context, uri.lastPathSegment)
        }

    })
}
