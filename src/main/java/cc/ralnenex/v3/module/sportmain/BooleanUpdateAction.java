package cc.ralnenex.v3.module.sportmain;

import rx.functions.Func1;

/**
 * Stateless, so one shared instance is used. Each Boolean is emitted unchanged, like the
 * connected -> connected filter of SportmainFragment.connectQicycle.
 */
public final class BooleanUpdateAction implements Func1 {
    public static final BooleanUpdateAction INSTANCE = new BooleanUpdateAction();

    private BooleanUpdateAction() {
    }

    @Override
    public final Object call(Object obj) {
        return (Boolean) obj;
    }
}
