/*
 * Sets ReplenishHWBActivity's irPassPortApi field from a Provider. create wraps the provider, and
 * injectMembers takes one instance per call and writes it straight into the package-visible field.
 */
package cc.ralnenex.v3.module.replenish;

import cc.ralnenex.v3.http.IrPassPortApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReplenishHWBActivity_MembersInjector implements MembersInjector<ReplenishHWBActivity> {
  private final Provider<IrPassPortApi> irPassPortApiProvider;

  public ReplenishHWBActivity_MembersInjector(Provider<IrPassPortApi> irPassPortApiProvider) {
    this.irPassPortApiProvider = irPassPortApiProvider;
  }

  public static MembersInjector<ReplenishHWBActivity> create(
      Provider<IrPassPortApi> irPassPortApiProvider) {
    return new ReplenishHWBActivity_MembersInjector(irPassPortApiProvider);
  }

  @Override
  public void injectMembers(ReplenishHWBActivity instance) {
    // get is called on every injection, so whether activities share an instance depends on the
    // provider's scope.
    injectIrPassPortApi(instance, irPassPortApiProvider.get());
  }

  public static void injectIrPassPortApi(ReplenishHWBActivity instance,
      IrPassPortApi irPassPortApi) {
    instance.irPassPortApi = irPassPortApi;
  }
}
