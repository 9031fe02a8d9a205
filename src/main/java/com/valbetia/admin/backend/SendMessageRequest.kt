/*
 * Posts a new app message as the single active one. invoke first sets is_active to false on every
 * active row in app_messages. It then inserts the new message with is_active true and returns the
 * outcome as a Result instead of throwing.
 */
package com.valbetia.admin.backend

import io.github.jan.supabase.postgrest.from

class SendMessageRequest(
    private val message: String,
    private val priority: Int
) {
    suspend operator fun invoke(): Result<AppMessage> {
        // Deactivate any currently active messages first
        try {
            // Runs before the insert, so the new row is never matched by the is_active filter and
            // stays active.
            SupabaseClient.client.from("app_messages")
                .update({ set("is_active", false) }) {
                    // This is the only filter, so every active row is switched off, whatever its
                    // priority.
                    filter { eq("is_active", true) }
                }
        } catch (e: Exception) {
            // Best effort — don't block insert if this fails
        }

        // Insert the new message
        return try {
            val newMessage = AppMessage(
                message = message,
                isActive = true,
                priority = priority
            )
            SupabaseClient.client.from("app_messages")
                .insert(listOf(newMessage))
            // Returns the locally built message; values the database fills in are not read back.
            Result.success(newMessage)
        } catch (e: Exception) {
            // Any exception from the insert comes back as a failed Result, and the deactivation
            // above stays in effect.
            Result.failure(e)
        }
    }
}
