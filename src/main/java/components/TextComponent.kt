package components

/** A chat UI kit component that shows a text. */
fun interface TextComponent {
    fun applyText(text: String?)
}
