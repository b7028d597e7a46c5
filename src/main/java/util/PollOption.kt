package util

import app.evreza.sync.EvreZaService

/**
 * The process-wide phone-as-key service: the first KeysRepository builds it and every later one
 * uses the same instance. Callers synchronise on this object while they build it.
 */
object PollOption {
    @Volatile
    var phoneAsKeyService: EvreZaService? = null
}
