/*
 * Stand-in for compose-auth's Android-only GoogleDialogType (the JVM variant, which this build
 * uses, lacks it): the kinds of Google sign-in dialog a request can ask for.
 */
package io.github.jan.supabase.compose.auth.composable

enum class GoogleDialogType {
    BOTTOM_SHEET,
    DIALOG
}
