/*
 * Shows a category screen with area chips, tag chips and a three-column comic grid. onViewCreated
 * draws the default areas and starts loadData. loadData fetches on the IO dispatcher, then updates
 * areas, tags and the grid adapter. areaId and tagName hold the current selection, which decides
 * which chip is bold and in the primary color.
 */
package app.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ads.AdActionCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.Dispatchers
import app.comiclist.ComicListAdapter
import app.ui.handlers.ListUtils
import app.ui.handlers.OpenComicHandler
import cc.syvator.app.R
import cc.syvator.app.data.AreaItem
import cc.syvator.app.databinding.FragmentCategoryBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CategoryFragment : Fragment() {

  internal companion object {
    /**
     * These fallback areas show until a load returns some. Ids are compared as text with areaId,
     * so "9" selects the first one.
     */
    private val defaultAreas: List<AreaItem> = listOf(
      AreaItem(9, "漫画"),
      AreaItem(1, "韩国"),
      AreaItem(2, "大陆"),
      AreaItem(3, "日本")
    )

    fun CategoryFragment.renderTags(tags: List<String>) {
      val panel = binding!!.tags
      panel.removeAllViews()

      // 全部 always comes first. distinct drops repeats, including a second 全部, and take caps the
      // row at 16, so 20 unique tags give 全部 plus 15.
      val items = (listOf("全部") + tags).distinct().take(16)
      items.forEach { tag ->
        val selected = tag == this@renderTags.tagName
        panel.addView(
          createChip(tag, selected, DeferredTask(0, this@renderTags, tag, items)),
          LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { marginEnd = 8 }
        )
      }
    }
  }

  private var binding: FragmentCategoryBinding? = null
  private val adapter = ComicListAdapter(OpenComicHandler(this, 7))
  var areaId = "9"
  var tagName = "全部"
  var areas: List<AreaItem> = defaultAreas

  fun renderAreas() {
    val panel = binding!!.areas
    panel.removeAllViews()
    areas.forEach { item ->
      val selected = item.id.toString() == areaId
      panel.addView(
        createChip(item.name, selected, AdActionCallback(1, this@CategoryFragment, item)),
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { marginEnd = 8 }
      )
    }
  }

  /**
   * ClickAction mode 0 unwraps action with !!, so a chip built with a null action throws when
   * tapped.
   */
  private fun createChip(label: String, selected: Boolean, action: (() -> Any?)?): TextView {
    return TextView(requireContext()).apply {
      text = label
      // setPadding and the marginEnd used above take pixels, not dp.
      setPadding(28, 12, 28, 12)
      textSize = 13f
      setTextColor(
        ContextCompat.getColor(
          requireContext(),
          if (selected) R.color.comic_text_primary else R.color.comic_text_muted
        )
      )
      paint.isFakeBoldText = selected
      setOnClickListener(ClickAction(0, action))
    }
  }

  fun loadData() {
    viewLifecycleOwner.lifecycleScope.launch {
      val data = withContext(Dispatchers.IO) {
        ListUtils.ListsBuilder(this@CategoryFragment).load()
      }

      // Areas are replaced only when the result holds a non-empty list, so a null or empty load
      // keeps the current chips.
      if (!data?.areas.isNullOrEmpty()) {
        this@CategoryFragment.areas = data!!.areas!!
        this@CategoryFragment.renderAreas()
      }

      // With a null result, the tags shrink to just 全部 and the grid receives an empty list.
      this@CategoryFragment.renderTags(data?.tags ?: listOf("全部"))
      adapter.updateItems(data?.list ?: emptyList(), 0, null)
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentCategoryBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // renderAreas and renderTags unwrap binding with !!, so they must run only while the view
    // exists. The load coroutine is tied to the view lifecycle and is cancelled with it.
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding!!.list.layoutManager = GridLayoutManager(requireContext(), 3)
    binding!!.list.adapter = adapter
    renderAreas()
    loadData()
  }
}
