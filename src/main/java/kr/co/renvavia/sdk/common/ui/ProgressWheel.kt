package kr.co.renvavia.sdk.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Progress indicator: an arc that turns while spinning.
 */
class ProgressWheel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
        color = Color.parseColor("#3d5afe")
    }
    private val bounds = RectF()
    private var angle = 0f

    var isSpinning = false
        private set

    fun spin() {
        isSpinning = true
        invalidate()
    }

    fun stopSpinning() {
        isSpinning = false
        angle = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, angle, 270f, false, paint)
        if (isSpinning) {
            angle = (angle + 10f) % 360f
            postInvalidateOnAnimation()
        }
    }
}
