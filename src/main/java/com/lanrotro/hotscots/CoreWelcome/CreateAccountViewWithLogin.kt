/*
 * Shows a centered sign-in page with a heading, a note, a Google sign-in button and a skip button.
 * The button reports each attempt through a callback, which this view turns into a single
 * isSuccess call.
 */
package com.lanrotro.hotscots.CoreWelcome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanrotro.hotscots.Data.Barracks.CoreDataListViewModel
import com.lanrotro.hotscots.Data.Barracks.SupabaseModule
import com.lanrotro.hotscots.components.GoogleSignInButtonFloatingActionButton
import com.lanrotro.hotscots.ui.theme.gilroyFontFamily
import io.github.jan.supabase.auth.auth

/**
 * The onboarding sign-in page. isSuccess gets whether the sign-in worked and, if it did, the
 * signed-in user's auth id (otherwise the reason it failed); cancelOperation skips sign-in.
 */
@Composable
fun CreateAccountViewWithLogin(
    coreDataModel: CoreDataListViewModel,
    isSuccess: (Boolean, String) -> Unit,
    cancelOperation: () -> Unit
) {
    val context = LocalContext.current
    // Remembered without a key, so a client is requested on first composition and kept across
    // recompositions.
    val supabase = remember { SupabaseModule.provideSupabaseClient(context) }
    // spacedBy with CenterVertically keeps 16dp gaps between the children and centers the whole
    // group on screen.
    Column(
        modifier = Modifier.fillMaxSize().padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
    ) {
        Text("Sign In", fontSize = 28.sp, fontWeight = FontWeight.Bold, fontFamily = gilroyFontFamily)
        Text(
            "Sign in to post reviews and keep your profile. Your reviews stay anonymous.",
            textAlign = TextAlign.Center,
            fontFamily = gilroyFontFamily
        )
        // On success the id is read from the current auth session after the callback fires, and
        // falls back to an empty string if no user is there, so (true, "") can reach the caller.
        // On failure the button's info string is passed on as it is.
        GoogleSignInButtonFloatingActionButton(supabase = supabase) { success, info ->
            isSuccess(success, if (success) supabase.auth.currentUserOrNull()?.id ?: "" else info)
        }
        // Skipping calls cancelOperation alone; no auth call is made.
        TextButton(onClick = cancelOperation) { Text("Not now", fontFamily = gilroyFontFamily) }
    }
}
