/*
 * Robolectric tests of the album path: a picture saved by FrameSavePage must appear in Album's
 * grid and open full size in ImageShow, missing storage and an empty folder must be reported, and
 * the preview pop-up must enlarge frames. They drive screens through the Screens helpers and read
 * results from shadow toasts, dialogs and the started-activity queue.
 */
package com.valvator.heartinstasabta.sandps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Test
    public void aSavedPictureIsListedInTheAlbumAndOpens() {
        Screens.launch();
        // Storage must read as mounted before saving, or Album would report no card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EditingPage.localBitmap = Screens.picture(300, 200);
        Screens.open(FrameSavePage.class);
        // Checks the save went through before Album lists the folder.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to"));

        Album album = Screens.open(Album.class);
        RecyclerView grid = album.findViewById(R.id.recyclerView);
        // The file just saved is the only entry the grid shows.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        ImageShow show = Screens.next(album, ImageShow.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) show.findViewById(R.id.image_view)).getDrawable()).getBitmap();
        assertEquals(300, shown.getWidth());
        // PNG is lossless, so a sampled pixel of the shown file equals the pixel of the saved
        // bitmap.
        assertEquals(EditingPage.localBitmap.getPixel(120, 80), shown.getPixel(120, 80));

        album.onBackPressed();
        // Back from Album opens the menu screen.
        Screens.started(album, Buttonspage.class);
    }

    @Test
    public void anEmptyFolderOrNoStorageIsReported() {
        Screens.launch();
        Screens.open(Album.class);
        // Storage is not mounted yet, so Album reports no card at all.
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Album album = Screens.open(Album.class);
        assertEquals("Folder Empty", ShadowToast.getTextOfLatestToast());
        // With a mounted but empty folder the empty label shows and the grid is hidden.
        assertEquals(View.VISIBLE, album.findViewById(R.id.empty).getVisibility());
        assertEquals(View.INVISIBLE, album.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void aTappedPreviewPopsUpEnlarged() {
        PreviewScreen previews = Screens.open(PreviewScreen.class);
        LinearLayout frames = previews.findViewById(R.id.previews);
        // One preview per frame, ten in all.
        assertEquals(10, frames.getChildCount());
        ImageView third = (ImageView) frames.getChildAt(2);
        third.performClick();
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertTrue(popUp.isShowing());
        View popped = ((ViewGroup) popUp.findViewById(android.R.id.content)).getChildAt(0);
        Bitmap enlarged = ((BitmapDrawable) popped.getBackground()).getBitmap();
        // The popped view carries the picture as a background bitmap wider than the preview's own
        // drawable.
        assertTrue(enlarged.getWidth() > third.getDrawable().getIntrinsicWidth());

        // A picture with no size of its own pops up as it is.
        ColorDrawable plain = new ColorDrawable(Color.RED);
        third.setImageDrawable(plain);
        third.performClick();
        // The view from the first pop-up is checked again, so the test expects the pop-up view to
        // be reused.
        assertSame(plain, popped.getBackground());
    }
}
