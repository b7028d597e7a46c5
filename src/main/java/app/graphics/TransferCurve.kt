package app.graphics

/** A transfer curve: d * linearScale below threshold, (scale * d + offset) ^ gamma from it on. */
class TransferCurve(
    @JvmField val threshold: Double,
    @JvmField val linearScale: Double,
    @JvmField val scale: Double,
    @JvmField val offset: Double,
    @JvmField val gamma: Double
)
