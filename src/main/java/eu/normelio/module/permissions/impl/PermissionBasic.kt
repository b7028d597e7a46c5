package eu.normelio.module.permissions.impl

/*
* a PermissionImpl that does not contain any extra logic
* */
internal open class PermissionBasic(name: String) : PermissionImpl(name) {

    /**
     * Built once at construction and returned only while disabled.
     */
    val disabledString = "Did not find ${toNameString()} in TOPS"

    override val disabledReason: String? get() = if (enabled) null else disabledString
}
