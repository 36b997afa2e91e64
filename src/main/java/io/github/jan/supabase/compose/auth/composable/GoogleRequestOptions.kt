/*
 * Bundles what a Google sign-in request needs: optional config and nonce, an account filter flag
 * that defaults to off, and the dialog type.
 */
package io.github.jan.supabase.compose.auth.composable

import io.github.jan.supabase.compose.auth.GoogleLoginConfig

internal data class GoogleRequestOptions(
    val config: GoogleLoginConfig?,
    val nonce: String?,
    val filterByAuthorizedAccounts: Boolean = false,
    val type: GoogleDialogType
)
