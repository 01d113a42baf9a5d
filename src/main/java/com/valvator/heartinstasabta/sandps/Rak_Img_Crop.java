package com.valvator.heartinstasabta.sandps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a whole bitmap fitted to the view with a crop frame over it. Dragging inside the frame
 * moves it and dragging an edge or corner resizes it; the frame stays inside the image.
 */
public class Rak_Img_Crop extends ImageView {

    public enum CropMode {RATIO_FREE}

    public enum RotateDegrees {
        ROTATE_90D(90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Smallest side of the frame, in image pixels. */
    private static final float MIN_FRAME = 16;
    /** How near to an edge a touch grabs it, in view pixels. */
    private final float grab;
    private Bitmap bitmap;
    /** The crop frame, in the bitmap's own pixels. */
    private final RectF frame = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean left, top, right, bottom, moving;
    private float lastX, lastY;

    public Rak_Img_Crop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        grab = 24 * getResources().getDisplayMetrics().density;
    }

    /** Shows bm with the frame around the whole of it. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        frame.set(0, 0, bm.getWidth(), bm.getHeight());
        super.setImageBitmap(bm);
    }

    /**
     * RATIO_FREE, the only mode, puts no ratio on the frame, which starts again around the whole
     * image.
     */
    public void setCropMode(CropMode mode) {
        frame.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    /** Turns the image; the frame starts again around the whole of it. */
    public void rotateImage(RotateDegrees degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.getValue());
        setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    /** The pixels of the image under the frame, at the image's own resolution. */
    public Bitmap getCroppedBitmap() {
        Rect pixels = new Rect();
        frame.round(pixels);
        return Bitmap.createBitmap(bitmap, pixels.left, pixels.top, pixels.width(), pixels.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF shown = new RectF();
        getImageMatrix().mapRect(shown, frame);
        shown.offset(getPaddingLeft(), getPaddingTop());
        // The image outside the frame is dimmed.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), shown.top, paint);
        canvas.drawRect(0, shown.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, shown.top, shown.left, shown.bottom, paint);
        canvas.drawRect(shown.right, shown.top, getWidth(), shown.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(grab / 8);
        paint.setColor(Color.WHITE);
        canvas.drawRect(shown, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        Matrix toImage = new Matrix();
        getImageMatrix().invert(toImage);
        toImage.mapPoints(point);
        float x = point[0], y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = toImage.mapRadius(grab);
                boolean alongX = x > frame.left - reach && x < frame.right + reach;
                boolean alongY = y > frame.top - reach && y < frame.bottom + reach;
                left = alongY && Math.abs(x - frame.left) < reach;
                right = alongY && !left && Math.abs(x - frame.right) < reach;
                top = alongX && Math.abs(y - frame.top) < reach;
                bottom = alongX && !top && Math.abs(y - frame.bottom) < reach;
                moving = !(left || right || top || bottom) && frame.contains(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                if (moving) {
                    frame.offset(clamp(dx, -frame.left, bitmap.getWidth() - frame.right),
                            clamp(dy, -frame.top, bitmap.getHeight() - frame.bottom));
                }
                if (left) frame.left = clamp(frame.left + dx, 0, frame.right - MIN_FRAME);
                if (right) frame.right = clamp(frame.right + dx, frame.left + MIN_FRAME, bitmap.getWidth());
                if (top) frame.top = clamp(frame.top + dy, 0, frame.bottom - MIN_FRAME);
                if (bottom) frame.bottom = clamp(frame.bottom + dy, frame.top + MIN_FRAME, bitmap.getHeight());
                invalidate();
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
