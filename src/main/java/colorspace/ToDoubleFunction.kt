package colorspace

/** A function of one double, such as a colour space's transfer function. */
fun interface ToDoubleFunction {
    fun applyAsDouble(value: Double): Double
}
