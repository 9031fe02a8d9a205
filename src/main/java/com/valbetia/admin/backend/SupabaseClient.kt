/*
 * A single process-wide Supabase client, created on first access from the build-config URL and
 * key.
 */
package com.valbetia.admin.backend

import com.valbetia.admin.BuildConfig
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.realtime.Realtime
import io.github.jan.supabase.storage.Storage

object SupabaseClient {
    /**
     * Postgrest, Storage and Realtime are installed here, and the from(...) table calls and the
     * realtime channels elsewhere depend on them.
     */
    val client = createSupabaseClient(BuildConfig.SUPABASE_URL, BuildConfig.SUPABASE_KEY) {
        install(Postgrest)
        install(Storage)
        install(Realtime)
    }
}
