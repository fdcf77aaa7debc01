package app.dispatch

import androidx.constraintlayout.helper.widget.Carousel
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.Fragment
import app.dropdown.DropdownDelegate
import app.dropdown.DropdownPopupHelper
import app.sidesheet.SideSheetSettle
import cc.syvator.app.ui.SplashActivity
import com.beizi.fusion.asnp.adn.ad.ad.nativead.render.view.asnp.prefab.ScopeArcView
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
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
        // Any opcode outside 0..13, negatives included, falls through to the SwipeG2CV2View
        // branch.
        when (opcode) {
            0 -> (target as CarouselLayoutManager).c()
            1 -> Carousel.a(target as Carousel)
            2 -> DefaultSpecialEffectsController.g(target as ArrayList<*>)
            3 -> Fragment.a(target as Fragment)
            4 -> {
                val settle = target as SideSheetSettle
                // Cleared before settling, so the flag no longer reports this run as pending.
                settle.scheduled = false
                val sheet = settle.behavior as SideSheetBehavior<*>
                val dragHelper = sheet.i
                // Keeps settling the same child while the drag helper still has motion left. A
                // null helper skips straight to the state check.
                if (dragHelper != null && dragHelper.continueSettling(true)) {
                    settle.settle(settle.child)
                } else if (sheet.h == 2) {
                    sheet.a(settle.child)
                }
            }
            5 -> com.anythink.core.common.c.b.c(target as Runnable)
            6 -> ScopeArcView.b(target as ScopeArcView)
            7 -> (target as com.google.android.material.timepicker.e).a()
            8 -> (target as DropdownDelegate).setShowing(true)
            9 -> {
                val helper = target as DropdownPopupHelper
                // Read once and used both to update and to store, so the two always agree.
                val popupShowing = helper.popup.isPopupShowing()
                helper.updateShowing(popupShowing)
                helper.popupShowing = popupShowing
            }
            10 -> (target as TextInputLayout).d.requestLayout()
            11 -> (target as SplashActivity).proceed()
            12 -> (target as TwistG2CV2View).d()
            13 -> (target as c1_2).a()
            else -> (target as SwipeG2CV2View).b()
        }
    }
}
