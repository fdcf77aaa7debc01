package app.sync

/**
 * Same construction as SegmentCreator; changing one does not change the other.
 */
object SegmentCreatorCopy : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {

    override fun invoke(
        p1: Long,
        p2: SemaphoreSegment?
    ): SemaphoreSegment = SemaphoreSegment(p1, p2, 0)
}
