/*
 * Four constants that tell fetch schedules apart; the code that reads them gives them meaning.
 */
package eu.normelio.module.myvehicle.backend

enum class FetchInterval {
    TIME_5_SEC,
    TIME_30_SEC,
    ONCE_PER_VIEW,
    CAR_SHARING
}
