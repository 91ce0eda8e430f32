/*
 * A GridView that measures to its full height and can report touches landing outside any item.
 * onMeasure replaces the height constraint. When a listener is set, onTouchEvent checks the
 * touched point against the item positions.
 */
package com.mobile.ssz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class GridViewInsert extends GridView {
    OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public GridViewInsert(Context context) {
        super(context);
    }

    public GridViewInsert(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewInsert(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is AT_MOST with a very large size, so the grid measures to the total
        // height of its rows. The shift right by 2 keeps the size clear of the top two bits, where
        // a MeasureSpec stores its mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setOnTouchInvalidPositionListener(
            OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // With no listener set, the grid handles touches exactly as a plain GridView does.
        if (mTouchInvalidPosListener == null) {
            return super.onTouchEvent(event);
        }

        if (!isEnabled()) {
            // A disabled view that is clickable still consumes the touch
            // events, it just doesn't respond to them.
            return isClickable() || isLongClickable();
        }

        int motionPosition = pointToPosition((int) event.getX(),
                (int) event.getY());
        // On a miss, super still runs so the grid keeps its own touch state. The listener's return
        // value then decides whether the event counts as consumed; it is passed the masked action,
        // such as ACTION_DOWN or ACTION_UP.
        if (motionPosition == GridView.INVALID_POSITION) {
            super.onTouchEvent(event);
            return mTouchInvalidPosListener.onTouchInvalidPosition(event
                    .getActionMasked());
        }
        return super.onTouchEvent(event);
    }

    public interface OnTouchInvalidPositionListener {
        boolean onTouchInvalidPosition(int motionEvent);
    }
}
