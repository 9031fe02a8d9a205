/*
 * Robolectric tests of the admin screen in DailyCodeGeneratorActivity. Picking an image uploads it
 * and lists it, deleting an image asks for confirmation first, and sending a message makes it the
 * only active one. Uploads, reloads and deletes finish asynchronously, so the helpers idle the
 * main looper and poll instead of asserting right after a click. The activity is created lazily,
 * so setUp can start the server and install Gallery before the screen exists.
 */
package com.valbetia.admin.codes

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.valbetia.admin.DailyCodeGeneratorActivity
import com.valbetia.admin.R
import com.valbetia.admin.backend.AppMessage
import com.valbetia.admin.backend.SupabaseClient
import com.valbetia.admin.backend.SupabaseRepository
import io.github.jan.supabase.postgrest.from
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.Gallery
import stubs.SupabaseStub

/** The admin screen's images and messages, against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdminToolsTest {
    private val activity by lazy { Robolectric.buildActivity(DailyCodeGeneratorActivity::class.java).setup().get() }
    private val list by lazy { activity.findViewById<RecyclerView>(R.id.rvUploadedImages) }

    @Before
    fun setUp() {
        SupabaseStub.ensureStarted()
        Gallery.install()
    }

    /**
     * Idles the main looper and checks the condition up to 200 times, 50 ms apart. That gives the
     * condition about ten seconds before the test fails with the given description.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        fail("timed out waiting for $what")
    }

    // The row the list shows for position i, once a layout pass (a frame) has run; null when the
    // list has been reloaded without it meanwhile.
    private fun row(i: Int): View? {
        list.scrollToPosition(i)
        // Lets up to 50 simulated 16 ms frames pass so the RecyclerView can bind the row. The
        // item-count check returns null early if a reload has shrunk the list below i.
        repeat(50) {
            if (i >= list.adapter!!.itemCount) return null
            list.findViewHolderForAdapterPosition(i)?.let { return it.itemView }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        return null
    }

    /**
     * A list that is not VISIBLE yields no URLs, so waiting for an empty list also works when the
     * screen hides the list.
     */
    private fun shownUrls(): List<String> =
        if (list.visibility != View.VISIBLE) emptyList()
        else (0 until list.adapter!!.itemCount).mapNotNull { row(it)?.findViewById<TextView>(R.id.tvImageUrl)?.text?.toString() }

    private fun isStored(url: String) = (URL(url).openConnection() as HttpURLConnection).responseCode == 200

    @Test
    fun pickedImageIsUploadedListedAndDeletedOnlyAfterConfirming() {
        val before = runBlocking { SupabaseRepository.getSlideshowImages() }.map { it.imageUrl }
        // Earlier tests may have left images that the screen already lists, so every later count
        // is relative to this snapshot.
        waitUntil("the first load") { shownUrls().size == before.size }
        // 2048 bytes of a fixed pattern, compared byte for byte with what the stored URL serves.
        val picked = ByteArray(2048) { (it * 7).toByte() }

        activity.findViewById<Button>(R.id.btnUploadImage).performClick()
        Gallery.pick(activity, picked)
        waitUntil("the upload to be listed") { shownUrls().size == before.size + 1 }
        // The set difference leaves only the new URL, and single() fails if the upload was listed
        // twice or not at all.
        val url = (shownUrls() - before.toSet()).single()
        assertTrue(url.substringAfterLast("/").matches(Regex("slide_\\d+\\.jpg")))
        assertArrayEquals(picked, URL(url).readBytes())
        assertEquals(View.GONE, activity.findViewById<TextView>(R.id.tvNoImages).visibility)

        fun askToDelete(): AlertDialog {
            row(shownUrls().indexOf(url))!!.findViewById<Button>(R.id.btnDelete).performClick()
            return ShadowDialog.getLatestDialog() as AlertDialog
        }
        // Cancelling must leave both the list entry and the stored file untouched.
        askToDelete().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(url in shownUrls())
        assertTrue(isStored(url))

        askToDelete().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the image to leave the list") { url !in shownUrls() }
        assertFalse(url in runBlocking { SupabaseRepository.getSlideshowImages() }.map { it.imageUrl })
        assertFalse(isStored(url))
        // The empty-state text is checked only when the list was empty before this test added its
        // image.
        if (before.isEmpty()) {
            assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.tvNoImages).visibility)
        }
    }

    @Test
    fun emptyMessageToastsAndASentMessageBecomesTheOnlyActiveOne() {
        val field = activity.findViewById<EditText>(R.id.etMessage)
        val send = activity.findViewById<Button>(R.id.btnSendMessage)
        field.setText("   ")
        send.performClick()
        assertEquals("Message ထည့်ပါ", ShadowToast.getTextOfLatestToast())

        // The nanoTime suffixes make each text unique, so the active-message checks cannot match a
        // message from another run. The first text also checks that non-Latin text round-trips.
        for (text in listOf("ဒီနေ့ ပိတ်ပါမယ် ${System.nanoTime()}", "Second notice ${System.nanoTime()}")) {
            field.setText(text)
            send.performClick()
            waitUntil("the message to be sent") { field.text.isEmpty() }
            assertTrue(ShadowToast.showedToast("✅ Message ပို့ပြီးပါပြီ!"))
            assertEquals(text, runBlocking { SupabaseRepository.getActiveMessage() }?.message)
            // Querying app_messages directly shows that sending deactivated every earlier message,
            // not just that the newest message is returned.
            val active = runBlocking {
                SupabaseClient.client.from("app_messages").select { filter { eq("is_active", true) } }
                    .decodeList<AppMessage>()
            }
            assertEquals(listOf(text), active.map { it.message })
        }
    }
}
