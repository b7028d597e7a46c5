// Stand-in for play-services-maps' CameraUpdate (the map renderer stand-in, see GoogleMap): how a
// camera move turns the camera position of a map of a given size into the next one.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    interface Move {
        CameraPosition apply(CameraPosition from, int width, int height);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
