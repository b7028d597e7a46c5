package app.core

/**
 * Arayüz: CallbackRunner - Geri Bildirimli Görev Yürütücüsü
 */
interface CallbackRunner {
    /**
     * Runs the status check: onResult gets the status, onFailure runs when there is none.
     */
    fun executeSafely(onFailure: () -> Unit, onResult: (InitStatus) -> Unit)
}
