package math

/**
 * A complex number, real part and imaginary part (e.g. the square root of a negative number).
 */
data class Complex(val real: Double, val imaginary: Double)
