/*
 * Dialog that pages through screenshots with a ViewPager2 driven by the given adapter, under a
 * position counter. The binding is inflated at construction, and init wires the adapter, the page
 * callback and the counter color before setting the content view.
 */
package feedback.ui

import android.app.Activity
import android.app.Dialog
import androidx.viewpager2.widget.ViewPager2
import feedback.res.Styles

/**
 * Shows the attached screenshots one a page, with "n/total" above them.
 */
class ScreenshotPreviewDialog(
    val activity: Activity,
    val adapter: ScreenshotAdapter,
    val items: List<ImageData>,
    val design: ServiceLocator,
) : Dialog(activity, Styles.dialogTheme) {

    val binding: ScreenshotPreviewBinding = ScreenshotPreviewBinding.inflate(activity.layoutInflater)

    init {
        binding.pager.adapter = adapter
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateCounterText()
            }
        })
        binding.counterText.setTextColor(design.storage.count)
        setContentView(binding.root)
    }

    fun updateCounterText() {
        // The position is zero-based and the total comes from items, so the third page of five
        // reads 3/5.
        binding.counterText.text = "${binding.pager.currentItem + 1}/${items.size}"
    }
}
