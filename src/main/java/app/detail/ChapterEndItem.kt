package app.detail

/**
 * The end marker after the last chapter.
 */
class ChapterEndItem : ReaderItem()
