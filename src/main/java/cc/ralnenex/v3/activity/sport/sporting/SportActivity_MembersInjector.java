/*
 * Dagger member injector that hands SportActivity its RoutelineRepository. injectMembers pulls a
 * value from the provider on each call and writes it straight into the activity field through the
 * static helper, so that field must be reachable from this package.
 */
package cc.ralnenex.v3.activity.sport.sporting;

import cc.ralnenex.v3.repository.routeline.RoutelineRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SportActivity_MembersInjector implements MembersInjector<SportActivity> {
  private final Provider<RoutelineRepository> routelineRepositoryProvider;

  public SportActivity_MembersInjector(Provider<RoutelineRepository> routelineRepositoryProvider) {
    this.routelineRepositoryProvider = routelineRepositoryProvider;
  }

  public static MembersInjector<SportActivity> create(
      Provider<RoutelineRepository> routelineRepositoryProvider) {
    return new SportActivity_MembersInjector(routelineRepositoryProvider);
  }

  @Override
  public void injectMembers(SportActivity instance) {
    injectRoutelineRepository(instance, routelineRepositoryProvider.get());
  }

  public static void injectRoutelineRepository(SportActivity instance,
      RoutelineRepository routelineRepository) {
    instance.routelineRepository = routelineRepository;
  }
}
