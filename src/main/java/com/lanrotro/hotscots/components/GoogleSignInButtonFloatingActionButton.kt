package com.lanrotro.hotscots.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lanrotro.hotscots.R
import com.lanrotro.stubs.google.GoogleSignInStandIn
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.compose.auth.composable.NativeSignInResult
import io.github.jan.supabase.compose.auth.composable.rememberSignInWithGoogle
import io.github.jan.supabase.compose.auth.composeAuth

/**
 * Signs in with Google through ComposeAuth. onSignInResult gets whether it worked and a message for
 * the user.
 */
@Composable
fun GoogleSignInButtonFloatingActionButton(
    supabase: SupabaseClient,
    onSignInResult: (Boolean, String) -> Unit
) {
    val signIn = supabase.composeAuth.rememberSignInWithGoogle(
        onResult = { result ->
            when (result) {
                is NativeSignInResult.Success -> onSignInResult(true, "Signed in")
                is NativeSignInResult.ClosedByUser -> onSignInResult(false, "Sign in canceled")
                is NativeSignInResult.Error -> onSignInResult(false, result.message)
                is NativeSignInResult.NetworkError -> onSignInResult(false, result.message)
            }
        },
        // Where the native sheet can't run, the fallback is the sign-in stand-in of
        // stubs/google-signin, which signs in with one local account and reports the same way.
        fallback = {
            runCatching { GoogleSignInStandIn.signIn(supabase) }.fold(
                onSuccess = { onSignInResult(true, "Signed in") },
                onFailure = { onSignInResult(false, it.message ?: "Sign in failed") }
            )
        }
    )
    FloatingActionButton(onClick = { signIn.startFlow() }) {
        Image(
            painter = painterResource(id = R.drawable.googleicon),
            contentDescription = "Sign in with Google",
            modifier = Modifier.size(24.dp)
        )
    }
}
