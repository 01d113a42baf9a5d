/*
 * Makes an ImageView open an enlarged copy of an image in an untitled dialog that closes on an
 * outside touch. Each static enable call creates a separate helper, which builds its dialog and
 * click listener once. On click, the image is either the drawable passed in or the clicked view's
 * current drawable. It is sized to the screen and remembered by identity, so the sizing reruns
 * only when a different drawable object appears. Sizing shrinks in 10% steps until both sides are
 * below the screen, then grows in 10% steps while both still fit. The result is scaled into a
 * bitmap only if the size changed.
 */
package com.valvator.heartinstasabta.sandps;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

@SuppressWarnings({"SuspiciousNameCombination", "deprecation"})
public class ImageViewPopUpHelper {

    // Set when the pop-up is enabled; later used for the screen size and for the resources of the
    // scaled bitmap.
    private Activity context;

    private ImageView imageViewToBePopped;
    // The last drawable that was sized. On each click it is compared by reference, not content, to
    // skip resizing.
    private Drawable imageViewDrawable;
    private boolean requireResizingOfBitmap = false;

    private int finalImageWidth;
    private int finalImageHeight;
    private Dialog dialog;

    /**
     * Cache result *
     */
    private void cacheResizedDrawable(Drawable drawable, boolean shrinkWhileLarge, boolean growWhileSmall) {
        // Recorded before sizing so that the next click's identity check matches even when no
        // resize is needed.
        imageViewDrawable = drawable;
        requireResizingOfBitmap = false;

        int imageWidth = imageViewDrawable.getIntrinsicWidth();
        int imageHeight = imageViewDrawable.getIntrinsicHeight();

        Point screenDimensions = getScreenDimensions(context);

        int screenWidth = screenDimensions.x;
        int screenHeight = screenDimensions.y;

        // Shrinks while either side is at or above the screen. The compound assignment truncates
        // back to int. For example, 2000x1500 on a 1080x1920 screen steps through 1800x1350 and so
        // on to 1062x795. Growing then stops, because 1168 exceeds 1080.
        while (shrinkWhileLarge && (imageWidth >= screenWidth || imageHeight >= screenHeight)) {
            imageWidth *= 0.90;
            imageHeight *= 0.90;

            requireResizingOfBitmap = true;
        }

        // Then grows in 10% steps while both sides still fit. Growing uses <=, so the result can
        // reach the screen size exactly. For example, 972x648 becomes 1069x712 and stops, because
        // 1175 exceeds 1080. It also stops once truncation keeps both sides unchanged, as it does
        // below ten pixels or for a drawable with no intrinsic size (-1).
        while (growWhileSmall) {
            double growingWidth = imageWidth * 1.10;
            double growingHeight = imageHeight * 1.10;

            if (growingWidth <= screenWidth && growingHeight <= screenHeight
                    && ((int) growingWidth != imageWidth || (int) growingHeight != imageHeight)) {
                imageWidth = (int) growingWidth;
                imageHeight = (int) growingHeight;

                requireResizingOfBitmap = true;
            } else {
                break;
            }
        }

        finalImageWidth = imageWidth;
        finalImageHeight = imageHeight;

        // Scales from the original drawable, not from a previous result. Filtering is off, so
        // pixels are sampled without smoothing.
        if (requireResizingOfBitmap) {
            Bitmap bitmap = drawableToBitmap(imageViewDrawable);
            BitmapDrawable resizedDrawable = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, finalImageWidth, finalImageHeight, false));

            // The deprecated setBackgroundDrawable is covered by the class-level suppression.
            imageViewToBePopped.setBackgroundDrawable(resizedDrawable);
        } else {
            imageViewToBePopped.setBackgroundDrawable(imageViewDrawable);
        }
    }

    /**
     * public interface
     **/
    public static void enablePopUpOnClick(Activity context, ImageView clickableImageView, Drawable poppingDrawable) {
        // A new helper for each call; afterwards it is kept alive only through the listener it
        // installs on the view.
        new ImageViewPopUpHelper().internalEnablePopUpOnClick(context, clickableImageView, poppingDrawable);
    }

    public static void enablePopUpOnClick(Activity context, ImageView clickableImageView) {
        new ImageViewPopUpHelper().internalEnablePopUpOnClick(context, clickableImageView);
    }

    private void internalEnablePopUpOnClick(Activity context, ImageView clickableView, final Drawable poppingDrawable) {
        this.context = context;

        imageViewToBePopped = new ImageView(context);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(imageViewToBePopped);

        //Transparent background
        dialog.getWindow().setBackgroundDrawable(null);

        //Closing when touching outside
        dialog.setCanceledOnTouchOutside(true);

        clickableView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickableImageView) {
                // A drawable given at enable time takes precedence; otherwise the view's current
                // drawable is read on every click, so a changed image is picked up.
                if (poppingDrawable != null) {
                    if (imageViewDrawable != poppingDrawable)
                        cacheResizedDrawable(poppingDrawable, true, true);
                } else {
                    // The listener is attached to clickableView, an ImageView, so this cast holds.
                    ImageView view = (ImageView) clickableImageView;
                    if (imageViewDrawable != view.getDrawable())
                        cacheResizedDrawable(view.getDrawable(), true, true);
                }
                // The same dialog and inner ImageView are reused for every click.
                dialog.show();
            }
        });
    }

    private void internalEnablePopUpOnClick(Activity context, ImageView clickableImageView) {
        internalEnablePopUpOnClick(context, clickableImageView, null);
    }

    /** helpers **/

    @SuppressWarnings("deprecation")
    private Point getScreenDimensions(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point screenDimensions = new Point();

        // API 17 and above reports the full real display size. API 13 to 16 use getSize, which can
        // exclude system decorations. Older versions use the deprecated getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            display.getRealSize(screenDimensions);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2)
            display.getSize(screenDimensions);
        else {
            screenDimensions.x = display.getWidth();
            screenDimensions.y = display.getHeight();
        }

        return screenDimensions;
    }

    // A BitmapDrawable returns its bitmap directly. Any other drawable is drawn onto a new
    // ARGB_8888 bitmap at its intrinsic size. This helper is reached only after a resize, which a
    // drawable with no intrinsic size (-1) never triggers.
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        //  draw the dawable on the canvas
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

}
