/*
 * Turns a seek bar and a row of inflated labels into a rating scale, with one label for each value
 * from 1 to the field's rating count. Construction builds three thumb drawables and inflates the
 * labels. If the bar has no valid layout yet, it waits for one, then sets the seek bar's max
 * against the label row and attaches the change listener. While the user drags, each progress
 * change resizes and recolours every label by how close the thumb is to that label's range, and
 * records the label under the thumb. On release that rating goes to the callback and the thumb
 * snaps to the label's offset; selectRating reaches the same state from code.
 */
package feedback.ui

import android.content.res.ColorStateList
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat

import feedback.shared.sdk.api.network.entities.Field

import feedback.res.DrawableIds
import feedback.res.LayoutIds

import kotlin.math.abs

class RatingWrapper(
    private val binding: RatingLayoutBinding,
    val design: ServiceLocator,
    private val onRatingChangeListener: IntCallback,
    private val field: Field
) {
    /**
     * Attached only after sizing has set the bar's max, so progress values are already on the
     * label-row scale when it first runs.
     */
    private val seekListener = object : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            labels.forEachIndexed { _, npsLabel ->
                val ratingDragging = dragging
                val ignoreCharges = ignoreChanges
                // A label counts as under the thumb when progress plus that label's own
                // computeOffset lies inside its baseSize range; each label tests its own shifted
                // position.
                val inRange = npsLabel.baseSize.value.contains(
                    (progress + npsLabel.computeOffset(
                        progress
                    ))
                )
                if (inRange) {
                    // For a range of 0..100, total is 100, half is 50 and fivePercent is 5. At
                    // progress 50 the inner term is 0 and distance becomes 10; at progress 0 or
                    // 100 the inner term is 10 and distance becomes 0.
                    val total = npsLabel.baseSize.value.last - npsLabel.baseSize.value.first
                    val half = total / 2
                    val fivePercent = total / 20
                    // Distance from the centre of the label's range, in twentieths of the range
                    val distance = abs(
                        abs(
                            ((progress + npsLabel.computeOffset(
                                progress
                            )) - npsLabel.baseSize.value.first - half) / fivePercent
                        ) - 10
                    )

                    // Text size therefore runs from eventBus.size - 5 dip at a range edge to
                    // eventBus.size + 5 dip at its centre, so the label grows as the thumb nears
                    // its middle.
                    npsLabel.textView.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        npsLabel.design.eventBus.size + distance - 5
                    )

                    npsLabel.textView.typeface =
                        npsLabel.design.eventBus.applyTo(npsLabel.textView.typeface)

                    // Only during a drag does the label get the executor colour, and only a
                    // user-driven change records its value as selectedRating. Progress set from
                    // code restyles labels without selecting.
                    if (ratingDragging && !ignoreCharges) {
                        npsLabel.textView.setTextColor(design.executor.count)

                        if (fromUser) selectedRating = npsLabel.value
                    } else {
                        npsLabel.textView.setTextColor(design.analytics.count)
                    }
                } else {

                    // Labels not under the thumb fall back to the notifier size and typeface and
                    // the analytics colour.
                    npsLabel.textView.setTextColor(
                        design.analytics.count
                    )
                    npsLabel.textView.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        design.notifier.size
                    )
                    npsLabel.textView.typeface = design.notifier.applyTo(npsLabel.textView.typeface)
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {

            // The first touch switches to the active thumb and tints the track with the executor
            // colour at alpha 77 of 255. While dragging stays true, later touches skip this block.
            ignoreChanges = false
            if (!dragging) {
                dragging = true
                setThumbDrawable(activeThumb)
                setTrackColor(ColorUtils.setAlphaComponent(design.executor.count, 77))
            }

        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // The reported rating is whatever the last user-driven progress change recorded. A
            // release that never entered a label range reports the earlier value, or nothing if
            // none was set.
            selectedRating?.let {
                onRatingChangeListener.onResult(it)
            }
            val current = seekBar.progress
            // The snap target is the first label whose shifted range contains the release
            // position. With no such label, progress stays where it was.
            val closestNpsLabel = labels.firstOrNull { npsLabel ->
                npsLabel.baseSize.value.contains(
                    (current + npsLabel.computeOffset(
                        current
                    ))
                )
            }
            val progress = closestNpsLabel?.scrollOffset?.value?.toInt() ?: seekBar.progress
            seekBar.progress = progress
        }
    }

    /**
     * Set on the first touch and read by the progress listener to decide whether the label under
     * the thumb is highlighted.
     */
    var dragging = false

    private var ignoreChanges = false
    /**
     * The three thumbs differ only in fill colour; the ring and arrow colours are the same for all
     * of them.
     */
    val normalThumb: LayerDrawable
    val activeThumb: LayerDrawable
    val inactiveThumb: LayerDrawable
    private val labels = mutableListOf<NpsLabel>()
    /**
     * Null until a user drag enters a label range or selectRating matches a label.
     */
    var selectedRating: Int? = null

    /** Whether the scale shows the warning colours. */
    var isWarningShown = false

    init {
        normalThumb = createThumb(
            design.repository.count,
            design.router.count,
            design.repository.count
        )
        activeThumb = createThumb(
            design.executor.count,
            design.router.count,
            design.repository.count
        )
        inactiveThumb = createThumb(
            design.tracker.count,
            design.router.count,
            design.repository.count
        )
        setThumbDrawable(normalThumb)
        // Resting track tint is the repository colour at alpha 77 of 255.
        setTrackColor(ColorUtils.setAlphaComponent(design.repository.count, 77))
        var lastTextView: TextView? = null
        // With a null or zero rating count the range is empty and no labels are inflated.
        for (value in 1..getRatingCount()) {
            val labelContainer = binding.ratingWidget.labelsContainer
            val inflater = LayoutInflater.from(labelContainer.context)
            // With attachToRoot true the new label becomes the container's last child, which is
            // read back right away. If no child is found, that value is skipped; a child of
            // another type fails the cast.
            inflater.inflate(LayoutIds.ratingLabel, labelContainer, true)
            val textView =
                labelContainer.getChildAt(labelContainer.childCount - 1) as AppCompatTextView? ?: continue
            lastTextView = textView
            textView.setTextColor(design.parser.count)
            val npsLabel =
                NpsLabel(
                    textView,
                    value,
                    labelContainer,
                    design
                )
            labels.add(npsLabel)
        }
        // The seek bar's width and the row's measured width only become usable after layout.
        // Sizing is therefore deferred to the next layout pass when the bar has not been laid out
        // or has a layout pending.
        if (!ViewCompat.isLaidOut(getSeekBar()) || getSeekBar().isLayoutRequested) {

            getSeekBar().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // The listener removes itself at once so sizing runs a single time, not on
                    // every later relayout.
                    view.removeOnLayoutChangeListener(this)
                    // Without layout params the bar gets no change listener and the label row
                    // keeps its visibility.
                    val lp = binding.ratingWidget.labelsContainer.layoutParams ?: return
                    // Labels narrower than 48 dp widen the row. For example, with a 600 px bar, 48
                    // dp = 144 px and 5 ratings, space is 456, pieceSize is 114, and row width and
                    // max become 570. With no labels, the Int.MAX_VALUE fallback skips this
                    // branch.
                    if ((lastTextView?.measuredWidth
                            ?: Int.MAX_VALUE) < 48.dpToPxInt()
                    ) {
                        val space = getSeekBar().width - 48.dpToPxInt()
                        val pieceSize = space / (getRatingCount() - 1)
                        (lp as ConstraintLayout.LayoutParams).width = space + pieceSize
                        getSeekBar().max = lp.width
                    } else {
                        // Otherwise progress maps one to one onto the row's measured width in
                        // pixels.
                        getSeekBar().max = binding.ratingWidget.labelsContainer.measuredWidth
                    }

                    // Centres the thumb before the listener is attached, so this first move styles
                    // no labels.
                    getSeekBar().progress = getSeekBar().max / 2
                    getSeekBar().setOnSeekBarChangeListener(seekListener)
                    binding.ratingWidget.labelsContainer.weightSum =
                        getRatingCount().toFloat()
                    binding.ratingWidget.labelsContainer.layoutParams = lp
                    // The row is shown only once sizing is done.
                    binding.ratingWidget.labelsContainer.visibility = View.VISIBLE

                }
            })
        } else {
            // Runs the same sizing as the deferred path, straight away because layout is already
            // valid; null layout params skip it entirely.
            val lp = binding.ratingWidget.labelsContainer.layoutParams
            if (lp != null) {
                if ((lastTextView?.measuredWidth
                        ?: Int.MAX_VALUE) < 48.dpToPxInt()
                ) {
                    val space = getSeekBar().width - 48.dpToPxInt()
                    val pieceSize = space / (getRatingCount() - 1)
                    (lp as ConstraintLayout.LayoutParams).width = space + pieceSize
                    getSeekBar().max = lp.width
                } else {
                    getSeekBar().max = binding.ratingWidget.labelsContainer.measuredWidth
                }

                getSeekBar().progress = getSeekBar().max / 2
                getSeekBar().setOnSeekBarChangeListener(seekListener)
                binding.ratingWidget.labelsContainer.weightSum = getRatingCount().toFloat()
                binding.ratingWidget.labelsContainer.layoutParams = lp
                binding.ratingWidget.labelsContainer.visibility = View.VISIBLE
            }

        }
    }


    /**
     * A null rating count is treated as zero, giving an empty scale.
     */
    private fun getRatingCount() = field.ratingCount ?: 0

    /**
     * Stacks four layers: a 48 dp circle in the thumb colour at alpha 77, a solid circle in the
     * thumb colour, a circle in the ring colour, and the tinted arrow. Left insets of 4, 8 and 18
     * dp are set after the second, third and fourth layers.
     */
    private fun createThumb(
        thumbColor: Int,
        ringColor: Int,
        arrowColor: Int
    ): LayerDrawable {
        // The !! turns a null drawable into a NullPointerException.
        val leftArrow =
            ContextCompat.getDrawable(
                binding.root.context,
                DrawableIds.arrow
            )!!
        leftArrow.let { drawable ->
            return LayerDrawableBuilder()
                .addLayer(
                    ShapeBuilder()
                        .oval()
                        .apply { attributes.solidColor = ColorUtils.setAlphaComponent(thumbColor, 77) }
                        .setSize(48.dpToPxInt())
                        .build()
                )
                .addLayer(
                    ShapeBuilder()
                        .oval()
                        .apply { attributes.solidColor = thumbColor }
                        .build()
                )
                .setLeftInset(4.dpToPxInt())
                .addLayer(
                    ShapeBuilder()
                        .oval()
                        .apply { attributes.solidColor = ringColor }
                        .build()
                )
                .setLeftInset(8.dpToPxInt())
                .addLayer(
                    ShapeBuilder()
                        .apply {
                            baseDrawable = DrawableCompat.wrap(drawable).also {
                                DrawableCompat.setTintList(
                                    drawable,
                                    ColorStateList.valueOf(
                                        arrowColor
                                    )
                                )
                            }
                        }
                        .build()
                )
                .setLeftInset(18.dpToPxInt())
                .build()
        }
    }


    /**
     * Applies one colour to every state of the seek bar's progress drawable.
     */
    fun setTrackColor(@ColorInt color: Int) {
        val progressDrawable = getSeekBar().progressDrawable
        val wrappedDrawable = DrawableCompat.wrap(progressDrawable)
        DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(color))
    }

    /**
     * A thumbOffset of 0 lines the thumb up with the track ends. Setting progress to 0 and then to
     * max / 2 makes the second assignment differ from the current value, so the bar re-centres and
     * redraws with the new thumb. With a listener attached, each change reaches onProgressChanged
     * with fromUser false.
     */
    fun setThumbDrawable(drawable: LayerDrawable) {
        getSeekBar().thumb = drawable
        getSeekBar().thumbOffset = 0
        getSeekBar().progress = 0
        getSeekBar().progress = (getSeekBar().max / 2)
    }

    private fun getSeekBar() = binding.ratingWidget.seekBar

    /**
     * Sets a rating from code: the matching label's scrollOffset becomes the progress, the active
     * thumb and tinted track are shown, and the callback fires. A rating with no matching label
     * changes nothing. Because setThumbDrawable re-centres first, the final progress is the
     * label's offset.
     */
    fun selectRating(rating: Int) {
        if (!ViewCompat.isLaidOut(getSeekBar()) || getSeekBar().isLayoutRequested) {

            getSeekBar().addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                    // The listener is removed before use so the selection is applied once.
                    view.removeOnLayoutChangeListener(this)
                    labels.forEach { npsLabel ->
                        if (npsLabel.value == rating) {
                            setThumbDrawable(activeThumb)
                            setTrackColor(ColorUtils.setAlphaComponent(design.executor.count, 77))
                            val target = npsLabel.scrollOffset.value.toInt()
                            getSeekBar().progress = target
                            selectedRating = rating
                            onRatingChangeListener.onResult(rating)
                        }
                    }
                }
            })
        } else {
            // Same steps as the deferred branch, run immediately because layout is already valid.
            labels.forEach { npsLabel ->
                if (npsLabel.value == rating) {
                    setThumbDrawable(activeThumb)
                    setTrackColor(ColorUtils.setAlphaComponent(design.executor.count, 77))
                    val target = npsLabel.scrollOffset.value.toInt()
                    getSeekBar().progress = target
                    selectedRating = rating
                    onRatingChangeListener.onResult(rating)

                }
            }
        }


    }
}
