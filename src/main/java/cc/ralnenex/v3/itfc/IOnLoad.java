/*
 * Load-state callback: each State change arrives with a message string.
 */
package cc.ralnenex.v3.itfc;

public interface IOnLoad {
    enum State {START, END, ERROR,CLEAR}

    void onLoad(State state, String msg);
}
