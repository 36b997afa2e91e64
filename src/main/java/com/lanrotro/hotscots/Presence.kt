/*
 * Announces this client on the Supabase realtime channel "user_presence" and logs join and leave
 * events while the given scope lives. Call initializePresence first, because presenceTearDown
 * looks the channel up by the same name and stops tracking on it.
 */
package com.lanrotro.hotscots

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.realtime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.datetime.Clock
import java.util.UUID

class Presence {
    suspend fun initializePresence(supabase: SupabaseClient, coroutineScope: CoroutineScope) {
        // Subscribe to the presence channel
        val channel = supabase.realtime.channel("user_presence")

        // Blocks until subscribed so the track call below runs on a joined channel.
        channel.subscribe(blockUntilSubscribed = true)

        // Each call makes a fresh random UUID, so every initialization shows up as a new user.
        val userState = UserPresence(
            user = UUID.randomUUID().toString(),
            onlineAt = Clock.System.now().toEpochMilliseconds()
        )

        // Track the current user's presence
        channel.track(userState.toJsonObject())

        // Observe presence changes asynchronously
        channel.presenceChangeFlow()
            .onEach { action ->
                println("Joins: ${action.joins}")
                println("Leaves: ${action.leaves}")
            }
            .catch { e: Throwable ->
                println("Error observing presence changes: ${e.message}")
            }
            .launchIn(coroutineScope)
    }

    suspend fun presenceTearDown(supabase: SupabaseClient) {
        val channel = supabase.realtime.channel("user_presence")

        channel.untrack()
    }
}
