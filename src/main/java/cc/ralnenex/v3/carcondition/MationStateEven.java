package cc.ralnenex.v3.carcondition;

/**
 * Ride state change: 0 a ride started, 1 the ride stopped.
 */
public class MationStateEven {
    public int state;

    public MationStateEven(int state) {
        this.state = state;
    }
}
