/*
 * Holds one shared IntPair built from 0 and 0.
 */
package app.image.compose

import app.image.unit.IntPair

internal object ImageConstants {
    val defaultValue = IntPair.of(0, 0)
}
