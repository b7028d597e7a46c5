package app.interaction

/** Something the user does to a component (press, hover, focus), emitted by its InteractionSource. */
interface Interaction

/** A press on the component at ([pressPositionX], [pressPositionY]) in pixels, open until its PressRelease or PressCancel. */
class Press(@JvmField val pressPositionX: Float = 0f, @JvmField val pressPositionY: Float = 0f) : Interaction

/** The pointer entered the component; open until the HoverExit that names it. */
class HoverEnter : Interaction

/** The pointer left the component, ending [enter]. */
class HoverExit(@JvmField val enter: HoverEnter) : Interaction

/** The component gained focus; open until the Unfocus that names it. */
class Focus : Interaction

/** The component lost the focus gained by [focus]. */
class Unfocus(@JvmField val focus: Focus) : Interaction
