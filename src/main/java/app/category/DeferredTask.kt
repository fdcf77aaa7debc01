/*
 * In kind 0, invoking it sets value as the fragment's tagName, redraws tags from extra and reloads
 * data. Any other kind returns null.
 */
package app.category

import app.category.CategoryFragment.Companion.renderTags
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake

internal class DeferredTask(
  private val kind: Int,
  private val target: Any?,
  private val value: Any?,
  private val extra: Any?
) : () -> Any? {
  override fun invoke(): Any? = when (kind) {
    0 -> {
      val fragment = target as CategoryFragment
      fragment.tagName = value as String
      fragment.renderTags(extra as List<String>)
      fragment.loadData()
    }
    else -> null
  }
}
