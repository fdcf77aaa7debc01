/*
 * Drives the Mine tab. Local history fills the counts and the recent strip at once. A coroutine
 * then fetches user info, and promote info for a logged-in user, before updating the profile
 * views. Every resume or re-show calls refresh, which cancels the previous load so only the newest
 * result is applied. The binding is null outside the view's life, and each step checks it before
 * touching views.
 */
package app.comiclist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.bootstrap.ApiClient
import app.ui.handlers.FetchUserInfoTask
import app.ui.handlers.NightModeToggle
import app.ui.handlers.task
import cc.syvator.app.R
import cc.syvator.app.data.ReadHistoryStore
import cc.syvator.app.data.UserInfoResp
import cc.syvator.app.databinding.FragmentMineBinding
import cc.syvator.app.ui.FeedbackActivity
import cc.syvator.app.ui.LoginActivity
import cc.syvator.app.ui.MainActivity
import cc.syvator.app.ui.PromoteActivity
import cc.syvator.app.ui.RechargeActivity
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import settings.AppPrefs

/**
 * 「我的」页 (底部第四个标签): 用户信息与登录/退出, 收藏与历史数量, 最近阅读, 充值/推广/反馈入口,
 * 夜间模式, 清理图片缓存, 版本号, 免广告卡片. 每次回到前台重新加载.
 */
class MineFragment : Fragment(), View.OnClickListener {

    /**
     * Nulled in onDestroyView, so the fragment holds no views after they are gone.
     */
    private var b: FragmentMineBinding? = null
    /**
     * Created with the fragment rather than the view, so it survives view recreation and is
     * reattached in onViewCreated.
     */
    private val recent = RecentReadingAdapter(this)
    /**
     * The running reload, kept so that a newer refresh can cancel it.
     */
    private var reload: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, saved: Bundle?): View {
        val binding = FragmentMineBinding.inflate(inflater, container, false)
        b = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        b = null
    }

    override fun onViewCreated(view: View, saved: Bundle?) {
        // b is set in onCreateView, which always runs before this.
        val b = b!!
        b.recentList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        b.recentList.adapter = recent
        // All these views share this fragment as their listener, and onClick tells them apart by
        // id.
        for (v in listOf(b.loginBtn, b.logoutBtn, b.gridFav, b.rowFav, b.gridHistory, b.rowHistory, b.recentMore,
                b.gridPromote, b.gridRecharge, b.rowFeedback, b.rowClearCache)) v.setOnClickListener(this)
        // When themePrefs is null the switch shows off.
        b.nightSwitch.isChecked = AppPrefs.themePrefs?.getBoolean("night", false) == true
        b.nightSwitch.setOnClickListener(NightModeToggle())
        b.rowVersion.text = "当前版本 1.2.1"
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    // MainActivity switches tabs by show/hide, so a tab shown again reloads here.
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) refresh()
    }

    fun refresh() {
        // Without a view there is nothing to update.
        val b = b ?: return
        val history = ReadHistoryStore.all()
        b.historyCount.text = history.size.toString()
        recent.items.clear()
        // Only the first six entries show: 10 entries give a count of 10 but six covers.
        recent.items.addAll(history.take(6))
        recent.notifyDataSetChanged()
        b.recentBox.isVisible = history.isNotEmpty()
        // Ad-free state is drawn from stored values first, then again once promote info arrives.
        showAdFree(b)
        // A quick second refresh cancels the first load, so an older reply cannot overwrite newer
        // data. lifecycleScope also stops the load when the fragment is destroyed.
        reload?.cancel(); reload = lifecycleScope.launch {
            // FetchUserInfoTask runs on IO; a null result leaves info null, and the logged-out
            // state is shown.
            val info = withContext(Dispatchers.IO, task<UserInfoResp?>(FetchUserInfoTask(null)))
            // Promote info is requested only when there is a user, and its failures come back as
            // null.
            val promote = if (info?.user != null) withContext(Dispatchers.IO) { ApiClient.fetchPromoteInfo() } else null
            // The view may be gone after the IO steps, so the binding is read again and the update
            // dropped when it is null.
            val bb = this@MineFragment.b ?: return@launch
            // keepAdFreeUntil stores the server's ad-free time before the card is redrawn from it.
            promote?.let { AppPrefs.keepAdFreeUntil(it); showAdFree(bb) }
            val user = info?.user
            bb.nick.text = user?.nick ?: "未登录"
            // Three states: no user, VIP (vip == 1), or a plain user.
            bb.sub.text = getString(if (user == null) R.string.shelf_login_hint else if (user.vip == 1) R.string.recharge_user_vip else R.string.recharge_user_none)
            bb.loginBtn.isVisible = user == null
            bb.logoutBtn.isVisible = user != null
            // No info or no book list counts as 0.
            bb.favCount.text = (info?.book?.size ?: 0).toString()
        }
    }

    // Ad-free time left (or for good), else the card leads to the promote screen where it is earned.
    private fun showAdFree(b: FragmentMineBinding) {
        val minutes = AppPrefs.adFreeMinutesLeft()
        // Lifetime wins over a running timer; with 0 minutes left, the locked text shows.
        b.adFreeTitle.text = if (AppPrefs.adFreeLifetime()) getString(R.string.promote_state_lifetime)
            else if (minutes > 0) getString(R.string.ad_reward_remaining, minutes) else getString(R.string.promote_state_locked)
        // While time remains the card is not clickable; once time runs out it opens
        // PromoteActivity through onClick.
        b.adFreeCard.setOnClickListener(if (minutes > 0) null else this)
        b.adFreeAction.text = if (minutes > 0) "" else "去邀请好友"
    }

    // Favourites and history entries hand the shelf a one-shot tab request, then switch to it.
    private fun openShelf(tab: Int) {
        // Does nothing unless hosted by MainActivity.
        val ma = activity as? MainActivity ?: return
        // lastTab is set before the switch, so the shelf can read it when the nav change brings it
        // up.
        ma.lastTab = tab
        ma.binding.bottomNav.selectedItemId = R.id.nav_shelf
    }

    private fun open(cls: Class<*>) = startActivity(Intent(requireContext(), cls))

    override fun onClick(v: View) {
        when (v.id) {
            R.id.loginBtn -> open(LoginActivity::class.java)
            // refresh right after logout shows the logged-out state, since the token and
            // currentUser are already cleared.
            R.id.logoutBtn -> { ApiClient.logout(); refresh() }
            R.id.gridFav, R.id.rowFav -> openShelf(0)
            R.id.gridHistory, R.id.rowHistory, R.id.recentMore -> openShelf(1)
            R.id.gridPromote, R.id.adFreeCard -> open(PromoteActivity::class.java)
            R.id.gridRecharge -> open(RechargeActivity::class.java)
            R.id.rowFeedback -> open(FeedbackActivity::class.java)
            // The application context is taken up front, so the toast needs no attached fragment
            // after the IO step. Glide clears its memory cache on the main thread and its disk
            // cache off it, hence the two dispatchers.
            R.id.rowClearCache -> lifecycleScope.launch {
                val ctx = requireContext().applicationContext
                Glide.get(ctx).clearMemory()
                withContext(Dispatchers.IO) { Glide.get(ctx).clearDiskCache() }
                Toast.makeText(ctx, "图片缓存已清理", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
