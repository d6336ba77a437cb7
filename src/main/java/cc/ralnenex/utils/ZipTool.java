package cc.ralnenex.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipTool {

    /** The zip file is missing. */
    public static final int ZIPOPTION_NOFILE = 1;
    /** The zip could not be read or written out. */
    public static final int ZIPOPTION_FAIL = 2;
    public static final int ZIPOPTION_SUCCESS = 3;

    /**
     * Unpacks the zip file into the folder (made when missing), telling the callback
     * (total entries, entries done) after each entry. Returns one of the ZIPOPTION_ codes.
     */
    public static int unzip(String zipPath, String folder, ZipCallBack callBack) {
        File zip = new File(zipPath);
        if (!zip.isFile()) {
            return ZIPOPTION_NOFILE;
        }
        File root = new File(folder);
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(zip);
            int total = zipFile.size();
            int done = 0;
            byte[] buf = new byte[8192];
            String rootPath = root.getCanonicalPath();
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(root, entry.getName());
                String outPath = out.getCanonicalPath();
                if (!outPath.equals(rootPath) && !outPath.startsWith(rootPath + File.separator)) {
                    throw new IOException("Entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    out.getParentFile().mkdirs();
                    InputStream in = zipFile.getInputStream(entry);
                    OutputStream os = new FileOutputStream(out);
                    try {
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            os.write(buf, 0, n);
                        }
                    } finally {
                        os.close();
                        in.close();
                    }
                }
                done++;
                if (callBack != null) {
                    callBack.run(total, done);
                }
            }
            return ZIPOPTION_SUCCESS;
        } catch (IOException e) {
            e.printStackTrace();
            return ZIPOPTION_FAIL;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
