/*
 * Toggles the reader bar when a single tap lands in the middle third of the list's height. Taps in
 * the top or bottom third return false.
 */
package app.ui.handlers

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import settings.AppPrefs
import cc.syvator.app.R
import cc.syvator.app.ui.ReaderActivity

class ReaderTapListener(private val activity: ReaderActivity) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val totalHeight = activity.binding.list.height
        // The height is 0 before layout, so taps are ignored until then.
        if (totalHeight <= 0) return false
        val segment = totalHeight / 3f
        // For a height of 900, the segment is 300 and only y strictly between 300 and 600 counts.
        if (e.y > segment && e.y < totalHeight * 2f / 3f) {
            val bar = activity.binding.readerBar
            if (bar.visibility == View.VISIBLE) {
                bar.visibility = View.GONE
            } else {
                // The label names the opposite of the current night setting; a missing prefs
                // object counts as day.
                activity.binding.barNightText.setText(
                    if (AppPrefs.themePrefs?.getBoolean("night", false) == true) R.string.menu_day else R.string.menu_night
                )
                bar.visibility = View.VISIBLE
            }
            return true
        }
        return false
    }
}
