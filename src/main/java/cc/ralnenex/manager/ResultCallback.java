package cc.ralnenex.manager;

/**
 * Outcome of a background task, with its progress (percent and a message) while it runs.
 */
public class ResultCallback extends cc.ralnenex.callback.ResultCallback {

    public void onProgress(int percentage, String message) {
    }
}
