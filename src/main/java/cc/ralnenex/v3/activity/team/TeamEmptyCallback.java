/*
 * Stateless MessageBus listener shared through one static instance, since the private constructor
 * blocks creating others.
 */
package cc.ralnenex.v3.activity.team;

import cc.ralnenex.utils.MessageBus;

public final class TeamEmptyCallback implements MessageBus.Listener {

    public static final TeamEmptyCallback instance = new TeamEmptyCallback();
    private TeamEmptyCallback() {}

}
