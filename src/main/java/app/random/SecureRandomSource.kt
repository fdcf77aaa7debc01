/*
 * Supplies the Random held by one RandomHolder, created with 0, for every call.
 */
package app.random

import java.util.Random

class SecureRandomSource : RandomSource() {

    val randomHolder = RandomHolder(0)

    override
    fun random(): Random {
        return randomHolder.get()
    }

}
