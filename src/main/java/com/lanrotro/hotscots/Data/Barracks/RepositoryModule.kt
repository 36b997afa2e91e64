/*
 * Tells Hilt, in the application-wide singleton component, which implementation to supply for each
 * repository interface: authentication, the main hots/cots data, development, news feed and filter
 * manager. @Binds methods have no bodies; Hilt builds each implementation from its @Inject
 * constructor.
 */
package com.lanrotro.hotscots.Data.Barracks

import com.lanrotro.hotscots.FilterManager.FilterManagerImpl
import com.lanrotro.hotscots.FilterManager.FilterManagerRepository
import com.lanrotro.hotscots.NewsFeed.NewsFeedRepository
import com.lanrotro.hotscots.NewsFeed.NewsFeedViewModelRepositoryImpl

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    @Binds
    abstract fun bindAuthRepository(
        impl: AuthenticationRepositoryImpl
    ): AuthenticationRepository

    @Binds
    abstract fun bindBarracksRepository(
        impl: CoreDataViewModelRepositoryImpl,
    ): HotsCotsRepositoryInterface

    /**
     * DevViewModelRepositoryImpl carries no scope annotation, so each injection point gets a new
     * instance.
     */
    @Binds
    abstract fun devManagerRepository(
        impl: DevViewModelRepositoryImpl,
    ): DevRepository

    @Binds
    abstract fun newsFeedRepository(
        impl: NewsFeedViewModelRepositoryImpl,
    ): NewsFeedRepository
    @Binds
    abstract fun filterManagerRepository(
        impl: FilterManagerImpl,
    ): FilterManagerRepository
}
