package app.core

import eu.normelio.module.payment.response.PaymentMethodData

/**
 * Arayüz: AsyncRunner - Asenkron Görev Yürütücüsü
 * İşlev: Bir görevi yürütür ve sonucunu geri çağrıya iletir.
 */
interface AsyncRunner {
    /**
     * Loads the payment methods: onResult gets them, onFailure runs when they could not be loaded.
     */
    fun executeAsync(onFailure: () -> Unit, onResult: (List<PaymentMethodData>) -> Unit)
}
