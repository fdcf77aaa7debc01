/*
 * Starts the detail screen for a comic id, or the reader screen for a chapter. The values are
 * passed as intent extras under fixed string keys.
 */
package navigation

import android.content.Context
import android.content.Intent
import cc.syvator.app.ui.DetailActivity
import cc.syvator.app.ui.ReaderActivity

/** 打开详情页, 或从某一话打开阅读页. */
object BookNavigator {
    @JvmStatic
    fun openComic(context: Context, id: Int) {
        context.startActivity(Intent(context, DetailActivity::class.java).putExtra("id", id))
    }

    @JvmStatic
    fun visit(context: Context, name: String, mid: Int, cid: Int, cover: String) {
        // Each extra's key equals its parameter name; the values are passed through unchecked.
        context.startActivity(Intent(context, ReaderActivity::class.java)
            .putExtra("mid", mid).putExtra("name", name).putExtra("cover", cover).putExtra("cid", cid))
    }
}
