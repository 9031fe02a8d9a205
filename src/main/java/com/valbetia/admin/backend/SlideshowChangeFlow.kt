package com.valbetia.admin.backend

import io.github.jan.supabase.realtime.PostgresAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow que colecciona cambios de la tabla slideshow y los mapea a "change".
 */
class SlideshowChangeFlow(
    private val upstream: Flow<PostgresAction>
) : Flow<String> {
    /**
     * Conecta el Flow de origen con el FlowCollector principal.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        // Each collect call wraps its own collector and re-collects upstream, so events arrive in
        // upstream order.
        upstream.collect(SlideshowChangeCollector(collector))
    }
}
