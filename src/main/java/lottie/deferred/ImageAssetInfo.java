package lottie.deferred;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/**
 * Size and id of an image asset, with its bitmap once loaded.
 */
public final class ImageAssetInfo {
    public final int width;
    public final int height;
    public final String id;
    /**
     * Null until a caller assigns the loaded bitmap; the constructor never sets it.
     */
    @Nullable public Bitmap bitmap;

    public ImageAssetInfo(int width, int height, String path, String id) {
        this.width = width;
        this.height = height;
        this.id = id;
    }
}
