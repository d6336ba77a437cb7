/*
 * Loads build.prop from the system root directory into a Properties table once, at construction,
 * and answers key lookups from that table. The constructor throws IOException when the file can't
 * be read, so every caller must handle it.
 */
package osutil.sdk.ralnenex.cc.rom;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProperties {
    private final Properties properties;

    public BuildProperties() throws IOException {
        properties = new Properties();
        FileInputStream fileInputStream=new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        properties.load(fileInputStream);
        fileInputStream.close();
    }

    /**
     * Returns true when given zero keys. Otherwise it returns false at the first key with no
     * value.
     */
    boolean isPropertiesExist(String... keys) {
        for (String key : keys) {
            if (getProperty(key) == null) {
                return false;
            }
        }
        return true;
    }

    String getProperty(String name) {
        return properties.getProperty(name);
    }

    public static BuildProperties newInstance() throws IOException {
        return new BuildProperties();
    }
}
