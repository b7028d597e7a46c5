package camerax

/** One stage of a capture request. */
interface CaptureStage {
    /** Told of the stage's progress; the app's callbacks implement it as a type only. */
    interface Callback
}
