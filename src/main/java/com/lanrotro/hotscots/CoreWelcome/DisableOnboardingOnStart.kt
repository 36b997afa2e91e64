/*
 * Records at startup whether a Supabase session access token exists in a shared Compose login
 * flag, then turns onboarding off through the data store view model.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.runtime.MutableState

import com.lanrotro.hotscots.DataStoreViewModel

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth

import kotlin.jvm.internal.Ref

suspend fun disableOnboardingOnStart(
    supabase: SupabaseClient,
    dataStoreVM: DataStoreViewModel,
    userLoggedIn: Ref.ObjectRef<MutableState<Boolean>>
) {
    // A user counts as logged in when a session access token is present
    updateUserLoggedIn(userLoggedIn, supabase.auth.currentAccessTokenOrNull() != null)
    // This runs only after the flag is written, so readers of the flag see the login state before
    // onboarding is disabled.
    dataStoreVM.disableOnboarding()
}

fun updateUserLoggedIn(userLoggedIn: Ref.ObjectRef<MutableState<Boolean>>, value: Boolean) {
    userLoggedIn.element.value = value
}
