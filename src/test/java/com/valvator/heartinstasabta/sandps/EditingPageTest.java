/*
 * Robolectric tests of the photo editor, each opened on the fourth frame through
 * FrameSelectionPage. They cover showing the frame, loading a picture from gallery or camera
 * through Rak_Crop, effects, the frame strip, text overlays, drag and pinch on the photo, and
 * saving a snapshot. Private helpers fake the camera file, replay the crop screen's result, build
 * multi-pointer touch events and compare colours by one sampled pixel.
 */
package com.valvator.heartinstasabta.sandps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class EditingPageTest {
    private EditingPage editor;

    @Before
    public void openTheEditorOnTheFourthFrame() {
        // These EditingPage fields are static, so they are set back to 0 before each test to keep
        // values of an earlier test from carrying over.
        EditingPage.photoShown = 0;
        EditingPage.photoPicked = 0;
        Screens.launch();
        FrameSelectionPage frames = Screens.open(FrameSelectionPage.class);
        RecyclerView grid = frames.findViewById(R.id.recycler_view);
        // Position 3 is the fourth thumbnail, and tapping it stores 3 under "FrameSelected" before
        // the editor opens.
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.adapter_imageview).performClick();
        assertEquals(3, frames.sharedPrefepenceReturningInteger(frames, "FrameSelected"));
        editor = Screens.next(frames, EditingPage.class);
    }

    @Test
    public void theChosenFrameIsShown() {
        // Frames are told apart by the top-left pixel of their bitmaps.
        assertEquals(frameColour(R.drawable.frame_4), backgroundColour(editor.getimageview));
    }

    @Test
    public void galleryAndCameraPicturesAreScaledTo512WideAndCropped() throws IOException {
        // Granting both permissions first lets the chooser items start their intents directly.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        choose(0);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Robolectric's MediaStore hands back a blank 100 x 100 picture for any content Uri.
        shadowOf(editor).receiveResult(pick, EditingPage.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // A 100 x 100 picture scaled to 512 wide comes out 512 x 512.
        assertEquals(512, EditingPage.scaled.getWidth());
        Screens.started(editor, Rak_Crop.class);

        takePhoto();
        assertEquals(512, EditingPage.scaled.getWidth());
        // The camera's 800 x 1000 picture keeps its ratio: 1000 x 512 / 800 = 640.
        assertEquals(640, EditingPage.scaled.getHeight());
        Screens.started(editor, Rak_Crop.class);
    }

    @Test
    public void effectsRedrawTheCropAndNoneRestoresIt() throws IOException {
        editor.findViewById(R.id.showframes).performClick();
        // Effects ask for a photo first.
        assertEquals("Please select a photo to apply effects", ShadowToast.getTextOfLatestToast());
        photoAndCrop();
        editor.findViewById(R.id.showframes).performClick();
        assertEquals(View.VISIBLE, editor.effectss.getVisibility());
        // The effect thumbnails show their effects, so the last one carries a colour filter.
        assertNotNull(editor.imeff12.getColorFilter());

        int plain = drawnCentre(editor.camgalimage);
        // The loop relies on the ids cole2 to cole13 being numbered one after another in R; each
        // of these twelve effects must change the drawn centre pixel.
        for (int effect = R.id.cole2; effect <= R.id.cole13; effect++) {
            editor.findViewById(effect).performClick();
            assertNotEquals(plain, drawnCentre(editor.camgalimage));
        }
        // cole1 clears the filter and must give back the unfiltered pixel.
        editor.findViewById(R.id.cole1).performClick();
        assertEquals(plain, drawnCentre(editor.camgalimage));
    }

    @Test
    public void theFramesStripTogglesAndItsThumbnailsChangeTheFrame() {
        // The same button shows the strip and hides it again.
        Screens.click(editor, R.id.frame);
        assertEquals(View.VISIBLE, editor.framesview.getVisibility());
        Screens.click(editor, R.id.frame7);
        assertEquals(frameColour(R.drawable.frame_7), backgroundColour(editor.getimageview));
        Screens.click(editor, R.id.frame);
        assertEquals(View.INVISIBLE, editor.framesview.getVisibility());
    }

    @Test
    public void textIsAddedInTheChosenFontAndColourAndRemoved() {
        Screens.click(editor, R.id.textadd);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView preview = dialog.findViewById(R.id.text);
        for (int font = 1; font <= 20; font++) {
            // Each of the twenty font buttons, found by its name, shows its own typeface rather
            // than the default one.
            Button button = dialog.findViewById(editor.getResources().getIdentifier("col" + font, "id", editor.getPackageName()));
            assertNotEquals(Typeface.DEFAULT, button.getTypeface());
        }
        Typeface before = preview.getTypeface();
        dialog.findViewById(R.id.col9).performClick();
        assertNotEquals(before, preview.getTypeface());
        // Each swatch sets the text to its own colour.
        for (int colour = 1; colour <= 12; colour++) {
            Button swatch = dialog.findViewById(editor.getResources().getIdentifier("bcol" + colour, "id", editor.getPackageName()));
            swatch.performClick();
            assertEquals(((ColorDrawable) swatch.getBackground()).getColor(), preview.getCurrentTextColor());
        }
        ((EditText) dialog.findViewById(R.id.edit)).setText("Hi");
        // Runs the main looper so work queued by typing the text takes place before OK.
        Screens.wait(0);
        dialog.findViewById(R.id.ok).performClick();
        RelativeLayout overlays = editor.findViewById(R.id.textimg);
        assertEquals(1, overlays.getChildCount());

        // OK on blank text adds nothing.
        Screens.click(editor, R.id.textadd);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // A second dialog with no text typed leaves the overlay count at one.
        assertEquals(1, overlays.getChildCount());

        Screens.click(editor, R.id.textreove);
        Screens.click(editor, R.id.textreove);
        // After two presses the overlay is hidden rather than removed, so the count stays one.
        assertEquals(View.GONE, overlays.getChildAt(0).getVisibility());
    }

    @Test
    public void oneFingerDragsThePhotoAndTwoPinchIt() {
        ImageView photo = editor.camgalimage;
        long now = SystemClock.uptimeMillis();
        // Down at 100,100 and a move to 130,150 drag the photo by 30 and 50.
        touch(photo, now, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, now, MotionEvent.ACTION_MOVE, 130, 150);
        // The shifted bit marks pointer index 1 as the finger going down, with the fingers 100
        // apart.
        touch(photo, now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 130, 150, 230, 150);
        // Spacing grows from 100 to 200, giving scale 2; in zoom mode the first finger's move from
        // 130 to 80 adds no translation.
        touch(photo, now, MotionEvent.ACTION_MOVE, 80, 150, 280, 150);
        assertEquals(30f, photo.getTranslationX(), 0.01f);
        assertEquals(50f, photo.getTranslationY(), 0.01f);
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(2f, photo.getScaleY(), 0.01f);
    }

    @Test
    public void saveNeedsAPhotoAndSnapshotsTheLayout() throws IOException {
        Screens.click(editor, R.id.saveclick);
        assertEquals("Please select a photo", ShadowToast.getTextOfLatestToast());
        // Without a photo no screen is started.
        assertNull(shadowOf(editor).getNextStartedActivity());
        photoAndCrop();
        // Two fingers on the frame reach the photo under it and pinch it to three times its size.
        ImageView photo = editor.camgalimage;
        // The photo's centre in its parent's coordinates, which the touches on the layout use.
        float x = photo.getLeft() + photo.getWidth() / 2f, y = photo.getTop() + photo.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        touch(editor.totallayout, now, MotionEvent.ACTION_DOWN, x - 10, y);
        touch(editor.totallayout, now, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x - 10, y, x + 10, y);
        // Spacing grows from 20 to 60, giving scale 3.
        touch(editor.totallayout, now, MotionEvent.ACTION_MOVE, x - 30, y, x + 30, y);
        assertEquals(3f, photo.getScaleX(), 0.01f);
        Screens.click(editor, R.id.saveclick);
        Screens.started(editor, FrameSavePage.class);
        // The snapshot has the layout's full width.
        assertEquals(editor.totallayout.getWidth(), EditingPage.localBitmap.getWidth());
        // The snapshot keeps the frame drawn over the pinched photo.
        assertEquals(frameColour(R.drawable.frame_4), EditingPage.localBitmap.getPixel(2, 2));
        // The corner pixel shows the frame while the centre shows the photo.
        assertNotEquals(frameColour(R.drawable.frame_4), EditingPage.localBitmap.getPixel((int) x, (int) y));
    }

    /** Takes an 800 x 1000 photo with the camera. */
    private void takePhoto() throws IOException {
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The camera is expected to write to Image.jpg in the public Pictures folder, and this
        // file is written there beforehand to play its part.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Image.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Screens.picture(800, 1000).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        choose(1);
        Intent camera = shadowOf(editor).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent must point the camera at that same file.
        assertEquals(Uri.fromFile(photo), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // A camera result carries no data here, so the editor must read the file it named.
        shadowOf(editor).receiveResult(camera, EditingPage.RESULT_OK, null);
    }

    /** Takes a photo and the whole of it in Rak_Crop. */
    private void photoAndCrop() throws IOException {
        takePhoto();
        Intent cropping = Screens.started(editor, Rak_Crop.class);
        // Builds the crop screen from the very intent the editor started, then presses Done and
        // hands its result back.
        Rak_Crop crop = Robolectric.buildActivity(Rak_Crop.class, cropping).setup().get();
        Screens.click(crop, R.id.buttonDone);
        shadowOf(editor).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The editor shows the same bitmap object that Rak_Crop stored in its static field.
        assertEquals(Rak_Crop.cropped, ((BitmapDrawable) editor.camgalimage.getDrawable()).getBitmap());
    }

    private void choose(int item) {
        Screens.click(editor, R.id.crop);
        // Item 0 starts the gallery pick and item 1 the camera, as the tests above assert.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(item);
    }

    private static void touch(View view, long time, int action, float... xy) {
        // Values come in x,y pairs, one pair per pointer; an odd trailing value is dropped by the
        // integer division.
        int pointers = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids equal their indexes, so pointer 1 is the second pair.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are the same, and the action is passed as given so
        // pointer-index bits survive; the remaining arguments are meta state, button state, x and
        // y precision, device, edge flags, source and flags.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private int frameColour(int frame) {
        // The top-left pixel of the frame's bitmap serves as its fingerprint.
        return ((BitmapDrawable) editor.getResources().getDrawable(frame)).getBitmap().getPixel(0, 0);
    }

    private static int backgroundColour(View view) {
        return ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(0, 0);
    }

    private static int drawnCentre(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the view into a bitmap applies its colour filter, so the centre pixel shows the
        // effect in force.
        view.draw(new Canvas(drawn));
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
