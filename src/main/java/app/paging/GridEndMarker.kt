/*
 * Marks where a grid item ends: at a row, at the grid, or neither.
 */
package app.paging

enum class GridEndMarker {
    END_OF_ROW,
    END_OF_GRID,
    NONE
}
