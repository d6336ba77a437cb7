/*
 * Gives callers a GetResult adapter whose result and progress hooks all have empty bodies, so a
 * subclass overrides only the ones it needs.
 */
package cc.ralnenex.v3.function.sport;

import org.json.JSONObject;

public abstract class Callback implements GetResult {

    @Override
    public void onResult(boolean success) {
    }

    public void onResult(boolean success, int resultCode) {
    }

    public void onResult(boolean success, JSONObject jsonObject) {
    }

    public void onResult(boolean success, String jsonObject) {
    }

    public void onProgress(int progress, String message) {
    }
}
