package app.color

/**
 * A transfer curve of a colour space: slope * x + linearOffset below threshold, and
 * (scale * x + offset) ^ exponent + powerOffset from it on.
 */
class PowerCurve(
    @JvmField val threshold: Double,
    @JvmField val slope: Double,
    @JvmField val linearOffset: Double,
    @JvmField val scale: Double,
    @JvmField val offset: Double,
    @JvmField val exponent: Double,
    @JvmField val powerOffset: Double,
)
