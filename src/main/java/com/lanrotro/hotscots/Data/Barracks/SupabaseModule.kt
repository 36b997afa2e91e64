/*
 * Hilt module that builds the Supabase client and exposes its database, auth and storage plugins
 * as singletons. The client provider reads the key from string resources and the backend URL from
 * a system property. It then creates or reuses a client for that URL. Each plugin provider takes
 * the injected client and returns one plugin from it. A nested module supplies the application
 * context that the client provider needs.
 */
package com.lanrotro.hotscots.Data.Barracks

import com.lanrotro.hotscots.Constants
import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.lanrotro.hotscots.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.FlowType
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.compose.auth.ComposeAuth
import io.github.jan.supabase.compose.auth.appleNativeLogin
import io.github.jan.supabase.compose.auth.googleNativeLogin
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.realtime.Realtime
import io.github.jan.supabase.serializer.KotlinXSerializer
import io.github.jan.supabase.storage.Storage
import io.github.jan.supabase.storage.storage
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Module
@InstallIn(SingletonComponent::class)
object SupabaseModule {

    // One client per backend: the views that call this directly share Hilt's client and its session.
    private val clients = mutableMapOf<String, SupabaseClient>()

    // create auth, storage and Bucket elements
    @Provides
    @Singleton
    fun provideSupabaseClient(context: Context): SupabaseClient {

        val sbPass = context.getString(R.string.supabaseKey)
        // When the system property is unset, the client targets this fixed default URL.
        val supabaseUrl = System.getProperty(Constants.BACKEND_URL_SETTING) ?: "https://project-ref.example"

        // The first call for a URL creates and stores the client. Later calls with the same URL
        // return that same instance, along with its session.
        return clients.getOrPut(supabaseUrl) { createSupabaseClient(
            supabaseUrl = supabaseUrl,
            supabaseKey = sbPass
        ){
            // Unknown JSON fields are ignored, so extra columns in a response do not fail
            // decoding.
            this.defaultSerializer = KotlinXSerializer(Json {
                ignoreUnknownKeys = true
            })
            install(Postgrest)
            install(Storage)
            install(Realtime)

            install(Auth){
                flowType = FlowType.PKCE
                host = "app"
                scheme = "hotscots"
            }
            // Native Google and Apple sign-in through Compose, built on the Auth plugin installed
            // just above.
            install(ComposeAuth){
                googleNativeLogin("YOUR_GOOGLE_WEB_CLIENT_ID")
                appleNativeLogin()
            }

        } }
    }

    // create PostGrest in supabase client
    @Provides
    @Singleton
    fun provideSupabaseDatabase(client: SupabaseClient) : Postgrest{
        return client.postgrest
    }

    // create Auth in supabase client
    @Provides
    @Singleton
    fun provideSupabaseGoTrue(client: SupabaseClient) : Auth{
        return client.auth
    }

    // create Storage (Bucket) in supabase client
    @Provides
    @Singleton
    fun provideSupabaseStorage(client: SupabaseClient) : Storage{
        return client.storage
    }

    @Module
    @InstallIn(SingletonComponent::class)
    @SuppressLint("StaticFieldLeak")
    object AppModule{

        /**
         * Returns the application context rather than an activity, so the singleton client holds
         * nothing tied to one screen.
         */
        @Provides
        fun provideContext(application: Application) : Context{
            return application.applicationContext
        }

    }

}
