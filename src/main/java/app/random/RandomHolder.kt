/*
 * Each thread gets its own generator, so callers need no locking around it.
 */
package app.random

import java.util.Random

/**
 * Holds one generator per thread, made on the thread's first get().
 */
class RandomHolder(kind: Int) : ThreadLocal<Random>() {

    override fun initialValue(): Random = Random()

}
