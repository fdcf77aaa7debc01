/*
 * Keeps up to 200 reading-history entries, newest first, as one JSON list in private
 * SharedPreferences. Gson reads and rewrites the whole list on each change. init must run first:
 * until then prefs is null, reads return empty and writes do nothing. On init, a stored schema
 * below 2 drops the list, and a missing schema key counts as 1.
 */
package cc.syvator.app.data

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object ReadHistoryStore {
    private const val PREF_NAME = "kimi_read_history"
    private const val KEY_LIST = "list"
    private const val KEY_SCHEMA = "schema"
    private const val SCHEMA = 2
    private const val MAX = 200

    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        migrate()
    }

    private fun migrate() {
        val sp = prefs ?: return
        val schema = sp.getInt(KEY_SCHEMA, 1)
        if (schema >= SCHEMA) return
        // Old data is discarded rather than converted, and writing the new schema makes later
        // inits skip this step.
        sp.edit().remove(KEY_LIST).putInt(KEY_SCHEMA, SCHEMA).apply()
    }

    fun all(): List<ReadHistory> {
        val sp = prefs ?: return emptyList()
        val s = sp.getString(KEY_LIST, null) ?: return emptyList()
        val type = object : TypeToken<List<ReadHistory>>() {}.type
        return runCatching { gson.fromJson<List<ReadHistory>>(s, type) }.getOrNull() ?: emptyList()
    }

    fun record(mid: Int, name: String, cover: String, cid: Int, chapterName: String) {
        if (mid <= 0 || prefs == null) return
        val list = all().toMutableList()
        // Re-reading a book moves its entry to the front instead of duplicating it. For example,
        // 200 stored entries plus a new mid make 201, and the loop below drops the oldest one.
        list.removeAll { it.mid == mid }
        list.add(0, ReadHistory(mid, name, cover, cid, chapterName, System.currentTimeMillis()))
        while (list.size > MAX) list.removeAt(list.size - 1)
        prefs!!.edit().putString(KEY_LIST, gson.toJson(list)).apply()
    }

    fun remove(mid: Int) {
        if (prefs == null) return
        val list = all().filter { it.mid != mid }
        prefs!!.edit().putString(KEY_LIST, gson.toJson(list)).apply()
    }

    fun clear() {
        prefs?.edit()?.remove(KEY_LIST)?.apply()
    }

    fun size(): Int = all().size

    private val gson = Gson()
}
