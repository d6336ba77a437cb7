/*
 * Sets MainTabActivity's userRepository field with a Dagger MembersInjector: create wraps a
 * provider, and each injectMembers call takes one repository from it and assigns it.
 */
package cc.ralnenex.v3.activity;

import cc.ralnenex.v3.repository.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainTabActivity_MembersInjector implements MembersInjector<MainTabActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public MainTabActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<MainTabActivity> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new MainTabActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(MainTabActivity instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(MainTabActivity instance, UserRepository userRepository) {
    // Assigns the field directly, so userRepository must stay visible to this package.
    instance.userRepository = userRepository;
  }
}
