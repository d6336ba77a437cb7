// Stand-in for GPUImage 1.x (only 2.x is served, with native code): dilation, the brightest red
// value around each pixel (radius 1), as grey.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageDilationFilter extends GPUImageFilter {

    @Override
    int[] apply(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int max = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int px = Math.min(width - 1, Math.max(0, x + dx));
                        int py = Math.min(height - 1, Math.max(0, y + dy));
                        max = Math.max(max, (pixels[py * width + px] >> 16) & 0xff);
                    }
                }
                out[y * width + x] = argb(pixels[y * width + x] >>> 24, max, max, max);
            }
        }
        return out;
    }
}
