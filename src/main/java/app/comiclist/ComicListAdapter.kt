/*
 * Flattens a comic list into RecyclerView rows: an optional banner row first, then comics with
 * native-ad rows slotted between them. updateItems rebuilds the rows and must run before anything
 * is bound; getItemViewType reports each row's kind, and onCreateViewHolder and onBindViewHolder
 * pick the holder from it. Ad rows take the next ad from the shared AdPool only when bound and
 * then ask the pool to refill, so which ad a row shows depends on bind order, not on its position.
 */
package app.comiclist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cc.syvator.app.R
import ads.AdManager
import ads.AdPool
import ads.SplashAdListener
import cc.syvator.app.data.ComicItem
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.bumptech.glide.Glide

class ComicListAdapter(
    val onItemClick: (ComicItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order, rebuilt wholesale by updateItems, which only adds BannerRow, AdRow
     * and ComicListEntry values.
     */
    private val rows = ArrayList<ListRow>()

    /** 顶部横幅数据；null 表示不展示。 */
    private var banner: SplashAdListener? = null

    /**
     * Replaces all rows: with a banner, 5 comics and adStride 2 the rows are Banner, c1, c2, Ad,
     * c3, c4, Ad, c5; with 4 comics they end c3, c4 because no ad follows the last comic. An
     * adStride of zero or less inserts no ads, and an empty list leaves only the banner row or
     * nothing.
     */
    fun updateItems(
        newItems: List<ComicItem>,
        adStride: Int,
        banner: SplashAdListener?
    ) {
        this.banner = banner
        rows.clear()
        if (banner != null) {
            rows.add(BannerRow)
        }
        newItems.forEachIndexed { index, comic ->
            val position = index + 1
            rows.add(ComicListEntry(comic))
            val isLast = index == newItems.lastIndex
            if (adStride > 0 && position % adStride == 0 && !isLast) {
                rows.add(AdRow)
            }
        }
        // Any row may move, so the whole list is redrawn rather than notifying ranges.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Unknown view types fall back to the comic layout, matching the fallback in
        // getItemViewType.
        return when (viewType) {
            TYPE_COMIC -> ComicViewHolder(
                inflater.inflate(R.layout.item_comic, parent, false)
            )
            TYPE_AD -> NativeAdViewHolder(
                inflater.inflate(R.layout.item_comic_ad, parent, false)
            )
            TYPE_BANNER -> BannerViewHolder(
                inflater.inflate(R.layout.item_comic_banner, parent, false)
            )
            else -> ComicViewHolder(inflater.inflate(R.layout.item_comic, parent, false))
        }
    }

    /**
     * Each branch casts the holder to what onCreateViewHolder built for that row's type; the
     * unchecked casts assume the banner carries a List<ComicItem> in state and a (ComicItem) ->
     * Unit in adHolder.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = rows[position]
        when {
            row === BannerRow -> {
                val vh = holder as BannerViewHolder
                // Leaves the holder untouched if no banner is set.
                val b = banner ?: return
                vh.subtitleView.text = b.activity as String
                vh.badgeView.setOnClickListener(BannerClickListener(b, 0))
                vh.prevButton.setOnClickListener(BannerClickListener(b, 1))
                vh.nextButton.setOnClickListener(BannerClickListener(b, 2))
                val list = b.state as List<ComicItem>
                // A new ComicGridAdapter on each bind, so the pager pages through the current
                // banner's list.
                val adapter =
                    ComicGridAdapter(list, b.adHolder as (ComicItem) -> Unit)
                vh.banner.adapter = adapter
                // Shows the first cover's name before any page change; an empty list gives an
                // empty title.
                vh.titleView.text = list.firstOrNull()?.name.orEmpty()
                // A rebound holder drops the callback it was given for its earlier list.
                vh.pageCallback?.let { vh.banner.unregisterOnPageChangeCallback(it) }
                vh.banner.registerOnPageChangeCallback(
                    BannerPageCallback(vh, list).also { vh.pageCallback = it }
                )
            }
            row is ComicListEntry -> {
                val vh = holder as ComicViewHolder
                val item = row.item
                vh.nameView.text = item.name
                // A blank lastchapter falls back to stateText.
                val lastChapter = item.lastchapter.ifBlank { item.stateText }
                vh.lastChapterView.text = lastChapter
                Glide.with(vh.cover)
                    .load(item.cover)
                    .placeholder(R.drawable.ic_placeholder)
                    .error(R.drawable.ic_placeholder)
                    .into(vh.cover)
                // Id 0 makes ItemClickListener cast back to ComicListAdapter and call onItemClick
                // with this item.
                vh.itemView.setOnClickListener(ItemClickListener(0, this, item))
            }
            row === AdRow -> {
                val vh = holder as NativeAdViewHolder
                // Takes and removes the first pooled ad; an empty pool yields null here instead of
                // letting removeAt throw.
                val nativeAd: NativeAd? = AdPool.ads.ifEmpty { null }?.removeAt(0)
                if (nativeAd == null) {
                    // With no ad the row collapses to zero height so it leaves no gap, and the
                    // pool is asked to refill for later binds.
                    vh.itemView.visibility = View.GONE
                    val itemView = vh.itemView
                    itemView.layoutParams = itemView.layoutParams?.apply { height = 0 }
                    AdPool.refill(vh.itemView.context)
                } else {
                    vh.itemView.visibility = View.VISIBLE
                    // A holder hidden by an earlier empty bind gets its height back.
                    vh.itemView.layoutParams = vh.itemView.layoutParams?.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                    val context = vh.itemView.context
                    val adContainer = vh.adContainer
                    /* 用广告素材填充单图信息流布局 */
                    val adMaterial = nativeAd.adMaterial ?: run {
                        // The slot shows no earlier ad's views.
                        adContainer.removeAllViews()
                        // The pooled ad is already removed, so the pool is refilled on this early
                        // exit too.
                        AdPool.refill(vh.itemView.context)
                        return
                    }
                    // Inflated without a parent; it is placed into adContainer through
                    // renderAdContainer below.
                    val singleImgAdView = LayoutInflater.from(context).inflate(
                        R.layout.native_express_ad_self_info_flow_template_item_view,
                        null,
                        false
                    )
                    val adInfoView = singleImgAdView.findViewById<TextView>(R.id.adInfoView)
                    val adDescView = singleImgAdView.findViewById<TextView>(R.id.adDescView)
                    val adActionView = singleImgAdView.findViewById<TextView>(R.id.adActionView)
                    val adLogoImageView = singleImgAdView.findViewById<ImageView>(R.id.adLogoImageView)
                    val mainImageView = singleImgAdView.findViewById<ImageView>(R.id.mainImageView)
                    val adMediaView = singleImgAdView.findViewById<FrameLayout>(R.id.adMediaView)
                    val adLogoViewContainer = singleImgAdView.findViewById<FrameLayout>(R.id.adLogoViewContainer)

                    adInfoView.text = adMaterial.title ?: ""
                    adDescView.text = adMaterial.descriptionText ?: ""
                    // ifBlank { null } turns blank text into null, so the elvis fallback to the
                    // fixed label covers both blank and missing text.
                    adActionView.text = adMaterial.callToActionText?.ifBlank { null } ?: "查看详情"
                    // No icon request is made for a null or blank URL.
                    adMaterial.iconImageUrl?.ifBlank { null }?.let {
                        Glide.with(adLogoImageView).load(it).into(adLogoImageView)
                    }
                    val adMediaViewFromMaterial = adMaterial.adMediaView
                    if (adMediaViewFromMaterial != null) {
                        /* 素材自带 mediaView 时放进 adMediaView 容器并隐藏静态图 */
                        mainImageView.visibility = View.GONE
                        (adMediaViewFromMaterial.parent as? ViewGroup)?.removeView(adMediaViewFromMaterial)
                        // The material's view may still sit in an earlier slot's container; it was
                        // detached just before, since addView throws for a child that already has
                        // a parent.
                        adMediaView.addView(adMediaViewFromMaterial)
                    } else {
                        adMaterial.mainImageUrl?.ifBlank { null }?.let {
                            Glide.with(mainImageView).load(it).into(mainImageView)
                        }
                    }
                    val adLogoViewFromMaterial = adMaterial.adLogoView
                    if (adLogoViewFromMaterial != null) {
                        (adLogoViewFromMaterial.parent as? ViewGroup)?.removeView(adLogoViewFromMaterial)
                        // Same detach-then-add as the media view, for the ad logo.
                        adLogoViewContainer.addView(adLogoViewFromMaterial)
                    }

                    // Maps the template views to their roles for prepare; parentView is the whole
                    // inflated template.
                    val prepareInfo = ATNativePrepareInfo()
                    prepareInfo.titleView = adInfoView
                    prepareInfo.descView = adDescView
                    prepareInfo.iconView = adLogoImageView
                    prepareInfo.mainImageView = mainImageView
                    prepareInfo.ctaView = adActionView
                    prepareInfo.parentView = singleImgAdView
                    nativeAd.setNativeEventListener(AdManager())
                    // Emptying first keeps a recycled holder from showing the previous ad's views
                    // next to the new one.
                    adContainer.removeAllViews()
                    nativeAd.renderAdContainer(adContainer, singleImgAdView)
                    nativeAd.prepare(adContainer, prepareInfo)
                    // Each successful bind consumes one ad, so the pool is refilled right after.
                    AdPool.refill(vh.itemView.context)
                }
            }
        }
    }

    /**
     * Ad rows are matched by type and the banner by equality; any other row counts as a comic.
     */
    override fun getItemViewType(position: Int): Int = when (rows[position]) {
        is ComicListEntry -> TYPE_COMIC
        is AdRow -> TYPE_AD
        BannerRow -> TYPE_BANNER
        else -> TYPE_COMIC
    }

    /**
     * View type ids shared by onCreateViewHolder and getItemViewType; they only need to be
     * distinct.
     */
    private companion object {
        const val TYPE_COMIC = 1
        const val TYPE_AD = 2
        const val TYPE_BANNER = 3
    }
}
