// Stand-in for PdfViewPager's pagers (es.voghdev.pdfviewpager.library); it is NOT that library, which no registry
// here serves. RemotePDFViewPager downloads its url into the app's cache folder, under the url's last path segment
// (where PDFPagerAdapter looks for it), and reports progress, success or failure on the main thread.
package es.voghdev.pdfviewpager.library

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import java.io.File
import java.net.URL

open class PDFViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)

class RemotePDFViewPager(context: Context, url: String, listener: DownloadFile.Listener) : PDFViewPager(context) {
    init {
        val main = Handler(Looper.getMainLooper())
        val target = File(context.cacheDir, Uri.parse(url).lastPathSegment ?: "download.pdf")
        Thread {
            try {
                val connection = URL(url).openConnection()
                val total = connection.contentLength
                connection.getInputStream().use { input ->
                    target.outputStream().use { output ->
                        val buffer = ByteArray(16 * 1024)
                        var done = 0
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            main.post { listener.onProgressUpdate(done, total) }
                        }
                    }
                }
                main.post { listener.onSuccess(url, target.absolutePath) }
            } catch (e: Exception) {
                main.post { listener.onFailure(e) }
            }
        }.start()
    }
}
