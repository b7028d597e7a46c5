/*
 * Holds JSR-305 nullability report levels, a global one and an optional migration one, and gives
 * value equality, hashing and a text form over them.
 */
package nullability.jsr305

import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.reflect.jvm.internal.impl.name.FqName

class Jsr305Settings(
    val globalLevel: ReportLevel,
    val migrationLevel: ReportLevel?,
) {

    /**
     * A null migrationLevel makes this false even when the global level is IGNORE.
     */
    val ignoreAll: Boolean = globalLevel == ReportLevel.IGNORE &&
            migrationLevel == ReportLevel.IGNORE

    /**
     * Always empty here, so it adds nothing to equality or to the description.
     */
    val userDefinedLevels: Map<FqName, ReportLevel> = emptyMap()

    private val description by lazy {
        buildList {
            add(globalLevel.description)
            migrationLevel?.let {
                add("under-migration:${it.description}")
            }
            for ((k, v) in userDefinedLevels) {
                add("@$k:${v.description}")
            }
        }.toTypedArray()
    }

    /**
     * ignoreAll is derived from the two levels, so it is left out of the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Jsr305Settings) return false
        if (globalLevel != other.globalLevel) return false
        if (migrationLevel != other.migrationLevel) return false
        if (userDefinedLevels != other.userDefinedLevels) return false
        return true
    }

    override fun hashCode(): Int {
        var result = globalLevel.hashCode()
        // A null migration level contributes 0.
        result = 31 * result + (migrationLevel?.hashCode() ?: 0)
        result = 31 * result + userDefinedLevels.hashCode()
        return result
    }

    override fun toString(): String {
        return "Jsr305Settings(globalLevel=$globalLevel, migrationLevel=$migrationLevel, userDefinedLevelForSpecificAnnotation=$userDefinedLevels)"
    }

}
