/*
 * Turns a stored lambda into a click listener. In mode 0 the lambda must be non-null.
 */
package app.category

import android.view.View

internal class ClickAction(private val mode: Int, private val action: (() -> Any?)?) : View.OnClickListener {
  override fun onClick(v: View) {
    when (mode) {
      0 -> action!!.invoke()
      else -> action?.invoke()
    }
  }
}
