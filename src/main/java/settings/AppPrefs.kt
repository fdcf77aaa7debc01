package settings

import android.content.SharedPreferences

/**
 * 应用偏好: 免广告截止时间 ("until") 与主题 ("night"). KimiApp 启动时赋值.
 */
object AppPrefs {
    lateinit var adFreePrefs: SharedPreferences
    @JvmField var themePrefs: SharedPreferences? = null

    fun adFreeUntil(): Long = adFreePrefs.getLong("until", 0L)

    /** 剩余免广告分钟数, 不足一分钟按一分钟计; 已过期为 0. */
    fun adFreeMinutesLeft(): Int =
        ((adFreeUntil() - System.currentTimeMillis()).coerceAtLeast(0L) + 59_999L).div(60_000L).toInt()
}
