/*
 * RecyclerView adapter that shows one preview bitmap per ImageData entry, in list order. Each
 * holder wraps a FrameLayout inflated from the screenshot item layout. The click listener is
 * attached to the image when a holder is created, so it must be set on the adapter first.
 */
package feedback.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import feedback.res.LayoutIds
import feedback.res.ResourceIds

/** Adapter to display screenshots. */
class ScreenshotAdapter(
    /** Images that are relevant to the feedback. */
    private val items: List<ImageData>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Gets/Sets callback when clicked on screenshot.
     */
    var onItemClickListener: View.OnClickListener? = null

    /** Holder that holds reference to screenshot in adapter. */
    inner class ScreenshotViewHolder(binding: ScreenshotListItemBinding) :
        RecyclerView.ViewHolder(
            binding.root,
        ) {
        val imageView: AppCompatImageView = binding.imageView

        init {
            // onItemClickListener is read only here, so changing it later does not reach holders
            // that already exist.
            binding.imageView.setOnClickListener(onItemClickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(
            parent
                .getContext(),
        ).inflate(LayoutIds.screenshot_list_item, parent, false)
        val imageId = ResourceIds.screenshot_image
        val imageView = androidx.viewbinding.ViewBindings.findChildViewById<AppCompatImageView>(view, imageId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(imageId)
            )
        // The item layout root must be a FrameLayout, or this cast throws ClassCastException.
        val layout = view as FrameLayout
        return ScreenshotViewHolder(
            ScreenshotListItemBinding(layout, imageView),
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast below holds because onCreateViewHolder creates only ScreenshotViewHolder
        // instances.
        val bitmapResult = items[position]
        (holder as ScreenshotViewHolder).imageView.setImageBitmap(bitmapResult.preview)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
