package cc.ralnenex.cache.image;

/**
 * Holds the callback type a queued image request carries (QueueUtils.QueueItem).
 */
class ImageUtils {

    interface Callback {
    }
}
