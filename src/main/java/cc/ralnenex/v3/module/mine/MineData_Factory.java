/*
 * Supplies a new MineData on each get() call, while create() returns one shared factory instance.
 */
package cc.ralnenex.v3.module.mine;

import dagger.internal.Factory;

public final class MineData_Factory implements Factory<MineData> {
    @Override
    public MineData get() {
        return new MineData();
    }

    private static final MineData_Factory INSTANCE = new MineData_Factory();

    public static Factory<MineData> create() {
        return INSTANCE;
    }
}
