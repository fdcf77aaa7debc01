package app.sync

import kotlin.jvm.internal.Lambda

/**
 * Cancellation callback: releases [semaphore] with the waiter's value; for a non-zero kind
 * the value is first stored through [SemaphoreImpl.updater].
 */
class SemaphoreCancelHandler(
    private val semaphore: SemaphoreImpl,
    private val waiter: Waiter,
    kind: Int
) : Lambda<Unit>(1), Function1<Throwable, Unit> {

    /** Selects which of the two callbacks this instance performs. */
    private val kind: Int = kind

    override fun invoke(p1: Throwable) {
        // Kind 0 only resumes with the waiter's value; any other kind first stores that value
        // through the updater, then resumes.
        when (this.kind) {
            0 -> this.semaphore.resume(waiter.value)
            else -> {
                SemaphoreImpl.updater.set(semaphore, this.waiter.value)
                semaphore.resume(waiter.value)
            }
        }
    }
}
