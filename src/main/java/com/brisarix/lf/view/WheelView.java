package com.brisarix.lf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.brisarix.lf.adapter.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrolling picker wheel: shows a few items of a DataSource around the current one, which sits
 * in the middle band with the label beside it. Drag and fling move it (WheelGestureListener,
 * WheelScrollHandler); when it stops it settles on the nearest item.
 */
public class WheelView extends View {
	/** Items shown at once; the middle one is the current item. */
	private static final int VISIBLE_ITEMS = 5;
	/** Settling offsets smaller than this are not animated. */
	private static final int MIN_DELTA_FOR_SCROLLING = 1;
	/**
	 * Length of the settle animation in milliseconds.
	 */
	private static final int SCROLLING_DURATION = 400;

	/**
	 * These fields are not private, so other classes in this package, such as the gesture listener
	 * and the handler, can reach them.
	 */
	DataSource adapter;
	int currentItem;
	boolean isCyclic;
	/** Pixels the items are moved off their rest position by a running scroll. */
	int scrollingOffset;
	boolean isScrollingPerformed;
	Scroller scroller;
	int lastScrollY;
	Handler animationHandler = new WheelScrollHandler(this);

	private String label;
	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final GestureDetector gestureDetector;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float textSize = 20 * getResources().getDisplayMetrics().scaledDensity;
		itemPaint.setTextSize(textSize);
		itemPaint.setColor(Color.GRAY);
		valuePaint.setTextSize(textSize);
		valuePaint.setColor(Color.BLACK);
		gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
		// Long press is turned off so that holding a finger still lets it drag the wheel.
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);
	}

	public void setAdapter(DataSource adapter) {
		this.adapter = adapter;
		// A new adapter starts with no leftover scroll offset.
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean isCyclic) {
		this.isCyclic = isCyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Makes index the current item (wrapped on a cyclic wheel, ignored outside the items
	 * otherwise) and tells the changing listeners.
	 */
	public void setCurrentItem(int index) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		int count = adapter.getCount();
		if (index < 0 || index >= count) {
			if (!isCyclic) {
				return;
			}
			// Wraps negatives as well: with 12 items, -1 gives 11 and 13 gives 1.
			index = (index % count + count) % count;
		}
		// Setting the current item again fires no listener and no redraw.
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : changingListeners) {
				listener.onWheelChanged(this, old, index);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	int getItemHeight() {
		// Each row is twice the text size, e.g. 40 px for 20 px text.
		return (int) (itemPaint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Wide enough for the longest value (DataSource.getMaximumLength characters) and the label.
		int maxChars = adapter == null ? 0 : adapter.getMaximumLength();
		// Reserves (maxChars + 1) widths of "0": six for a maximum of five characters.
		float width = valuePaint.measureText("0") * (maxChars + 1)
				+ (label == null ? 0 : valuePaint.measureText(label) + valuePaint.measureText(" "));
		setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(getItemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		float labelWidth = label == null ? 0 : valuePaint.measureText(label);
		// Values are right-aligned on valueRight so the value column and the label are centred
		// together as one block.
		float valueRight = getWidth() / 2f + valuePaint.measureText("0") * adapter.getMaximumLength() / 2f - labelWidth / 2f;
		// The band around the current item.
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, itemPaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, itemPaint);
		// One extra row beyond each edge is drawn (i from -3 to 3) so that items sliding in with
		// the offset are already in place.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			String text = itemText(currentItem + i);
			if (text == null) {
				continue;
			}
			// Subtracting half of ascent plus descent centres the text vertically on its row.
			float baseline = centerY + i * itemHeight + scrollingOffset - (itemPaint.ascent() + itemPaint.descent()) / 2;
			// The middle item is drawn black only at rest; while the wheel moves, every item is
			// grey.
			Paint paint = i == 0 && scrollingOffset == 0 ? valuePaint : itemPaint;
			canvas.drawText(text, valueRight - paint.measureText(text), baseline, paint);
		}
		if (label != null) {
			canvas.drawText(label, valueRight + valuePaint.measureText(" "),
					centerY - (valuePaint.ascent() + valuePaint.descent()) / 2, valuePaint);
		}
	}

	/** Text of the item at index, wrapping on a cyclic wheel; null where there is none. */
	private String itemText(int index) {
		int count = adapter.getCount();
		if (isCyclic) {
			index = (index % count + count) % count;
		} else if (index < 0 || index >= count) {
			return null;
		}
		return adapter.getItem(index);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return true;
		}
		// An ACTION_UP that the detector does not consume settles the wheel on the nearest item.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
			justify();
		}
		return true;
	}

	/**
	 * Moves the items by delta pixels (positive moves them down, towards earlier items), making
	 * each full item height of movement a change of the current item.
	 */
	void scroll(int delta) {
		scrollingOffset += delta;
		int itemHeight = getItemHeight();
		// Integer division truncates toward zero, so the sign of the offset decides the direction
		// of the steps.
		int steps = scrollingOffset / itemHeight;
		int pos = currentItem - steps;
		int count = adapter.getCount();
		if (!isCyclic) {
			// At either end the wheel stops on the first or last item.
			if (pos < 0) {
				// Only as many steps are counted as it takes to reach the first item.
				steps = currentItem;
				pos = 0;
			} else if (pos >= count) {
				steps = currentItem - count + 1;
				pos = count - 1;
			}
		}
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos);
		} else {
			invalidate();
		}
		// Whole items already moved are taken out of the offset: 90 with an item height of 40
		// gives 2 steps and leaves 10.
		scrollingOffset = offset - steps * itemHeight;
		if (!isCyclic && Math.abs(scrollingOffset) > itemHeight && (pos == 0 || pos == count - 1)) {
			// At an end of a non-cyclic wheel, the overshoot is held to one item height.
			scrollingOffset = scrollingOffset > 0 ? itemHeight : -itemHeight;
		}
	}

	void startScrolling() {
		// onScrollingStarted fires once for each run, until finishScrolling clears the flag.
		if (!isScrollingPerformed) {
			isScrollingPerformed = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	void finishScrolling() {
		if (isScrollingPerformed) {
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
			isScrollingPerformed = false;
		}
		// Redraws even when no scroll was running, so the middle item goes back to the black paint
		// once the offset is 0.
		invalidate();
	}

	void clearMessages() {
		// 0 and 1 are the scroll and justify messages that setNextMessage sends.
		animationHandler.removeMessages(0);
		animationHandler.removeMessages(1);
	}

	/** Drops pending scroll messages and sends message (0 scroll, 1 justify). */
	void setNextMessage(int message) {
		// At most one message is pending, so a new scroll or justify replaces the one before it.
		clearMessages();
		animationHandler.sendEmptyMessage(message);
	}

	/**
	 * Settles the wheel on the nearest item: an offset past half an item moves on to the next
	 * one, the rest is animated back to zero.
	 */
	void justify() {
		if (adapter == null) {
			return;
		}
		lastScrollY = 0;
		int offset = scrollingOffset;
		int itemHeight = getItemHeight();
		// A positive offset leads to earlier items, so it needs an item before the current one; a
		// negative offset needs one after it.
		boolean canMove = offset > 0 ? currentItem > 0 : currentItem < adapter.getCount() - 1;
		if ((isCyclic || canMove) && Math.abs(offset) > itemHeight / 2) {
			// Past half an item, it goes on to the neighbour: an offset of 25 with an item height
			// of 40 becomes -15, so the animation completes a full step.
			offset += offset < 0 ? itemHeight : -itemHeight;
		}
		// An offset of 1 px or less is left in place rather than animated.
		if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
			scroller.forceFinished(true);
			// The handler scrolls by lastScrollY - currY, so a final y of offset removes it.
			scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
			setNextMessage(1);
		} else {
			finishScrolling();
		}
	}
}
