/*
 * Binds one property to its inflated row by picking a populate function from the UiType that the
 * adapter passes with it. The adapter chose the layout for this row from the same UiType, so each
 * branch here pairs with a layout in resolveLayoutFromUiType, and a new UiType needs an entry in
 * both places.
 */
package eu.normelio.module.myvehicle.utils.propertyrecyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import eu.normelio.module.myvehicle.UiModelContext
import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.carmodel.BookingInfo
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.producer.populateActionProperty
import eu.normelio.module.myvehicle.model.producer.populateCarInfoItem
import eu.normelio.module.myvehicle.model.producer.populateCarSharingAtticItem
import eu.normelio.module.myvehicle.model.producer.populateCarSharingDelegatedDriverItem
import eu.normelio.module.myvehicle.model.producer.populateWarningItem
import eu.normelio.module.myvehicle.model.property.ActionProperty
import eu.normelio.module.myvehicle.model.property.EnumProperty

class DynamicPropertyHolder<T: ModelProperty<*>>(private val propView: View, private val uiModelContext: UiModelContext) : RecyclerView.ViewHolder(propView) {
    fun bind(property: T, uiType: UiType) {
        when (uiType) {
            // The casts only check the property's class, not its type argument, so a property of
            // another class throws ClassCastException when the row is bound.
            UiType.ATTIC_CARD -> populateActionProperty(propView, property as ActionProperty<*>, uiModelContext)
            // The car sharing populate functions take a function that returns the view, so the
            // row's view is wrapped in a lambda.
            UiType.CARSHARING_CARD -> populateCarSharingAtticItem({ propView }, property as ActionProperty<BookingInfo>, uiModelContext)
            UiType.CARSHARING_CARD_DELEGATED_DRIVER -> populateCarSharingDelegatedDriverItem({ propView }, property as ActionProperty<BookingInfo>, uiModelContext)
            UiType.WARNING -> populateWarningItem(propView, property as EnumProperty<*>,uiModelContext)
            // Car info rows take the property without a cast.
            UiType.CAR_INFO_ITEM -> populateCarInfoItem(propView, property, uiModelContext)
            // NORMAL binds exactly like ATTIC_CARD and uses the same layout in the adapter.
            UiType.NORMAL -> populateActionProperty(propView, property as ActionProperty<*>, uiModelContext)
            else -> throw Exception("Populate call not setup for UiType: ${property.uiType}")
        }
    }

}
