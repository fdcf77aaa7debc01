/*
 * Shows comics in a three-column grid under a row of tab labels. onViewCreated adds one clickable
 * TextView per tab title, selects tab 0 and fetches HomeData off the main thread. selectTab and
 * refreshList share selectedTab and homeData: each tab change recolors the labels and rebuilds the
 * adapter's items. Only tab 0 gets a header built from up to five items of its feed.
 */
package app.home

import navigation.BookNavigator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import ads.AdPool
import ads.SplashAdListener
import app.bootstrap.ConfigStore
import app.comiclist.ComicListAdapter
import app.ui.handlers.EditorActionListener
import app.ui.handlers.IndexClickListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cc.syvator.app.R
import cc.syvator.app.data.HomeData
import cc.syvator.app.databinding.FragmentHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every !! below relies on that.
     */
    var binding: FragmentHomeBinding? = null
    /**
     * Built with the fragment, so one adapter outlives view recreation; a tap opens that comic by
     * id.
     */
    val adapter = ComicListAdapter { item ->
        BookNavigator.openComic(requireContext(), item.id)
    }
    private var homeData: HomeData? = null
    private var selectedTab = 0
    /**
     * Each title's position is the tab index that selectTab and refreshList use.
     */
    private val tabTitles = "推荐 新番 排行 完结".split(" ")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.list.layoutManager = GridLayoutManager(requireContext(), 3).apply {
            spanSizeLookup = HomeSpanSizeLookup(this@HomeFragment)
        }
        binding!!.list.adapter = adapter

        // Preload ads
        AdPool.preload(requireContext())

        // 顶部工具栏
        binding!!.search.setOnEditorActionListener(EditorActionListener(this, 2))

        // 分类 TAB
        binding!!.tabBar.removeAllViews()
        tabTitles.forEachIndexed { i, title ->
            val tv = TextView(requireContext())
            tv.text = title
            tv.setPadding(32, 16, 32, 16)
            tv.textSize = 15f
            tv.setOnClickListener(IndexClickListener(this, i, 1))
            binding!!.tabBar.addView(tv)
        }
        // Runs before the fetch finishes, so refreshList returns early and only label colors
        // change.
        selectTab(0)

        // 加载数据
        binding!!.loading.visibility = View.VISIBLE
        // Tied to the view's lifecycle, so the job stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            homeData = withContext(Dispatchers.IO) { ConfigStore.fetchHome() }
            binding!!.loading.visibility = View.GONE
            refreshList()
        }
    }

    fun selectTab(index: Int) {
        selectedTab = index
        // The cast holds because onViewCreated clears the bar and then adds only TextViews.
        for (i in 0 until binding!!.tabBar.childCount) {
            val tv = binding!!.tabBar.getChildAt(i) as TextView
            val active = i == index
            tv.setTextColor(ContextCompat.getColor(requireContext(), if (active) R.color.accent else R.color.textPrimary))
            tv.paint.isFakeBoldText = active
        }
        refreshList()
    }

    fun refreshList() {
        val data = homeData ?: return
        // Each tab has a list and a fallback: tab 1 uses postdate, or lastupdate when postdate is
        // null; a null result becomes an empty list.
        val liveList = when (selectedTab) {
            0 -> data.commend ?: data.popular
            1 -> data.postdate ?: data.lastupdate
            2 -> data.popular
            else -> data.forend ?: data.lastupdate
        } ?: emptyList()
        val splash: SplashAdListener? = if (selectedTab == 0) {
            // If both commend and popular are null, the header falls back to liveList; an empty
            // feed gives no header.
            val feed = data.commend ?: data.popular ?: liveList
            val top = feed.take(5)
            if (top.isNotEmpty()) SplashAdListener(top,
                getString(R.string.home_hero_prefix),
                { item -> BookNavigator.openComic(requireContext(), item.id) },
                { selectTab(2) },
                { selectTab(1) },
                { selectTab(2) }
            ) else null
        } else null
        val ad = ConfigStore.cachedConfig?.ad
        // The second argument falls back to 0 when no config or ad settings are cached.
        adapter.updateItems(liveList, ad?.nativeFeed?.n ?: 0, splash)
    }
}
