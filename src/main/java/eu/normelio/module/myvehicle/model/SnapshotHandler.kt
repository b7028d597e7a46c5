/*
 * Rebuilds a snapshot from the model and passes it to updater only when it differs from the last
 * one delivered.
 */
package eu.normelio.module.myvehicle.model

import androidx.fragment.app.Fragment
import eu.normelio.module.myvehicle.listen
import kotlinx.coroutines.runBlocking

abstract class SnapshotHandler<M: BaseModel, S>(val model: M, val updater: (S) -> Unit) {
    var lastSnapshot: S? = null
    abstract fun snapshot(): S

    fun dependOn(fragment: Fragment, vararg properties: ModelProperty<*>) {
        // Listeners do not update while they are being registered; after registration, one
        // blocking update delivers the initial snapshot.
        var blockUpdate = true
        properties.forEach { property ->
            fragment.listen(property) {
                if(!blockUpdate) update()
            }
        }
        blockUpdate = false
        runBlocking { update() }
    }

    open fun register(fragment: Fragment) {

    }

    fun update() {
        val snapshot = snapshot()
        // The comparison uses equals, so an equal snapshot is dropped and lastSnapshot stays as it
        // was.
        if (snapshot != lastSnapshot) {
            lastSnapshot = snapshot
            updater(snapshot)
        }
    }
}
