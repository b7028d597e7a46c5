package za

/** Holds [Receiver], the receiver a failed step hands its exception to. */
class StepFailure {
    /** Receives the exception a step failed with. */
    fun interface Receiver {
        fun receive(exception: Exception)
    }
}
