// Stand-in for GPUImage 1.x (only 2.x is served, with native code): sketch, the inverted Sobel
// edges of the luminance.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSketchFilter extends GPUImageFilter {

    @Override
    int[] apply(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float v = 255f - edge(pixels, width, height, x, y);
                out[y * width + x] = argb(pixels[y * width + x] >>> 24, v, v, v);
            }
        }
        return out;
    }
}
