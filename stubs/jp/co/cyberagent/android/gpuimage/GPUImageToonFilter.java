// Stand-in for GPUImage 1.x (only 2.x is served, with native code): toon, colours cut to 10
// levels per channel and strong Sobel edges drawn black.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageToonFilter extends GPUImageFilter {

    private static final float THRESHOLD = 0.2f * 255f;
    private static final float LEVELS = 10f;

    @Override
    int[] apply(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = pixels[y * width + x];
                if (edge(pixels, width, height, x, y) > THRESHOLD) {
                    out[y * width + x] = argb(p >>> 24, 0, 0, 0);
                } else {
                    out[y * width + x] = argb(p >>> 24, level((p >> 16) & 0xff), level((p >> 8) & 0xff), level(p & 0xff));
                }
            }
        }
        return out;
    }

    private static float level(int channel) {
        return Math.round(channel / 255f * LEVELS) / LEVELS * 255f;
    }
}
