/*
 * Keeps the ad-free end as epoch milliseconds in one preference; the lifetime flag and the minutes
 * left are both derived from it.
 */
package settings

import android.content.SharedPreferences
import cc.syvator.app.data.PromoteInfo

/**
 * 应用偏好: 免广告截止时间 ("until") 与主题 ("night"). KimiApp 启动时赋值.
 */
object AppPrefs {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var adFreePrefs: SharedPreferences
    @JvmField var themePrefs: SharedPreferences? = null

    /**
     * Returns 0 when nothing was saved, which every derived check reads as expired.
     */
    fun adFreeUntil(): Long = adFreePrefs.getLong("until", 0L)

    /** 邀请所得的免广告 (adfree_until 为秒, lifetime 为永久) 与本地截止取较晚者. */
    fun keepAdFreeUntil(promote: PromoteInfo) {
        // Example: adfreeUntil 1_700 seconds becomes 1_700_000 ms. It is stored only if later than
        // the saved value, so a shorter grant never shortens an existing one.
        val end = if (promote.lifetime) Long.MAX_VALUE else promote.adfreeUntil * 1000L
        if (end > adFreeUntil()) adFreePrefs.edit().putLong("until", end).apply()
    }

    /** 永久免广告 (截止为 Long.MAX_VALUE). */
    fun adFreeLifetime(): Boolean = adFreeUntil() == Long.MAX_VALUE

    /** 剩余免广告分钟数, 不足一分钟按一分钟计, 永久为 Int.MAX_VALUE; 已过期为 0. */
    fun adFreeMinutesLeft(): Int =
        ((adFreeUntil() - System.currentTimeMillis()).coerceAtLeast(0L) + 59_999L).div(60_000L).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
}
