// Stand-in for ShareSDK (not served): a share/sign-in platform. No platform app is installed here:
// isClientValid is false, and a share or a sign-in (showUser) ends with onCancel on the main thread,
// unless the setting ralnenex.signin names an account for the platform ("Wechat:wx-openid-7:Dana",
// entries comma-separated): then its app counts as installed and a sign-in completes with that
// account (a new token in getDb, the name under the keys the platform's answer uses).
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_VIDEO = 6;

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public boolean isClientValid() {
        return account(name) != null;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void removeAccount(boolean removeCookie) {
        db.set(null, null, 0L);
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        cancel(ACTION_SHARE);
    }

    public void showUser(String account) {
        final String[] signedIn = account(name);
        final PlatformActionListener l = listener;
        if (signedIn == null || l == null) {
            cancel(ACTION_USER_INFOR);
            return;
        }
        db.set(UUID.randomUUID().toString().replace("-", ""), signedIn[0], System.currentTimeMillis() + 7200 * 1000L);
        final HashMap<String, Object> user = new HashMap<>();
        user.put("SinaWeibo".equals(name) ? "screen_name" : "nickname", signedIn[1]);
        if ("Wechat".equals(name)) {
            user.put("unionid", signedIn[0]);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onComplete(Platform.this, ACTION_USER_INFOR, user);
            }
        });
    }

    /**
     * The account {id, name} the setting ralnenex.signin names for the platform, or null; the other
     * sign-in stand-ins (QQ Connect "QQ", Xiaomi "Xiaomi") read it here too.
     */
    public static String[] account(String platform) {
        for (String entry : System.getProperty("ralnenex.signin", "").split(",")) {
            String[] parts = entry.trim().split(":", 3);
            if (parts.length == 3 && parts[0].equalsIgnoreCase(platform) && !parts[1].isEmpty()) {
                return new String[]{parts[1], parts[2]};
            }
        }
        return null;
    }

    private void cancel(final int action) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onCancel(Platform.this, action);
            }
        });
    }

    public static class ShareParams {

        private int shareType;
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private String imagePath;
        private String filePath;
        private Bitmap imageData;
        private boolean shareTencentWeibo;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public void setImageData(Bitmap imageData) {
            this.imageData = imageData;
        }

        public void setShareTencentWeibo(boolean shareTencentWeibo) {
            this.shareTencentWeibo = shareTencentWeibo;
        }
    }
}
