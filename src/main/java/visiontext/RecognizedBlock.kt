package visiontext

import android.graphics.Point
import android.graphics.Rect
import com.google.mlkit.vision.text.Text

/**
 * A block of text as the recognizer found it, before it is mapped onto the image's coordinates:
 * its text, bounding box, corner points, recognized language and lines.
 */
class RecognizedBlock(
    val text: String,
    val boundingBox: Rect,
    val cornerPoints: List<Point>,
    val recognizedLanguage: String,
    val lines: List<Text.Line>
)
