/*
 * Test imitation of Baidu's MapView. Its centre and zoom fields are package-visible so
 * MapController writes them directly, and the projection, layout, drawing and touch handling all
 * read them. Every move goes through moveTo, which requests a layout and a redraw.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.Projection;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's MapView (not the real SDK): a plain ViewGroup that keeps a
 * centre and a zoom level, draws its overlays over an empty background, places child views at
 * map points (MapView.LayoutParams), pans on drag, zooms in on double tap and hands taps to the
 * overlays. The projection is linear: at zoom z one pixel is 360 / (256 * 2^z) degrees on both
 * axes.
 */
public class MapView extends ViewGroup {
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	/** 地图中心点，默认北京天安门 */
	int centerLatE6 = 39915000;
	int centerLonE6 = 116404000;
	float zoom = 12;
	boolean clickEnabled = true;
	private MKMapTouchListener touchListener;
	private MKMapViewListener viewListener;
	private float lastX, lastY;
	private boolean moved;
	private long lastTapTime;

	private final Projection projection = new Projection() {
		@Override
		public Point toPixels(GeoPoint in, Point out) {
			if (out == null) {
				out = new Point();
			}
			double perPixel = perPixel();
			out.x = (int) Math.round(getWidth() / 2 + (in.getLongitudeE6() - centerLonE6) / perPixel);
			out.y = (int) Math.round(getHeight() / 2 - (in.getLatitudeE6() - centerLatE6) / perPixel);
			return out;
		}

		@Override
		public GeoPoint fromPixels(int x, int y) {
			double perPixel = perPixel();
			return new GeoPoint((int) (centerLatE6 - (y - getHeight() / 2) * perPixel),
					(int) (centerLonE6 + (x - getWidth() / 2) * perPixel));
		}
	};

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	/** Microdegrees covered by one pixel at the current zoom. */
	double perPixel() {
		return 360e6 / (256 * Math.pow(2, zoom));
	}

	void moveTo(int latE6, int lonE6) {
		centerLatE6 = latE6;
		centerLonE6 = lonE6;
		refresh();
	}

	/** Tells the view listener, after the current event, that a move or zoom has finished. */
	void animationFinished() {
		post(new Runnable() {
			@Override
			public void run() {
				if (viewListener != null) {
					viewListener.onMapAnimationFinish();
				}
			}
		});
	}

	public MapController getController() {
		return controller;
	}

	/** The stand-in draws no zoom buttons; double tap zooms in. */
	public void setBuiltInZoomControls(boolean on) {
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		requestLayout();
		invalidate();
	}

	/**
	 * An empty body in this stub, whereas in the Baidu SDK onPause pauses the map together with
	 * its activity.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void destroy() {
		overlays.clear();
	}

	public void onSaveInstanceState(Bundle state) {
		state.putIntArray("mapview.center", new int[] { centerLatE6, centerLonE6 });
		state.putFloat("mapview.zoom", zoom);
	}

	public void onRestoreInstanceState(Bundle state) {
		int[] center = state.getIntArray("mapview.center");
		if (center != null) {
			zoom = state.getFloat("mapview.zoom", zoom);
			moveTo(center[0], center[1]);
		}
	}

	public void regMapTouchListner(MKMapTouchListener listener) {
		touchListener = listener;
	}

	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		viewListener = listener;
	}

	public float getZoomLevel() {
		return zoom;
	}

	public GeoPoint getMapCenter() {
		return new GeoPoint(centerLatE6, centerLonE6);
	}

	public int getLatitudeSpan() {
		return (int) (getHeight() * perPixel());
	}

	public int getLongitudeSpan() {
		return (int) (getWidth() * perPixel());
	}

	public Projection getProjection() {
		return projection;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			int x = 0, y = 0;
			if (child.getLayoutParams() instanceof LayoutParams) {
				LayoutParams lp = (LayoutParams) child.getLayoutParams();
				if (lp.point != null) {
					Point p = projection.toPixels(lp.point, null);
					x = p.x + lp.x;
					y = p.y + lp.y;
				}
				int horizontal = lp.alignment & Gravity.HORIZONTAL_GRAVITY_MASK;
				int vertical = lp.alignment & Gravity.VERTICAL_GRAVITY_MASK;
				x -= horizontal == Gravity.CENTER_HORIZONTAL ? w / 2 : horizontal == Gravity.RIGHT ? w : 0;
				y -= vertical == Gravity.CENTER_VERTICAL ? h / 2 : vertical == Gravity.BOTTOM ? h : 0;
			}
			child.layout(x, y, x + w, y + h);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Overlay overlay : new ArrayList<Overlay>(overlays)) {
			overlay.draw(canvas, this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			moved = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - lastX;
			float dy = event.getY() - lastY;
			if (moved || Math.abs(dx) + Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				moved = true;
				lastX = event.getX();
				lastY = event.getY();
				moveTo((int) (centerLatE6 + dy * perPixel()), (int) (centerLonE6 - dx * perPixel()));
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (moved) {
				if (viewListener != null) {
					viewListener.onMapMoveFinish();
				}
			} else {
				tap((int) event.getX(), (int) event.getY(), event.getEventTime());
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	private void tap(int x, int y, long time) {
		GeoPoint point = projection.fromPixels(x, y);
		if (lastTapTime != 0 && time - lastTapTime < ViewConfiguration.getDoubleTapTimeout()) {
			lastTapTime = 0;
			controller.setZoom(zoom + 1);
			animationFinished();
			if (touchListener != null) {
				touchListener.onMapDoubleClick(point);
			}
			return;
		}
		lastTapTime = time;
		if (!clickEnabled) {
			return;
		}
		for (int i = overlays.size() - 1; i >= 0; i--) {
			if (overlays.get(i).tap(x, y, this)) {
				return;
			}
		}
		if (touchListener != null) {
			touchListener.onMapClick(point);
		}
	}

	/**
	 * Places a child view at a map point: (x, y) is a pixel offset from the point and alignment
	 * says which part of the view sits there (Gravity bits, e.g. BOTTOM_CENTER).
	 */
	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		public GeoPoint point;
		public int x;
		public int y;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
			this.alignment = alignment;
		}
	}
}
