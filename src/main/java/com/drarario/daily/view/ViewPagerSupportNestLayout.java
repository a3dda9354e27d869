/*
 * Keeps the parent from intercepting touches while a gesture runs inside this layout, so a nested
 * child such as a pager receives them. Each event updates the last touch position and per-event
 * deltas, and the parent is released on finger up.
 */
package com.drarario.daily.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.drarario.daily.util.Logger;

public class ViewPagerSupportNestLayout extends RelativeLayout {

	private static final String TAG = ViewPagerSupportNestLayout.class.getSimpleName();
	
	/**
	 * These distances are per-event deltas since the previous event, not totals since ACTION_DOWN.
	 */
	public float absxDistance = 0;
	public float absyDistance = 0;
	public float xDistance = 0, yDistance = 0;
	public float xLast = 0, yLast = 0;
	float startX;

	public ViewPagerSupportNestLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Logger.error(TAG, "ACTION_DOWN");
			absyDistance = absxDistance =0f;
			xLast = ev.getX();
			yLast = ev.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			float curY = ev.getY();
			Logger.error(TAG, "curX: " + curX + "xLast: " + xLast);
			Logger.error(TAG, "curY: " + curY + "yLast: " + yLast);
			// Example: last (10,10), now (15,12) gives absolute deltas 5 and 2, so the horizontal
			// branch runs.
			absxDistance = Math.abs(curX - xLast);
			absyDistance = Math.abs(curY - yLast);
			xDistance = curX - xLast;
			yDistance = curY - yLast;
			xLast = curX;
			yLast = curY;
			if (absxDistance > absyDistance) {
				Logger.error(TAG, "ACTION_MOVE - absxDistance > absyDistance");
				getParent().requestDisallowInterceptTouchEvent(true);
			} else {
				// A move of zero length on both axes makes no request.
				if (absyDistance != 0) {
					Logger.error(TAG, "ACTION_MOVE - absyDistance != 0");
					getParent().requestDisallowInterceptTouchEvent(true);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			Logger.error(TAG, "ACTION_UP");
			getParent().requestDisallowInterceptTouchEvent(false);
			break;

		}
		// Never intercepts, so every event continues to the children.
		return false;
	}

}
