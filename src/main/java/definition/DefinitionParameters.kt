package definition

import nt.y_2

/**
 * toString prepends the class name to y_2.L1(items); items default to an empty list.
 */
class DefinitionParameters(val items:List<Any> = emptyList()) {
    override fun toString(): String = "DefinitionParameters"+ y_2.L1(items)
}
