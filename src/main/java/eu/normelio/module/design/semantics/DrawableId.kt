package eu.normelio.module.design.semantics

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/** The drawable a node shows, so a reader of the semantics tree can tell which image is on screen. */
val DrawableId = SemanticsPropertyKey<Int>("DrawableId")

fun SemanticsPropertyReceiver.setDrawableId(id: Int) {
    this[DrawableId] = id
}
