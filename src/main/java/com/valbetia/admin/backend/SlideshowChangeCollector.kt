package com.valbetia.admin.backend

import io.github.jan.supabase.realtime.PostgresAction
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector dedicado a transformar cada PostgresAction en el evento "change".
 */
class SlideshowChangeCollector(
    private val downstream: FlowCollector<String>
) : FlowCollector<PostgresAction> {
    /**
     * Emite "change" para inserciones, actualizaciones y borrados; "unknown" para el resto.
     */
    override suspend fun emit(value: PostgresAction) {
        // Every action becomes exactly one event string, so subscribers learn only that something
        // changed, not which row or what kind.
        val event = when (value) {
            is PostgresAction.Insert,
            is PostgresAction.Update,
            is PostgresAction.Delete -> "change"
            else -> "unknown"
        }
        downstream.emit(event)
    }
}
