/*
 * Dagger members injector that sets the irPassPortApi field of a RegisterV4Activity. injectMembers
 * reads a value from the stored provider at injection time, not at construction, and passes it to
 * the static injectIrPassPortApi, which only assigns the field.
 */
package cc.ralnenex.v3.module.register;

import cc.ralnenex.v3.http.IrPassPortApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterV4Activity_MembersInjector implements MembersInjector<RegisterV4Activity> {
  private final Provider<IrPassPortApi> irPassPortApiProvider;

  public RegisterV4Activity_MembersInjector(Provider<IrPassPortApi> irPassPortApiProvider) {
    this.irPassPortApiProvider = irPassPortApiProvider;
  }

  public static MembersInjector<RegisterV4Activity> create(
      Provider<IrPassPortApi> irPassPortApiProvider) {
    return new RegisterV4Activity_MembersInjector(irPassPortApiProvider);
  }

  @Override
  public void injectMembers(RegisterV4Activity instance) {
    injectIrPassPortApi(instance, irPassPortApiProvider.get());
  }

  public static void injectIrPassPortApi(
      RegisterV4Activity instance, IrPassPortApi irPassPortApi) {
    instance.irPassPortApi = irPassPortApi;
  }
}
