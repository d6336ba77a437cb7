// Stand-in for GPUImage 1.x (only 2.x is served, with native code): the base filter, worked out
// on the CPU pixel by pixel. The base filter leaves the image as it is.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageFilter {

    /**
     * Filters ARGB pixels of a width x height image into a new array.
     */
    int[] apply(int[] pixels, int width, int height) {
        return pixels.clone();
    }

    static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : Math.round(value);
    }

    static int argb(int alpha, float red, float green, float blue) {
        return (alpha << 24) | (clamp(red) << 16) | (clamp(green) << 8) | clamp(blue);
    }

    static float luminance(int pixel) {
        return 0.2125f * ((pixel >> 16) & 0xff) + 0.7154f * ((pixel >> 8) & 0xff) + 0.0721f * (pixel & 0xff);
    }

    /**
     * Sobel gradient magnitude of the luminance at x, y (0..255), edges clamped.
     */
    static float edge(int[] pixels, int width, int height, int x, int y) {
        float[] l = new float[9];
        int k = 0;
        for (int dy = -1; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                int px = Math.min(width - 1, Math.max(0, x + dx));
                int py = Math.min(height - 1, Math.max(0, y + dy));
                l[k++] = luminance(pixels[py * width + px]);
            }
        }
        float h = -l[0] - 2 * l[3] - l[6] + l[2] + 2 * l[5] + l[8];
        float v = -l[0] - 2 * l[1] - l[2] + l[6] + 2 * l[7] + l[8];
        return Math.min(255f, (float) Math.sqrt(h * h + v * v));
    }

    Bitmap apply(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(apply(pixels, width, height), 0, width, 0, 0, width, height);
        return result;
    }
}
