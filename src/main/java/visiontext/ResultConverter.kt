package visiontext

/** Turns one raw result of the text recognizer into its public form. */
interface ResultConverter {
    fun zza(arg: Any?): Any
}
