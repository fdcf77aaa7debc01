package app.sync

/**
 * Builds a SemaphoreSegment from the given Long and nullable segment, always passing 0 as the
 * third argument.
 */
object SegmentCreator : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {

    override fun invoke(
        p1: Long,
        p2: SemaphoreSegment?
    ): SemaphoreSegment = SemaphoreSegment(p1, p2, 0)
}
