/*
 * Runs slideshow image and app message operations against Supabase on the IO dispatcher, and turns
 * realtime table changes into flows. Upload, save, fetch and active-message reads go through
 * aliased request functions. Delete and both subscriptions call the client directly. Each
 * subscription builds a named channel, subscribes when collection starts and removes the channel
 * when collection ends, so the channel lives only while its flow is collected.
 */
package com.valbetia.admin.backend

import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.postgrest.query.filter.FilterOperator
import io.github.jan.supabase.realtime.PostgresAction
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.decodeRecord
import io.github.jan.supabase.realtime.postgresChangeFlow
import io.github.jan.supabase.realtime.realtime
import io.github.jan.supabase.storage.storage
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.withContext
import com.valbetia.admin.backend.getActiveMessage as getActiveMessageRequest
import com.valbetia.admin.backend.getSlideshowImages as getSlideshowImagesRequest
import com.valbetia.admin.backend.saveSlideshowImage as saveSlideshowImageRequest
import com.valbetia.admin.backend.uploadSlideshowImage as uploadImageRequest

/**
 * Builds a SendMessageRequest and invokes it at once, so each call sends one request.
 */
private suspend fun sendMessageRequest(message: String, priority: Int) = SendMessageRequest(message, priority)()

object SupabaseRepository {
    suspend fun uploadImage(file: File, fileName: String): UploadResult = withContext(Dispatchers.IO) {
        uploadImageRequest(fileName, file)
    }

    suspend fun saveSlideshowImage(imageUrl: String, order: Int = 0): Result<SlideshowImage> =
        withContext(Dispatchers.IO) {
            saveSlideshowImageRequest(imageUrl, order)
        }

    suspend fun getSlideshowImages(): List<SlideshowImage> = withContext(Dispatchers.IO) {
        getSlideshowImagesRequest()
    }

    suspend fun deleteSlideshowImage(image: SlideshowImage): Result<Unit> =
        withContext(Dispatchers.IO) {
            // The row delete runs first, and if it throws, the outer catch returns a failure
            // without touching storage. With a null id no row delete is tried, yet the stored file
            // is still removed.
            try {
                image.id?.let { id ->
                    SupabaseClient.client
                        .from("slideshow_images")
                        .delete { filter { eq("id", id) } }
                }

                try {
                    val bucketId = "slideshow-images"
                    // The object name is the URL's last path segment, so
                    // ".../slideshow-images/a.png" deletes "a.png" from the bucket.
                    val fileName = image.imageUrl.substringAfterLast("/")
                    SupabaseClient.client.storage.from(bucketId).delete(fileName)
                } catch (e: Exception) {
                    // A failed storage cleanup does not fail the delete
                }
                // Success is returned even when the storage delete threw, because the inner catch
                // swallows that error.
                Result.success(Unit)
            } catch (e: Exception) {
                Result.failure(e)
            }
        }

    suspend fun sendMessage(message: String, priority: Int = 0): Result<AppMessage> =
        withContext(Dispatchers.IO) {
            sendMessageRequest(message, priority)
        }

    suspend fun getActiveMessage(): AppMessage? = withContext(Dispatchers.IO) {
        getActiveMessageRequest()
    }

    fun subscribeToSlideshowChanges(): Flow<String> {
        // The millisecond timestamp gives calls made at different times distinct channel names.
        val channel = SupabaseClient.client.channel("slideshow_images_channel_${System.currentTimeMillis()}")

        val changeFlow: Flow<PostgresAction> = channel.postgresChangeFlow<PostgresAction>(schema = "public") {
            table = "slideshow_images"
        }

        return changeFlow.onStart {
            // The change flow is declared before subscribe, so the table listener is already
            // registered when the channel joins. Subscribing happens only once a collector starts.
            channel.subscribe()
        }.onCompletion {
            // Leaves and drops the channel once collection ends, so channels don't pile up.
            withContext(NonCancellable) { SupabaseClient.client.realtime.removeChannel(channel) }
        }.map {
            // Only the kind of action is kept as a label, and the changed row is discarded.
            when (it) {
                is PostgresAction.Insert -> "Image added"
                is PostgresAction.Update -> "Image updated"
                is PostgresAction.Delete -> "Image deleted"
                else -> "Image changed"
            }
        }
    }

    fun subscribeToMessageChanges(): Flow<AppMessage> {
        val channel = SupabaseClient.client.channel("app_messages_channel_${System.currentTimeMillis()}")

        val changeFlow: Flow<PostgresAction> = channel.postgresChangeFlow<PostgresAction>(schema = "public") {
            table = "app_messages"
            // The server delivers only changes to rows whose is_active is true.
            filter("is_active", FilterOperator.EQ, true)
        }

        return changeFlow.onStart {
            channel.subscribe()
        }.onCompletion {
            // Leaves and drops the channel once collection ends, so channels don't pile up.
            withContext(NonCancellable) { SupabaseClient.client.realtime.removeChannel(channel) }
        }.transform { action ->
            val message: AppMessage? = when (action) {
                is PostgresAction.Insert -> action.decodeRecord<AppMessage>()
                is PostgresAction.Update -> action.decodeRecord<AppMessage>()
                else -> null
            }
            // Deletes and other actions give null and are dropped, so collectors see only inserted
            // or updated active messages.
            if (message != null) {
                emit(message)
            }
        }
    }
}
