/*
 * A zero-argument callback whose behaviour is fixed by kind when it is built, so one class serves
 * two unrelated call sites. Kind 0 runs a one-shot action behind a shared guard. Any other kind
 * reselects the area on a CategoryFragment. It always returns Unit.
 */
package ads

import app.category.CategoryFragment
import cc.syvator.app.data.AreaItem
import kotlin.jvm.internal.Ref

/**
 * Kind 0 finishes the splash: target is the BooleanRef guard, so only the first call runs value
 * (the SplashCallback that proceeds). Kind 1 is an area chip: target is the CategoryFragment and
 * value the AreaItem, which is selected before the chips are redrawn and the grid reloads.
 */
@Suppress("UNCHECKED_CAST")
class AdActionCallback(private val kind: Int, private val target: Any?, private val value: Any?) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val done = target as Ref.BooleanRef
                // Any later call returns here, so value runs at most once for each guard.
                if (done.element) return Unit
                done.element = true
                (value as () -> Unit)()
            }
            else -> {
                val f = target as CategoryFragment
                // areaId holds text, so the numeric id is stored as its string form.
                f.areaId = (value as AreaItem).id.toString()
                f.renderAreas()
                f.loadData()
            }
        }
        return Unit
    }
}
