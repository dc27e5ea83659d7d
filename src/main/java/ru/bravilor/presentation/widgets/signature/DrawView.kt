/*
 * Turns touch input into a smoothed, variable-width ink line drawn into an offscreen bitmap, then
 * checks and exports that bitmap. Each touch event becomes a TimedPoint that goes to addPoint.
 * addPoint keeps a short window of recent points, builds a cubic curve from them and passes it to
 * addBezier, which stamps round dots onto signatureBitmap through signatureBitmapCanvas. onDraw
 * only copies that bitmap to the screen. Faster strokes come out thinner, through the velocity
 * filter and strokeWidth, and TimedPoint objects are reused through pointsCache. validateSignature
 * measures ink coverage in a coroutine and reports to the SignCallback on the main thread.
 */
package ru.bravilor.presentation.widgets.signature

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.bravilor.presentation.base.viewmodel.CoroutineContextProvider
import ru.bravilor.presentation.base.viewmodel.ScopeProvider
import ru.bravilor.presentation.utils.Base64Utils
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.sqrt

internal class DrawView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Minimum share of exactly black pixels, in whole percent, that isSignatureValid needs to
         * accept the drawing.
         */
        private const val FILLING_PERCENT = 1
        private const val MAX_PERCENT = 100

        private val PAINT_STYLE = Paint.Style.STROKE
        private val PAINT_STROKE_JOIN = Paint.Join.ROUND
        private val PAINT_STROKE_CAP = Paint.Cap.ROUND

        private const val IMAGE_QUALITY = 100

        private const val DEFAULT_ATTR_PEN_MIN_WIDTH_PX = 3f
        private const val DEFAULT_ATTR_PEN_MAX_WIDTH_PX = 16f
        private const val DEFAULT_ATTR_PEN_COLOR = Color.BLACK
        private const val DEFAULT_ATTR_VELOCITY_FILTER_WEIGHT = 0.9f
    }


    internal var signatureBitmap: Bitmap? = null
    internal var signViewCallback: SignCallback? = null


    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var lastVelocity = 0f
    private var lastWidth = 0f

    private val scopeProvider = ScopeProvider(CoroutineContextProvider())

    private var signatureBitmapCanvas: Canvas? = null

    private val points: MutableList<TimedPoint> = ArrayList()
    private val pointsCache = mutableListOf<TimedPoint>()
    private val controlTimedPointsCached = ControlTimedPoints()
    private val bezierCached = Bezier()

    /**
     * Weight of the newest velocity in the moving average in addPoint; 0.9 keeps only 10% of the
     * previous smoothed value.
     */
    private var velocityFilterWeight = DEFAULT_ATTR_VELOCITY_FILTER_WEIGHT

    private var minWidth = DEFAULT_ATTR_PEN_MIN_WIDTH_PX
    private var maxWidth = DEFAULT_ATTR_PEN_MAX_WIDTH_PX

    private val paint = Paint().apply {
        isAntiAlias = true
        style = PAINT_STYLE
        strokeJoin = PAINT_STROKE_JOIN
        strokeCap = PAINT_STROKE_CAP
    }

    var isInputEnabled: Boolean = true

    /**
     * Samples the curve at ceil(length) + 1 evenly spaced t values from 0 to 1 and draws a round
     * point at each, so the dots overlap into a solid line; a curve of length 4.3 gets 6 dots. The
     * paint's stroke width is put back afterwards because the same Paint is also passed to
     * drawBitmap in onDraw.
     */
    private fun addBezier(curve: Bezier, startWidth: Float, endWidth: Float) {

        ensureSignatureBitmap()

        val originalWidth = paint.strokeWidth
        val widthDelta = endWidth - startWidth
        val drawSteps = ceil(curve.length()).toFloat()

        // Walk along the cubic Bezier curve, drawing one point per step
        for (i in 0..drawSteps.toInt()) {
            val t = i / drawSteps
            val tt = t * t
            val ttt = tt * t
            val u = 1 - t
            val uu = u * u
            val uuu = uu * u

            var x = uuu * curve.startPoint.x
            x += 3 * uu * t * curve.control1.x
            x += 3 * u * tt * curve.control2.x
            x += ttt * curve.endPoint.x

            var y = uuu * curve.startPoint.y
            y += 3 * uu * t * curve.control1.y
            y += 3 * u * tt * curve.control2.y
            y += ttt * curve.endPoint.y

            // Width follows t cubed, so it stays near startWidth for most of the curve and reaches
            // endWidth only near the end: going from 9.5 to 5.5, at t = 0.5 the width is 9.5 -
            // 0.125 * 4 = 9.0.
            paint.strokeWidth = startWidth + ttt * widthDelta
            signatureBitmapCanvas?.drawPoint(x, y, paint)
        }

        paint.strokeWidth = originalWidth
    }

    /**
     * Keeps a sliding window of points and draws one curve segment per event once four are
     * buffered. Trace: touch-down adds p0 and its duplicate, giving [p0, p0']; the first move
     * gives three points and draws nothing; the second move gives four, draws p0' to p1 and drops
     * p0; each later move draws one more segment.
     */
    private fun addPoint(newPoint: TimedPoint) {

        points.add(newPoint)
        when (points.size > 3) {
            true -> {
                val controls1 = calculateCurveControlPoints(points[0], points[1], points[2])
                val c2 = controls1.c2
                recyclePoint(controls1.c1)
                val controls2 = calculateCurveControlPoints(points[1], points[2], points[3])
                val c1 = controls2.c1
                recyclePoint(controls2.c2)
                val bCurve = bezierCached.set(points[1], c2, c1, points[2])
                val startPoint = bCurve.startPoint
                val endPoint = bCurve.endPoint
                // The smoothed velocity is in pixels per millisecond, so it is on the scale that
                // strokeWidth expects.
                var velocity = endPoint.velocityFrom(startPoint)
                if (velocity.isNaN()) velocity = 0f
                // Example: raw 2.0 with lastVelocity 0 gives 0.9 * 2 + 0.1 * 0 = 1.8.
                velocity =
                    velocityFilterWeight * velocity + (1 - velocityFilterWeight) * lastVelocity
                val newWidth = strokeWidth(velocity)
                addBezier(bCurve, lastWidth, newWidth)
                lastVelocity = velocity
                lastWidth = newWidth
                // Removing the oldest point leaves three points, so the next event again makes
                // four. The removed point and both temporary points go back to pointsCache for
                // reuse.
                recyclePoint(points.removeAt(0))
                recyclePoint(c2)
                recyclePoint(c1)

            }

            false -> {
                // Duplicating the first point lets the first drawn segment start at the touch-down
                // position.
                if (points.size == 1) {
                    val firstPoint = points[0]
                    points.add(getNewPoint(firstPoint.x, firstPoint.y))
                }
            }
        }
    }


    /**
     * Returns two new points, one on each side of s2, that are used as curve handles. Both
     * midpoints are shifted by the same vector so that the line through them passes through s2.
     * Example: s1 (0,0), s2 (10,0), s3 (10,10) give midpoints (5,0) and (10,5), k 0.5, split point
     * (7.5,2.5), shift (2.5,-2.5), and results (7.5,-2.5) and (12.5,2.5).
     */
    private fun calculateCurveControlPoints(
        s1: TimedPoint, s2: TimedPoint, s3: TimedPoint
    ): ControlTimedPoints {
        val x1 = s1.x
        val y1 = s1.y
        val x2 = s2.x
        val y2 = s2.y
        val x3 = s3.x
        val y3 = s3.y

        val dx1 = x1 - x2
        val dy1 = y1 - y2
        val dx2 = x2 - x3
        val dy2 = y2 - y3

        val m1X = (x1 + x2) / 2.0f
        val m1Y = (y1 + y2) / 2.0f
        val m2X = (x2 + x3) / 2.0f
        val m2Y = (y2 + y3) / 2.0f

        val l1 = sqrt((dx1 * dx1) + (dy1 * dy1))
        val l2 = sqrt((dx2 * dx2) + (dy2 * dy2))

        var dxm = (m1X - m2X)
        var dym = (m1Y - m2Y)

        var k = l2 / (l1 + l2)
        // k is NaN when all three points coincide (0 / 0); 0 then puts the split point on the
        // second midpoint.
        if (k.isNaN()) k = 0.0f

        val cmX = m2X + dxm * k
        val cmY = m2Y + dym * k

        dxm = x2 - cmX
        dym = y2 - cmY

        return controlTimedPointsCached.set(getNewPoint(m1X + dxm, m1Y + dym), getNewPoint(m2X + dxm, m2Y + dym))
    }

    /**
     * Creates the bitmap and its canvas only when none exists, so a later size change keeps the
     * existing bitmap and its size.
     */
    private fun ensureSignatureBitmap() {
        if (signatureBitmap == null) {
            signatureBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            signatureBitmap?.let {
                signatureBitmapCanvas = Canvas(it)
            }
        }
    }

    /**
     * Takes a recycled point from the end of pointsCache when one is available; either way, set
     * gives it new coordinates and the current time.
     */
    private fun getNewPoint(x: Float, y: Float) =
        (if (pointsCache.isEmpty()) {
            TimedPoint()
        } else pointsCache.removeAt(pointsCache.lastIndex)).set(x, y)


    /**
     * Counts only pixels exactly equal to opaque black. Example: a 1000x500 bitmap has 500000
     * pixels, so each percent is 5000 pixels, and at least 5000 black pixels are needed to pass.
     */
    private fun isSignatureValid(): Boolean {

        val bitmap = signatureBitmap
        if (bitmap != null) {
            val pixelsCount = bitmap.width * bitmap.height
            val pixels = IntArray(pixelsCount)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val filledPixelCount =
                pixels.count { it == Color.BLACK }
            val filledPercent = filledPixelCount / (pixelsCount / MAX_PERCENT)

            return filledPercent >= FILLING_PERCENT
        }
        return false
    }

    private fun recyclePoint(point: TimedPoint) = pointsCache.add(point)

    /**
     * Width shrinks as velocity grows but never goes below minWidth: velocity 0 gives 16, 1.8
     * gives about 5.7, and 5 or more gives 3.
     */
    private fun strokeWidth(velocity: Float) =
        max(maxWidth / (velocity + 1), minWidth)


    /**
     * Resets stroke state and replaces any existing bitmap with a blank one; the next stroke
     * starts at the middle width, (3 + 16) / 2 = 9.5.
     */
    fun clear() {

        points.clear()
        pointsCache.clear()

        lastVelocity = 0f
        lastWidth = (minWidth + maxWidth) / 2

        if (signatureBitmap != null) {
            signatureBitmap = null
            ensureSignatureBitmap()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {

        signatureBitmap?.let { bitmap ->
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

        super.onSizeChanged(w, h, oldw, oldh)
        ensureSignatureBitmap()
    }

    /**
     * Returning false while input is disabled lets the gesture go to other handlers instead of
     * being consumed here.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {

        if (!isInputEnabled) {
            return false
        }
        if (event == null) {
            return super.onTouchEvent(event)
        }

        val eventX = event.x
        val eventY = event.y

        when (event.action) {

            MotionEvent.ACTION_DOWN -> {
                // Points from the previous stroke are dropped, not recycled, so a new stroke is
                // never joined to the last one.
                points.clear()
                lastTouchX = eventX
                lastTouchY = eventY
                addPoint(getNewPoint(eventX, eventY))
            }

            MotionEvent.ACTION_MOVE -> {
                addPoint(getNewPoint(eventX, eventY))
            }

            MotionEvent.ACTION_UP -> {
                addPoint(getNewPoint(eventX, eventY))
                invalidate()
            }

            else -> return false
        }
        invalidate()
        return true
    }

    /**
     * Replaces the current drawing with a bitmap decoded from a Base64 string. The copy is made
     * mutable because a Canvas can only draw into a mutable bitmap, which later strokes need.
     */
    fun restoreSignature(signature: String) {

        val bytes = Base64.decode(signature, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        signatureBitmap = bitmapCopy
        signatureBitmapCanvas = Canvas(bitmapCopy)

        invalidate()
    }

    fun setCallback(callback: SignCallback) {
        this.signViewCallback = callback
    }

    /**
     * The pixel scan runs in a coroutine on scopeProvider.ioScope, and callbacks run on
     * Dispatchers.Main. A failed check reports null to both callbacks.
     */
    fun validateSignature() {

        scopeProvider.ioScope.launch {

            val isValid = isSignatureValid()
            when (isValid) {
                false -> {

                    withContext(Dispatchers.Main) {
                        signViewCallback?.signatureFormed(null)
                        signViewCallback?.signatureBitmap(null)
                    }
                }

                true -> {

                    withContext(Dispatchers.Main) {
                        // Each callback gets its own immutable copy, so strokes drawn later do not
                        // change what was handed out.
                        val bitmapCopy = signatureBitmap?.copy(Bitmap.Config.ARGB_8888, false)
                        signViewCallback?.signatureBitmap(bitmapCopy)

                        val bitmapCopyPng = signatureBitmap?.copy(Bitmap.Config.ARGB_8888, false)
                        signViewCallback?.signatureFormed(Base64Utils.bitmapToBase64PNG(bitmapCopyPng))
                    }
                }
            }
        }
    }

}
