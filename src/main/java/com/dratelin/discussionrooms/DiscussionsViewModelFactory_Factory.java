/*
 * Dagger factory that builds a DiscussionsViewModelFactory from a DiscussionRoomsRepository
 * provider.
 */
package com.dratelin.discussionrooms;

import com.dratelin.data.repositories.discussions.DiscussionRoomsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiscussionsViewModelFactory_Factory implements Factory<DiscussionsViewModelFactory> {
  private final Provider<DiscussionRoomsRepository> discussionRoomsRepositoryProvider;

  public DiscussionsViewModelFactory_Factory(
      Provider<DiscussionRoomsRepository> discussionRoomsRepositoryProvider) {
    this.discussionRoomsRepositoryProvider = discussionRoomsRepositoryProvider;
  }

  @Override
  public DiscussionsViewModelFactory get() {
    // Asks the provider for a repository on every call and returns a new
    // DiscussionsViewModelFactory each time, so whether instances share one repository depends on
    // the provider.
    return newInstance(discussionRoomsRepositoryProvider.get());
  }

  public static DiscussionsViewModelFactory_Factory create(
      Provider<DiscussionRoomsRepository> discussionRoomsRepositoryProvider) {
    return new DiscussionsViewModelFactory_Factory(discussionRoomsRepositoryProvider);
  }

  /**
   * Static path that builds the factory straight from a repository, without any provider.
   */
  public static DiscussionsViewModelFactory newInstance(
      DiscussionRoomsRepository discussionRoomsRepository) {
    return new DiscussionsViewModelFactory(discussionRoomsRepository);
  }
}
