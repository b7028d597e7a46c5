/*
 * Contract for one resource transformation at a target size, which also contributes bytes to a
 * MessageDigest through NotificationChannelManager.
 */
package image.pipeline;

import engine.ResourceHandle;

public interface Transformation<T> extends NotificationChannelManager {

    /**
     * 转换给定的资源。
     *
     * @param resource 要转换的资源
     * @return 转换后的资源
     */
    ResourceHandle transform(com.bumptech.glide.h_2 context, ResourceHandle resource, int outWidth, int outHeight);
}
