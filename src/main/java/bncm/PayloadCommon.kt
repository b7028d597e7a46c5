/*
 * Per-message timestamp and sequence number, compared by value. Two instances are equal only when
 * both sequence and date are equal. hashCode uses the same two fields, 31 times the sequence hash
 * plus the date hash, so it stays consistent with equals.
 */
package bncm

import java.util.Date

class PayloadCommon(val date: Date, val sequence: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PayloadCommon) return false
        if (sequence != other.sequence) return false
        if (date != other.date) return false
        return true
    }

    override fun hashCode(): Int {
        var result = sequence.hashCode()
        result = 31 * result + date.hashCode()
        return result
    }

    override fun toString(): String {
        return "BncmPayloadCommon(sequence=$sequence, date=$date)"
    }
}
