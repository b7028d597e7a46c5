package app.capture

/** The queue of a camera's pending capture requests. */
interface CaptureRequestQueue {
    /** Told of the queue's progress; the app's callbacks implement it as a type only. */
    interface Callback
}
