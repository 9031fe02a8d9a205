/*
 * Checks SimpleCodeGeneratorActivity and DailyCodeGeneratorActivity against the same expectations.
 * Each must show the code DailyCodeManager derives for today with an expiry ten days on, copy the
 * date and code to the clipboard, and save one JPEG through Gallery. The expected code comes from
 * the manager, so the tests follow its algorithm rather than fixed values. Both screens are looked
 * up through the same view ids, and only the saved file's name prefix differs between them.
 */
package com.valbetia.admin.codes

import android.app.Activity
import android.content.ClipboardManager
import android.graphics.BitmapFactory
import android.provider.MediaStore.MediaColumns
import android.widget.Button
import android.widget.TextView
import com.valbetia.admin.DailyCodeGeneratorActivity
import com.valbetia.admin.R
import com.valbetia.admin.SimpleCodeGeneratorActivity
import com.valbetia.admin.dailycode.DailyCodeManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.Gallery
import stubs.SupabaseStub

/** The code generator screens: today's code, its expiry, Copy and Save as a JPEG. */
@RunWith(RobolectricTestRunner::class)
class CodeGeneratorTest {
    private val today = DailyCodeManager.getCurrentDate()
    private val code = DailyCodeManager.generateCodeForDate(today)

    // Each screen with the file name prefix its saved image gets.
    private val screens = listOf<Pair<Class<out Activity>, String>>(
        SimpleCodeGeneratorActivity::class.java to "2D_CODE_",
        DailyCodeGeneratorActivity::class.java to "2D_HELPER_CODE_"
    )

    @Before
    fun setUp() {
        SupabaseStub.ensureStarted()
        Gallery.install()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTodaysCodeWithExpiryTenDaysOnAndCopiesDateArrowCode() {
        // The expected expiry is ten days after the device clock's current time, formatted
        // dd.MM.yyyy as the screen shows it.
        val expiry = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 10) }
        val expiryText = SimpleDateFormat("dd.MM.yyyy", Locale.US).format(expiry.time)
        assertTrue(code.matches(Regex("\\d{6}")))
        for ((screen, _) in screens) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            assertEquals("📅 $today", text(activity, R.id.tvCurrentDate))
            assertEquals(code, text(activity, R.id.tvTodayCode))
            assertEquals("⏰ သက်တမ်း: $expiryText အထိ (10 ရက်)", text(activity, R.id.tvExpiryDate))

            activity.findViewById<Button>(R.id.btnCopyToday).performClick()
            val clipboard = activity.getSystemService(ClipboardManager::class.java)
            assertEquals("$today → $code", clipboard.primaryClip!!.getItemAt(0).text.toString())
            assertEquals("📋 Copy လုပ်ပြီးပါပြီ", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun saveWritesA1080SquareJpegOfTheCodeToTheGallery() {
        for ((screen, prefix) in screens) {
            // Gallery is reinstalled for each screen, so images() holds only that screen's file
            // and single() can check it.
            Gallery.install()
            val activity = Robolectric.buildActivity(screen).setup().get()
            activity.findViewById<Button>(R.id.btnSaveImage).performClick()

            assertEquals("✅ ပုံကို Gallery မှာ သိမ်းပြီးပါပြီ", ShadowToast.getTextOfLatestToast())
            val (values, bytes) = Gallery.images().single()
            // The dots in today's date become underscores in the file name.
            assertEquals("$prefix${today.replace(".", "_")}.jpg", values.getAsString(MediaColumns.DISPLAY_NAME))
            assertEquals("image/jpeg", values.getAsString(MediaColumns.MIME_TYPE))
            // 0xFF 0xD8 is the JPEG start-of-image marker. NATIVE graphics mode lets the bitmap
            // really be encoded and decoded, which the size check needs.
            assertEquals(0xFF.toByte(), bytes[0])
            assertEquals(0xD8.toByte(), bytes[1])
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            assertEquals(1080, bitmap.width)
            assertEquals(1080, bitmap.height)
        }
    }
}
