/*
 * Keeps the banner title in step with the pager by indexing list with the selected position, so
 * list must match the pager's pages.
 */
package app.comiclist

import androidx.viewpager2.widget.ViewPager2
import cc.syvator.app.data.ComicItem

/** 横幅翻页时标题跟着当前封面走. */
class BannerPageCallback(private val vh: BannerViewHolder, private val list: List<ComicItem>) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        vh.titleView.text = list[position].name
    }
}
