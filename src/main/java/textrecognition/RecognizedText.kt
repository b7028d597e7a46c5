package textrecognition

import android.graphics.Point

/**
 * One piece of text as the recognizer found it: the text, its language tag (either may be
 * missing) and the corner points of its box in the image.
 */
class RecognizedText(
    val text: String?,
    val language: String?,
    val points: List<Point>,
)
