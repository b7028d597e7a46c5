/*
 * Stand-in for play-services-maps' MapView (see GoogleMap for why): a view that hands out its one
 * GoogleMap on the main thread, draws its circles and polylines, shows each visible marker as a
 * label with its icon and title at its point (a tap on it goes to the marker click listener, else
 * opens its info window, as the real map does) and the info window of the marker that has one open.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean redrawPosted;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        init();
        if (options != null && options.getCamera() != null) {
            map.moveCamera(CameraUpdateFactory.newCameraPosition(options.getCamera()));
        }
    }

    private void init() {
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xE6));
    }

    /** Hands [callback] the map on the main thread, as the real view does once its map is ready. */
    public void getMapAsync(OnMapReadyCallback callback) {
        main.post(() -> {
            callback.onMapReady(map);
            map.loaded();
        });
    }

    /**
     * The lifecycle calls do nothing in this stub and the map works without them, while the Maps
     * SDK's MapView must have them forwarded.
     */
    public void onCreate(Bundle savedInstanceState) { }
    public void onStart() { }
    public void onResume() { }
    public void onPause() { }
    public void onStop() { }
    public void onDestroy() { }
    public void onLowMemory() { }
    public void onSaveInstanceState(Bundle outState) { }
    public void onEnterAmbient(Bundle ambientDetails) { }
    public void onExitAmbient() { }

    /** The map's shapes changed: its labels are laid out again and it is drawn again. */
    void redraw() {
        if (redrawPosted) return;
        redrawPosted = true;
        main.post(() -> {
            redrawPosted = false;
            rebuild();
        });
    }

    private void rebuild() {
        removeAllViews();
        for (Marker marker : map.markers) {
            if (!marker.isVisible()) continue;
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextColor(Color.BLACK);
            label.setText(marker.getTitle());
            Bitmap icon = BitmapDescriptorFactory.bitmapOf(marker.getIcon());
            if (icon != null) label.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), icon), null, null);
            label.setTag(marker);
            label.setOnClickListener(v -> onMarkerTapped(marker));
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        Marker open = map.infoWindowMarker;
        if (open != null) {
            View window = null;
            if (map.infoWindowAdapter != null) {
                // A view from getInfoContents is shown bare in this stub, while the Maps SDK
                // places it inside its default info-window frame.
                window = map.infoWindowAdapter.getInfoWindow(open);
                if (window == null) window = map.infoWindowAdapter.getInfoContents(open);
            }
            if (window == null) {
                TextView text = new TextView(getContext());
                text.setBackgroundColor(Color.WHITE);
                text.setTextColor(Color.BLACK);
                String snippet = open.getSnippet();
                text.setText(snippet == null || snippet.isEmpty() ? open.getTitle() : open.getTitle() + "\n" + snippet);
                window = text;
            }
            window.setTag(new InfoWindowOf(open));
            window.setOnClickListener(v -> {
                if (map.infoWindowClickListener != null) map.infoWindowClickListener.onInfoWindowClick(open);
            });
            addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
        invalidate();
    }

    private void onMarkerTapped(Marker marker) {
        if (map.markerClickListener != null && map.markerClickListener.onMarkerClick(marker)) return;
        map.showInfoWindow(marker);
        map.animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
    }

    private static final class InfoWindowOf {
        final Marker marker;

        InfoWindowOf(Marker marker) {
            this.marker = marker;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Projection projection = map.getProjection();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            Marker marker = tag instanceof Marker ? (Marker) tag : tag instanceof InfoWindowOf ? ((InfoWindowOf) tag).marker : null;
            if (marker == null) continue;
            Point at = projection.toScreenLocation(marker.getPosition());
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            int y = tag instanceof Marker ? at.y - height / 2 : at.y - height - 24;
            child.layout(at.x - width / 2, y, at.x - width / 2 + width, y + height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = map.getProjection();
        for (Circle circle : map.circles) {
            if (!circle.isVisible()) continue;
            Point center = projection.toScreenLocation(circle.getCenter());
            double metresPerDegree = 111_320.0;
            LatLng edge = new LatLng(circle.getCenter().latitude + circle.getRadius() / metresPerDegree, circle.getCenter().longitude);
            float radius = Math.abs(center.y - projection.toScreenLocation(edge).y);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(circle.getFillColor());
            canvas.drawCircle(center.x, center.y, radius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(circle.getStrokeWidth());
            paint.setColor(circle.getStrokeColor());
            canvas.drawCircle(center.x, center.y, radius, paint);
        }
        for (Polyline polyline : map.polylines) {
            if (!polyline.isVisible() || polyline.getPoints().isEmpty()) continue;
            Path path = new Path();
            boolean first = true;
            for (LatLng point : polyline.getPoints()) {
                Point at = projection.toScreenLocation(point);
                if (first) path.moveTo(at.x, at.y);
                else path.lineTo(at.x, at.y);
                first = false;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(polyline.getWidth());
            paint.setColor(polyline.getColor());
            canvas.drawPath(path, paint);
        }
    }

    /**
     * This stub has no pan or pinch gestures: each ACTION_UP, even after a drag, goes to the map
     * click listener, and the map long-click listener is never called, unlike the Maps SDK.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() == MotionEvent.ACTION_UP && map.mapClickListener != null) {
            map.mapClickListener.onMapClick(map.getProjection().fromScreenLocation(new Point((int) event.getX(), (int) event.getY())));
            return true;
        }
        return super.onTouchEvent(event);
    }

    Bitmap snapshot() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }
}
