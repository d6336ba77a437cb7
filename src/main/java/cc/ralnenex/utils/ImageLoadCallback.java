package cc.ralnenex.utils;

/**
 * Told when an AsynImageView has loaded its picture (and of the loading progress).
 */
public interface ImageLoadCallback extends AsynImageView.ICallback {
}
