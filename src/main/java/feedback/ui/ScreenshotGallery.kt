/*
 * Keeps an image list in step with a container of inflated item views. addImage appends to items,
 * refreshes the title, and inflates, themes and wires one card per image. The items list is the
 * caller's own object, so the caller sees each addition. Image and delete clicks only forward the
 * tagged ImageData to the listener's onCampaignOpened and onCampaignClosed.
 */
package feedback.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import feedback.res.LayoutIds
import feedback.res.ResourceIds
import feedback.res.Strings

/**
 * Gallery view that displays uploaded images and forwards clicks on them to the listener. This
 * class handles its own view setup and binding
 */
class ScreenshotGallery(
    val items: MutableList<ImageData>,
    val design: ServiceLocator,
    val binding: FormBinding,
    val onScreenshotClickItemListener: CampaignListener,
) {

    /**
     * With no items the whole section is GONE and takes no space. Otherwise the title is formatted
     * from the item count and 3; for example, two items give the arguments "2" and "3".
     */
    fun updateVisibility() {
        if (items.isEmpty()) {
            binding.uploadedImagesLayout.visibility = View.GONE
        } else {
            binding.uploadedImagesLayout.visibility = View.VISIBLE
            binding.uploadedImagesTitle.text =
                binding.root.resources.getString(
                    Strings.screenshotsCounter,
                    items.size.toString(),
                    3.toString(),
                )
        }
    }

    /**
     * The tag holds the ImageData that was attached in addImage. Views without that tag would
     * throw ClassCastException.
     */
    private val onImageClick: (View) -> Unit = { view ->
        val imageData = view.tag as ImageData
        onScreenshotClickItemListener.onCampaignOpened(imageData)
    }

    /**
     * Like onImageClick, this relies on the ImageData tag. It removes neither the item from items
     * nor its view from the container.
     */
    private val onDeleteClick: (View) -> Unit = { view ->
        val imageData = view.tag as ImageData
        onScreenshotClickItemListener.onCampaignClosed(imageData)
    }

    /** Add a new image to the gallery */
    fun addImage(imageData: ImageData) {
        // Added before updateVisibility so the title count already includes the new image.
        items.add(imageData)
        updateVisibility()

        // Inflating against the container with attachToRoot false gives the item layout params
        // suited to that parent; addView below then attaches it.
        val itemView: View =
            LayoutInflater.from(binding.root.context)
                .inflate(LayoutIds.screenshotItem, binding.recyclerView, false)

        // insert into the recycler
        binding.recyclerView.addView(itemView)

        val imageCardView: MaterialCardView =
            ViewBindings.findChildViewById<MaterialCardView>(itemView, ResourceIds.screenshotCard)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        itemView.resources.getResourceName(ResourceIds.screenshotCard)
                )
        // This lookup only checks that the inner layout exists.
        ViewBindings.findChildViewById<ConstraintLayout>(itemView, ResourceIds.screenshotLayout)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    itemView.resources.getResourceName(ResourceIds.screenshotLayout)
            )
        val deleteBackground: FrameLayout =
            ViewBindings.findChildViewById<FrameLayout>(itemView, ResourceIds.screenshotDeleteBackground)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        itemView.resources.getResourceName(ResourceIds.screenshotDeleteBackground)
                )
        val deleteIcon: AppCompatImageView =
            ViewBindings.findChildViewById<AppCompatImageView>(itemView, ResourceIds.screenshotDeleteIcon)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        itemView.resources.getResourceName(ResourceIds.screenshotDeleteIcon)
                )
        val screenshotUploadedSucess: AppCompatImageView =
            ViewBindings.findChildViewById<AppCompatImageView>(itemView, ResourceIds.screenshotImage)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        itemView.resources.getResourceName(ResourceIds.screenshotImage)
                )
        // Throws ClassCastException if the item's root is not a ConstraintLayout.
        itemView as ConstraintLayout

        // apply theme colors
        deleteBackground.backgroundTintList =
            ColorStateList.valueOf(design.formatter.count)
        // The delete lambda reads this tag, so the listener receives the same ImageData object
        // that was added.
        deleteBackground.tag = imageData
        deleteBackground.setOnClickListener(onDeleteClick)

        deleteIcon.imageTintList = ColorStateList.valueOf(design.scheduler.count)

        // apply image to imageView
        screenshotUploadedSucess.setImageBitmap(imageData.preview)

        // The card carries the same ImageData as the delete button, so both callbacks report the
        // same instance.
        imageCardView.tag = imageData
        imageCardView.setOnClickListener(onImageClick)
    }
}
