package app.callbacks

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import app.network.Streams
import app.text.NumberParser
import app.text.StringTrimmer
import app.text.StringUtils
import app.util.Util
import app.websocket.RealWebSocket
import app.websocket.WebSocketExtensions
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoListener
import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

/**
 * One adapter serves three callback roles. The two fields are cast differently per role:
 * InviteCheck and LoginFetch for insets, a Boolean function and BooleanRef for rewarded video,
 * RealWebSocket and Request for the WebSocket upgrade.
 */
class CallbackAdapter(var callbackTarget: Any?, var requestState: Any?) : OnApplyWindowInsetsListener, ATRewardVideoListener, Callback {
    constructor() : this(null, null)

    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        // check receives a fresh LoginFetch with the four fields copied, not the requestState
        // object itself.
        val copy = LoginFetch()
        val source = requestState as LoginFetch
        copy.token = source.token
        copy.session = source.session
        copy.cookie = source.cookie
        copy.expiry = source.expiry
        return (callbackTarget as InviteCheck).check(view, compat, copy)
    }

    override fun onRewardedVideoAdFailed(error: AdError) {
    }

    override fun onRewardedVideoAdLoaded() {
    }

    override fun onRewardedVideoAdPlayClicked(info: ATAdInfo) {
    }

    /**
     * This only records the reward. The result is delivered when the ad closes.
     */
    override fun onReward(info: ATAdInfo) {
        val ref = requestState as Ref.BooleanRef
        ref.element = true
    }

    override fun onRewardedVideoAdPlayEnd(info: ATAdInfo) {
    }

    /**
     * A playback failure reports false without looking at the reward flag.
     */
    override fun onRewardedVideoAdPlayFailed(error: AdError, info: ATAdInfo) {
        (callbackTarget as kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>).invoke(false)
    }

    override fun onRewardedVideoAdPlayStart(info: ATAdInfo) {
    }

    /**
     * Reports whether onReward fired before the close, then loads the next ad.
     */
    override fun onRewardedVideoAdClosed(info: ATAdInfo) {
        (callbackTarget as kotlin.jvm.functions.Function1<Boolean, kotlin.Unit>).invoke((requestState as Ref.BooleanRef).element)
        ads.AdManager.rewardVideoAd?.load()
    }

    override fun onFailure(call: Call, cause: IOException) {
        (callbackTarget as RealWebSocket).failWebSocket(cause, null)
    }

    override fun onResponse(call: Call, response: Response) {
        var exchange = response.exchange()
        var streams: Streams
        // On a failed upgrade the response is closed and the exchange is marked complete with an
        // unknown length (-1) before returning.
        try {
            (callbackTarget as RealWebSocket).checkUpgradeSuccess(response, exchange)
            streams = exchange!!.newStreams()
        } catch (e: IOException) {
            (callbackTarget as RealWebSocket).failWebSocket(e, response)
            Util.closeQuietly(response)
            exchange?.bodyComplete(-1L, true, true, null)
            return
        }

        // Parse the permessage-deflate parameters offered in Sec-WebSocket-Extensions.
        val headers = response.headers()
        val size = headers.size()
        var perMessageDeflate = false
        var clientNoContextTakeover = false
        var serverNoContextTakeover = false
        var unknownValues = false
        var clientMaxWindowBits: Int? = null
        var serverMaxWindowBits: Int? = null

        // Every Sec-WebSocket-Extensions header is scanned, so a permessage-deflate offer repeated
        // in a second header sets unknownValues.
        for (h in 0 until size) {
            if (StringUtils.equalsIgnoreCase(headers.name(h), "Sec-WebSocket-Extensions")) {
                var position = 0
                val value = headers.value(h)
                while (position < value.length) {
                    val headerStart = position
                    // For "permessage-deflate; server_max_window_bits=10, x", the type ends at the
                    // first ';' and its parameters are read up to the ','.
                    val separator = Util.indexOfDelimiter(value, ',', position)
                    val endOfType = Util.indexOfChar(value, headerStart, separator, ';')
                    val type = Util.trimmedSubstring(value, headerStart, endOfType)
                    // Steps past the delimiter that ended the type.
                    position = endOfType + 1
                    if (type.equals("permessage-deflate", true)) {
                        if (perMessageDeflate) unknownValues = true
                        while (position < separator) {
                            val parameterEnd = Util.indexOfChar(value, position, separator, ';')
                            val parameterTerm = Util.indexOfChar(value, position, parameterEnd, '=')
                            val name = Util.trimmedSubstring(value, position, parameterTerm)
                            // A value with no '=' is null. A quoted value loses one surrounding
                            // pair of quotes, so "10" in quotes parses as 10.
                            val rawValue = if (parameterTerm < parameterEnd) {
                                Util.trimmedSubstring(value, parameterTerm + 1, parameterEnd)
                                    .let { if (it.length >= 2 && StringTrimmer.startsWith(it, "\"") && StringUtils.endsWith(it, "\"", false)) it.substring(1, it.length - 1) else it }
                            } else null
                            position = parameterEnd + 1
                            if (name.equals("client_max_window_bits", true)) {
                                // A repeated name, a missing value or a non-integer value sets
                                // unknownValues. The last parsed value is kept, even when it is
                                // null.
                                if (clientMaxWindowBits != null) unknownValues = true
                                clientMaxWindowBits = rawValue?.let { NumberParser.parseIntOrNull(it) }
                                if (clientMaxWindowBits == null) unknownValues = true
                            } else if (name.equals("client_no_context_takeover", true)) {
                                if (clientNoContextTakeover) unknownValues = true
                                // The no_context_takeover flags take no value, so one given with
                                // '=' is flagged.
                                if (rawValue != null) unknownValues = true
                                clientNoContextTakeover = true
                            } else if (name.equals("server_max_window_bits", true)) {
                                if (serverMaxWindowBits != null) unknownValues = true
                                serverMaxWindowBits = rawValue?.let { NumberParser.parseIntOrNull(it) }
                                if (serverMaxWindowBits == null) unknownValues = true
                            } else if (name.equals("server_no_context_takeover", true)) {
                                if (serverNoContextTakeover) unknownValues = true
                                if (rawValue != null) unknownValues = true
                                serverNoContextTakeover = true
                            } else {
                                unknownValues = true
                            }
                        }
                        // Set after the parameters are parsed, so a second offer trips the check
                        // at its start.
                        perMessageDeflate = true
                    } else {
                        unknownValues = true
                    }
                }
            }
        }

        // Stored even when the extensions are rejected below.
        val extensions = WebSocketExtensions(
            perMessageDeflate,
            clientMaxWindowBits,
            clientNoContextTakeover,
            serverMaxWindowBits,
            serverNoContextTakeover,
            unknownValues
        )
        (callbackTarget as RealWebSocket).extensions = extensions

        // Any client_max_window_bits is rejected; server_max_window_bits must lie in 8..15.
        val validServerMaxWindowBits = serverMaxWindowBits == null || serverMaxWindowBits in 8..15
        val validClientMaxWindowBits = clientMaxWindowBits == null
        val extensionsOk = !unknownValues && validServerMaxWindowBits && validClientMaxWindowBits
        if (!extensionsOk) {
            val webSocket = callbackTarget as RealWebSocket
            // Under the socket's lock the pending queue is cleared before close is called, so no
            // earlier message stays queued ahead of it. 1010 is the WebSocket close code for an
            // extension mismatch.
            synchronized(webSocket) {
                webSocket.messageAndCloseQueue.clear()
                webSocket.close(1010, "unexpected Sec-WebSocket-Extensions in response header")
            }
        }

        // This runs even when the extensions were rejected above. Any exception, not only
        // IOException, fails the socket with no response attached.
        try {
            // redact() strips credentials, query and fragment from the URL before it goes into the
            // name.
            val name = "${Util.userAgent} WebSocket ${((requestState as Request).url().redact())}"
            (callbackTarget as RealWebSocket).initReaderAndWriter(name, streams)
            val webSocket = callbackTarget as RealWebSocket
            webSocket.listener.onOpen(webSocket, response)
            (callbackTarget as RealWebSocket).loopReader()
        } catch (e: Exception) {
            (callbackTarget as RealWebSocket).failWebSocket(e, null)
        }
    }
}
