/*
 * Shows a grid of thumbnails from imageUris and lets the user tick them, numbering each tick in
 * the order it was made. A click toggles its position in selectedPositions, rebinds the affected
 * cells and reports the new count to selectionListener. Ticks plus entries in items are capped at
 * three. At the cap every unticked cell is drawn disabled and half transparent, and releasing a
 * tick from that state rebinds the whole grid.
 */
package feedback.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso

class PhotoGridAdapter(
    private val items: List<ImageData>,
    val context: Context,
    private val imageFinder: ActivityHolder,
    private val design: ServiceLocator
) :
    RecyclerView.Adapter<PhotoGridAdapter.SelectionViewHolder>() {

    /**
     * Source of the grid's cells: getItemCount and binding read only this list, while items only
     * counts toward the cap.
     */
    val imageUris = ArrayList<Uri>()
    /**
     * Ticked positions in tick order. A cell's label is its index here plus one, so order matters
     * and a removal renumbers later ticks.
     */
    val selectedPositions = ArrayList<Int>()

    /**
     * Built on first bind and then reused for every ticked cell, filled with design.formatter.
     */
    private val checkedDrawable : Lazy<LayerDrawable> = lazy {
        val selectedBackground = ShapeBuilder().oval().color(design.formatter.count).size(20.dpToPxInt());
        LayerDrawableBuilder().addLayer(selectedBackground.build()).build()
    }

    private val uncheckedDrawable : Lazy<LayerDrawable> = lazy {
        val unSelectedBackground = ShapeBuilder().oval().color(Color.TRANSPARENT).strokeSize(2.dpToPxInt()).strokeColor(design.tracker.count).size(20.dpToPxInt());
        LayerDrawableBuilder().addLayer(unSelectedBackground.build()).build()
    }

    var selectionListener: ItemHandler? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SelectionViewHolder {
        return SelectionViewHolder(FeedbackViewHolder.inflate(LayoutInflater.from(parent.context), parent, false));
    }

    /**
     * Each holder gets its own state list: design.storage while pressed, design.mapper otherwise.
     */
    private fun createItemBackground(): StateListDrawable {
        return ButtonBackground().apply {
            pressedDrawable = ShapeBuilder()
                .rectangle()
                .color(
                    design.storage.count
                )
                .build()
            defaultDrawable = ShapeBuilder()
                .rectangle()
                .color(
                    design.mapper.count
                )
                .build()
        }.buildStateList()
    }

    inner class SelectionViewHolder(val binding: FeedbackViewHolder) :
        RecyclerView.ViewHolder(binding.layout), View.OnClickListener {

        init {
            binding.layout.background = createItemBackground()

            binding.layout.setOnClickListener(this)
            binding.titleView.setTextColor(design.scheduler.count)
        }

        /**
         * Rebinds every other ticked cell so its number follows the list: with ticks [4, 1, 7],
         * releasing 1 leaves [4, 7] and cell 7 changes from 3 to 2.
         */
        private fun notifyOtherItems() {
            selectedPositions.forEach { selectedPosition ->
                if (selectedPosition != adapterPosition) {
                    // The Unit payload marks a partial change, so a default item animator can
                    // rebind the same holder instead of crossfading it.
                    notifyItemChanged(selectedPosition, Unit)
                }
            }
        }

        override fun onClick(view: View) {
            if (selectedPositions.contains(adapterPosition)) {
                selectedPositions.remove(adapterPosition)
                // A true result after the removal means the cap was reached before it. With one
                // entry in items and ticks [2, 5], releasing 5 gives 1 + 1 + 1 = 3, so every
                // disabled cell must be rebound to enable it again.
                if (wouldReachLimit()) {
                    notifyDataSetChanged()
                }
                else {
                    notifyItemChanged(adapterPosition, Unit)
                    notifyOtherItems()
                }

            } else {
                selectedPositions.add(adapterPosition)
                // This tick has just hit the cap, so every unticked cell, not only this one, must
                // be rebound as disabled.
                if (isLimitReached()) {
                    notifyDataSetChanged()
                }
                else {
                    notifyItemChanged(adapterPosition, Unit)
                    notifyOtherItems()
                }
            }

            // Runs after every click with the tick count after the toggle.
            selectionListener?.onIndexSelected(selectedPositions.size)
        }

    }

    override fun getItemCount(): Int {
        return imageUris.size
    }

    /**
     * With two entries in items one tick reaches the cap, and with none it takes three.
     */
    private fun isLimitReached(): Boolean {
        return 3 == selectedPositions.size + items.size
    }

    private fun wouldReachLimit(): Boolean {
        val currentSize = selectedPositions.size + items.size
        return 3 == currentSize + 1
    }

    override fun onBindViewHolder(holder: SelectionViewHolder, position: Int) {
        with(holder.binding) {
            // Crops the image to fill closeButton with no fade-in, so each rebind shows it at
            // once.
            Picasso.get()
                .load(imageUris[holder.adapterPosition])
                .fit()
                .centerCrop()
                .noFade()
                .into(closeButton)

            if (selectedPositions.contains(holder.adapterPosition)) {
                starsView.setImageDrawable(checkedDrawable.value)
                titleView.text = (selectedPositions.indexOf(holder.adapterPosition) + 1).toString()
                titleView.isVisible = true
                closeButton.scaleX = 0.9f
                closeButton.scaleY = 0.9f
                layout.isEnabled = true
                layout.alpha = 1.0f
            } else {
                // Only unticked cells go inert at the cap, so ticked ones can still be released.
                if (isLimitReached()) {
                    layout.isEnabled = false
                    layout.alpha = 0.5f
                }
                else {
                    layout.isEnabled = true
                    layout.alpha = 1.0f
                }
                starsView.setImageDrawable(uncheckedDrawable.value)

                titleView.isInvisible = true
                closeButton.scaleX = 1.0f
                closeButton.scaleY = 1.0f
            }
        }
    }

}
