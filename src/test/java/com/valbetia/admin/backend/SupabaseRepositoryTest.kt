/*
 * Integration tests of SupabaseRepository and the realtime helper flows, run against the local
 * server that SupabaseStub starts. Each test marks its rows with a random UUID, so rows left by
 * other tests or runs in the shared tables can be filtered out. All channels are removed after
 * each test, so one test's subscriptions never reach the next. Uploads are checked over plain
 * HTTP. Realtime tests start collecting first, wait until every channel reports SUBSCRIBED, and
 * only then write, because the server does not deliver changes made before the join.
 */
package com.valbetia.admin.backend

import io.github.jan.supabase.annotations.SupabaseInternal
import io.github.jan.supabase.realtime.PostgresJoinConfig
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.realtime
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.SupabaseStub

@OptIn(SupabaseInternal::class)
class SupabaseRepositoryTest {
    /**
     * JUnit makes a new instance for each test, so this value differs per test and keeps the names
     * and messages created here distinct.
     */
    private val tag = UUID.randomUUID().toString()

    @Before
    fun startStub() = SupabaseStub.ensureStarted()

    @After
    fun leaveChannels() = runBlocking { SupabaseClient.client.realtime.removeAllChannels() }

    private fun file(bytes: ByteArray) = File.createTempFile("slide", ".png").apply { writeBytes(bytes); deleteOnExit() }

    private fun status(url: String) = (URL(url).openConnection() as HttpURLConnection).responseCode

    /**
     * Polls every 20 ms until at least one channel exists and every channel is SUBSCRIBED, and
     * fails after 10 seconds. An empty map counts as not joined, because a collector started in
     * async may not have created its channel yet.
     */
    private suspend fun awaitJoined() = withTimeout(10_000) {
        while (SupabaseClient.client.realtime.subscriptions.values
                .let { it.isEmpty() || it.any { c -> c.status.value != RealtimeChannel.Status.SUBSCRIBED } }
        ) delay(20)
    }

    @Test
    fun uploadedImagesAreListedServedAndDeleted() = runBlocking {
        val first = byteArrayOf(1, 2, 3)
        val second = "second image".toByteArray()
        val a = SupabaseRepository.uploadImage(file(first), "a-$tag.png")
        val b = SupabaseRepository.uploadImage(file(second), "b-$tag.png")
        assertTrue(a.success && b.success)
        SupabaseRepository.saveSlideshowImage(a.url!!, 1).getOrThrow()
        SupabaseRepository.saveSlideshowImage(b.url!!, 2).getOrThrow()

        // Keeping only this test's two URLs means images saved by other tests cannot disturb the
        // order check. The expected order follows the order values 1 and 2.
        val mine = SupabaseRepository.getSlideshowImages().filter { it.imageUrl == a.url || it.imageUrl == b.url }
        assertEquals(listOf(a.url to 1, b.url to 2), mine.map { it.imageUrl to it.order })
        assertTrue(mine.all { it.isActive && it.id != null && it.createdAt != null })
        assertArrayEquals(first, URL(a.url).readBytes())
        assertArrayEquals(second, URL(b.url).readBytes())

        // Deleting must remove both the table row and the stored object, so afterwards the deleted
        // URL answers 404 and the other URL still serves.
        SupabaseRepository.deleteSlideshowImage(mine[0]).getOrThrow()
        assertEquals(listOf(b.url), SupabaseRepository.getSlideshowImages().map { it.imageUrl }.filter { it == a.url || it == b.url })
        assertEquals(404, status(a.url!!))
        assertEquals(200, status(b.url!!))
    }

    @Test
    fun theLastSentMessageIsTheActiveOne() = runBlocking {
        SupabaseRepository.sendMessage("first $tag").getOrThrow()
        SupabaseRepository.sendMessage("second $tag", priority = 2).getOrThrow()
        val active = SupabaseRepository.getActiveMessage()!!
        assertEquals("second $tag" to 2, active.message to active.priority)
    }

    @Test
    fun repositorySubscriptionsReportChanges() = runBlocking {
        // take(2) expects exactly two events, one for the insert and one for the delete, in the
        // order of the labels asserted below.
        val slideshow = async { SupabaseRepository.subscribeToSlideshowChanges().take(2).toList() }
        val messages = async { SupabaseRepository.subscribeToMessageChanges().first() }
        awaitJoined()
        val url = "http://127.0.0.1/slideshow-images/live-$tag.png"
        SupabaseRepository.saveSlideshowImage(url).getOrThrow()
        SupabaseRepository.deleteSlideshowImage(SupabaseRepository.getSlideshowImages().first { it.imageUrl == url })
        SupabaseRepository.sendMessage("live $tag", priority = 5)

        assertEquals(listOf("Image added", "Image deleted"), withTimeout(10_000) { slideshow.await() })
        // The server assigns the id, so it is set to null before the comparison.
        assertEquals(AppMessage(message = "live $tag", isActive = true, priority = 5), withTimeout(10_000) { messages.await() }.copy(id = null))
    }

    @Test
    fun helperFlowsReportChangesOnJoinedChannels() = runBlocking {
        val images = SupabaseClient.client.channel("images-$tag")
        val imageConfig = PostgresJoinConfig("public", "slideshow_images", null, "*")
        val texts = SupabaseClient.client.channel("messages-$tag")
        val textConfig = PostgresJoinConfig("public", "app_messages", "is_active=eq.true", "*")
        with(images) { addPostgresChange(imageConfig) }
        with(texts) { addPostgresChange(textConfig) }

        // Drives the lower-level pieces directly. Both channels get their postgres change configs
        // before they subscribe, the flows start inside async before the join, and the text
        // channel only reports rows with is_active true.
        val change = async { SlideshowChangeFlow(callbackFlow { awaitPostgresChanges(images, imageConfig) }).first() }
        val actions = callbackFlow { PostgresChangeForwarder(texts, textConfig)(this) }
        val message = async { flow { MessageChangeTransform(actions)(this) }.first() }
        subscribeSlideshowChannel(images)
        SubscribeOnStart(texts)(FlowCollector { })
        awaitJoined()
        SupabaseRepository.saveSlideshowImage("http://127.0.0.1/slideshow-images/helper-$tag.png").getOrThrow()
        SupabaseRepository.sendMessage("helper $tag")

        assertEquals("change", withTimeout(10_000) { change.await() })
        assertEquals("helper $tag", withTimeout(10_000) { message.await() }.message)
    }
}
