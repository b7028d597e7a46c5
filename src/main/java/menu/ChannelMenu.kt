package menu

/** A channel's pop-up menu, as its own buttons see it: [dismissMenu] closes it. */
interface ChannelMenu {
    fun dismissMenu()
}
