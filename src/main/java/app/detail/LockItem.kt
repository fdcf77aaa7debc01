/*
 * Reader row that carries a lock message, with a shorter debug string.
 */
package app.detail

data class LockItem(val message: String) : ReaderItem() {
    override fun toString() = "Lock(msg=$message)"
}
