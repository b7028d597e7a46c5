// Stand-in for play-services-maps' Polyline (the map renderer stand-in, see
// com.google.android.gms.maps.GoogleMap): a line the map keeps and draws.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.maps.GoogleMap;

public final class Polyline {

    private final GoogleMap map;
    private final String id;
    private List<LatLng> points;
    private List<PatternItem> pattern;
    /**
     * Spans start empty whatever the options hold, unlike the real Polyline, which starts with the
     * spans added to its PolylineOptions.
     */
    private List<StyleSpan> spans = new ArrayList<>();
    private Cap startCap;
    private Cap endCap;
    private int color;
    private int jointType;
    private float width;
    private float zIndex;
    private boolean visible;
    private boolean clickable;
    private boolean geodesic;
    private Object tag;

    public Polyline(GoogleMap map, String id, PolylineOptions options) {
        this.map = map;
        this.id = id;
        points = new ArrayList<>(options.getPoints());
        pattern = options.getPattern();
        startCap = options.getStartCap();
        endCap = options.getEndCap();
        color = options.getColor();
        jointType = options.getJointType();
        width = options.getWidth();
        zIndex = options.getZIndex();
        visible = options.isVisible();
        clickable = options.isClickable();
        geodesic = options.isGeodesic();
    }

    public String getId() { return id; }
    public List<LatLng> getPoints() { return points; }
    public List<PatternItem> getPattern() { return pattern; }
    public List<StyleSpan> getSpans() { return spans; }
    public Cap getStartCap() { return startCap; }
    public Cap getEndCap() { return endCap; }
    public int getColor() { return color; }
    public int getJointType() { return jointType; }
    public float getWidth() { return width; }
    public float getZIndex() { return zIndex; }
    public boolean isVisible() { return visible; }
    public boolean isClickable() { return clickable; }
    public boolean isGeodesic() { return geodesic; }
    public Object getTag() { return tag; }

    public void setPoints(List<LatLng> points) { this.points = new ArrayList<>(points); map.onShapeChanged(); }
    public void setPattern(List<PatternItem> pattern) { this.pattern = pattern; map.onShapeChanged(); }
    public void setSpans(List<StyleSpan> spans) { this.spans = spans; map.onShapeChanged(); }
    public void setStartCap(Cap cap) { startCap = cap; }
    public void setEndCap(Cap cap) { endCap = cap; }
    public void setColor(int color) { this.color = color; map.onShapeChanged(); }
    public void setJointType(int jointType) { this.jointType = jointType; }
    public void setWidth(float width) { this.width = width; map.onShapeChanged(); }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; map.onShapeChanged(); }
    public void setVisible(boolean visible) { this.visible = visible; map.onShapeChanged(); }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public void setGeodesic(boolean geodesic) { this.geodesic = geodesic; }
    public void setTag(Object tag) { this.tag = tag; }
    public void remove() { map.onShapeRemoved(this); }

    @Override
    public boolean equals(Object other) {
        return other instanceof Polyline && ((Polyline) other).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
