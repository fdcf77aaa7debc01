/*
 * Form-POST client for the app API. Every call goes through requestWithRetry, which walks
 * BootstrapManager.endpoints in order, reports the first endpoint that answers to markGood, and
 * returns the raw body. api then parses that body with Gson into an ApiResp of the requested type.
 * The login token lives in SharedPreferences: keepSession writes it after login or register, and
 * every request sends it as a header. appContext must be set before any request, because
 * loginPrefs reads it.
 */
package app.bootstrap

import android.content.Context
import cc.syvator.app.data.ApiResp
import cc.syvator.app.data.AppConfig
import cc.syvator.app.data.AppUpdate
import cc.syvator.app.data.ChapterRead
import cc.syvator.app.data.ComicInfo
import cc.syvator.app.data.ComicItem
import cc.syvator.app.data.CommentPage
import cc.syvator.app.data.ListsData
import cc.syvator.app.data.PromoteInfo
import cc.syvator.app.data.UserBean
import cc.syvator.app.data.UserInfoResp
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import okhttp3.Dns
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.net.InetAddress
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * 接口客户端. 每个请求按 BootstrapManager.endpoints 的顺序尝试, 应答的那个记为 last_good;
 * 登录 token 存在 kimi_login, 每个请求都带上 (header "token").
 */
object ApiClient {
    lateinit var appContext: Context
    /**
     * One Gson shared by all parsing; a Gson instance can be reused across threads.
     */
    @JvmField val gson = Gson()
    /** 当前用户, fetchUserInfo 更新; 未登录为 null. */
    @JvmField @Volatile var currentUser: UserBean? = null

    // host 先查 refreshHostIps 解析好的 ip
    internal val http: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(5, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS)
        .dns { host -> BootstrapManager.hostIps[host]?.let { listOf(InetAddress.getByName(it)) } ?: Dns.SYSTEM.lookup(host) }
        .build()

    /**
     * A getter, so the prefs are looked up on each use; it works only once appContext is set.
     */
    private val loginPrefs get() = appContext.getSharedPreferences("kimi_login", Context.MODE_PRIVATE)

    /** POST <base>/api/<path...>; 连不上就换下一个 endpoint. 非 2xx 抛 HttpErrorException. */
    @JvmStatic
    fun requestWithRetry(params: Map<String, String>, vararg path: String): String {
        // Holds the last connection failure. With an empty endpoint list the loop never runs, and
        // this placeholder is thrown.
        var error = IOException("no endpoint")
        // The form body is built once and reused for every endpoint attempt.
        val form = FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v) } }.build()
        // The token is read once per call; without one, no token header is sent at all.
        val token = loginPrefs.getString("token", null)
        for (ep in BootstrapManager.endpoints) {
            // Path parts are joined with '/', so "app", "user", "info" posts to
            // <base>/api/app/user/info.
            val req = Request.Builder().url(ep.baseUrl + "/api/" + path.joinToString("/")).post(form)
            token?.let { req.header("token", it) }
            // Only an IOException moves on to the next endpoint; any other exception escapes at
            // once.
            val resp = try { http.newCall(req.build()).execute() } catch (e: IOException) { error = e; continue }
            // Any HTTP answer, even an error status, proves the endpoint reachable, so it is
            // promoted before the status is checked.
            BootstrapManager.markGood(ep)
            resp.use {
                // A non-2xx status ends the loop without trying other endpoints, since this one
                // did answer.
                if (!it.isSuccessful) throw HttpErrorException(it.code())
                // A missing body is returned as an empty string, not null.
                return it.body()?.string().orEmpty()
            }
        }
        // Reached only when every endpoint failed to connect; the last such failure is rethrown.
        throw error
    }

    /** <base>/api/app/<path> 的 ApiResp. */
    internal inline fun <reified T> api(path: String, vararg params: Pair<String, Any>): ApiResp<T> =
        gson.fromJson(requestWithRetry(params.associate { it.first to it.second.toString() }, "app", *path.split('/').toTypedArray()),
            object : TypeToken<ApiResp<T>>() {}.type)

    /**
     * api splits its path on '/', so "user/info" posts to <base>/api/app/user/info. Calls without
     * runCatching, like this one, let network and HTTP errors reach the caller.
     */
    @JvmStatic fun fetchConfig(): AppConfig? = api<AppConfig>("config").data
    /**
     * Fetches the whole config again and keeps only its update part.
     */
    @JvmStatic fun checkUpdate(): AppUpdate? = fetchConfig()?.update
    /**
     * Overwrites currentUser on every call, with null too when the response carries no data or no
     * user.
     */
    @JvmStatic fun fetchUserInfo(): UserInfoResp? = api<UserInfoResp>("user/info").data.also { currentUser = it?.user }
    @JvmStatic fun searchComics(kw: String): ListsData? = api<ListsData>("search", "kw" to kw).data
    /**
     * Number params go out through toString, so id 42 is sent as "42".
     */
    @JvmStatic fun fetchComicInfo(id: Int): ComicInfo? = api<ComicInfo>("comic/info", "id" to id).data
    @JvmStatic fun fetchRelated(id: Int): List<ComicItem>? = api<List<ComicItem>>("comic/related", "id" to id).data
    /**
     * ChapterRead is built from the whole response, with data left as a raw JsonElement.
     */
    @JvmStatic fun fetchChapterRead(cid: Int): ChapterRead? = ChapterRead(api<JsonElement>("chapter/read", "cid" to cid))
    @JvmStatic fun fetchComments(id: Int): CommentPage? = api<CommentPage>("comment/list", "id" to id).data
    /**
     * The full response is returned so the caller can read code and msg.
     */
    @JvmStatic fun postComment(id: Int, content: String): ApiResp<*>? = api<Any>("comment/add", "id" to id, "content" to content)
    // 这两个由界面直接调用 (不经 Java task), 失败时同样给 null
    @JvmStatic fun fetchLists(area: String, tag: String): ListsData? = runCatching { api<ListsData>("lists", "area" to area, "tag" to tag).data }.getOrNull()
    @JvmStatic fun fetchPromoteInfo(): PromoteInfo? = runCatching { api<PromoteInfo>("promote/info").data }.getOrNull()
    @JvmStatic fun bindPromotion(code: String, deviceId: String): ApiResp<*>? = api<Any>("promote/bind", "code" to code, "device" to deviceId)

    @JvmStatic
    fun addBookmark(mid: Int, cid: Int, name: String, chapterName: String): ApiResp<*>? =
        api<Any>("user/bookmark", "mid" to mid, "cid" to cid, "name" to name, "chapter_name" to chapterName)

    @JvmStatic
    fun createPayment(type: String, id: Int, payType: String): ApiResp<*>? =
        api<Any>("pay/order", "type" to type, "id" to id, "pay_type" to payType)

    @JvmStatic
    fun submitFeedback(type: String, content: String, contact: String, model: String, version: String, domain: String, detail: String): ApiResp<*>? =
        api<Any>("user/feedback", "type" to type, "content" to content, "contact" to contact, "model" to model,
            "version" to version, "domain" to domain, "detail" to detail)

    /**
     * api infers ApiResp<String> from keepSession's parameter, so data is read as the token
     * string.
     */
    @JvmStatic fun login(user: String, pass: String): ApiResp<*> = keepSession(api("user/login", "user" to user, "pass" to pass))

    @JvmStatic
    fun register(user: String, pass: String, email: String, inviteCode: String, deviceId: String): ApiResp<*> =
        keepSession(api("user/register", "user" to user, "pass" to pass, "email" to email, "invite" to inviteCode, "device" to deviceId))

    /** 本地存有登录 token. */
    @JvmStatic fun hasSession(): Boolean = loginPrefs.contains("token")

    /** 清掉本地 token 和 currentUser, 后台通知服务端作废该 token. */
    @JvmStatic
    fun logout() {
        // Read before removal, so the server can still be told which token to drop.
        val token = loginPrefs.getString("token", null)
        // apply writes to disk later, but the in-memory prefs lose the token at once, so
        // hasSession is false straight away.
        loginPrefs.edit().remove("token").apply()
        currentUser = null
        // The token goes as a form field because the header token is already gone from prefs. The
        // request runs on a plain background thread, and any failure is swallowed.
        if (token != null) thread { runCatching { requestWithRetry(mapOf("token" to token), "app", "user", "logout") } }
    }

    // 登录 / 注册成功时服务端在 data 里给 token
    private fun keepSession(resp: ApiResp<String>): ApiResp<String> =
        resp.also { if (it.code == 0 && it.data != null) loginPrefs.edit().putString("token", it.data).apply() }
}
