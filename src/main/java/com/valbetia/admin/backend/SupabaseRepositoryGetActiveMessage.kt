/*
 * Fetches at most one active row from app_messages as an AppMessage, returning null both when none
 * is active and when the request fails.
 */
package com.valbetia.admin.backend

import io.github.jan.supabase.postgrest.from

suspend fun SupabaseRepository.getActiveMessage(): AppMessage? =
    try {
        SupabaseClient.client.from("app_messages")
            .select {
                filter { eq("is_active", true) }
                // No ordering is set, so with several active rows it is not fixed which one is
                // returned.
                limit(1)
            }
            .decodeList<AppMessage>()
            .firstOrNull()
    } catch (e: Exception) {
        null
    }
