package app.core

/**
 * Arayüz: AsyncRunner - Asenkron Görev Yürütücüsü
 * İşlev: Bir görevi yürütür ve sonucunu geri çağrıya iletir.
 */
interface AsyncRunner {
    /**
     * The task result is Any?, so the callback must cast it.
     */
    fun executeTask(backgroundTask: () -> Any?, callback: (Any?) -> Unit)
}
