/*
 * Handles clicks on the promote screen, acting on the invite data that the owning PromoteFragment
 * has stored in its info field. Copying puts the code on the clipboard and shows a confirmation
 * toast. Sharing builds a message from the app name, invite link and code, and sends it through a
 * system chooser. Sharing without a usable code, and any kind other than 0 or 1, opens the login
 * screen. The fragment must still have a context when onClick runs, because the branches call
 * requireContext on it.
 */
package app.promote

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import cc.syvator.app.R
import cc.syvator.app.ui.LoginActivity

// kind: 0 copies the invite code, 1 shares the invite link, anything else opens login
class PromoteClickListener(
    val fragment: PromoteFragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // Returns without doing anything when info or its code is null, so nothing is
                // copied before the fetch has produced data.
                val code = fragment.info?.code ?: return
                val cm = fragment.requireContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                cm?.setPrimaryClip(ClipData.newPlainText("invite", code))
                val text = fragment.getString(R.string.promote_copied)

                // The toast is shown only while the fragment is attached, so a click arriving
                // after detach shows nothing.
                if (fragment.isAdded) {
                    Toast.makeText(fragment.requireContext(), text, Toast.LENGTH_SHORT)
                        .show()
                }
            }

            1 -> {
                val info = fragment.info
                val invite = info?.code
                // A null code and a blank code both fall through to login, the same test the
                // fragment uses to decide the user is not logged in.
                if (info != null && !invite.isNullOrBlank()) {
                    val text = fragment.getString(
                        R.string.promote_share_message,
                        fragment.getString(R.string.app_name),
                        PromoteFragment.buildInviteUrl(invite),
                        invite
                    )
                    val send = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, text)
                    }
                    // runCatching turns an exception thrown while launching the chooser into a
                    // failure toast instead of a crash.
                    if (runCatching {
                            fragment.startActivity(
                                Intent.createChooser(
                                    send,
                                    fragment.getString(R.string.promote_share_title)
                                )
                            )
                        }.isFailure
                    ) {
                        val text2 = fragment.getString(R.string.promote_share_failed)

                        if (fragment.isAdded) {
                            Toast.makeText(fragment.requireContext(), text2, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                } else {
                    fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java))
                }
            }

            else -> {
                fragment.startActivity(Intent(fragment.requireContext(), LoginActivity::class.java))
            }
        }
    }
}
