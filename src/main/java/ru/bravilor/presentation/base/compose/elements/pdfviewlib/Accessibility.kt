/*
 * Loads a PDF from a file descriptor with PdfBox on the IO dispatcher and returns its text as one
 * string per page.
 */
package ru.bravilor.presentation.base.compose.elements.pdfviewlib

import android.content.Context
import android.os.ParcelFileDescriptor
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Extracts the text of every page of the PDF, one entry per page, in page order. */
suspend fun getTextByPage(context: Context, parcelFileDescriptor: ParcelFileDescriptor): List<String> {
    return withContext(Dispatchers.IO) {
        // The resource loader is set up only when it is not ready yet, before any document is
        // loaded.
        if (!PDFBoxResourceLoader.isReady()) {
            PDFBoxResourceLoader.init(context)
        }
        // use closes the document even when text extraction throws.
        PDDocument.load(FileInputStream(parcelFileDescriptor.fileDescriptor)).use { document ->

        val listPage = mutableListOf<String>()

        val pdfTextStripper = PDFTextStripper()

        (1..document.pages.count).forEach { index ->
            pdfTextStripper.startPage = index
            // Equal start and end pages limit getText to one page; pages are 1-based, so a
            // three-page file is read at indices 1, 2 and 3.
            pdfTextStripper.endPage = index
            val str = pdfTextStripper.getText(document)
            listPage += str
        }

        // The labeled return exits the withContext block, so this list becomes the function's
        // result.
        return@withContext listPage
        }
    }
}
