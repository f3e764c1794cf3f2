/*
 * Supplies a Retrofit instance by taking an OkHttpClient from its provider and passing it to the
 * module's provideRetrofitClient$app_saeRelease. Each get call first resolves the client provider,
 * so whatever that provider builds or reuses feeds the Retrofit built here.
 */
package net.cyritro.campusdigital.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideRetrofitClient$app_saeReleaseFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public NetworkModule_ProvideRetrofitClient$app_saeReleaseFactory(NetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return provideRetrofitClient$app_saeRelease(module, clientProvider.get());
  }

  public static NetworkModule_ProvideRetrofitClient$app_saeReleaseFactory create(
      NetworkModule module, Provider<OkHttpClient> clientProvider) {
    return new NetworkModule_ProvideRetrofitClient$app_saeReleaseFactory(module, clientProvider);
  }

  public static Retrofit provideRetrofitClient$app_saeRelease(NetworkModule instance,
      OkHttpClient client) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null instead of
    // a Retrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitClient$app_saeRelease(client));
  }
}
