package cc.ralnenex.v3.activity.sport.sporting;

import rx.Observable;
import rx.functions.Func1;

// Passes each observable on unchanged, like the identity flatMap of SportActivity's notification chain
public final class SportObservableTap implements Func1 {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final SportObservableTap INSTANCE;

    static  {
        INSTANCE = new SportObservableTap();
    }

    private SportObservableTap() {}

    @Override
    public final Object call(Object o) {
        return (Observable) o;
    }
}
