/*
 * Feeds every touch the RecyclerView sees to the gesture detector but returns false, so scrolling
 * and child touches proceed.
 */
package app.ui.handlers

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class ReaderTouchInterceptor(private val detector: GestureDetector) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        detector.onTouchEvent(e)
        return false
    }
}
