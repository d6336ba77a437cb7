/*
 * Audio version of BaseEncoder: hands the config's codec name to the base class and builds its
 * MediaFormat from the config.
 */
package cc.ralnenex.utils;

import android.media.MediaFormat;

class AudioEncoder extends BaseEncoder {

    private final AudioEncodeConfig mConfig;

    AudioEncoder(AudioEncodeConfig config) {
        super(config.codecName);
        mConfig = config;
    }

    @Override
    protected MediaFormat createMediaFormat() {
        return mConfig.toFormat();
    }
}
