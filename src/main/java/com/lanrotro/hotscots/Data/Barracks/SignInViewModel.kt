/*
 * Hilt-injected view model that hands Google sign-in and sign-out to the authentication repository
 * and saves the first-run flag to preferences. Sign-in waits for the repository's answer before
 * returning it. Sign-out is started without waiting for it to finish.
 */
package com.lanrotro.hotscots.Data.Barracks

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.hotscots.DataStoreViewModel
import com.lanrotro.hotscots.getDataStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class SignInViewModel @Inject constructor(

    private val authenticationRepository: AuthenticationRepository
) : ViewModel() {

    private fun getSession(){
        viewModelScope.launch{
            getSession()
        }
    }

    /**
     * The repository call runs in viewModelScope and join() suspends the caller until it ends. If
     * the scope is already cancelled, the block does not run and the result stays false.
     */
    suspend fun onGoogleSignIn(): Boolean{
        var response = false
        viewModelScope.launch{
            response = authenticationRepository.signInWithGoogle()
            Log.i("onGoogleSign", "response: $response")
        }.join()
        return response
    }

    @Composable
    fun updateFirstRun(isFirstTimeUser: Boolean) {
        val context = LocalContext.current
        val dataStoreViewModel: DataStoreViewModel = DataStoreViewModel(context)

        // Keyed on the flag, so the preference is written again only when the passed value changes
        // between recompositions.
        LaunchedEffect(isFirstTimeUser) {
            context.getDataStore().edit { pref -> pref[dataStoreViewModel.welcomeScreenKey] = isFirstTimeUser }
        }
    }

    fun onGoogleSignOut(){
        viewModelScope.launch{
            authenticationRepository.signOutWithGoogle()
        }
    }

}
