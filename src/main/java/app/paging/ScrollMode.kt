/*
 * Lists the two scrolling modes, continuous and paged, with no behavior attached.
 */
package app.paging

enum class ScrollMode {
    CONTINUOUS,
    PAGED
}
