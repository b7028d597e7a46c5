/*
 * Collects resolvers for a property's value and info and, on build, registers a setup on the
 * property that computes both at once and recomputes them whenever any listed dependency's value
 * changes.
 */
package eu.normelio.module.myvehicle.model

@ModelDslMarker
class ResolverBuilder<T> {
    private var dependsOnValueFrom: List<ModelProperty<*>>? = null
    var valueResolvesFrom: ((ModelProperty<T>) -> T?)? = null
    var infoResolvesFrom: ((ModelProperty<T>) -> PropertyInfo)? = null

    fun dependsOnValueFrom(list: List<ModelProperty<*>>) {
        dependsOnValueFrom = list
    }

    fun dependsOnValueFrom(vararg properties: ModelProperty<*>) {
        dependsOnValueFrom = properties.asList()
    }

    fun build(property: ModelProperty<T>) {
        // The resolvers are copied into locals here, so assigning the vars after build has no
        // effect; the dependency list is read inside the setup, so it is taken when that setup
        // runs.
        val valueResolver = valueResolvesFrom
        if(valueResolvesFrom != null || infoResolvesFrom != null) {
            val infoResolver = infoResolvesFrom
            property.addFlowSetup { scope ->
                if (valueResolver != null) {
                    property.value = valueResolver(property) as T
                }
                if (infoResolver != null) {
                    property.info = infoResolver(property)
                }
                dependsOnValueFrom?.forEach {
                    it.listenOnValueChange(scope, !true) {
                        if (valueResolver != null) {
                            property.value = valueResolver(property) as T
                        }
                        if (infoResolver != null) {
                            property.info = infoResolver(property)
                        }

                    }
                }
            }
        } else {
            // At least one resolver is required; otherwise build throws IllegalStateException.
            error("Check failed.")
        }
    }
}
