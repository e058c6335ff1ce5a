/*
 * Injects MyApplication's dependencies, each taken from its own provider. injectMembers calls get
 * on each provider and writes the result into the instance. The android injector goes in first,
 * through DaggerApplication_MembersInjector, then bindingAdapters, then switchSchoolsRepository.
 * The static inject methods each set a single field directly, so they can also be called on their
 * own.
 */
package com.dratelin;

import com.dratelin.data.binding.BindingAdapters;
import com.dratelin.data.repositories.switchschools.SwitchSchoolsRepository;

import dagger.MembersInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class MyApplication_MembersInjector implements MembersInjector<MyApplication> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<BindingAdapters> bindingAdaptersProvider;

  private final Provider<SwitchSchoolsRepository> switchSchoolsRepositoryProvider;

  public MyApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<BindingAdapters> bindingAdaptersProvider, Provider<SwitchSchoolsRepository> switchSchoolsRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.bindingAdaptersProvider = bindingAdaptersProvider;
    this.switchSchoolsRepositoryProvider = switchSchoolsRepositoryProvider;
  }

  /**
   * Does the same as the constructor. The providers are stored, not called, so nothing is fetched
   * until injectMembers runs.
   */
  public static MembersInjector<MyApplication> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<BindingAdapters> bindingAdaptersProvider, Provider<SwitchSchoolsRepository> switchSchoolsRepositoryProvider) {

    return new MyApplication_MembersInjector(androidInjectorProvider, bindingAdaptersProvider, switchSchoolsRepositoryProvider);
  }

  @Override
  public void injectMembers(MyApplication instance) {
    // The base application's injector is set before the fields declared on MyApplication itself.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectBindingAdapters(instance, bindingAdaptersProvider.get());
    injectSwitchSchoolsRepository(instance, switchSchoolsRepositoryProvider.get());
  }

  public static void injectBindingAdapters(MyApplication instance, BindingAdapters bindingAdapters) {
    // Assigns the field directly, so MyApplication must keep bindingAdapters non-private for this
    // package to reach it.
    instance.bindingAdapters = bindingAdapters;
  }

  public static void injectSwitchSchoolsRepository(MyApplication instance,
      SwitchSchoolsRepository switchSchoolsRepository) {
    instance.switchSchoolsRepository = switchSchoolsRepository;
  }
}
