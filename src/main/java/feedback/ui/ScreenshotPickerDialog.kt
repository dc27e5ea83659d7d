/*
 * A dialog for choosing images from a PhotoGridAdapter and returning them as ImageData. onCreate
 * inflates and styles the layout and installs pickListener as the adapter's selectionListener. The
 * attach button decodes the selected URIs into bitmaps and hands them to that listener. The
 * listener downscales and compresses each bitmap, passes the list to callback and closes the
 * dialog. callback must be assigned before attaching.
 */
package feedback.ui

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.io.ByteArrayOutputStream
import feedback.res.LayoutIds
import feedback.res.ResourceIds
import feedback.res.Strings
import feedback.res.Styles

class ScreenshotPickerDialog(
    val activity: Activity,
    val items: List<ImageData>,
    val theme: ServiceLocator,
    val screenshotAttachRecyclerViewAdapter: PhotoGridAdapter,
) : Dialog(activity, Styles.dialogTheme) {

    /**
     * This is lateinit, so if onItemsLoaded runs before a caller sets it, the call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: (List<ImageData>) -> Unit

    val pickListener = object : ItemHandler {
        override fun onItemsLoaded(items: ArrayList<Bitmap>) {
            callback(
                items.map {
                    val bas = ByteArrayOutputStream()
                    val maxImageSize = 1024f
                    // The longer side is capped at 1024 while keeping the aspect ratio. A
                    // 2048x1024 bitmap gives ratio 2 and becomes 1024x512, while an 800x600 bitmap
                    // passes through unchanged.
                    val scaledBitmap = if (it.width > maxImageSize || it.height > maxImageSize) {
                        val ratio = if (it.width > it.height) (it.width / maxImageSize) else (it.height / maxImageSize)
                        Bitmap.createScaledBitmap(
                            it,
                            (it.width / ratio).toInt(),
                            (it.height / ratio).toInt(),
                            true
                        )
                    } else {
                        it
                    }
                    // The possibly scaled copy is compressed to WEBP at quality 100. The ImageData
                    // keeps the original unscaled bitmap next to these bytes.
                    scaledBitmap.compress(Bitmap.CompressFormat.WEBP, 100, bas)
                    ImageData(
                        CaptureMode.ATTACH,
                        it,
                        bas.toByteArray(),
                    )
                }
            )
            // The dialog closes after every load, including one with an empty list.
            dismiss()
        }

        // The second format argument is 3 minus the size of the constructor's items, so one item
        // gives "2".
        override fun onIndexSelected(n: Int) {
            binding.title.text = activity.resources.getString(
                Strings.attachCounter,
                "$n",
                "${3 - items.size}"
            )
        }
    }

    /**
     * This is assigned at the end of onCreate. onIndexSelected reads it, so it must be set before
     * the adapter can reach the listener.
     */
    lateinit var binding: ScreenshotPickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = activity.layoutInflater.inflate(LayoutIds.screenshotPickerDialog, null, false)
        // A required child view that is absent fails with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        val fabSend = androidx.viewbinding.ViewBindings.findChildViewById(root, ResourceIds.attachButton) as FloatingActionButton?
            ?: throw missingView(ResourceIds.attachButton)
        val btnClose = androidx.viewbinding.ViewBindings.findChildViewById(root, ResourceIds.closeButton) as AppCompatImageView?
            ?: throw missingView(ResourceIds.closeButton)
        // headerLayout is looked up only to confirm that it exists; the result is discarded.
        androidx.viewbinding.ViewBindings.findChildViewById(root, ResourceIds.headerLayout) as ConstraintLayout?
            ?: throw missingView(ResourceIds.headerLayout)
        val title = androidx.viewbinding.ViewBindings.findChildViewById(root, ResourceIds.titleText) as TextView?
            ?: throw missingView(ResourceIds.titleText)
        val rvGallery = androidx.viewbinding.ViewBindings.findChildViewById(root, ResourceIds.galleryRecyclerView) as RecyclerView?
            ?: throw missingView(ResourceIds.galleryRecyclerView)
        val container = root as ConstraintLayout
        // The root ConstraintLayout fills both the first and the last constructor slots.
        val pickerBinding = ScreenshotPickerBinding(
            container,
            fabSend,
            btnClose,
            title,
            rvGallery,
            container,
        )

        rvGallery.adapter = screenshotAttachRecyclerViewAdapter
        rvGallery.addItemDecoration(ToolbarSpacingDecoration(activity))
        container.setBackgroundColor(theme.cache.count)
        fabSend.backgroundTintList = ColorStateList.valueOf(theme.executor.count)
        fabSend.imageTintList = ColorStateList.valueOf(theme.repository.count)
        fabSend.setOnClickListener {
            onAttachClicked(it)
        }
        btnClose.setOnClickListener {
            onCancelClicked(it)
        }
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.clock.size)
        title.typeface = theme.clock.applyTo(title.typeface)
        setContentView(container)
        binding = pickerBinding
        // The listener is registered last, so adapter callbacks cannot reach onIndexSelected
        // before binding is assigned.
        screenshotAttachRecyclerViewAdapter.selectionListener = pickListener
    }

    fun onAttachClicked(view: View) {
        // Each selected position is mapped to its URI, then opened and decoded. An open or decode
        // failure is caught and its stack trace printed, which leaves Unit in the list. The Bitmap
        // check below drops those entries, so only decoded images are passed on.
        val bitmaps = screenshotAttachRecyclerViewAdapter.selectedPositions.map {
            val path = screenshotAttachRecyclerViewAdapter.imageUris[it]
            try {
                val inputStream = screenshotAttachRecyclerViewAdapter.context.contentResolver.openInputStream(path)
                val bitmap: Bitmap = BitmapFactory.decodeStream(inputStream)
                bitmap
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }.mapNotNullTo(ArrayList<Bitmap>()) {
            if (it is Bitmap) it else null
        }
        // This goes through the adapter's current selectionListener, normally pickListener from
        // onCreate. If no listener is set, the bitmaps go nowhere.
        screenshotAttachRecyclerViewAdapter.selectionListener?.onItemsLoaded(bitmaps)
    }

    /**
     * Closing this way never calls callback.
     */
    fun onCancelClicked(view: View) {
        dismiss()
    }
}
