/*
 * Fills a list item's button with a property's title and icon drawable, then returns the same View
 * through apply so calls can be chained.
 */
@file:JvmName("EmptyCarFragmentKt")

package eu.normelio.module.myvehicle.fragments

import android.view.View
import android.widget.Button
import eu.normelio.module.myvehicle.model.ModelProperty

fun View.populateButtonInfo(property: ModelProperty<*>): View = apply {
    this.findViewById<Button>(eu.normelio.module.myvehicle.R.id.button_item).text = property.info.title
    this.findViewById<Button>(eu.normelio.module.myvehicle.R.id.button_item).background =
            this.resources.getDrawable(property.info.iconId, null)
}
