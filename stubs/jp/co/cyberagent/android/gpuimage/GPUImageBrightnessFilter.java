// Stand-in for GPUImage 1.x (only 2.x is served, with native code): adds the brightness (-1..1)
// to each colour channel.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageBrightnessFilter extends GPUImageFilter {

    private float brightness;

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    @Override
    int[] apply(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        float add = brightness * 255f;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            out[i] = argb(p >>> 24, ((p >> 16) & 0xff) + add, ((p >> 8) & 0xff) + add, (p & 0xff) + add);
        }
        return out;
    }
}
