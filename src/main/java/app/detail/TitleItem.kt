/*
 * Reader row that carries a title text, with a shorter debug string.
 */
package app.detail

data class TitleItem(val text: String) : ReaderItem() {
    override fun toString() = "Title(text=$text)"
}
