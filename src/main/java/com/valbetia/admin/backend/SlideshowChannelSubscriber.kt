package com.valbetia.admin.backend

import io.github.jan.supabase.realtime.RealtimeChannel

/**
 * Suscribe el canal Realtime de slideshow.
 */
suspend fun subscribeSlideshowChannel(channel: RealtimeChannel) {
    // This only subscribes; change callbacks are registered separately through
    // awaitPostgresChanges.
    channel.subscribe()
}
