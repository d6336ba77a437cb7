package cc.ralnenex.vedio;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.SurfaceView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Records one MP4 file per press of the shutter; the files are later merged in order.
 */
@SuppressWarnings("deprecation")
class SegmentRecorder {

    private final CameraController controller;
    private final SurfaceView surface;
    private final File outputDir;
    private final List<String> segments = new ArrayList<String>();
    private MediaRecorder mediaRecorder;
    private long segmentStart;
    private long recordedMillis;

    SegmentRecorder(CameraController controller, SurfaceView surface, Context context) {
        this.controller = controller;
        this.surface = surface;
        File dir = context.getExternalCacheDir();
        outputDir = new File(dir != null ? dir : context.getCacheDir(), "video");
        outputDir.mkdirs();
    }

    /**
     * Preview width and height; the screen sizes its views from their ratio.
     */
    int[] getPreviewSize() {
        Camera camera = controller.getCamera();
        if (camera != null) {
            Camera.Size size = camera.getParameters().getPreviewSize();
            return new int[]{size.width, size.height};
        }
        return new int[]{640, 480};
    }

    boolean startSegment() {
        Camera camera = controller.getCamera();
        if (camera == null || mediaRecorder != null) {
            return false;
        }
        String path = new File(outputDir, "segment_" + segments.size() + ".mp4").getPath();
        try {
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
            mediaRecorder.setOrientationHint(90);
            mediaRecorder.setOutputFile(path);
            mediaRecorder.setPreviewDisplay(surface.getHolder().getSurface());
            mediaRecorder.prepare();
            mediaRecorder.start();
            segmentStart = System.currentTimeMillis();
            segments.add(path);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            segmentStart = System.currentTimeMillis();
            stopSegment();
            return false;
        }
    }

    void stopSegment() {
        if (mediaRecorder == null) {
            return;
        }
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        mediaRecorder.release();
        mediaRecorder = null;
        recordedMillis += System.currentTimeMillis() - segmentStart;
        Camera camera = controller.getCamera();
        if (camera != null) {
            camera.lock();
        }
    }

    boolean isRecording() {
        return mediaRecorder != null;
    }

    /**
     * Milliseconds recorded so far, the running segment included.
     */
    long getRecordedMillis() {
        return recordedMillis + (mediaRecorder != null ? System.currentTimeMillis() - segmentStart : 0);
    }

    List<String> getSegments() {
        return segments;
    }

    String getOutputDir() {
        return outputDir.getPath();
    }

    void release() {
        stopSegment();
    }
}
