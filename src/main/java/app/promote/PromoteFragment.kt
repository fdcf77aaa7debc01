/*
 * Shows the user's invite code, invite count, ad-free status, rules and a QR code of the invite
 * link. Each onResume fetches the promote info on the IO dispatcher, stores it in info for
 * PromoteClickListener, and fills the bound views on the main thread. A second coroutine then
 * draws the QR bitmap on the Default dispatcher. viewBinding exists only between onCreateView and
 * onDestroyView, so each coroutine rechecks it after switching back and stops if the view is gone.
 */
package app.promote

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.bootstrap.ConfigStore
import cc.syvator.app.R
import cc.syvator.app.data.PromoteInfo
import cc.syvator.app.databinding.FragmentPromoteBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.bootstrap.ApiClient
import settings.AppPrefs

class PromoteFragment : Fragment() {

    /**
     * Null outside the view's lifetime, which is why the coroutines read it again after every
     * suspension instead of keeping an earlier reference.
     */
    var viewBinding: FragmentPromoteBinding? = null
    /**
     * The latest fetch result, or null if no fetch has returned yet or the fetch gave nothing; the
     * click listeners read it at click time.
     */
    var info: PromoteInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, saved: Bundle?): View {
        viewBinding = FragmentPromoteBinding.inflate(inflater, container, false)
        return viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // This runs on every resume, so coming back to the screen fetches and redraws the data
            // again.
            val res = withContext(Dispatchers.IO) { ApiClient.fetchPromoteInfo() }
            // If the view was destroyed while the fetch ran, the result is dropped and info is not
            // updated either.
            val binding = viewBinding ?: return@launch
            info = res
            val code = res?.code
            // A null response or a blank code is treated as logged out: the login prompt is shown
            // and every field is reset to a placeholder.
            if (res == null || code.isNullOrBlank()) {
                binding.needLogin.visibility = View.VISIBLE
                binding.codeText.text = getString(R.string.promote_code_prefix, "--")
                binding.countText.text = ""
                binding.adfreeState.text = getString(R.string.promote_state_locked)
                binding.qr.setImageBitmap(null)
                return@launch
            }
            binding.needLogin.visibility = View.GONE
            AppPrefs.keepAdFreeUntil(res)
            binding.codeText.text = getString(R.string.promote_code_prefix, code)
            binding.countText.text = getString(R.string.promote_count_prefix, res.count)
            binding.adfreeState.text = if (res.lifetime) {
                getString(R.string.promote_state_lifetime)
            } else if (res.adfreeUntil * 1000L > System.currentTimeMillis()) {
                val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                getString(R.string.promote_state_until, sdf.format(Date(res.adfreeUntil * 1000L)))
            } else {
                getString(R.string.promote_state_locked)
            }
            val rules = res.rules ?: emptyList()
            val ruleBox = binding.rulesBox
            // The box is cleared first so that repeated resumes do not append duplicate rule rows.
            ruleBox.removeAllViews()
            rules.forEach { rule ->
                val item = TextView(requireContext())
                item.text = "· $rule"
                item.setTextColor(0xFF888888.toInt())
                item.textSize = 13f
                // These padding values are raw pixels, not dp.
                item.setPadding(0, 6, 0, 6)
                ruleBox.addView(item)
            }
            val url = buildInviteUrl(code)
            // A nested launch lets the text fields appear without waiting for the QR encoding to
            // finish.
            lifecycleScope.launch {
                val bitmap = withContext(Dispatchers.Default) { createQrBitmap(this@PromoteFragment, url) }
                val binding3 = viewBinding ?: return@launch
                binding3.qr.setImageBitmap(bitmap)
            }
        }
    }

    override fun onViewCreated(v: View, saved: Bundle?) {
        // Each listener keeps this fragment and reads info only when clicked, so a click before
        // the fetch finishes sees null.
        viewBinding!!.copyCode.setOnClickListener(PromoteClickListener(this, 0))
        viewBinding!!.shareBtn.setOnClickListener(PromoteClickListener(this, 1))
        viewBinding!!.needLogin.setOnClickListener(PromoteClickListener(this, 2))
    }

    companion object {
        // Renders the given text as a black-on-white QR code bitmap.
        @JvmStatic
        @Throws(WriterException::class)
        fun createQrBitmap(fragment: PromoteFragment, url: String): Bitmap {
            // UTF-8 allows non-ASCII text to be encoded, level M sets medium error correction, and
            // MARGIN 1 keeps a narrow quiet zone.
            val hints = mapOf(
                EncodeHintType.CHARACTER_SET to "UTF-8",
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
                EncodeHintType.MARGIN to 1
            )
            // The side length in pixels, used for both the encoded matrix and the bitmap.
            val size = 420
            val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size, hints)
            val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
            val pixels = IntArray(size * size)
            for (y in 0 until size) {
                val row = y * size
                for (x in 0 until size) {
                    // Pixels are stored row by row at index y * size + x; for example, x 5 and y 2
                    // give 2 * 420 + 5 = 845.
                    pixels[row + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
                }
            }
            // The stride equals the width because the array has no padding between rows.
            bmp.setPixels(pixels, 0, size, 0, 0, size, size)
            return bmp
        }

        @JvmStatic
        fun buildInviteUrl(code: String): String {
            // The configured androidUrl takes priority; if it is missing, homeUrl is used, and
            // after that a fixed fallback site.
            val cfg = ConfigStore.cachedConfig
            val live = cfg?.androidUrl?.takeIf { it.isNotBlank() }
            if (live != null) {
                return live + (if (live.contains("?")) "&invite=" else "?invite=") + code
            }
            val home = ConfigStore.cachedConfig?.homeUrl?.takeIf { it.isNotBlank() } ?: "https://promo-site.example/"
            return home + (if (home.contains("?")) "&invite=" else "?invite=") + code
        }
    }
}
