/*
 * Lists invitation filter values as wire strings. Its companion object is empty, so it offers no
 * parser.
 */
package app.chat.query

enum class InvitationListFilter(val value: String) {
    ALL("all"),
    INVITED("invited_only"),
    INVITED_BY_FRIEND("invited_by_friend"),
    INVITED_BY_NON_FRIEND("invited_by_non_friend"),
    JOINED("joined_only")
    ;
    companion object {
    }
}
