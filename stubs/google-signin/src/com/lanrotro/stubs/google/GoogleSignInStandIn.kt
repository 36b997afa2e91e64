/*
 * Stand-in for Google's native sign-in (Credential Manager / Play services), which can't run here:
 * it hands the Supabase client an ID token for one local account, as Google's sheet would after
 * the user picked it, so the app's sign-in code runs on to the Supabase stand-in's auth.
 */
package com.lanrotro.stubs.google

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.Google
import io.github.jan.supabase.auth.providers.builtin.IDToken
import java.util.Base64

object GoogleSignInStandIn {
    private const val LOCAL_ACCOUNT_EMAIL = "local.user@localhost"

    private fun encode(json: String): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(json.toByteArray())

    /** An unsigned ID token naming the local account. */
    private fun idToken(): String =
        encode("""{"alg":"none","typ":"JWT"}""") + "." +
            encode("""{"iss":"local-google-stand-in","sub":"local-user","email":"$LOCAL_ACCOUNT_EMAIL"}""") + "."

    suspend fun signIn(supabase: SupabaseClient) {
        supabase.auth.signInWith(IDToken) {
            idToken = idToken()
            provider = Google
        }
    }
}
