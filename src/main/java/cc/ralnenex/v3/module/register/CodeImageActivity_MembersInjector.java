/*
 * Dagger member injector for CodeImageActivity: it holds a provider of the passport API and, on
 * injectMembers, fetches an instance and assigns it straight to the activity's package-visible
 * irPassPortApi field. Each injectMembers call asks the provider again, so whether instances are
 * shared depends on how the provider is scoped.
 */
package cc.ralnenex.v3.module.register;

import cc.ralnenex.v3.http.IrPassPortApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeImageActivity_MembersInjector implements MembersInjector<CodeImageActivity> {
  private final Provider<IrPassPortApi> irPassPortApiProvider;

  public CodeImageActivity_MembersInjector(Provider<IrPassPortApi> irPassPortApiProvider) {
    this.irPassPortApiProvider = irPassPortApiProvider;
  }

  public static MembersInjector<CodeImageActivity> create(
      Provider<IrPassPortApi> irPassPortApiProvider) {
    return new CodeImageActivity_MembersInjector(irPassPortApiProvider);
  }

  @Override
  public void injectMembers(CodeImageActivity instance) {
    injectIrPassPortApi(instance, irPassPortApiProvider.get());
  }

  public static void injectIrPassPortApi(CodeImageActivity instance, IrPassPortApi irPassPortApi) {
    instance.irPassPortApi = irPassPortApi;
  }
}
