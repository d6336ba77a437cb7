/*
 * Called by LoadingDialog when its message showing the retry label is tapped.
 */
package cc.ralnenex.view;

public interface RetryListener {
    void onRetry();
}
