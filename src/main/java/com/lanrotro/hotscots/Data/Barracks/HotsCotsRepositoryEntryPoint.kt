/*
 * Exposes the singleton-scoped HotsCotsRepositoryInterface binding to code that Hilt cannot inject
 * directly, such as callers that use EntryPointAccessors.
 */
package com.lanrotro.hotscots.Data.Barracks

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface HotsCotsRepositoryEntryPoint {
    fun getHotsCotsRepository(): HotsCotsRepositoryInterface
}
