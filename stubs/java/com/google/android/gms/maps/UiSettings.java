// Stand-in for play-services-maps' UiSettings (the map renderer stand-in, see GoogleMap): the
// map's controls and gestures as the app sets them.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean compass = true, indoorLevelPicker = true, mapToolbar = true, myLocationButton = true;
    private boolean rotate = true, scroll = true, scrollDuringRotateOrZoom = true, tilt = true, zoomControls, zoom = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) { rotate = enabled; scroll = enabled; tilt = enabled; zoom = enabled; }
    public void setCompassEnabled(boolean enabled) { compass = enabled; }
    public void setIndoorLevelPickerEnabled(boolean enabled) { indoorLevelPicker = enabled; }
    public void setMapToolbarEnabled(boolean enabled) { mapToolbar = enabled; }
    public void setMyLocationButtonEnabled(boolean enabled) { myLocationButton = enabled; }
    public void setRotateGesturesEnabled(boolean enabled) { rotate = enabled; }
    public void setScrollGesturesEnabled(boolean enabled) { scroll = enabled; }
    public void setScrollGesturesEnabledDuringRotateOrZoom(boolean enabled) { scrollDuringRotateOrZoom = enabled; }
    public void setTiltGesturesEnabled(boolean enabled) { tilt = enabled; }
    public void setZoomControlsEnabled(boolean enabled) { zoomControls = enabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoom = enabled; }
    public boolean isCompassEnabled() { return compass; }
    public boolean isIndoorLevelPickerEnabled() { return indoorLevelPicker; }
    public boolean isMapToolbarEnabled() { return mapToolbar; }
    public boolean isMyLocationButtonEnabled() { return myLocationButton; }
    public boolean isRotateGesturesEnabled() { return rotate; }
    public boolean isScrollGesturesEnabled() { return scroll; }
    public boolean isScrollGesturesEnabledDuringRotateOrZoom() { return scrollDuringRotateOrZoom; }
    public boolean isTiltGesturesEnabled() { return tilt; }
    public boolean isZoomControlsEnabled() { return zoomControls; }
    public boolean isZoomGesturesEnabled() { return zoom; }
}
