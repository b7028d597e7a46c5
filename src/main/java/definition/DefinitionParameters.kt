package definition

/**
 * toString prepends the class name to items.toList(); items default to an empty list.
 */
class DefinitionParameters(val items:List<Any> = emptyList()) {
    override fun toString(): String = "DefinitionParameters"+ items.toList()
}
