/*
 * Turns fused location provider callbacks into a stream of user positions. Each getUserLocation
 * call pushes the cached last fix if one exists and registers this object for updates on the main
 * looper. It returns a Flowable view of one shared subject that onLocationResult feeds. A
 * subscriber count decides when updates are removed, and lastLocation lets repeated coordinates be
 * skipped.
 */
package eu.normelio.module.carsharing.features.location

import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicInteger

class LocationRepository(
    private val fusedLocationProvider: FusedLocationProviderClient,
    private val locationRequest: LocationRequest
) : LocationCallback() {

    private val locationSubject = PublishSubject.create<Location>()

    private var lastLocation: Location? = null

    /**
     * Counts live subscribers across all returned Flowables. With two subscribers the count is 2;
     * the first cancel drops it to 1 and updates continue, the second drops it to 0 and updates
     * stop.
     */
    private val activeStreams = AtomicInteger(0)

    fun getUserLocation(): Flowable<Location> {
        fusedLocationProvider.lastLocation.addOnSuccessListener {
            if (it != null) {
                lastLocation = it
                locationSubject.onNext(it)
            }
        }
        fusedLocationProvider.requestLocationUpdates(
            locationRequest, this, Looper.getMainLooper()
        )
        // With DROP, fixes that arrive while a subscriber has no outstanding request are discarded
        // rather than buffered.
        return locationSubject
            .toFlowable(BackpressureStrategy.DROP)
            .doOnSubscribe { activeStreams.incrementAndGet() }
            // stop location updates once the last stream ends
            .doFinally {
                // doFinally runs on completion, error or cancellation, so every exit path
                // decrements.
                if (activeStreams.decrementAndGet() == 0) {
                    fusedLocationProvider.removeLocationUpdates(this)
                }
            }
    }

    override fun onLocationResult(locationResult: LocationResult) {
        super.onLocationResult(locationResult)

        locationResult.lastLocation?.let {
            // A fix is skipped only if both coordinates equal the previous fix: after 48.1/11.5,
            // another 48.1/11.5 is ignored, while 48.2/11.5 is emitted. When lastLocation is null
            // the comparison is false, so the first fix always passes.
            if (lastLocation?.latitude == it.latitude &&
                lastLocation?.longitude == it.longitude
            )
                return

            lastLocation = it
            locationSubject.onNext(it)
        }
    }

    companion object {
        /** The last known location (LocationCallbackConsumer's kind 0): hands it to the callback. */
        @JvmStatic
        fun acceptLocation(callback: (Any?) -> Unit, location: Any?) {
            callback(location)
        }

        /** The location stream ended (ActionRunner's last kind): stops the location updates. */
        @JvmStatic
        fun onCompleted(repository: LocationRepository) {
            repository.fusedLocationProvider.removeLocationUpdates(repository)
        }
    }
}
