// Stand-in for play-services-maps' Marker (the map renderer stand-in, see
// com.google.android.gms.maps.GoogleMap): a marker the map keeps, with what the app sets on it.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public class Marker {

    private final GoogleMap map;
    private final String id;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean visible;
    private boolean draggable;
    private boolean flat;
    private float alpha;
    private float rotation;
    private float zIndex;

    public Marker(GoogleMap map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        visible = options.isVisible();
        draggable = options.isDraggable();
        flat = options.isFlat();
        alpha = options.getAlpha();
        rotation = options.getRotation();
        zIndex = options.getZIndex();
    }

    public String getId() { return id; }
    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public BitmapDescriptor getIcon() { return icon; }
    public Object getTag() { return tag; }
    public boolean isVisible() { return visible; }
    public boolean isDraggable() { return draggable; }
    public boolean isFlat() { return flat; }
    public float getAlpha() { return alpha; }
    public float getRotation() { return rotation; }
    public float getZIndex() { return zIndex; }
    public boolean isInfoWindowShown() { return map.isInfoWindowShown(this); }

    public void setPosition(LatLng position) { this.position = position; map.onShapeChanged(); }
    public void setTitle(String title) { this.title = title; map.onShapeChanged(); }
    public void setSnippet(String snippet) { this.snippet = snippet; map.onShapeChanged(); }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; map.onShapeChanged(); }
    public void setTag(Object tag) { this.tag = tag; }
    public void setVisible(boolean visible) { this.visible = visible; map.onShapeChanged(); }
    public void setDraggable(boolean draggable) { this.draggable = draggable; }
    public void setFlat(boolean flat) { this.flat = flat; }
    public void setAlpha(float alpha) { this.alpha = alpha; map.onShapeChanged(); }
    public void setRotation(float rotation) { this.rotation = rotation; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; map.onShapeChanged(); }
    /**
     * Both anchor setters ignore u and v in this stub. In the real Marker, setAnchor picks the
     * point of the icon placed at the position, and setInfoWindowAnchor picks the point of the
     * icon that the info window points to.
     */
    public void setAnchor(float u, float v) { }
    public void setInfoWindowAnchor(float u, float v) { }
    public void showInfoWindow() { map.showInfoWindow(this); }
    public void hideInfoWindow() { map.hideInfoWindow(this); }
    public void remove() { map.onShapeRemoved(this); }

    @Override
    public boolean equals(Object other) {
        return other instanceof Marker && ((Marker) other).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
