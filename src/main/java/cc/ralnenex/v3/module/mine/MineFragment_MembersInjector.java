/*
 * Fills the mineRepository field of a MineFragment. injectMembers takes one repository from the
 * provider per call and passes it to the static injectMineRepository, which assigns the field
 * directly and can also be called on its own with a ready repository.
 */
package cc.ralnenex.v3.module.mine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
    private final Provider<MineRepository> mineRepositoryProvider;

    public MineFragment_MembersInjector(Provider<MineRepository> mineRepositoryProvider) {
        this.mineRepositoryProvider = mineRepositoryProvider;
    }

    public static MembersInjector<MineFragment> create(Provider<MineRepository> mineRepositoryProvider) {
        return new MineFragment_MembersInjector(mineRepositoryProvider);
    }

    @Override
    public void injectMembers(MineFragment instance) {
        injectMineRepository(instance, mineRepositoryProvider.get());
    }

    public static void injectMineRepository(MineFragment instance, MineRepository mineRepository) {
        instance.mineRepository = mineRepository;
    }
}
