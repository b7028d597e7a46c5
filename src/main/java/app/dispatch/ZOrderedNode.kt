package app.dispatch

/** A node drawn in z order: by [zIndex], nodes of equal zIndex in their [placeOrder]. */
interface ZOrderedNode {
    val zIndex: Float
    val placeOrder: Int
}
