package flags

/**
 * Supplies the current value of one flag of the analytics library's flag table
 * (app.workflow.AppPrefsHelper reads one through it).
 */
interface FlagSupplier {
    fun zza(): Any?
}
