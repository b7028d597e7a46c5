package app.callbacks

/** A camera session and the listener of its signals (a CaptureEvents.ListenerWrapper). */
class CameraSessionHolder(@JvmField val listener: Any?)
