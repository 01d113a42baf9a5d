package com.valvator.heartinstasabta.sandps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RakCropTest {
    private Rak_Crop crop;
    private Rak_Img_Crop view;

    @Before
    public void openTheCropScreen() {
        Screens.launch();
        EditingPage.scaled = Screens.picture(400, 200);
        crop = Screens.open(Rak_Crop.class);
        view = crop.findViewById(R.id.cropImageView);
    }

    @Test
    public void doneReturnsThePixelsUnderTheDraggedFrame() {
        // The frame starts around the whole image; its bottom-right corner is dragged up-left
        // by a quarter of the image.
        drag(400, 200, 300, 150);
        Screens.click(crop, R.id.buttonDone);
        assertEquals(2, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(crop).getInt("cropval", 0));
        assertEquals(300, Rak_Crop.cropped.getWidth());
        assertEquals(150, Rak_Crop.cropped.getHeight());
        assertEquals(Color.rgb(299 / 4, 149 / 4, 128), Rak_Crop.cropped.getPixel(299, 149));
    }

    @Test
    public void theFrameStaysInsideTheImage() {
        drag(0, 0, 100, 50);        // top-left corner in: the frame is 300 x 150 from (100, 50)
        drag(250, 125, 50, 300);    // moved far down-left, it stops at the image's edges
        Bitmap cropped = view.getCroppedBitmap();
        assertEquals(300, cropped.getWidth());
        assertEquals(150, cropped.getHeight());
        assertEquals(Color.rgb(0, 50 / 4, 128), cropped.getPixel(0, 0));
        drag(0, 125, 500, 125);     // its left edge pulled past the right one leaves 16 pixels
        assertEquals(16, view.getCroppedBitmap().getWidth());
    }

    @Test
    public void rotateTurnsTheImageAndFramesItAgain() {
        drag(400, 200, 300, 150);
        Screens.click(crop, R.id.buttonRotateImage);
        Bitmap turned = view.getCroppedBitmap();
        assertEquals(200, turned.getWidth());
        assertEquals(400, turned.getHeight());
        // Turned clockwise, the image's bottom-left corner comes to the top-left.
        assertEquals(Color.rgb(0, 199 / 4, 128), turned.getPixel(0, 0));
    }

    /** Drags from one point of the image to another, given in the image's own pixels. */
    private void drag(float fromX, float fromY, float toX, float toY) {
        float[] points = {fromX, fromY, toX, toY};
        view.getImageMatrix().mapPoints(points);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, points[2], points[3], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, points[2], points[3], 0));
    }
}
