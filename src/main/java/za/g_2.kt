package za

/** Holds [a_2], the receiver a failed step hands its exception to. */
class g_2 {
    /** Receives the exception a step failed with. */
    fun interface a_2 {
        fun e(exception: Exception)
    }
}
