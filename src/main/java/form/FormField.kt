package form

/**
 * One field of a form message: what the user answered, the pattern an answer must match (none:
 * any answer) and whether it must be answered. [isValid] is what the form last showed for it.
 */
class FormField(
    val regex: String?,
    val required: Boolean,
    var answer: Answer? = null,
) {
    var isValid: Boolean = true

    /** The text the user gave for a field. */
    class Answer(val value: String)
}
