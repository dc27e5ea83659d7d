/*
 * Adds top spacing equal to the theme's action bar height to the first two adapter positions of a
 * RecyclerView.
 */
package feedback.ui

import android.app.Activity
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ToolbarSpacingDecoration(activity: Activity) : RecyclerView.ItemDecoration() {
    private var topOffset: Int = 0
    init {
        topOffset = 0
        val value = TypedValue()
        // If actionBarSize does not resolve, topOffset stays 0 and no item is moved. Otherwise
        // complexToDimensionPixelSize turns the resolved value into pixels for the current display
        // metrics.
        if (activity.theme
                .resolveAttribute(android.R.attr.actionBarSize, value, true)
        ) {
            topOffset =
                TypedValue.complexToDimensionPixelSize(value.data, activity.resources.displayMetrics)
        }
    }

    /**
     * A view without an adapter position gets NO_POSITION (-1), which matches neither 0 nor 1 and
     * so receives no offset.
     */
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        // Only the first two items are pushed below the action bar.
        outRect.top = if (parent.getChildAdapterPosition(view) == 0 || parent.getChildAdapterPosition(view) == 1) topOffset else 0
    }
}
