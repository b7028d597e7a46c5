/*
 * Builds boolean properties whose false state can have its own title, icon and icon colour. build
 * turns the shared settings into the true-state info and the false settings into a second
 * PropertyInfo.
 */
package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.model.BaseModel
import eu.normelio.module.myvehicle.model.ModelDslMarker
import eu.normelio.module.myvehicle.model.PropertyBuilder
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.translation.getTs

@ModelDslMarker
class BooleanBuilder(model: BaseModel) : PropertyBuilder<Boolean>(model) {
    var falseTitle: CharSequence? = null
    var falseTitleId: Int? = null
    /**
     * Any negative value, including this -1 default, means the false state reuses the shared icon
     * or colour.
     */
    var falseIconId: Int = -1
    var falseIconColorId: Int = -1

    /**
     * The description is always shared. For example, falseIconId -1 with iconId 5 gives the false
     * state icon 5.
     */
    private fun createFalsePropertyInfo(): PropertyInfo = PropertyInfo(
        resolveFalseTitle(),
        resolveDesc(),
        iconId = if (falseIconId < 0) iconId else falseIconId,
        iconColorId = if (falseIconColorId < 0) iconColorId else falseIconColorId
    )

    /**
     * Setting both falseTitle and falseTitleId throws. A title id is translated through getTs, and
     * setting neither falls back to the shared title.
     */
    private fun resolveFalseTitle(): CharSequence {
        if (falseTitle != null && falseTitleId != null) {
            throw IllegalStateException("Only define one for disabled title")
        }
        return when {
            falseTitleId != null -> getTs(falseTitleId!!)
            falseTitle != null -> falseTitle!!
            else -> resolveTitle()
        }
    }

    /**
     * This builder always supplies a false info, so the built property always swaps its info when
     * the value changes.
     */
    fun build(): BooleanProperty = BooleanProperty(
        key,
        createPropertyInfo(),
        createFalsePropertyInfo(),
        readOnly,
        uiType,
        remoteSet
    ).apply { apply(this) }
}
