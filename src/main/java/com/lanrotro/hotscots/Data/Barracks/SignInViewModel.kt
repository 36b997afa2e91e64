package com.lanrotro.hotscots.Data.Barracks

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanrotro.hotscots.DataStoreViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Hilt supplies the repository; coroutines launched in viewModelScope are cancelled when this
 * ViewModel is cleared.
 */
@HiltViewModel
class SignInViewModel @Inject constructor(

    private val authenticationRepository: AuthenticationRepository
) : ViewModel() {

    private fun getSession(){
        viewModelScope.launch{
            getSession()
        }
    }

    fun onGoogleSignIn(): Boolean{
        var response = false
        viewModelScope.launch{
            response = authenticationRepository.signInWithGoogle()
            Log.i("onGoogleSign", "response: $response")
        }
        return response
    }

    @Composable
    fun updateFirstRun(isFirstTimeUser: Boolean) {
        val context = LocalContext.current
        val dataStoreViewModel: DataStoreViewModel = DataStoreViewModel(context)

        var _isOnBoardingComplete = remember { mutableStateOf(
            runBlocking {
                dataStoreViewModel.isOnBoardingComplete()
            }
        )}

        _isOnBoardingComplete.value = isFirstTimeUser
    }

    fun onGoogleSignOut(){
        // Sign-out runs in viewModelScope, so it stops if the ViewModel is cleared first.
        viewModelScope.launch{
            authenticationRepository.signOutWithGoogle()
        }
    }

}
