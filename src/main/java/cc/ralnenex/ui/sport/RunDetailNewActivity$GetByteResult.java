package cc.ralnenex.ui.sport;

/**
 * Callback that returns a success flag together with raw byte data.
 */
interface RunDetailNewActivity$GetByteResult {
    void onResult(boolean result, byte[] data);

}
