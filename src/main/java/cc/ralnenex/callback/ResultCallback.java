package cc.ralnenex.callback;

/**
 * Outcome of a step of a chain of work (e.g. uploading photos one after another). Subclasses
 * override onResult; the base does nothing with the outcome.
 */
public class ResultCallback {

    public void onResult(boolean success) {
    }
}
