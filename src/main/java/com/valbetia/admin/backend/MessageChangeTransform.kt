/*
 * Turns a stream of Postgres change actions into AppMessage values. invoke collects the source
 * flow and emits each inserted or updated row, decoded as an AppMessage, to the collector it is
 * given.
 */
package com.valbetia.admin.backend

import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.decodeRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MessageChangeTransform(private val flow: Flow<PostgresAction>) {
    /**
     * Returns only when the source flow completes; emit suspends, so a slow collector slows the
     * collection.
     */
    suspend operator fun invoke(collector: FlowCollector<AppMessage>) {
        // Deletes are skipped, and rows that fail to decode are dropped without ending the flow.
        flow.collect { action ->
            val record = when (action) {
                is PostgresAction.Insert -> runCatching { action.decodeRecord<AppMessage>() }.getOrNull()
                is PostgresAction.Update -> runCatching { action.decodeRecord<AppMessage>() }.getOrNull()
                else -> null
            }
            if (record != null) collector.emit(record)
        }
    }
}
