package cc.ralnenex.utils;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.io.IOException;

/**
 * A MediaCodec encoder made by codec name (or by the format's mime type when no name is given)
 * and configured with the format its subclass describes.
 */
abstract class BaseEncoder {
    private final String codecName;
    private MediaCodec encoder;

    BaseEncoder(String codecName) {
        this.codecName = codecName;
    }

    protected abstract MediaFormat createMediaFormat();

    /**
     * Makes, configures and starts the encoder.
     */
    void prepare() throws IOException {
        MediaFormat format = createMediaFormat();
        encoder = codecName != null ? MediaCodec.createByCodecName(codecName)
                : MediaCodec.createEncoderByType(format.getString(MediaFormat.KEY_MIME));
        encoder.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        encoder.start();
    }

    final MediaCodec getEncoder() {
        return encoder;
    }

    void stop() {
        if (encoder != null) {
            encoder.stop();
        }
    }

    void release() {
        if (encoder != null) {
            encoder.release();
            encoder = null;
        }
    }
}
