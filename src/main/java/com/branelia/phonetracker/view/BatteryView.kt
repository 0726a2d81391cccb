/*
 * Draws a battery gauge sized only from the view's width and height. setPower clamps and stores
 * the level and asks for a redraw. onDraw then paints the outline, the cap and a fill whose width
 * scales with the level.
 */
package com.branelia.phonetracker.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A battery: an outline with a cap, filled to the level set by setPower (0 to 100), green, orange
 * below 50 and red below 20.
 */
class BatteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var level = 0
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Clamps before storing, so 150 becomes 100 and -5 becomes 0.
     */
    fun setPower(power: Int) {
        level = power.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        // Every size follows from the view: at 120 by 60 px, line is 6 and cap is 10, so the
        // outline spans 3 to 107 and the cap spans 110 to 120 across, between 20 and 40 down.
        val line = h / 10
        val cap = w / 12
        paint.color = Color.DKGRAY
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = line
        canvas.drawRect(line / 2, line / 2, w - cap - line / 2, h - line / 2, paint)
        paint.style = Paint.Style.FILL
        canvas.drawRect(w - cap, h / 3, w, h * 2 / 3, paint)
        // Each threshold excludes its bound: 19 is red, 20 to 49 is orange, 50 and above is green.
        paint.color = when {
            level < 20 -> Color.RED
            level < 50 -> Color.rgb(255, 152, 0)
            else -> Color.rgb(67, 160, 71)
        }
        // In the 120 by 60 case the fill starts at 12 and is at most 86 wide, so at level 50 it
        // ends at 55.
        canvas.drawRect(line * 2, line * 2, line * 2 + (w - cap - line * 4) * level / 100, h - line * 2, paint)
    }
}
