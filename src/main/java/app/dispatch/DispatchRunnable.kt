package app.dispatch

import cc.syvator.app.ui.SplashActivity
import com.beizi.fusion.asnp.adn.ad.ad.nativead.render.view.asnp.prefab.ScopeArcView
import com.smartdigimkt.china.based.twist.TwistG2CV2View
import com.smartdigimkt.h2.c1_2
import com.smartdigimkt.sdk.basead.ui.guidetoclickv2.SwipeG2CV2View

/** Runs one of several posted actions on [target], chosen by [opcode]. */
class DispatchRunnable(val target: Any, val opcode: Int) : Runnable {
    /**
     * Each opcode expects its own target type; a mismatched pair throws ClassCastException when
     * run() executes, not when the runnable is built.
     */
    override fun run() {
        // Any opcode without a branch, negatives included, falls through to the SwipeG2CV2View
        // branch.
        when (opcode) {
            5 -> com.anythink.core.common.c.b.c(target as Runnable)
            6 -> ScopeArcView.b(target as ScopeArcView)
            11 -> (target as SplashActivity).proceed()
            12 -> (target as TwistG2CV2View).d()
            13 -> (target as c1_2).a()
            else -> (target as SwipeG2CV2View).b()
        }
    }
}
