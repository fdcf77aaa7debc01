/*
 * Lets callers ask for a generator without knowing how a subclass obtains it.
 */
package app.random

import java.util.Random

/**
 * A source of java.util.Random; each subclass says where its generator comes from.
 */
abstract class RandomSource {

    abstract fun random(): Random

}
