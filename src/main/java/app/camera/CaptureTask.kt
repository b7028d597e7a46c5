package app.camera

import java.util.concurrent.Future

/** A capture under way: [future] ends with it, and cancelling it stops the capture. */
class CaptureTask(@JvmField val future: Future<*>)
