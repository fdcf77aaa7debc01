package app.detail

/**
 * A reader row: TitleItem, ImageItem, LockItem or ChapterEndItem.
 */
sealed class ReaderItem
