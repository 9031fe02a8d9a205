/*
 * Loads every active slideshow image; a failed request yields an empty list, which looks the same
 * as having no active images.
 */
package com.valbetia.admin.backend

import io.github.jan.supabase.postgrest.from

suspend fun SupabaseRepository.getSlideshowImages(): List<SlideshowImage> =
    try {
        SupabaseClient.client.from("slideshow_images")
            .select {
                filter { eq("is_active", true) }
            }
            .decodeList<SlideshowImage>()
    } catch (e: Exception) {
        emptyList()
    }
