/*
 * Holds the row's ATNativeView, found once at creation; ComicListAdapter empties and refills it on
 * every bind.
 */
package app.comiclist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R
import com.anythink.nativead.api.ATNativeView

class NativeAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val adContainer: ATNativeView =
        itemView.findViewById<ATNativeView>(R.id.nativeAdContainer)
}
