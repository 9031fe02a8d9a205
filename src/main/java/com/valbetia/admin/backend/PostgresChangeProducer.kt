package com.valbetia.admin.backend

import io.github.jan.supabase.annotations.SupabaseInternal
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.PostgresJoinConfig
import io.github.jan.supabase.realtime.RealtimeChannel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Configura el callback de Realtime para enviar cambios al CallbackFlow.
 */
@OptIn(SupabaseInternal::class)
suspend fun ProducerScope<PostgresAction>.awaitPostgresChanges(
    channel: RealtimeChannel,
    config: PostgresJoinConfig
) {
    // Registra callbacks que reenvían acciones PostgreSQL al Flow.
    val id = channel.callbackManager.addPostgresCallback(config) { action ->
        trySend(action)
    }

    // Mantiene el Flow abierto hasta que se cierre el canal.
    awaitClose { channel.callbackManager.removeCallbackById(id) }
}
