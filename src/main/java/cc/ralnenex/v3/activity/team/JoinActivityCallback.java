/*
 * MessageBus listener that keeps the TeamJoinActivity given at construction in a final public
 * field.
 */
package cc.ralnenex.v3.activity.team;

import cc.ralnenex.utils.MessageBus;

public final class JoinActivityCallback implements MessageBus.Listener {

    public final TeamJoinActivity activity;
    public JoinActivityCallback(TeamJoinActivity activity) {
        this.activity = activity;
    }
}
