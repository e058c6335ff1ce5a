/*
 * Dagger members injector that fills the injected members of a DiscussionsFragment from two
 * providers, using the static injector helpers of DaggerFragment and BaseFragment.
 */
package com.dratelin.discussionrooms;

import com.dratelin.core.fragments.BaseFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class DiscussionsFragment_MembersInjector implements MembersInjector<DiscussionsFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Supplies the string passed to BaseFragment's setDummy injection.
   */
  private final Provider<String> dummyProvider;

  public DiscussionsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<String> dummyProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.dummyProvider = dummyProvider;
  }

  public static MembersInjector<DiscussionsFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<String> dummyProvider) {
    return new DiscussionsFragment_MembersInjector(androidInjectorProvider, dummyProvider);
  }

  @Override
  public void injectMembers(DiscussionsFragment instance) {
    // Each call takes values from the providers at that moment, and the Android injector is set
    // before the dummy string.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectSetDummy(instance, dummyProvider.get());
  }
}
