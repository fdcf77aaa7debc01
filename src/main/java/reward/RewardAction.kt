/*
 * A function object that, when invoked, shows a reward video for the reader activity and passes a
 * ReaderResultHandler as the video's callback.
 */
package reward

import ads.AdManager
import app.ui.handlers.ReaderResultHandler
import cc.syvator.app.ui.ReaderActivity

/** Unlock button of a locked chapter: plays the reward video; once rewarded the chapter is requested again. */
class RewardAction(private val activity: ReaderActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        AdManager.showRewardVideo(activity, ReaderResultHandler(activity, 0))
    }
}
