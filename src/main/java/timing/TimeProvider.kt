package timing

/** The clock a capture environment reads its times from. */
interface TimeProvider
