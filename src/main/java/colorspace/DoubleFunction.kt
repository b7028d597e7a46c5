package colorspace

/** A colour space's transfer function of one component: x in, the transformed value out. */
fun interface DoubleFunction {
    fun transform(x: Double): Double
}
