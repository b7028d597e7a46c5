/*
 * Cancels and forgets the repository's pending job each time the observed lifecycle owner resumes.
 */
package eu.normelio.evreza

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CancellationException
import app.evreza.EvreZaRepository

class EvreZaLifecycleObserver(private val repository: EvreZaRepository) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        // The safe call makes this a no-op when no job is set.
        repository.job?.cancel(CancellationException("App resumed, let's restart bleConnectivity..."))
        // Nulling it leaves no reference to the cancelled job.
        repository.job = null
    }
}
