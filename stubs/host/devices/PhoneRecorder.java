// Stand-in for the phone's video recorder (a device, not rebuilt here): when stopped it writes a short video file (MP4, 10 frames a second, 320x240) of the time it recorded.
package devices;

import android.media.MediaRecorder;

import com.coremedia.iso.boxes.SampleDescriptionBox;
import com.coremedia.iso.boxes.sampleentry.VisualSampleEntry;
import com.googlecode.mp4parser.authoring.AbstractTrack;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Sample;
import com.googlecode.mp4parser.authoring.SampleImpl;
import com.googlecode.mp4parser.authoring.TrackMetaData;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@Implements(MediaRecorder.class)
public class PhoneRecorder extends ShadowMediaRecorder {
    private long started;

    @Implementation
    @Override
    protected void start() {
        super.start();
        started = System.currentTimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        int frames = (int) Math.max(1, (System.currentTimeMillis() - started) / 100);
        Movie movie = new Movie();
        movie.addTrack(new Footage(frames));
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            new DefaultMp4Builder().build(movie).writeContainer(out.getChannel());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The frames the camera's encoder hands the recorder. */
    static class Footage extends AbstractTrack {
        private final List<Sample> samples = new ArrayList<>();
        private final long[] durations;
        private final TrackMetaData meta = new TrackMetaData();
        private final SampleDescriptionBox description = new SampleDescriptionBox();

        Footage(int frames) {
            super("camera");
            durations = new long[frames];
            for (int i = 0; i < frames; i++) {
                samples.add(new SampleImpl(ByteBuffer.wrap(new byte[]{0, 0, 0, 1, 0x65, (byte) i})));
                durations[i] = 100;
            }
            meta.setTimescale(1000);
            meta.setWidth(320);
            meta.setHeight(240);
            VisualSampleEntry avc1 = new VisualSampleEntry("avc1");
            avc1.setWidth(320);
            avc1.setHeight(240);
            description.addBox(avc1);
        }

        @Override
        public SampleDescriptionBox getSampleDescriptionBox() {
            return description;
        }

        @Override
        public long[] getSampleDurations() {
            return durations;
        }

        @Override
        public TrackMetaData getTrackMetaData() {
            return meta;
        }

        @Override
        public String getHandler() {
            return "vide";
        }

        @Override
        public List<Sample> getSamples() {
            return samples;
        }

        @Override
        public void close() {
        }
    }
}
