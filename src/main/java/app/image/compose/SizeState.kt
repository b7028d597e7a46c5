package app.image.compose

/**
 * The size an image is drawn at, as a composition provides it (PainterDefaults.defaultSizeState).
 */
internal interface SizeState
