/*
 * Drives a seek bar and its eleven score labels. Each progress change rounds progress to the
 * nearest ten to pick a score, then enlarges and recolors the label at that index. It styles the
 * two neighbours by how far the thumb sits from a multiple of ten and resets the rest. A touch
 * start swaps in the tracking thumb and recenters the bar, and a release snaps progress to a
 * multiple of ten and reports the score to the listener. isTracking and isCommitted choose the
 * highlight colors, and the thumb container's width is set once the seek bar has a measured width.
 */
package feedback.ui

import android.content.res.ColorStateList
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.View
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import ru.bravilor.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

class NpsWidget(
    private val binding: FeedbackFormBinding,
    val design: ServiceLocator,
    val listener: ValueStateListener
) {

    val seekBar = binding.npsContainer.npsSeekbar
    /**
     * The label at list index i is the one highlighted when the rounded score equals i, so the
     * entries cover scores 0 through 10.
     */
    private val scoreLabels = listOf(
        binding.npsContainer.nps0aLabel,
        binding.npsContainer.nps0bLabel,
        binding.npsContainer.nps1Label,
        binding.npsContainer.nps2Label,
        binding.npsContainer.nps3Label,
        binding.npsContainer.nps4Label,
        binding.npsContainer.nps5Label,
        binding.npsContainer.nps6Label,
        binding.npsContainer.nps7Label,
        binding.npsContainer.nps8Label,
        binding.npsContainer.nps9Label
    )

    /**
     * True from the first touch of a drag until release. Together with isCommitted it selects the
     * tracker or storage colors instead of router in onProgressChanged.
     */
    var isTracking = false
    var isCommitted = false

    val defaultThumb =
        buildThumb(design.tracker.count, design.repository.count, design.tracker.count)

    val trackingThumb =
        buildThumb(design.tracker.count, design.repository.count, design.tracker.count)

    val answeredThumb =
        buildThumb(design.tracker.count, design.repository.count, design.tracker.count)
    /**
     * Null until the user moves the bar, because programmatic progress changes never set it.
     */
    var selectedScore: Int? = null

    init {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            var score: Int = Int.zero()

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Example: progress 47 formats as "047", becomes 47, shifts to 4.7 and rounds half
                // up to 5. Progress 45 also gives 5, and 44 gives 4.
                val natrualProgress = BigDecimal("%03d".format(progress)).movePointLeft(1)
                    .setScale(0, RoundingMode.HALF_UP)
                    .toInt()
                score = natrualProgress // progress in tens, rounded half up
                // last digit of the zero-padded progress
                val progressLabelIndex = Character.getNumericValue("%03d".format(progress)[2])
                // This is the digit's distance from 10: digit 7 gives 3 and digit 0 gives 10, so
                // the two values are equal only at digit 5.
                val progressLabelIndexNormalized = abs(progressLabelIndex - (scoreLabels.size - 1))

                scoreLabels.forEachIndexed { index, appCompatTextView ->
                    when (score) {
                        index -> {
                            // With progress 47 the score label gets the eventBus size plus 7 plus
                            // 5 sp. With 43, digit 3 is not above 7, so it gets the eventBus size
                            // plus 7 minus 5 sp.
                            if (progressLabelIndex > progressLabelIndexNormalized) appCompatTextView.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                design.eventBus.size.toFloat() + progressLabelIndex + 5
                            )
                            else appCompatTextView.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                design.eventBus.size.toFloat() + progressLabelIndexNormalized - 5
                            )

                            val colorSet =
                                if (isTracking && !isCommitted) design.tracker else design.router

                            appCompatTextView.setTextColor(colorSet.count)
                            appCompatTextView.typeface =
                                design.eventBus.applyTo(appCompatTextView.typeface)
                        }
                        index + 1 -> {
                            // At progress 47 the lower neighbour gets the clock size plus 3 sp.
                            // For digits 1 to 5 its size is left as it was, and at an exact
                            // multiple of ten it returns to the plain clock size.
                            if (progressLabelIndex > progressLabelIndexNormalized) {
                                appCompatTextView.setTextSize(
                                    TypedValue.COMPLEX_UNIT_SP,
                                    design.clock.size.toFloat() + progressLabelIndexNormalized
                                )
                            } else if (progressLabelIndex == 0) {
                                appCompatTextView.setTextSize(
                                    TypedValue.COMPLEX_UNIT_SP,
                                    design.clock.size.toFloat()
                                )
                            }
                            appCompatTextView.setTextColor(
                                (if (isTracking && !isCommitted) design.storage
                                else design.router).count
                            )
                            appCompatTextView.typeface =
                                design.clock.applyTo(appCompatTextView.typeface)
                        }
                        index - 1 -> {
                            // The upper neighbour grows only for last digits 0 to 4, where the
                            // digit is below its distance from 10, and it grows by the digit
                            // itself. Otherwise its size is unchanged.
                            if (progressLabelIndex < progressLabelIndexNormalized) appCompatTextView.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                design.clock.size.toFloat() + progressLabelIndex
                            )
                            appCompatTextView.setTextColor(
                                (if (isTracking && !isCommitted) design.storage
                                else design.router).count
                            )
                            appCompatTextView.typeface =
                                design.clock.applyTo(appCompatTextView.typeface)
                        }
                        else -> {
                            // Labels more than one step away are reset. This branch sets the
                            // notifier size in pixels, while the branches above add sp offsets.
                            appCompatTextView.setTextColor(design.router.count)
                            appCompatTextView.setTextSize(
                                TypedValue.COMPLEX_UNIT_PX,
                                design.notifier.size
                            )
                            appCompatTextView.typeface =
                                design.notifier.applyTo(appCompatTextView.typeface)
                        }
                    }
                }

                if (fromUser) {
                    selectedScore = score
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // The guard stops repeated start callbacks within one drag from swapping the thumb
                // and recentering the bar again.
                if (!isTracking) {
                    isTracking = true
                    isCommitted = false
                    applyThumb(trackingThumb)
                    tintProgress(ColorUtils.setAlphaComponent(design.tracker.count, 77))
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The BigDecimal has scale 0, so dividing by ten rounds half up to a whole number:
                // 47 becomes 5 and then 50, and 44 becomes 40.
                val value = seekBar.progress.toBigDecimal()
                    .divide(BigDecimal.TEN, RoundingMode.HALF_UP)
                    .multiply(BigDecimal.TEN)
                    .toInt()
                isTracking = false
                // Setting progress calls onProgressChanged with fromUser false, which recomputes
                // score from the snapped value before the listener reads it.
                seekBar.progress = value
                listener.onValueChanged(score)
            }
        })

        // applyThumb also centers the bar, which fires onProgressChanged and styles the labels for
        // the middle score.
        applyThumb(defaultThumb)
        tintProgress(ColorUtils.setAlphaComponent(design.tracker.count, 77))

        if (ViewCompat.isLaidOut(seekBar) && !seekBar.isLayoutRequested) {
            binding.npsContainer.npsThumbContainer.layoutParams?.apply {
                // the thumb container is a tenth wider than the usable track
                val thumbWidth = (seekBar.width - 48.dpToPxInt()).let { it + (it / 10) }
                (this as ConstraintLayout.LayoutParams).width = thumbWidth
                binding.npsContainer.npsThumbContainer.layoutParams = this
                binding.npsContainer.npsThumbContainer.visibility = View.VISIBLE
            }
        } else {
            seekBar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes the sizing run only once, on the first
                    // layout change.
                    view.removeOnLayoutChangeListener(this)
                    binding.npsContainer.npsThumbContainer.layoutParams?.apply {
                        // Example: a 1000 px bar with 48 dp at 144 px leaves 856, and adding 856 /
                        // 10 = 85 in integer division gives 941 px.
                        val thumbWidth = (seekBar.width - 48.dpToPxInt()).let { it + (it / 10) }
                        (this as ConstraintLayout.LayoutParams).width = thumbWidth
                        binding.npsContainer.npsThumbContainer.layoutParams = this
                        binding.npsContainer.npsThumbContainer.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    private fun buildThumb(
        defaultColor: Int,
        tintColor: Int,
        commitedColor: Int
    ): LayerDrawable {
        // The !! throws if the icon resource cannot be loaded.
        val iconNps = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.ic_nps_thumb
        )!!
        // The layers are a 48 dp oval in the default color at alpha 77 (about 30 percent), a solid
        // default-color oval, a tint-color oval and the tinted icon. Left insets of 4, 8 and 18 dp
        // are set after the second, third and fourth layers.
        return LayerDrawableBuilder()
            .addLayer(
                ShapeBuilder().oval()
                    .also { it.attributes.solidColor = ColorUtils.setAlphaComponent(defaultColor, 77) }
                    .size(48.dpToPxInt())
                    .build()
            )
            .addLayer(
                ShapeBuilder().oval()
                    .also { it.attributes.solidColor = defaultColor }
                    .build()
            )
            .setLeftInset(4.dpToPxInt())
            .addLayer(
                ShapeBuilder().oval()
                    .also { shape -> shape.attributes.solidColor = tintColor }
                    .build()
            )
            .setLeftInset(8.dpToPxInt())
            .addLayer(
                ShapeBuilder()
                    .also { icon ->
                        icon.baseDrawable = DrawableCompat.wrap(iconNps).apply {
                            DrawableCompat.setTintList(iconNps, ColorStateList.valueOf(commitedColor))
                        }
                    }
                    .build()
            )
            .setLeftInset(18.dpToPxInt())
            .build()
    }

    fun tintProgress(color: Int) {
        DrawableCompat.setTintList(
            DrawableCompat.wrap(seekBar.progressDrawable),
            ColorStateList.valueOf(color)
        )
    }

    fun applyThumb(thumb: LayerDrawable) {
        seekBar.thumb = thumb
        seekBar.thumbOffset = 0
        // Going through 0 first makes the next assignment a real change, so onProgressChanged
        // fires and restyles the labels even when the bar was already centered.
        seekBar.progress = 0
        seekBar.progress = seekBar.max / 2
    }
}
