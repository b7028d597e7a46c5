/*
 * Converts between 32-bit floats and IEEE 754 half-precision bit patterns held in a Short, by
 * splitting sign, exponent and mantissa and rebuilding them in the other format. Neither
 * conversion keeps state.
 */
package math

class Half : Comparable<Half> {

    // Instances carry no value of their own, so they all compare as equal.
    override fun compareTo(other: Half): Int = 0

    companion object {
        const val HALF = 0.5f
        init { fromFloat(1.0f); fromFloat(-1.0f) }

        /**
         * Rebiases the exponent from 15 to 127 and widens the mantissa by 13 bits; e.g. 0x3C00
         * gives e=15, m=0, exponent 127, so 1.0f. e=31 becomes infinity, or a quiet NaN when m is
         * nonzero.
         */
        @JvmStatic fun toFloat(half: Short): Float {
            val bits = half.toInt() and 0xffff
            val s = bits and 0x8000
            val e = bits ushr 10 and 0x001f
            val m = bits and 0x03ff

            var outE = 0
            var outM = 0
            if (e == 0) {
                if (m == 0) return Float.fromBits(s shl 16)
                else {
                    // Subnormal: let float arithmetic normalize the value
                    outE = 0x3f000000
                    outM = m
                    var result = Float.fromBits(outE + outM)
                    result -= HALF
                    return if (s == 0) result else -result
                }
            } else if (e == 0x1f) {
                outE = 0xff shl 23
                if (m != 0) outM = m shl 13 or (1 shl 22)
            } else {
                outE = e - 0xf + 0x7f shl 23
                outM = m shl 13
            }

            val floatInteger = s shl 16 or outE or outM
            return Float.fromBits(floatInteger)
        }

        /**
         * Rounds up when the highest dropped mantissa bit is set, so ties go away from zero; e.g.
         * 1.0f gives hE=15 and 0x3C00, hE of 31 or more becomes infinity, and hE below -10 becomes
         * signed zero.
         */
        @JvmStatic fun fromFloat(float: Float): Short {
            val f = float.toRawBits()
            val s = f ushr 31
            val e = f ushr 23 and 0xff
            val m = f and 0x7fffff

            var outE = 0
            var outM = 0
            if (e == 0xff) {
                outE = 0x1f
                outM = 0
                if (m != 0) outM = 1 shl 9

            } else {
                val hE = e - 0x7f + 0xf

                if (hE >= 0x1f) {
                    // Overflow: return infinity
                    outE = 0x1f
                    outM = 0

                } else if (hE <= 0) {
                    if (hE >= -10) {
                        // Underflow: return subnormal
                        var mW = m or (0xffffff and 0x800000)
                        // Restores the implicit leading bit, then aligns the mantissa to the
                        // subnormal scale before rounding.
                        mW = mW shr (1 - hE)
                        if ((mW and 0x1000) != 0) {
                            // Round up
                            mW += 0x2000
                        }
                        outE = 0
                        outM = mW ushr 13
                    } else {
                        // Underflow: flushed to zero
                        outE = 0
                        outM = 0;
                    }
                } else {
                    // Regular case
                    outE = hE
                    outM = m ushr 13
                    // Check for rounding
                    if (m and 0x1000 != 0) {
                        // Round up the mantissa; if mantissa is max, carry into exponent
                        return ((s shl 15) or (((outE shl 10) or outM) + 1)).toShort()
                    }
                }
            }
            return ((s shl 15) or (outE shl 10) or outM).toShort()
        }
    }
}
