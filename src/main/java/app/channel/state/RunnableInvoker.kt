/*
 * Runs each given Runnable at once, on the calling thread.
 */
package app.channel.state

internal val RunnableInvoker: (Runnable) -> Unit = { it.run() }
