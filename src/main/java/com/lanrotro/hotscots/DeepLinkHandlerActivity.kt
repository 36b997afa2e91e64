package com.lanrotro.hotscots

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.lanrotro.hotscots.Data.Barracks.SupabaseModule
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import kotlinx.coroutines.launch

/**
 * Takes the sign-in redirect hotscots://app?code=… (SupabaseModule's Auth scheme and host), hands
 * the PKCE code to the Supabase client's Auth for a session, then goes back to MainActivity.
 */
class DeepLinkHandlerActivity : ComponentActivity() {

    lateinit var supabaseClient: SupabaseClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DeepLinkHandlerActivity_MembersInjector.create { SupabaseModule.provideSupabaseClient(applicationContext) }
            .injectMembers(this)

        val code = intent?.data?.getQueryParameter("code")
        lifecycleScope.launch {
            if (code != null) {
                try {
                    supabaseClient.auth.exchangeCodeForSession(code)
                } catch (e: Exception) {
                    Log.e("deepLinkHandler", "sign-in redirect failed", e)
                }
            }
            startActivity(Intent(this@DeepLinkHandlerActivity, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            finish()
        }
    }
}
