/*
 * Predicate for a modal sheet's confirmValueChange that rejects HalfExpanded and allows every
 * other value.
 */
package app.nav

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

@OptIn(ExperimentalMaterialApi::class)
val NotHalfExpandedPredicate: (ModalBottomSheetValue) -> Boolean = { it != ModalBottomSheetValue.HalfExpanded }
