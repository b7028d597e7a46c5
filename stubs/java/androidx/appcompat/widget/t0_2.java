/*
 * Stand-in for a shrunk library helper under the name the app's code uses (no served artifact
 * exposes it): reads the wrapped object (a view) that a map binder call answers with, for the
 * street view proxies of maps/internal.
 */
package androidx.appcompat.widget;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class t0_2 {

    private t0_2() {
    }

    /** The wrapper whose binder [reply] holds; the reply is recycled. */
    public static IObjectWrapper c(Parcel reply) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
