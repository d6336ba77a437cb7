/*
 * Declares two callbacks: updateTopValue, which returns nothing, and isOnTop, which returns a
 * boolean.
 */
package cc.ralnenex.v3.view;

public interface ContentView {
    void updateTopValue();
    boolean isOnTop();
}
