/*
 * Registers HomeViewModel with Hilt's view model lookup in two parts. BindsModule puts it into a
 * map of ViewModel, keyed by its fully qualified class name, in ViewModelComponent. KeyModule adds
 * the same name to a key set in ActivityRetainedComponent.
 */
package net.cyritro.campusdigital.viewmodel.home;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeViewModel_HiltModules {
  private HomeViewModel_HiltModules() {
  }

  // Installed in ViewModelComponent, so these bindings are available to the view model factory.
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the injectable HomeViewModel under the ViewModel type, so the map entry is created
     * from HomeViewModel's own injection.
     */
    @Binds
    @IntoMap
    @StringKey("net.cyritro.campusdigital.viewmodel.home.HomeViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(HomeViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must be identical to the StringKey on binds. Otherwise the key set and the map name
      // different entries.
      return "net.cyritro.campusdigital.viewmodel.home.HomeViewModel";
    }
  }
}
