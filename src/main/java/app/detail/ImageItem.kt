package app.detail

/**
 * One page image, identified only by its URL string.
 */
data class ImageItem(val url: String) : ComicItem2() {
    override fun toString() = "Image(url=$url)"
}
