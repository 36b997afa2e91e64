/*
 * Suspending Google sign-in, sign-out and session calls; only sign-in reports success.
 */
package com.lanrotro.hotscots.Data.Barracks

interface AuthenticationRepository {
    suspend fun signInWithGoogle(): Boolean
    suspend fun signOutWithGoogle()
    suspend fun getSession()
}
