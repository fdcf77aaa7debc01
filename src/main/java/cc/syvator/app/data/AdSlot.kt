package cc.syvator.app.data

/** 单个广告位参数. */
data class AdSlot(val on: Boolean = false, val pid: String = "", val n: Int = 0) {
    /** 槽位是否可用: 开关开 且 广位 ID 非空. */
    val usable: Boolean get() = on && pid.isNotBlank()
}
