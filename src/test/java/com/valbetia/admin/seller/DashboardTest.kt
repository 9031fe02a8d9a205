package com.valbetia.admin.seller

import android.app.DatePickerDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager2.widget.ViewPager2
import com.valbetia.admin.BuildConfig
import com.valbetia.admin.DailyCodeActivity
import com.valbetia.admin.PasteActivity
import com.valbetia.admin.R
import com.valbetia.admin.SellerMainActivity
import com.valbetia.admin.backend.SupabaseRepository
import com.valbetia.admin.dailycode.DailyCodeManager
import com.valbetia.admin.parser.BetItem
import com.valbetia.admin.store.Commission
import com.valbetia.admin.store.CommissionDataStore
import com.valbetia.admin.store.CommissionStore
import com.valbetia.admin.store.SalesTime
import com.valbetia.admin.store.SalesTimeStore
import com.valbetia.admin.store.Submission
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.SupabaseStub

@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    /**
     * The application context: the secure settings, clipboard and stores written through it are
     * the ones the activity under test sees.
     */
    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * Every activity built by open() is kept here so tearDown can pause, stop and destroy it.
     */
    private val opened = mutableListOf<ActivityController<SellerMainActivity>>()

    @Before
    fun setUp() {
        // ANDROID_ID must equal the device id in the saved licence; LicenseTest shows that a
        // licence saved for another id is refused.
        Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
        saveLicenceFor(ctx, DEVICE_ID)
        // Saves today's own generated code, so the dashboard stays open instead of sending to the
        // code screen; the first test clears it to see that redirect.
        DailyCodeManager.validateAndSaveCode(ctx, DailyCodeManager.generateCodeForDate(DailyCodeManager.getCurrentDate()))
    }

    @After
    fun tearDown() {
        // The filter skips activities that are already destroyed, so none is destroyed twice.
        opened.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are laid out and
     * its first data load has begun.
     */
    private fun open(): SellerMainActivity =
        Robolectric.buildActivity(SellerMainActivity::class.java).also { opened.add(it) }.setup().get()

    private fun text(a: SellerMainActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun figures(a: SellerMainActivity) =
        listOf(text(a, R.id.tvTotalSales), text(a, R.id.tvCommission), text(a, R.id.tvTotal))

    /**
     * Idling first runs the posted work that shows the dialog. The cast fails if the latest dialog
     * is not an androidx AlertDialog.
     */
    private fun latestDialog(): AlertDialog {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    /**
     * Puts the text on the primary clip as plain text, which the dashboard's clipboard icon then
     * reads.
     */
    private fun clip(text: String) = (ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .setPrimaryClip(ClipData.newPlainText("bets", text))

    // Lets the dashboard's polling run: real time for the backend calls, fake time for its delays.
    private fun waitUntil(done: () -> Boolean) {
        // Gives up after 15 seconds of wall time; the assertTrue below then fails the test instead
        // of letting it hang.
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each round gives the network threads 50 ms of real time, then moves the paused main
            // looper 500 ms ahead so delayed reposts fire; 10 rounds take about half a second but
            // run 5 seconds of looper time.
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        }
        assertTrue(done())
    }

    @Test
    fun withoutARecentDailyCodeTheDashboardSendsToTheCodeScreen() {
        // With no saved code, create() alone is enough for the activity to start DailyCodeActivity
        // and finish itself. This controller is not added to opened.
        DailyCodeManager.clearSavedCode(ctx)
        val dashboard = Robolectric.buildActivity(SellerMainActivity::class.java).create().get()
        assertEquals(DailyCodeActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component?.className)
        assertTrue(dashboard.isFinishing)
    }

    @Test
    fun figuresFollowTheDateAndSalesTimePicked() {
        // The third value is the percentage shown in tvCommission: 10 gives "10%", 15 gives "15%".
        SalesTimeStore.addSalesTime(ctx, SalesTime("t1", "မနက်", 10.0, 80.0))
        SalesTimeStore.addSalesTime(ctx, SalesTime("t2", "ညနေ", 15.0, 85.0))
        val today = LocalDate.now()
        val yesterday = today.minusDays(1)
        // Today under t1: 10000 + 2345 = 12345, commission 10% = 1234.5, shown as 1,234, and total
        // 12,345 − 1,234 = 11,111. Yesterday's 500 (t1) and 800 (t2) must not count on the first
        // screen.
        for ((date, time, total) in listOf(Triple(today, "t1", 10000.0), Triple(today, "t1", 2345.0),
                Triple(yesterday, "t1", 500.0), Triple(yesterday, "t2", 800.0))) {
            CommissionStore.addSubmission(Submission("c1", date.toString(), time, listOf(BetItem("12", total)), total))
        }

        val dashboard = open()
        // The dashboard opens on today and the first added sales time; the date label ends with a
        // fixed text and t1's name.
        assertEquals(listOf("12,345", "1,234 ( 10% )", "11,111"), figures(dashboard))
        assertTrue(text(dashboard, R.id.tvDate).endsWith("( ဒီနေ့ - မနက် )"))

        dashboard.findViewById<ImageView>(R.id.ivCalendar).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months run from 0, hence the − 1.
        picker.updateDate(yesterday.year, yesterday.monthValue - 1, yesterday.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Yesterday under t1: 500 at 10% gives 50 and 500 − 50 = 450. The t2 submission of 800
        // stays out.
        assertEquals(listOf("500", "50 ( 10% )", "450"), figures(dashboard))
        // After a picked date, the label becomes day.month.year, zero-padded, followed by the
        // sales time's name in brackets.
        assertEquals(String.format("%02d.%02d.%04d ( မနက် )", yesterday.dayOfMonth, yesterday.monthValue, yesterday.year),
            text(dashboard, R.id.tvDate))

        // Tapping the date lists the sales times in the order they were added, so item 1 is t2:
        // 800 at 15% gives 120 and 680.
        dashboard.findViewById<TextView>(R.id.tvDate).performClick()
        shadowOf(latestDialog().listView).performItemClick(1)
        assertEquals(listOf("800", "120 ( 15% )", "680"), figures(dashboard))
        assertTrue(text(dashboard, R.id.tvDate).endsWith("( ညနေ )"))
    }

    @Test
    fun timeTapWithNoSalesTimeToasts() {
        // No sales time is added in this test, so tapping the date gives a toast instead of a
        // list.
        open().findViewById<TextView>(R.id.tvDate).performClick()
        assertEquals("ရောင်းချိန် setting မှာ အချိန်ထည့်ပါ", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun clipboardBetsOpenPasteForThePickedCommission() {
        val dashboard = open()
        val icon = dashboard.findViewById<ImageView>(R.id.ivClipboard)
        // Checks run in this order: an empty clipboard, text with no valid bet ("hello"), then
        // valid bets but no saved commissions. Each case gives its own toast.
        icon.performClick()
        assertEquals("Clipboard is empty.", ShadowToast.getTextOfLatestToast())
        clip("hello")
        icon.performClick()
        assertEquals("No valid data in clipboard.", ShadowToast.getTextOfLatestToast())
        clip("12 500\n34 1000")
        icon.performClick()
        assertEquals("ကော်မရှင် စာရင်းမရှိပါ", ShadowToast.getTextOfLatestToast())

        // Once commissions exist, the icon opens a list of their names in saved order.
        CommissionDataStore.save(listOf(Commission("c1", "Ko Aung", 10.0), Commission("c2", "Ma Hla", 15.0)))
        icon.performClick()
        val list = latestDialog().listView
        assertEquals(listOf("Ko Aung", "Ma Hla"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        // Picking item 1 starts PasteActivity with the picked commission's id, c2, as the
        // commissionId extra.
        shadowOf(list).performItemClick(1)
        val paste = shadowOf(dashboard).nextStartedActivity
        assertEquals(PasteActivity::class.java.name, paste.component?.className)
        assertEquals("c2", paste.getStringExtra("commissionId"))
    }

    @Test
    fun contactsDialogOpensTelegramAndViberOrTheDialer() {
        val dashboard = open()
        // Opens the contacts dialog anew for each tap, taps the given button, checks that the
        // dialog closed and returns the data URI of the intent it started.
        fun tap(id: Int): String? {
            dashboard.findViewById<ImageView>(R.id.ivContacts).performClick()
            val dialog = latestDialog()
            dialog.findViewById<TextView>(id)!!.performClick()
            assertFalse(dialog.isShowing)
            return shadowOf(dashboard).nextStartedActivity.dataString
        }
        assertEquals("https://t.me/sample_contact", tap(R.id.btnTelegram))
        // At first every intent counts as handled, so the Viber button starts its invite link.
        assertEquals("https://invite.viber.com/?g2=EXAMPLE_INVITE_CODE", tap(R.id.btnViber))
        // From here, only the dialer resolves, so the Viber link finds no app and the same button
        // falls back to dialling this number.
        onlyDialerTakes(ctx, "tel:0900000000")
        assertEquals("tel:0900000000", tap(R.id.btnViber))
    }

    @Test
    fun slideshowShowsTheActiveImagesAdvancesAndHidesWhenNone() {
        SupabaseStub.ensureStarted()
        runBlocking {
            SupabaseRepository.getSlideshowImages().forEach { SupabaseRepository.deleteSlideshowImage(it) }
            for (name in listOf("a.jpg", "b.jpg")) {
                // Only rows are saved, no file is uploaded: the test checks only that the view is
                // visible and the number of pages.
                SupabaseRepository.saveSlideshowImage("${BuildConfig.SUPABASE_URL}/storage/v1/object/public/slideshow-images/$name")
            }
        }
        val dashboard = open()
        val slideshow = dashboard.findViewById<View>(R.id.slideshowView)
        val pager = dashboard.findViewById<ViewPager2>(R.id.viewPager)
        waitUntil { slideshow.visibility == View.VISIBLE && pager.adapter?.itemCount == 2 }
        val page = pager.currentItem
        // Seven seconds of looper time move the pager on by one page: with 2 pages, 0 goes to 1
        // and 1 wraps to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        assertEquals((page + 1) % 2, pager.currentItem)

        // Once every image row is deleted, the slideshow view must go to GONE on a later load.
        runBlocking { SupabaseRepository.getSlideshowImages().forEach { SupabaseRepository.deleteSlideshowImage(it) } }
        waitUntil { slideshow.visibility == View.GONE }
    }

    @Test
    fun anActiveMessagePopsUpOncePerMessage() {
        SupabaseStub.ensureStarted()
        // getShownDialogs keeps every dialog shown during the test, even after it is dismissed, so
        // the count would catch a repeat popup of the same text.
        fun popups(text: String) = ShadowDialog.getShownDialogs()
            .count { (it as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == text }
        runBlocking { SupabaseRepository.sendMessage("ဒီနေ့ 4 နာရီ ပိတ်ပါမယ်") }
        open()
        waitUntil { popups("ဒီနေ့ 4 နာရီ ပိတ်ပါမယ်") == 1 }
        // Three rounds of 3 seconds of looper time, with real pauses for the backend, let polling
        // run again; the message must still have popped up only once.
        repeat(3) {
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        }
        assertEquals(1, popups("ဒီနေ့ 4 နာရီ ပိတ်ပါမယ်"))

        // A different message counts as new and gets its own popup.
        runBlocking { SupabaseRepository.sendMessage("New notice") }
        waitUntil { popups("New notice") == 1 }
    }
}
