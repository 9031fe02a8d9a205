/*
 * When invoked with a collector, joins the given realtime channel and emits no values itself.
 */
package com.valbetia.admin.backend

import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.RealtimeChannel
import kotlinx.coroutines.flow.FlowCollector

class SubscribeOnStart(private val channel: RealtimeChannel) {
    suspend operator fun invoke(collector: FlowCollector<PostgresAction>) {
        // Joins the channel so registered Postgres callbacks start receiving changes.
        channel.subscribe()
    }
}
