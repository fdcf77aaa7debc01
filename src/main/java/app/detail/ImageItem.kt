/*
 * Reader row for one image URL, with a shorter debug string.
 */
package app.detail

data class ImageItem(val url: String) : ReaderItem() {
    override fun toString() = "Image(url=$url)"
}
