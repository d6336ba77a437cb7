/*
 * Compresses an image file with ImageCompressor and returns the result as an RxJava Observable,
 * either as the output file, its bytes or a decoded Bitmap. The byte and Bitmap variants write
 * into the app cache directory and map the file that compressToFile emits. The compression
 * settings come from a mode built from two static fields that every caller shares. When the
 * enabled flag is set and Wi-Fi is connected, mode 2 (height 1000) is used; otherwise the stored
 * level is used, which is 1 (height 500) by default.
 */
package app.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiManager;

import cc.ralnenex.tool.photo.compress.CompressOptions;

import com.ralnenex.compress.ImageCompressor;

import io.reactivex.Observable;

import io.reactivex.annotations.NonNull;

import app.photo.media.ImageFileUtils;

import java.io.File;

public class PhotoCompressUtils {

    /**
     * This mode applies whenever the flag-and-Wi-Fi check fails; values other than 0, 1 or 2 fall
     * to the default branch, which uses a height of 500.
     */
    private static int compressLevel = 1;
    private static boolean compressEnabled = false;

    public static Observable<File> compressToFile(Context context, File file, String outputDir) {
        int mode = getCompressMode(context);
        CompressOptions options = createCompressConfig(mode);
        ImageCompressor compressor = ImageCompressor.compress(file, new File(outputDir));
        compressor.setMaxHeight(options.getHeight());
        compressor.setMaxWidth(options.getWidth());
        compressor.setQuality(options.getQuality());
        compressor.setMode(4);
        return compressor.asObservable();
    }

    /**
     * Because of the short-circuit &&, Wi-Fi is only checked when the enabled flag is true. For
     * example, with the flag set but no Wi-Fi network, the result is compressLevel.
     */
    public static int getCompressMode(Context context){
        if(isCompressEnabled() && isWifiConnected(context)){
            return 2;
        }else{
            return compressLevel;
        }
    }

    public static Observable<byte[]> compressToBytes(Context context, final File file) {
        String outputDir = context.getCacheDir().getPath();
        // Chains onto compressToFile, so the emitted byte array holds the compressed file as
        // written to the cache directory, not the original.
        return compressToFile(context, file, outputDir).map(new io.reactivex.functions.Function<File, byte[]>() {
            @Override
            public byte[] apply(@NonNull File file) throws Exception {
                // readFileBytes returns null when a read fails, and an RxJava 2 map rejects null,
                // so such a failure reaches subscribers as an error.
                return ImageFileUtils.readFileBytes(file.getPath());
            }
        });
    }

    /**
     * 返回压缩后Bitmap
     * @return 返回的Bitmap需要调用Bitmap.recycle进行回收
     */
    public static Observable<Bitmap> compressToBitmap(Context context, final File file) {
        String outputDir = context.getCacheDir().getPath();
        return compressToFile(context, file, outputDir).map(new io.reactivex.functions.Function<File, Bitmap>() {
            @Override
            public Bitmap apply(@NonNull File file) throws Exception {
                // decodeFile returns null for an unreadable image, and map turns that into an
                // error on the stream in the same way.
                return BitmapFactory.decodeFile(file.getPath());
            }
        });
    }

    /**
     * 根据不同压缩模式，创建不同压缩配置
     * @param mode 压缩构建 0（压缩最差）1（压缩居中）2（压缩最优）
     * @return CompressOptions 创建的压缩配置
     */
    private static CompressOptions createCompressConfig(int mode){
        // Only the height limit changes between modes: 300, 500 and 1000 for modes 0 to 2.
        CompressOptions options;
        //设置压缩配置
        switch(mode){
            case 0:
                options = new CompressOptions.CompressOptionsBuilder().setHeight(300).build();
                break;
            case 1:
                options = new CompressOptions.CompressOptionsBuilder().setHeight(500).build();
                break;
            case 2:
                options = new CompressOptions.CompressOptionsBuilder().setHeight(1000).build();
                break;
            default:
                options = new CompressOptions.CompressOptionsBuilder().setHeight(500).build();
                break;
        }
        return options;
    }


    /**
     * 是否启用压缩
     */
    public static boolean isCompressEnabled() {
        return compressEnabled;
    }

    /**
     * 是否WiFi联网模式
     */
    public static boolean isWifiConnected(Context context){
        // Wi-Fi counts as connected only when it is switched on and the current connection has a
        // network id other than -1, the value WifiInfo reports when no network is associated.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getNetworkId() != -1;
    }

    public static void setCompressEnabled(boolean setting){
        compressEnabled = setting;
    }

    public static void setCompressLevel(int level){
        compressLevel = level;
    }

}
