// Stand-in for GPUImage 1.x (only 2.x is served, with native code): sepia tone colour matrix.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSepiaFilter extends GPUImageFilter {

    @Override
    int[] apply(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float r = (p >> 16) & 0xff;
            float g = (p >> 8) & 0xff;
            float b = p & 0xff;
            out[i] = argb(p >>> 24,
                    0.3588f * r + 0.7044f * g + 0.1368f * b,
                    0.2990f * r + 0.5870f * g + 0.1140f * b,
                    0.2392f * r + 0.4696f * g + 0.0912f * b);
        }
        return out;
    }
}
