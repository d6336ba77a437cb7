/*
 * Declares the single success-or-failure callback that Callback implements with an empty body.
 */
package cc.ralnenex.v3.function.sport;

public interface GetResult {

    void onResult(boolean success);
}
