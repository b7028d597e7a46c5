package eu.normelio.module.translation

/**
 * Entity / DTO class that gives the details of a ts
 *
 * @property id Resource id of the string
 * @property key Resource entry name of the string
 * @property value Text of the string resource
 */
public data class TsInfo(val id: Int, val key: String, val value: CharSequence)
