/*
 * Declares an interface that extends IInterface and adds no members of its own.
 */
package maps.internal;

import android.os.IInterface;

public interface MapsRemoteInterface extends IInterface {}
