/*
 * Marks models that expose a time property for their last update.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.module.myvehicle.model.property.TimeProperty

interface TimeStamped {
    val updatedTimestamp: TimeProperty
}
