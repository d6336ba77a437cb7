// Stand-in for GPUImage 1.x (only 2.x is served, with native code): emboss, the 3x3 kernel
// (-2 -1 0 / -1 1 1 / 0 1 2) on each channel.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageEmbossFilter extends GPUImageFilter {

    private static final float[] KERNEL = {-2f, -1f, 0f, -1f, 1f, 1f, 0f, 1f, 2f};

    @Override
    int[] apply(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float r = 0, g = 0, b = 0;
                int k = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int px = Math.min(width - 1, Math.max(0, x + dx));
                        int py = Math.min(height - 1, Math.max(0, y + dy));
                        int p = pixels[py * width + px];
                        r += KERNEL[k] * ((p >> 16) & 0xff);
                        g += KERNEL[k] * ((p >> 8) & 0xff);
                        b += KERNEL[k] * (p & 0xff);
                        k++;
                    }
                }
                out[y * width + x] = argb(pixels[y * width + x] >>> 24, r, g, b);
            }
        }
        return out;
    }
}
