/*
 * Callback for panel movement, reporting a position and a second float, l.
 */
package cc.ralnenex.v3.activity.sport.sporting;

public interface MainPannelMoveListner {
    public void onMove(float pos, float l);
}
