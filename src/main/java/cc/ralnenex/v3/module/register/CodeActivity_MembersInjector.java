/*
 * Dagger members injector for CodeActivity: it holds a Provider of IrPassPortApi, and
 * injectMembers writes one instance from it into the activity's package-visible irPassPortApi
 * field.
 */
package cc.ralnenex.v3.module.register;

import cc.ralnenex.v3.http.IrPassPortApi;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} implementation for {@link CodeActivity}.
 *
 */
public final class CodeActivity_MembersInjector implements MembersInjector<CodeActivity> {
  private final Provider<IrPassPortApi> irPassPortApiProvider;

  public CodeActivity_MembersInjector(Provider<IrPassPortApi> irPassPortApiProvider) {
    this.irPassPortApiProvider = irPassPortApiProvider;
  }

  public static MembersInjector<CodeActivity> create(
      Provider<IrPassPortApi> irPassPortApiProvider) {
    return new CodeActivity_MembersInjector(irPassPortApiProvider);
  }

  @Override
  public void injectMembers(CodeActivity instance) {
    // Calls get() once per injection; whether instances are shared depends on how the provider is
    // bound.
    injectIrPassPortApi(instance, irPassPortApiProvider.get());
  }

  /**
   * Injects the {@code irPassPortApi} binding.
   */
  public static void injectIrPassPortApi(CodeActivity instance,
                                         IrPassPortApi irPassPortApi) {
    instance.irPassPortApi = irPassPortApi;
  }
}
