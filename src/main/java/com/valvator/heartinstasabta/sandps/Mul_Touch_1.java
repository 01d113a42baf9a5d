/*
 * Moves and scales the view it is attached to by changing its translation and scale, not its
 * layout. A first finger starts a drag that adds each move's raw-coordinate change to the
 * translation; a second finger switches to a zoom that scales from the view's scale at that moment
 * by the ratio of finger spacings. Lifting any finger ends the gesture until the next first-finger
 * down.
 */
package com.valvator.heartinstasabta.sandps;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that lets one finger drag the touched view and two fingers pinch-zoom it.
 */
public class Mul_Touch_1 implements View.OnTouchListener {
    private static final int NONE = 0, DRAG = 1, ZOOM = 2;
    private int mode = NONE;
    /**
     * lastX and lastY hold the previous raw position for drags; startSpacing and startScale are
     * fixed when the second finger lands.
     */
    private float lastX, lastY, startSpacing, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, as the view's own coordinates move with the view.
                lastX = event.getRawX();
                lastY = event.getRawY();
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(event);
                // Only scaleX is read, as both axes are always set to the same value.
                startScale = view.getScaleX();
                mode = ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    // Down at 100,100 then a move to 130,150 adds 30 and 50 to the translation.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (mode == ZOOM && startSpacing > 0) {
                    // With startScale 1, spacing 100 at pointer down and 200 now, the scale
                    // becomes 2; startSpacing of 0, fingers on the same spot, is skipped to avoid
                    // dividing by zero.
                    float scale = startScale * spacing(event) / startSpacing;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                }
                break;
            case MotionEvent.ACTION_UP:
            // Any finger lifting stops both modes, and the remaining finger does nothing until a
            // new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    /** Distance between the first two fingers. */
    private float spacing(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
