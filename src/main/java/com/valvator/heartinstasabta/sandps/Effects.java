/*
 * Colour effects for an ImageView, each built as a 4x5 ColorMatrix and set by apply as a
 * ColorMatrixColorFilter, which recolours the drawing without touching the bitmap. The saturation,
 * scale and contrast helpers build the matrices that most effects use, and sepia chains two of
 * them. Setting a filter replaces the one before, so effects never stack.
 */
package com.valvator.heartinstasabta.sandps;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * Colour effects drawn over an ImageView's picture through a colour filter, so the bitmap itself
 * stays as it is and applyEffectNone brings it back.
 */
public class Effects {

    public static void applyEffectNone(ImageView imageView) {
        // Removes whatever filter an earlier effect set, so the drawable draws with its own
        // colours again.
        imageView.clearColorFilter();
    }

    /** Greyscale. */
    public static void applyEffect1(ImageView imageView) {
        apply(imageView, saturation(0));
    }

    /** Sepia. */
    public static void applyEffect2(ImageView imageView) {
        // Sepia is greyscale first, then a per-channel scale applied after it by postConcat; a
        // grey of 200 ends as red 200, green 170, blue 120.
        ColorMatrix matrix = saturation(0);
        matrix.postConcat(scale(1f, 0.85f, 0.6f));
        apply(imageView, matrix);
    }

    /** Negative. */
    public static void applyEffect3(ImageView imageView) {
        // Each colour channel c becomes 255 - c and alpha is kept, so 40 turns into 215.
        apply(imageView, new ColorMatrix(new float[]{
                -1, 0, 0, 0, 255,
                0, -1, 0, 0, 255,
                0, 0, -1, 0, 255,
                0, 0, 0, 1, 0}));
    }

    /** Vivid colours. */
    public static void applyEffect4(ImageView imageView) {
        apply(imageView, saturation(2));
    }

    /** Faded colours. */
    public static void applyEffect5(ImageView imageView) {
        apply(imageView, saturation(0.4f));
    }

    /** Warm. */
    public static void applyEffect6(ImageView imageView) {
        apply(imageView, scale(1.2f, 1f, 0.75f));
    }

    /** Cool. */
    public static void applyEffect7(ImageView imageView) {
        apply(imageView, scale(0.75f, 1f, 1.2f));
    }

    /** Brighter. */
    public static void applyEffect8(ImageView imageView) {
        // Gain 1 with offset 60 adds 60 to every channel, so 100 becomes 160; results past 255 are
        // clipped.
        apply(imageView, contrast(1f, 60));
    }

    /** Darker. */
    public static void applyEffect9(ImageView imageView) {
        apply(imageView, contrast(1f, -60));
    }

    /** High contrast. */
    public static void applyEffect10(ImageView imageView) {
        // The offset of -76.8 is 0.6 x 128, which keeps mid-grey fixed: 128 x 1.6 - 76.8 = 128,
        // while 200 goes to 243.2 and 50 to 3.2.
        apply(imageView, contrast(1.6f, -76.8f));
    }

    /** Hue turned by 120 degrees. */
    public static void applyEffect11(ImageView imageView) {
        ColorMatrix matrix = new ColorMatrix();
        // Axis 0 is the red axis of Android's ColorMatrix.setRotate, turned by 120 degrees.
        matrix.setRotate(0, 120);
        apply(imageView, matrix);
    }

    /** Rose tint. */
    public static void applyEffect12(ImageView imageView) {
        apply(imageView, scale(1.1f, 0.7f, 0.85f));
    }

    private static ColorMatrix saturation(float saturation) {
        ColorMatrix matrix = new ColorMatrix();
        // 0 gives grey, 1 leaves colours as they are, and values above 1 push them further from
        // grey.
        matrix.setSaturation(saturation);
        return matrix;
    }

    private static ColorMatrix scale(float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        // The alpha factor of 1 keeps transparency unchanged.
        matrix.setScale(red, green, blue, 1);
        return matrix;
    }

    /** Multiplies each colour channel by gain, then adds offset. */
    private static ColorMatrix contrast(float gain, float offset) {
        // Each row gives one output channel as weights on red, green, blue and alpha plus a
        // constant on the 0 to 255 scale.
        return new ColorMatrix(new float[]{
                gain, 0, 0, 0, offset,
                0, gain, 0, 0, offset,
                0, 0, gain, 0, offset,
                0, 0, 0, 1, 0});
    }

    private static void apply(ImageView imageView, ColorMatrix matrix) {
        // A new filter is built each call and replaces any filter already on the view.
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
