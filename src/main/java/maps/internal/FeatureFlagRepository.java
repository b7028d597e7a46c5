package maps.internal;

import android.os.IInterface;

/**
 * The callback that MapViewDelegate.getMapAsync and StreetViewFragmentDelegate.getMapAsync hand to
 * the map's side of the binder, which calls it once the map is ready. Nothing here calls its
 * members; the app's map comes through GoogleMap's own getMapAsync.
 */
public interface FeatureFlagRepository extends IInterface {
}
