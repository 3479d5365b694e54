/*
 * Turns single taps on RecyclerView rows into item-click callbacks without consuming any touch, so
 * scrolling and child views behave as usual. Each event goes through a gesture detector first;
 * when it reports a tap, the child under the touch point is resolved to its adapter position and
 * passed to the listener.
 */
package com.info.itwizz.msceiaexamapplications.manager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private OnItemClickListener listener;
    private GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only the listener is kept; the gesture detector is built later from the RecyclerView's
     * context.
     */
    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        // Built lazily on the first event because this is the first point where the RecyclerView's
        // context is at hand.
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }
        // Every event must reach the detector, down events included, or it cannot recognise the up
        // that completes a tap.
        boolean tapped = gestureDetector.onTouchEvent(e);
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (tapped && child != null && listener != null) {
            int position = view.getChildAdapterPosition(child);
            // A child that is being removed or animated may have no adapter position; such taps
            // are ignored.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(child, position);
            }
        }
        // Returning false never intercepts, so the RecyclerView still scrolls and the children
        // still receive touches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
