/*
 * Base DSL builder that gathers a property's value, unknown-state, text, icon, listener,
 * permission and resolver settings and copies them onto a ModelProperty in apply. Only settings
 * that were set overwrite the property, except unknownUpdatesDisabled, which is always written.
 * Title and description each come from either literal text or a string resource id translated via
 * getTs, and they feed createPropertyInfo.
 */
package eu.normelio.module.myvehicle.model

import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.model.handlers.DisableReason
import eu.normelio.module.translation.getTs
import kotlinx.coroutines.CoroutineScope

@ModelDslMarker
abstract class PropertyBuilder<T> constructor(
    val model: BaseModel
) {
    var value: T? = null
    var unknownUpdatesDisabled: Boolean = false
    var unknownValue: T? = null
    var unknownDisableReason: DisableReason? = null

    var title: CharSequence? = null
    var desc: CharSequence? = null
    var titleId: Int? = null
    var descId: Int? = null
    var propertyInfo: PropertyInfo? = null

    var key: String? = null
    var persistent = false

    var readOnly = false
    var remoteSet: (suspend (v: T, setValue: ((OperationUpdate) -> Unit)) -> Unit)? = null
    private var resolverBuilder: ResolverBuilder<T>? = null

    var iconId: Int = -1

    var iconColorId: Int = -1

    var hide: Boolean? = null
    var uiType: UiType = UiType.NORMAL

    var stringAdapter: ((value: T, property: ModelProperty<T>) -> String)? = null

    var uiListenersSetup: (ModelProperty<T>.(scope: CoroutineScope) -> Unit)? = null
    var modelListenersSetup: (ModelProperty<T>.(scope: CoroutineScope) -> Unit)? = null

    private val permissions = mutableListOf<PermissionBuilder<T>>()
    /**
     * Each call appends a new rule; apply builds them in call order.
     */
    fun addPermission(init: PermissionBuilder<T>.() -> Unit) =
        permissions.add(PermissionBuilder<T>().apply(init))

    /**
     * Permissions are built before unknownDisableReason is set, and the value-change resolver is
     * attached last, after all other settings.
     */
    fun apply(property: ModelProperty<T>) {
        property.model = model

        unknownValue?.let {
            property.unknownValue = it
        }

        // Falls back to unknownValue; if both are null the property keeps its current value.
        resolveValue()?.let {
            property.value = it
        }

        if (persistent) {
            property.markPersistent()
        }

        hide?.let {
            property.hide = it
        }

        uiListenersSetup?.let {
            property.addFlowSetup(it)
        }

        modelListenersSetup?.let {
            property.onModelSetup = it
        }

        stringAdapter?.let {
            property.stringAdapter = it
        }

        permissions.forEach {
            it.build(property)
        }

        unknownDisableReason?.let {
            property.unknownDisableReason = it
        }

        property.unknownUpdatesDisabled = unknownUpdatesDisabled

        resolverBuilder?.apply {
            build(property)
        }
    }

    /**
     * An explicit propertyInfo wins, and the title, desc and icon fields are then ignored.
     */
    fun createPropertyInfo(): PropertyInfo {
        // A freshly built info is returned without being stored
        return propertyInfo ?: PropertyInfo(
            title = resolveTitle(),
            iconId = iconId,
            iconColorId = iconColorId,
            desc = resolveDesc(),
        )
    }

    /**
     * Setting both desc and descId throws; the id is translated, e.g. only desc set returns desc,
     * and neither set returns null.
     */
    fun resolveDesc(): CharSequence? {
        check(!(desc != null && descId != null)) {
            "Only define one desc"
        }
        return when {
            descId != null -> getTs(
                resid = descId!!
            )
            desc != null -> desc
            else -> null
        }
    }

    fun resolveFromValueChange(
        block: ResolverBuilder<T>.() -> Unit
    ) {
        resolverBuilder = ResolverBuilder<T>().apply {
            block.invoke(this)
        }
    }

    /**
     * Same rule as resolveDesc, but with neither set the title is the literal NoTitle.
     */
    fun resolveTitle(): CharSequence {
        check(!(title != null && titleId != null)) {
            "Only define one title"
        }
        return when {
            titleId != null -> getTs(
                resid = titleId!!
            )
            title != null -> title
            else -> "NoTitle"
        }!!
    }

    /**
     * Example: value null and unknownValue 5 gives 5; both null gives null, or throws
     * IllegalStateException when requireValue is true.
     */
    fun resolveValue(
        requireValue: Boolean = false
    ): T? {
        return value ?: unknownValue
        ?: if (requireValue) error("Value must be defined") else null
    }
}
