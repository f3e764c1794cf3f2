/*
 * Draws a horizontal progress bar for a carousel: a background rounded bar spans the full view
 * width, and a foreground bar ends at a point set by progress as a share of MAX_PROGRESS. Setting
 * progress schedules a redraw. onSizeChanged caches the view size and the sizes derived from it.
 * onDraw rebuilds both paths from those cached values on every frame, and calls refreshRadius
 * first so the corner arrays exist before the paths read them.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import net.cyritro.campusdigitalservices.R

class CarouselIndicatorProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Progress is read as a percentage of this value and is never clamped, so a progress of
         * 150 draws a foreground bar 1.5 times the view width, running past the right edge.
         */
        const val MAX_PROGRESS = 100f
        const val MIN_PROGRESS = 0f
    }

    private val pathIn: Path = Path()
    private val pathOut: Path = Path()
    private val rectFormatIn: RectF = RectF()
    private val rectFormatOut: RectF = RectF()

    /**
     * Holds eight radii, an x and a y for each of the four corners, in the form Path.addRoundRect
     * expects; only refreshRadius assigns it, and onDraw calls that before building the paths.
     */
    private lateinit var floatsIn: FloatArray
    private lateinit var floatsOut: FloatArray

    /**
     * postInvalidate only queues a redraw, so this setter may be called from a thread other than
     * the UI thread.
     */
    var progress: Float = 0f
        set(value) {
            field = value
            postInvalidate()
        }

    private var boxHeight = 0
    private var boxRadius = 0
    /**
     * This is the left edge of both bars; nothing in this class moves it from 0.
     */
    private var boxWidth = 0f

    private val progressBgPaint: Paint = Paint()
    private val progressPaint: Paint = Paint()
    /**
     * Set to half the view height in onSizeChanged; it stays at -1 until the first layout.
     */
    private var radius: Float = -1f

    private var progressHeight = 0
    private var progressWidth = 0
    private var progressSize = 0

    init {
        postInvalidate()
        initAttributeSet()
    }

    private fun initAttributeSet() {
        // Both colours come from app resources, so the XML attrs and defStyleAttr passed to the
        // constructor do not change them.
        val progressColor = context.getColor(R.color.carousel_banner_indicator_in_progress)
        val progressColorBg = context.getColor(R.color.carousel_banner_indicator_deactivated)
        progressBgPaint.isAntiAlias = true
        progressBgPaint.color = progressColorBg
        progressPaint.isAntiAlias = true
        progressPaint.color = progressColor
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        progressHeight = h
        progressWidth = w
        radius = h / 2f

        // The integer division runs first: h = 25 gives (25 / 5) * 2 = 10, while h = 24 gives 4 *
        // 2 = 8.
        progressSize = (h / 5) * 2

        boxHeight = progressSize

        boxRadius = dpToPx(5f)
    }

    override fun onDraw(canvas: Canvas) {

        // The paths are reused across frames, so reset clears the last frame's rectangles before
        // new ones are added.
        pathIn.reset()
        pathOut.reset()


        val percent = this.progress / MAX_PROGRESS
        // For example, progress 40 and width 200 give percent 0.4 and calcWidth 80, so the
        // foreground ends at x = 80.
        val calcWidth = (percent * progressWidth).toInt()

        // Both bars start progressSize above the bottom of the view; with h = 25 this is 25 - 10 =
        // 15.
        val boxY = progressHeight - progressSize
        // This must run before addRoundRect, which reads floatsIn and floatsOut.
        refreshRadius()

        rectFormatIn.set(boxWidth, boxY.toFloat(), progressWidth.toFloat(), boxHeight / 2f)
        rectFormatOut.set(boxWidth, boxY.toFloat(), calcWidth.toFloat(), boxHeight / 2f)

        pathIn.addRoundRect(rectFormatIn, floatsIn, Path.Direction.CW)
        pathOut.addRoundRect(rectFormatOut, floatsOut, Path.Direction.CW)

        canvas.apply {
            // The background is drawn first so the progress bar paints over it.
            drawPath(pathIn, progressBgPaint)
            drawPath(pathOut, progressPaint)
        }
    }

    private fun refreshRadius() {
        floatsIn = floatArrayOf(
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius
        )

        floatsOut = floatArrayOf(
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius,
            radius
        )
    }

    /**
     * Converts dp to pixels at the current display density and truncates any fraction.
     */
    private fun dpToPx(dp: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
}
