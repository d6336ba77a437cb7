// Stand-in for GPUImage 1.x (only 2.x is served, with native code): soft light blend with a second
// image. The app gives it no second image, so there is nothing to blend and the image stays as it is.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageSoftLightBlendFilter extends GPUImageFilter {
}
