/*
 * Supplies a fixed one-entry feature-flag list that holds only a giveaway prompt entry and returns
 * the same list on every call.
 */
@file:JvmName("FeatureFlagManagerKt")

package com.lanrotro.hotscots.Data.Coremanager

import com.lanrotro.hotscots.domain.model.FeatureFlagModel
import com.lanrotro.hotscots.domain.model.FeatureNameType

private val mockFeatureFlag: List<FeatureFlagModel> = listOf(
    FeatureFlagModel(0, "", false, FeatureNameType.GIVEAWAYPROMPT.value, 0)
)

fun getMockFeatureFlag(): List<FeatureFlagModel> {
    return mockFeatureFlag
}
