/*
 * Inserts a new slideshow image marked active and, on success, returns the object built here
 * rather than a row read back from the database.
 */
package com.valbetia.admin.backend

import io.github.jan.supabase.postgrest.from

suspend fun SupabaseRepository.saveSlideshowImage(imageUrl: String, order: Int): Result<SlideshowImage> =
    try {
        val image = SlideshowImage(imageUrl = imageUrl, order = order, isActive = true)
        SupabaseClient.client.from("slideshow_images").insert(image)
        Result.success(image)
    } catch (e: Exception) {
        Result.failure(e)
    }
