package app.core

/**
 * Arayüz: CallbackRunner - Geri Bildirimli Görev Yürütücüsü
 */
interface CallbackRunner {
    /**
     * The result is untyped Any?, so the callback must check and cast it.
     */
    fun executeWithCallback(task: () -> Any?, callback: (Any?) -> Unit)
}
