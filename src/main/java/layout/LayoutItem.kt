package layout

/** An item of a layout that a handler may take. */
interface LayoutItem
