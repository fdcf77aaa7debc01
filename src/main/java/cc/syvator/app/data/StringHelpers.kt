/*
 * Collects stateless one-line helpers that build strings from touch coordinates, timestamps, hex
 * values and errors. Some pass a built string to com.kwad.sdk.core.d.c_2.d, with the last string
 * argument first. Others forward straight to third-party SDK classes.
 */
package cc.syvator.app.data

import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import com.anythink.core.common.d.s
import com.anythink.core.common.inner.ui.thirdparty.ThirdPartyBannerATView
import com.anythink.core.common.u.p_2
import com.anythink.core.e.d
import com.baidu.mobads.sdk.internal.c_2
import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo
import com.kwad.sdk.i_2
import kotlin.jvm.internal.Intrinsics
import okio.Path
import org.json.JSONObject

/**
 * Returns the builder's whole contents, not just the appended part. For example, builder "y=" with
 * y 12.5 and s1 "," gives "y=12.5,".
 */
fun appendMotionY(event: MotionEvent, builder: StringBuilder, s1: String) = builder.append(event.y).append(s1).toString()

/**
 * s1 is the fallback and is parsed before the lookup, so a non-numeric s1 throws
 * NumberFormatException even when key s2 exists. For example, s1 "3" with s2 missing gives 3.
 */
fun optIntParsed(`object`: JSONObject, s1: String, s2: String) = `object`.optInt(s2, s1.toInt())

fun findViewByResName(view: ThirdPartyBannerATView, s1: String, s2: String) = view.findViewById<View>(p_2.a(view.context, s1, s2))

fun resolveAdSource(adSource: d) = adSource.b(s.b().p())

fun createAdSource() = d.a(s.b().g())

fun splashInfoWithStatus(i: Int) = SplashMonitorInfo().setStatus(i)

fun queryBaiduAd(s1: String) = c_2.a().a(s1).a()

/**
 * Float.toString turns 1f into "1.0", so 1f with "px" yields "1.0px".
 */
fun floatToString(f: Float, s1: String) = f.toString() + s1

fun appendMotionRawX(event: MotionEvent, builder: StringBuilder, s1: String) = builder.append(event.rawX).append(s1).toString()

/**
 * Appends epoch milliseconds and returns the whole builder text.
 */
fun appendTimestamp(builder: StringBuilder, s1: String) = builder.append(System.currentTimeMillis()).append(s1).toString()

/**
 * A null message appends the text "null".
 */
fun appendErrorMessage(e: Throwable, builder: StringBuilder) = builder.append(e.message).toString()

/**
 * s1 comes before the path, so "file:" and a/b give "file:a/b".
 */
fun concatPath(path: Path, s1: String) = StringBuilder(s1).append(path).toString()

/**
 * If s1 equals s3, the second pair overwrites the first and the map holds one entry.
 */
fun mapOfTwoPairs(s1: String, s2: String, s3: String, s4: String) = hashMapOf(s1 to s2, s3 to s4)

// Throws the plain NullPointerException of a failed non-null check
fun throwIfZero(i: Int) { if (i == 0) Intrinsics.checkNotNull(null) }

// Throws the NullPointerException of a null non-null parameter named s1
fun throwIfZeroWithMessage(i: Int, s1: String) { if (i == 0) Intrinsics.checkNotNullParameter(null, s1) }

/**
 * Integer.toHexString is unsigned lowercase with no prefix, so 255 gives "ff" and -1 gives
 * "ffffffff".
 */
fun logHexValue(i: Int, builder: StringBuilder, s1: String) { com.kwad.sdk.core.d.c_2.d(s1, builder.append(Integer.toHexString(i)).toString()) }

/**
 * Throws for any non-null argument and returns normally for null.
 */
fun throwIfParcelable(parcelable: Parcelable?) { if (parcelable != null) throw ClassCastException() }

fun logStringInt(s1: String, i: Int, s2: String) { com.kwad.sdk.core.d.c_2.d(s2, StringBuilder(s1).append(i).toString()) }

fun logStringString(s1: String, s2: String, s3: String) { com.kwad.sdk.core.d.c_2.d(s3, StringBuilder(s1).append(s2).toString()) }

fun logStringBoolean(s1: String, s2: String, z: Boolean) { com.kwad.sdk.core.d.c_2.d(s2, StringBuilder(s1).append(z).toString()) }

/**
 * Returns nothing, so the caller reads the builder afterwards. For example, "%d" with 5 and ","
 * appends "5,", while a pattern that needs more arguments than given throws.
 */
fun appendFormatted(s1: String, os: Array<Any?>, builder: StringBuilder, s2: String) { builder.append(String.format(s1, *os)).append(s2) }

fun logBuilderInt(builder: StringBuilder, i: Int, s1: String) { com.kwad.sdk.core.d.c_2.d(s1, builder.append(i).toString()) }

fun logBuilderString(builder: StringBuilder, s1: String, s2: String) { com.kwad.sdk.core.d.c_2.d(s2, builder.append(s1).toString()) }

fun appendAll(builder: StringBuilder, s1: String, s2: String, s3: String, s4: String) { builder.append(s1).append(s2).append(s3).append(s4) }

fun appendMotionRawY(event: MotionEvent, builder: StringBuilder, s1: String) = builder.append(event.rawY).append(s1).toString()

fun appendIdentifier(builder: StringBuilder, s1: String) = builder.append(i_2.EI()).append(s1).toString()

fun appendMotionX(event: MotionEvent, builder: StringBuilder, s1: String) = builder.append(event.x).append(s1).toString()
