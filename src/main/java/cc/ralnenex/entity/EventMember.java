package cc.ralnenex.entity;

import java.io.Serializable;

/**
 * A user who joined an event; the event screens only keep lists of them.
 */
public class EventMember implements Serializable {
    private static final long serialVersionUID = 1L;
}
