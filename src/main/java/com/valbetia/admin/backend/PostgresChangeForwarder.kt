/*
 * Bridges the realtime channel's Postgres change callbacks into a producer scope, so the changes
 * matching config can be read as a flow. invoke registers the callback and forwards each action.
 * The callback stays registered only while the scope is open.
 */
package com.valbetia.admin.backend

import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.PostgresJoinConfig
import io.github.jan.supabase.realtime.RealtimeChannel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Uses the realtime channel's CallbackManager to register a Postgres changes callback.
class PostgresChangeForwarder(
    private val channel: RealtimeChannel,
    private val config: PostgresJoinConfig
) {
    suspend operator fun invoke(scope: ProducerScope<PostgresAction>) {
        // trySend never suspends inside the callback; an action is dropped if the channel cannot
        // take it.
        val id = channel.callbackManager.addPostgresCallback(config) { action ->
            scope.trySend(action)
        }
        // Suspends until the flow is closed, then removes the callback.
        scope.awaitClose {
            // Removing by the id returned above detaches only this callback and leaves the
            // channel's other callbacks in place.
            channel.callbackManager.removeCallbackById(id)
        }
    }
}
