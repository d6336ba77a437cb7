/*
 * Fills the activity's repository field from a Dagger provider. injectMembers asks the provider
 * for an instance and passes it to injectRepository, which writes the package-private field
 * directly.
 */
package cc.ralnenex.v3.module.routeline.publish;

import cc.ralnenex.v3.module.routeline.publish.model.RouteBookPubRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RouteBookPublishActivity_MembersInjector implements MembersInjector<RouteBookPublishActivity> {
  private final Provider<RouteBookPubRepository> repositoryProvider;

  public RouteBookPublishActivity_MembersInjector(
      Provider<RouteBookPubRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RouteBookPublishActivity> create(
      Provider<RouteBookPubRepository> repositoryProvider) {
    return new RouteBookPublishActivity_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RouteBookPublishActivity instance) {
    // Calls get() once for each injection; whether instances are shared depends on how the
    // provider is scoped.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(RouteBookPublishActivity instance,
      RouteBookPubRepository repository) {
    instance.repository = repository;
  }
}
