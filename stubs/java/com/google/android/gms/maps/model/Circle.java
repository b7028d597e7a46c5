// Stand-in for play-services-maps' Circle (the map renderer stand-in, see
// com.google.android.gms.maps.GoogleMap): a circle the map keeps and draws.
package com.google.android.gms.maps.model;

import java.util.List;

import com.google.android.gms.maps.GoogleMap;

public final class Circle {

    private final GoogleMap map;
    private final String id;
    private LatLng center;
    private double radius;
    private int fillColor;
    private int strokeColor;
    private float strokeWidth;
    private List<PatternItem> strokePattern;
    private boolean visible;
    private boolean clickable;
    private float zIndex;
    private Object tag;

    public Circle(GoogleMap map, String id, CircleOptions options) {
        this.map = map;
        this.id = id;
        center = options.getCenter();
        radius = options.getRadius();
        fillColor = options.getFillColor();
        strokeColor = options.getStrokeColor();
        strokeWidth = options.getStrokeWidth();
        strokePattern = options.getStrokePattern();
        visible = options.isVisible();
        clickable = options.isClickable();
        zIndex = options.getZIndex();
    }

    public String getId() { return id; }
    public LatLng getCenter() { return center; }
    public double getRadius() { return radius; }
    public int getFillColor() { return fillColor; }
    public int getStrokeColor() { return strokeColor; }
    public float getStrokeWidth() { return strokeWidth; }
    public List<PatternItem> getStrokePattern() { return strokePattern; }
    public boolean isVisible() { return visible; }
    public boolean isClickable() { return clickable; }
    public float getZIndex() { return zIndex; }
    public Object getTag() { return tag; }

    public void setCenter(LatLng center) { this.center = center; map.onShapeChanged(); }
    public void setRadius(double radius) { this.radius = radius; map.onShapeChanged(); }
    public void setFillColor(int color) { fillColor = color; map.onShapeChanged(); }
    public void setStrokeColor(int color) { strokeColor = color; map.onShapeChanged(); }
    public void setStrokeWidth(float width) { strokeWidth = width; map.onShapeChanged(); }
    public void setStrokePattern(List<PatternItem> pattern) { strokePattern = pattern; map.onShapeChanged(); }
    public void setVisible(boolean visible) { this.visible = visible; map.onShapeChanged(); }
    public void setClickable(boolean clickable) { this.clickable = clickable; }
    public void setZIndex(float zIndex) { this.zIndex = zIndex; map.onShapeChanged(); }
    public void setTag(Object tag) { this.tag = tag; }
    public void remove() { map.onShapeRemoved(this); }

    @Override
    public boolean equals(Object other) {
        return other instanceof Circle && ((Circle) other).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
