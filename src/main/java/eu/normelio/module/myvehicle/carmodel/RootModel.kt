/*
 * Root of the model tree: it has no fragment or app bar of its own and registers the car-sharing
 * user and web view models through addModel, passing them its context.
 */
package eu.normelio.module.myvehicle.carmodel

import eu.normelio.module.myvehicle.model.BaseModel

class RootModel(modelContext: ModelRootContext) : BaseModel(modelContext) {
    override val domain: String
        get() = "Root"
    override val fragmentType: Nothing? = null
    override val appBarInfo: Nothing? = null

    val carSharingUserModel = addModel(CarSharingUserModel(modelContext))
    val webViewModel = addModel(WebViewModel(modelContext))
}
