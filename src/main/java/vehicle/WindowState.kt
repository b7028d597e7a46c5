/*
 * Encodes window, sunroof and curtain positions as codes 0 to 31.
 */
package vehicle

enum class WindowState(private val status:Int) {

    UNKNOWN(0),
    CLOSED_FULL(1),
    /**
     * Codes 2 through 25 open in steps of 4 percent: code n means (n - 1) times 4 percent, so code
     * 13 is 48 percent.
     */
    PERCENT_OPEN_4(2),
    PERCENT_OPEN_8(3),
    PERCENT_OPEN_12(4),
    PERCENT_OPEN_16(5),
    PERCENT_OPEN_20(6),
    PERCENT_OPEN_24(7),
    PERCENT_OPEN_28(8),
    PERCENT_OPEN_32(9),
    PERCENT_OPEN_36(10),
    PERCENT_OPEN_40(11),
    PERCENT_OPEN_44(12),
    PERCENT_OPEN_48(13),
    PERCENT_OPEN_52(14),
    PERCENT_OPEN_56(15),
    PERCENT_OPEN_60(16),
    PERCENT_OPEN_64(17),
    PERCENT_OPEN_68(18),
    PERCENT_OPEN_72(19),
    PERCENT_OPEN_76(20),
    PERCENT_OPEN_80(21),
    PERCENT_OPEN_84(22),
    PERCENT_OPEN_88(23),
    PERCENT_OPEN_92(24),
    PERCENT_OPEN_96(25),
    OPEN_FULL(26),
    RES_D_1(27),
    RES_D_2(28),
    RES_D_3(29),
    RES_D_4(30),
    MOVING(31),
    ;

    fun getStatus(): Int = status

    companion object {
        /**
         * Codes outside 0 to 31 make first throw NoSuchElementException.
         */
        fun fromStatus(status:Int): WindowState = WindowState.values().first { it.getStatus() == status }
    }
}
