package app.ui.handlers

import kotlinx.coroutines.CoroutineScope

/** Hands a Java coroutine body (one of the *Task classes) to Kotlin as the block it runs. */
@Suppress("UNCHECKED_CAST")
fun <T> task(body: Function2<*, *, *>): suspend CoroutineScope.() -> T = body as suspend CoroutineScope.() -> T
