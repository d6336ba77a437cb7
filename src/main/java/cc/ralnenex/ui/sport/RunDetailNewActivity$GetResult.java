package cc.ralnenex.ui.sport;

/**
 * Callback that returns only a success flag.
 */
interface  RunDetailNewActivity$GetResult{
    void onResult(boolean result);

}
