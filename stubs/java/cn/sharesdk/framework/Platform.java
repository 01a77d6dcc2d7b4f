// Stand-in for MobTech ShareSDK / MobSDK (cn.sharesdk, com.mob), which no registry serves here. The share services
// cannot be reached: a share is recorded and answered with onComplete; a sign-in (showUser) answers with no
// user (onError), since sign-in services are not rebuilt here.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** What to share: text, title, urls, image (url, path or bitmap), file, mini program, and the share type. */
    public static class ShareParams {
        private final HashMap<String, Object> params = new HashMap<>();

        public void set(String key, Object value) {
            params.put(key, value);
        }

        public Object get(String key) {
            return params.get(key);
        }

        public HashMap<String, Object> toMap() {
            return new HashMap<>(params);
        }

        public void setText(String text) {
            set("text", text);
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public void setUrl(String url) {
            set("url", url);
        }

        public void setImageUrl(String imageUrl) {
            set("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            set("imagePath", imagePath);
        }

        public void setImageData(Bitmap imageData) {
            set("imageData", imageData);
        }

        public void setFilePath(String filePath) {
            set("filePath", filePath);
        }

        public void setTitleUrl(String titleUrl) {
            set("titleUrl", titleUrl);
        }

        public void setWxUserName(String wxUserName) {
            set("wxUserName", wxUserName);
        }

        public void setWxPath(String wxPath) {
            set("wxPath", wxPath);
        }

        public void setShareType(int shareType) {
            set("shareType", shareType);
        }
    }

    private final String name;
    private PlatformActionListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** No account is ever signed in here. */
    public boolean isAuthValid() {
        return false;
    }

    /**
     * Does nothing here, since no account is ever stored; in ShareSDK it clears the saved sign-in
     * of this platform.
     */
    public void removeAccount(boolean removeCookie) {
    }

    /**
     * Ignored here; in ShareSDK it turns off signing in through the platform's own client app.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Sign-in is not available: answers onError, with no user. */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onError(Platform.this, ACTION_USER_INFOR,
                            new UnsupportedOperationException(name + " sign-in is not available in this build"));
                }
            }
        });
    }

    /** Records the share and answers onComplete. */
    public void share(ShareParams params) {
        // No platform is reached, so a share here never ends in onError or onCancel, as it can in
        // ShareSDK.
        ShareSDK.record(name, params == null ? new HashMap<String, Object>() : params.toMap());
        final PlatformActionListener l = listener;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }
}
