// Stand-in for the analytics library's flag table over Google Play services' phenotype flags, which
// the merged code reads through com.google.android.gms.internal.measurement.ka_2.b.zza(), an
// internal holder that no served artifact exposes. Play services deliver no flags on this device:
// the table holds no delivered entries, and each flag read through it is not delivered (null), so
// the library keeps its own default.
package flags

object FlagRegistry {
    /** The flags that Play services delivered, by name. */
    @JvmField
    val entries: Map<String, Any> = emptyMap()

    fun f(): Any? = entries["f"]

    fun o(): Any? = entries["o"]
}
