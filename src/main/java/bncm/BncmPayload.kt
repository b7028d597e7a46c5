/*
 * Base for every parsed BNCM message; it carries the decoded header and the common metadata.
 */
package bncm

abstract class BncmPayload(
    val header: CmdHeader,
    val common: PayloadCommon
)
