/*
 * Wraps a radio-style layout that shows a smile image. The image is fully opaque when checked and
 * half transparent when unchecked, and unchecking also calls the group listener's onCancel. The
 * selection indicator is tinted with the userStore color and hidden during construction.
 */
package feedback.ui

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import feedback.shared.sdk.api.network.entities.Smile
import feedback.shared.sdk.utils.exradiolayout.CompoundFrameLayout
import feedback.shared.sdk.utils.exradiolayout.RadioFrameLayout

class SmileOptionHolder(
    val layout: RadioFrameLayout,
    val smile: Smile,
    private val design: ServiceLocator,
    private val groupChangeListener: Callback
) {
    /**
     * Expects the layout's child 0 and child 1 to be image views, the smile and the indicator; any
     * other layout makes these casts throw.
     */
    val smileImage: AppCompatImageView = layout.getChildAt(0) as AppCompatImageView
    val selectedIndicator: AppCompatImageView = layout.getChildAt(1) as AppCompatImageView

    init {
        // Alpha is only set when the checked state changes, so the smile keeps its layout opacity
        // until the first toggle.
        layout.setOnCheckedChangeListener(object : CompoundFrameLayout.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundFrameLayout: CompoundFrameLayout, selected: Boolean) {
                if (selected) {
                    smileImage.alpha = 1.0f
                } else {
                    smileImage.alpha = 0.5f
                }
                if (!selected) {
                    groupChangeListener.onCancel()
                }
            }
        })
        ImageViewCompat.setImageTintList(
                selectedIndicator,
                ColorStateList.valueOf(design.userStore.count)
        )
        hideIndicator()
    }


    fun hideIndicator() {
        selectedIndicator.visibility = View.GONE
    }
}
