// Stand-in for PdfViewPager's page adapter (es.voghdev.pdfviewpager.library.adapter); it is NOT that library.
// Opens a PDF with pdfbox-android (a served package): a name without a folder is taken from the app's cache folder,
// where RemotePDFViewPager saves; each page is rendered into an ImageView when the pager shows it.
package es.voghdev.pdfviewpager.library.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer
import java.io.File

class PDFPagerAdapter(context: Context, pdfPath: String?) : PagerAdapter() {
    private val document: PDDocument?
    private val renderer: PDFRenderer?

    init {
        if (!PDFBoxResourceLoader.isReady()) PDFBoxResourceLoader.init(context.applicationContext)
        val file = pdfPath?.let { if (it.contains('/')) File(it) else File(context.cacheDir, it) }
        document = file?.takeIf { it.exists() }?.let { PDDocument.load(it) }
        renderer = document?.let { PDFRenderer(it) }
    }

    override fun getCount() = document?.numberOfPages ?: 0

    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any = ImageView(container.context).also {
        it.adjustViewBounds = true
        it.setImageBitmap(renderer?.renderImage(position))
        container.addView(it)
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)

    fun close() {
        document?.close()
    }
}
