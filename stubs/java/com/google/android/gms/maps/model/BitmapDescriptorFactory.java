// Stand-in for play-services-maps' BitmapDescriptorFactory (the map renderer stand-in, see
// com.google.android.gms.maps.GoogleMap), whose real one needs the map module of Google Play
// services: a descriptor wraps the bitmap itself (or a resource id), which the stand-in map draws.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {

    public static final float HUE_RED = 0.0f;
    public static final float HUE_ORANGE = 30.0f;
    public static final float HUE_YELLOW = 60.0f;
    public static final float HUE_GREEN = 120.0f;
    public static final float HUE_CYAN = 180.0f;
    public static final float HUE_AZURE = 210.0f;
    public static final float HUE_BLUE = 240.0f;
    public static final float HUE_VIOLET = 270.0f;
    public static final float HUE_MAGENTA = 300.0f;
    public static final float HUE_ROSE = 330.0f;

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(ObjectWrapper.wrap(bitmap));
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(ObjectWrapper.wrap(resourceId));
    }

    public static BitmapDescriptor defaultMarker() {
        return defaultMarker(HUE_RED);
    }

    public static BitmapDescriptor defaultMarker(float hue) {
        return new BitmapDescriptor(ObjectWrapper.wrap(hue));
    }

    /** The bitmap that [descriptor] wraps, or null where it names a resource or a hue. */
    public static Bitmap bitmapOf(BitmapDescriptor descriptor) {
        Object wrapped = descriptor == null ? null : ObjectWrapper.unwrap(descriptor.zza());
        return wrapped instanceof Bitmap ? (Bitmap) wrapped : null;
    }
}
