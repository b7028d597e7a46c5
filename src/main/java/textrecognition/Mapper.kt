package textrecognition

/** Maps a recognizer's result into the form its caller reads. */
interface Mapper {
    fun map(p1: Any?): Any?
}
