package cc.ralnenex.v3.module.sportmain;

import rx.functions.Func1;

/**
 * Stateless, so one shared instance is used. Each Boolean goes to SportmainFragment.access$3400
 * and is emitted unchanged.
 */
public final class BooleanUpdateAction implements Func1 {
    public static final BooleanUpdateAction INSTANCE = new BooleanUpdateAction();

    private BooleanUpdateAction() {
    }

    @Override
    public final Object call(Object obj) {
        Boolean value = (Boolean) obj;
        SportmainFragment.access$3400(value);
        return value;
    }
}
