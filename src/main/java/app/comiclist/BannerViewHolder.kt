/*
 * Caches the banner row's views, found once when ComicListAdapter creates the holder; the adapter
 * fills them on each bind and stores the pager's page callback here so the next bind can
 * unregister it.
 */
package app.comiclist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import cc.syvator.app.R

/**
 * 漫画列表顶部横幅 item 的 ViewHolder。
 */
class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val badgeView = itemView.findViewById<TextView>(R.id.bannerBadge)
    val subtitleView = itemView.findViewById<TextView>(R.id.bannerSubtitle)
    val titleView = itemView.findViewById<TextView>(R.id.bannerTitle)
    val prevButton = itemView.findViewById<View>(R.id.bannerPrev)
    val nextButton = itemView.findViewById<View>(R.id.bannerNext)
    val banner = itemView.findViewById<ViewPager2>(R.id.banner)
    /** The page callback registered for the list bound last. */
    var pageCallback: ViewPager2.OnPageChangeCallback? = null
}
