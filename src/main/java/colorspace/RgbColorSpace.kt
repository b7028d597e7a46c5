package colorspace

/**
 * An RGB colour space's component range (min..max), its original electro-optical transfer
 * function, which the space evaluates only inside that range, and its base opto-electronic
 * transfer function, whose result the space clamps to that range (Compose keeps these internal).
 */
class RgbColorSpace(
    @JvmField val min: Double,
    @JvmField val max: Double,
    @JvmField val eotfOrig: ToDoubleFunction,
    @JvmField val baseOetf: DoubleFunction,
)
