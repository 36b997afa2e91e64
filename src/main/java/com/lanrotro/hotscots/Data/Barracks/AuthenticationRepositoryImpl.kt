/*
 * Implements the repository on an injected Supabase Auth client, turning sign-in failures into
 * false and logging sign-out errors rather than throwing.
 */
package com.lanrotro.hotscots.Data.Barracks

import android.util.Log
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.providers.Google
import javax.inject.Inject

class AuthenticationRepositoryImpl @Inject constructor(
    private val goTrue: Auth
): AuthenticationRepository {
    override suspend fun signInWithGoogle() : Boolean{
        return try {
            goTrue.signInWith(Google)
            Log.i("signInWithGoogle", "sign in with google successful")
            true
        } catch (e: Exception) {
            Log.i("signInWithGoogle", "error $e")
            false
        }
    }

    override suspend fun signOutWithGoogle() {
        try {
            // The success message is logged before signOut runs, so it appears even when signing
            // out then fails.
            Log.i("signOutWithGoogle", "signOutWithGoogle successful")
            goTrue.signOut()
        } catch (e: Exception) {
            println("signOutWithGoogle error $e")
        }
    }

    override suspend fun getSession() {
        // Only logs the current session, which is null when nobody is signed in.
        Log.i("session", "session: ${goTrue.currentSessionOrNull()}")
    }
}
