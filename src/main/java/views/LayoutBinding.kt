package views

/**
 * Marks the UI kit's view-binding holders (app/chat/binding): each keeps the views of one layout
 * as fields. It asks for no member: no caller reads a binding through this type.
 */
interface LayoutBinding
