/*
 * Holds the image view of item_comic_image, which Glide fills for ImageItem rows.
 */
package app.detail

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R

class CoverHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val cover: ImageView = itemView.findViewById(R.id.comic_cover)
}
