/*
 * Fetches user info on the IO dispatcher and shows the nick and VIP status on the recharge screen.
 */
package app.ui.handlers

import cc.syvator.app.R
import cc.syvator.app.data.UserInfoResp
import cc.syvator.app.ui.RechargeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UserInfoLoader(
    private val activity: RechargeActivity,
) {
    suspend fun load() {
        val userResp: UserInfoResp? = withContext(Dispatchers.IO, task(FetchUserInfoTask(null)))
        val user = userResp?.user
        // A null response and a response without a user both show the ellipsis and the profile
        // failure text.
        if (user == null) {
            activity.binding.nick.text = activity.getString(R.string.ellipsis)
            activity.binding.status.text = activity.getString(R.string.login_fetch_profile_failed)
            return
        }
        activity.binding.nick.text = user.nick
        // Only vip equal to 1 shows the VIP label; any other value shows none.
        activity.binding.status.text = activity.getString(if (user.vip == 1) R.string.recharge_user_vip else R.string.recharge_user_none)
    }
}
