package com.valbetia.admin.backend

import io.github.jan.supabase.storage.storage
import java.io.File

/**
 * Uploads a slideshow image file to Supabase storage bucket "slideshow-images".
 */
suspend fun uploadSlideshowImage(fileName: String, file: File): UploadResult {
    return try {
        val bucket = SupabaseClient.client.storage.from("slideshow-images")
        // Sube bytes al bucket
        bucket.upload(fileName, file.readBytes())
        // Obtiene URL pública
        val publicUrl = bucket.publicUrl(fileName)
        UploadResult(success = true, url = publicUrl)
    } catch (e: Exception) {
        // Any exception from reading the file or uploading becomes a failed result carrying its
        // message, and url stays null.
        UploadResult(success = false, error = e.message)
    }
}
