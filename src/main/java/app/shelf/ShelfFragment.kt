/*
 * Shows the shelf screen, where one list switches between favourite books from a user info fetch
 * and read history from ReadHistoryStore. selectTab records the tab, restyles both segment
 * buttons, swaps the list's adapter, then calls refresh to fill the matching adapter. Favourites
 * load on the IO dispatcher inside lifecycleScope, while history reads the store directly. The
 * binding lives only between onCreateView and onDestroyView. onViewCreated wires the buttons and
 * picks the first tab, and onResume and onHiddenChanged reload.
 */
package app.shelf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cc.syvator.app.R
import cc.syvator.app.data.ReadHistoryStore
import cc.syvator.app.databinding.FragmentShelfBinding
import cc.syvator.app.ui.MainActivity
import app.comiclist.HistoryAdapter
import app.comiclist.ItemClickListener
import app.comiclist.ShelfAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.handlers.FetchUserInfoTask
import app.ui.handlers.task
import cc.syvator.app.data.UserInfoResp

class ShelfFragment : Fragment() {

    /**
     * Null outside the view's lifetime. refresh returns early on null, while selectTab and
     * onViewCreated assert it is set.
     */
    private var b: FragmentShelfBinding? = null
    private val favAdapter = ShelfAdapter(ShelfItemAction(this, 0))
    private val historyAdapter = HistoryAdapter(ShelfItemAction(this, 1), ClearHistoryConfirm(this))
    /**
     * 0 means favourites and 1 means history. refresh treats any value other than 1 as favourites.
     */
    private var tab = 0

    fun refresh() {
        // With no view this call has no effect.
        val b = b ?: return
        if (tab == 1) {
            b.loading.isVisible = false
            // The history adapter's items are replaced wholesale, and the empty text shows only
            // when the store returned no records.
            val records = ReadHistoryStore.all()
            historyAdapter.items.clear()
            historyAdapter.items.addAll(records)
            historyAdapter.notifyDataSetChanged()
            b.empty.setText(getString(R.string.shelf_empty_history))
            b.empty.isVisible = records.isEmpty()
            // Drops the handler the favourites branch may have attached to the empty view.
            b.empty.setOnClickListener(null)
        } else {
            // The spinner stays visible until the fetch returns and the guards below pass.
            b.loading.isVisible = true
            lifecycleScope.launch {
                // A null result flows into the branch below, the same as a response with no books.
                val info = withContext(Dispatchers.IO, task<UserInfoResp?>(FetchUserInfoTask(null)))
                // lifecycleScope follows the fragment, not its view, so the view may be gone when
                // the fetch returns; a switch to history meanwhile drops the answer too.
                val bb = this@ShelfFragment.b ?: return@launch
                if (tab == 1) return@launch
                bb.loading.isVisible = false
                val books = info?.book
                if (books.isNullOrEmpty()) {
                    // With info null, user is also null, so the login hint shows. Otherwise the
                    // empty-shelf text shows.
                    bb.empty.setText(getString(if (info?.user == null) R.string.shelf_login_hint else R.string.shelf_empty_books))
                    bb.empty.isVisible = true
                    // The empty view gets an ItemClickListener built with 8, the possibly null
                    // response and this fragment.
                    bb.empty.setOnClickListener(ItemClickListener(8, info, this@ShelfFragment))
                    // Clears books left from an earlier load.
                    favAdapter.items.clear()
                    favAdapter.items.addAll(emptyList())
                    favAdapter.notifyDataSetChanged()
                } else {
                    bb.empty.isVisible = false
                    favAdapter.items.clear()
                    favAdapter.items.addAll(books)
                    favAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    fun selectTab(i: Int) {
        tab = i
        val on = ContextCompat.getColor(requireContext(), android.R.color.white)
        val off = ContextCompat.getColor(requireContext(), R.color.soro_on_surface)
        // Throws if called while no view exists, unlike refresh.
        val b = b!!
        b.tabFav.setBackgroundResource(if (i == 0) R.drawable.seg_left_on else R.drawable.seg_left)
        b.tabFav.setTextColor(if (i == 0) on else off)
        b.tabHistory.setBackgroundResource(if (i == 1) R.drawable.seg_right_on else R.drawable.seg_right)
        b.tabHistory.setTextColor(if (i == 1) on else off)
        b.clearHistory.isVisible = i == 1
        // The favourites adapter keeps its last books, so they stay on screen while a new fetch
        // runs.
        b.list.setAdapter(if (i == 0) favAdapter else historyAdapter)
        refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentShelfBinding.inflate(inflater, container, false)
        b = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding makes pending fetches and later refresh calls return early.
        b = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads the current tab on every resume.
        refresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Shown again: a tab request made while the shelf was kept hidden applies, else it reloads.
        if (hidden) return
        val ma = activity as? MainActivity
        val t = ma?.lastTab
        // The request is cleared before it is applied, so it applies once. selectTab already
        // refreshes.
        if (t != null) { ma.lastTab = null; selectTab(t) } else refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = b!!
        b.list.layoutManager = LinearLayoutManager(requireContext())
        b.tabFav.setOnClickListener(ShelfClickListener(this, 0))
        b.tabHistory.setOnClickListener(ShelfClickListener(this, 1))
        b.clearHistory.setOnClickListener(ShelfClickListener(this, 2))

        // one-shot tab request held by MainActivity, cleared once read
        val ma = activity as? MainActivity
        // Defaults to favourites when no request is pending or the host is not MainActivity.
        val t = ma?.lastTab ?: 0
        ma?.lastTab = null
        selectTab(t)
    }
}
