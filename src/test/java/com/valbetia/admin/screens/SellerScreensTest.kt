/*
 * End-to-end Robolectric tests of the seller screens: commission list, paste screen, dashboard,
 * ledger, finance vouchers and settings. setUp leaves the device activated and today's daily code
 * saved, so the screens open past their gates. It also registers one sales time, morning, and
 * makes it current, which is what a new submission records as timeOfDay. The static commission
 * list is cleared first because it is shared across activities and tests. The main looper is idled
 * wherever the screens post work before a check.
 */
package com.valbetia.admin.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.valbetia.admin.AccountActivity
import com.valbetia.admin.CommissionActivity
import com.valbetia.admin.LedgerActivity
import com.valbetia.admin.PasteActivity
import com.valbetia.admin.R
import com.valbetia.admin.SellerMainActivity
import com.valbetia.admin.SellerSettingsActivity
import com.valbetia.admin.rememberAppState
import com.valbetia.admin.dailycode.DailyCodeManager
import com.valbetia.admin.ledger.AppState
import com.valbetia.admin.license.LicenseManager
import com.valbetia.admin.store.CommissionDataStore
import com.valbetia.admin.store.CommissionStore
import com.valbetia.admin.store.SalesTime
import com.valbetia.admin.store.SalesTimeStore
import com.valbetia.admin.store.SellerPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class SellerScreensTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        CommissionActivity.staticCommissionList.clear()
        // A fixed ANDROID_ID means deviceId, read just below, returns the same value for the whole
        // test.
        Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // What a successful activation leaves for this device; the dashboard does not re-check the key.
        ctx.getSharedPreferences(LicenseManager.PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(LicenseManager.KEY_LICENSE_KEY, "activated")
            .putString(LicenseManager.KEY_DEVICE_ID, LicenseManager.deviceId(ctx))
            .commit()
        // Saving today's code satisfies the daily-code check for the screens started below.
        DailyCodeManager.validateAndSaveCode(ctx, DailyCodeManager.generateCodeForDate(DailyCodeManager.getCurrentDate()))
        SalesTimeStore.addSalesTime(ctx, SalesTime("morning", "မနက်", 10.0, 80.0))
        SellerPrefs.setCurrentSalesTimeId(ctx, "morning")
    }

    /**
     * Puts text on the system clipboard, which PasteActivity copies into its paste area when it
     * opens.
     */
    private fun clipboard(text: String) = (ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .setPrimaryClip(ClipData.newPlainText("bets", text))

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun latestDialog(): AlertDialog {
        idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    // Texts of a Compose activity's semantics tree, in order (no Compose test library on the class path).
    private fun composeTexts(activity: android.app.Activity): List<String> {
        // The content view's first child is the ComposeView, and its own first child implements
        // ViewRootForTest and exposes the semantics owner. Unmerged nodes are read, so each text
        // comes out on its own.
        val composeView = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        return (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList() }
    }

    @Test
    fun pastedBetsReachDashboardLedgerAndFinance() {
        val sales = Robolectric.buildActivity(CommissionActivity::class.java).setup().get()
        for ((name, rate) in listOf("Ko Aung" to "10", "Ma Hla" to "15")) {
            sales.findViewById<EditText>(R.id.etName).setText(name)
            sales.findViewById<EditText>(R.id.etCommission).setText(rate)
            sales.findViewById<Button>(R.id.btnAdd).performClick()
        }
        val commissions = CommissionDataStore.load()
        assertEquals(listOf("Ko Aung" to 10.0, "Ma Hla" to 15.0), commissions.map { it.name to it.rate })
        idle()
        val rows = sales.findViewById<RecyclerView>(R.id.rvCommissions)
        // getChildAt(1) is the second row, Ma Hla. Its rate is shown with one decimal place and a
        // percent sign.
        assertEquals(listOf("Ma Hla", "15.0%"), listOf(text(rows.getChildAt(1), R.id.tvName), text(rows.getChildAt(1), R.id.tvCommission)))

        val dashboard = Robolectric.buildActivity(SellerMainActivity::class.java).setup()
        assertEquals("0", text(dashboard.get().window.decorView, R.id.tvTotalSales))

        // Two lines of number and amount: 500 plus 1000 gives the 1,500 grand total, shown with a
        // thousands separator.
        clipboard("12 500\n34 1000")
        val maHla = commissions[1].commissionId
        val paste = Robolectric.buildActivity(PasteActivity::class.java,
            Intent(ctx, PasteActivity::class.java).putExtra("commissionId", maHla)).setup().get()
        assertEquals("Ma Hla", text(paste.window.decorView, R.id.tvTitle))
        assertEquals("12 500\n34 1000", text(paste.window.decorView, R.id.etPasteArea))
        assertEquals("1,500", text(paste.window.decorView, R.id.tvGrandTotal))
        paste.findViewById<Button>(R.id.btnSubmit).performClick()
        assertTrue(paste.isFinishing)
        val saved = CommissionStore.getAllSubmissions().single()
        // The submission takes today's ISO date from LocalDate and the current sales-time id set
        // in setUp.
        assertEquals(listOf(maHla, LocalDate.now().toString(), "morning"), listOf(saved.commissionId, saved.date, saved.timeOfDay))
        assertEquals(1500.0, saved.total, 0.0)

        // The dashboard total is read again after the pause and resume cycle, so it picks up the
        // new submission.
        dashboard.pause().resume()
        assertEquals("1,500", text(dashboard.get().window.decorView, R.id.tvTotalSales))

        val again = Robolectric.buildActivity(PasteActivity::class.java,
            Intent(ctx, PasteActivity::class.java).putExtra("commissionId", maHla)).setup().get()
        assertTrue(text(again.window.decorView, R.id.tvLastTotal).endsWith("1,500"))

        val ledger = Robolectric.buildActivity(LedgerActivity::class.java).setup().get()
        idle()
        // The ledger shows each number and its amount as separate texts, in paste order.
        assertEquals(listOf("12", "500", "34", "1,000"), composeTexts(ledger))

        val finance = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        idle()
        val row = finance.findViewById<RecyclerView>(R.id.rvVouchers).getChildAt(1)
        // Commission is 15% of 1,500, which is 225, and net is 1,500 minus 225, which is 1,275.
        assertEquals(listOf("Ma Hla", "1,500", "225 ( 15.0% )", "1,275"),
            listOf(R.id.tvVoucherName, R.id.tvVoucherTotal, R.id.tvVoucherCommission, R.id.tvVoucherNet).map { text(row, it) })
    }

    @Test
    fun ledgerKeepsItsStateAcrossRecomposition() {
        val ledger = Robolectric.buildActivity(LedgerActivity::class.java).setup().get()
        val tick = mutableIntStateOf(0)
        val states = mutableListOf<AppState>()
        // The content lambda reads tick, so changing tick forces a second composition, and
        // rememberAppState must return the same AppState instance both times.
        ledger.setContent { tick.intValue; states += rememberAppState() }
        idle()
        tick.intValue = 1
        // Recomposition waits for a frame, so simulated time has to pass, not just queued
        // messages.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(2, states.size)
        assertSame(states[0], states[1])
    }

    @Test
    fun unreadablePasteIsNotSubmitted() {
        // Text without number and amount pairs parses to a zero total. Submitting it must leave
        // the store empty and the screen open.
        clipboard("hello")
        val paste = Robolectric.buildActivity(PasteActivity::class.java,
            Intent(ctx, PasteActivity::class.java).putExtra("commissionId", "c1")).setup().get()
        assertEquals("0", text(paste.window.decorView, R.id.tvGrandTotal))
        paste.findViewById<Button>(R.id.btnSubmit).performClick()
        assertEquals("No valid data to submit.", ShadowToast.getTextOfLatestToast())
        assertFalse(paste.isFinishing)
        assertTrue(CommissionStore.getAllSubmissions().isEmpty())
    }

    @Test
    fun settingsAddsSalesTimeTheDashboardPickerListsThenRemovesIt() {
        val settings = Robolectric.buildActivity(SellerSettingsActivity::class.java).setup().get()
        // The first dialog's positive button leads to the add form, which opens as a second
        // dialog.
        settings.findViewById<Button>(R.id.btnSalesTime).performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val form = latestDialog()
        form.findViewById<EditText>(R.id.etName)!!.setText("ညနေ")
        form.findViewById<EditText>(R.id.etCommission)!!.setText("12.5")
        form.findViewById<EditText>(R.id.etMultiplier)!!.setText("85")
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val added = SalesTimeStore.getSalesTimes(ctx).last()
        assertEquals(listOf("ညနေ", 12.5, 85.0), listOf(added.name, added.commission, added.multiplier))

        val dashboard = Robolectric.buildActivity(SellerMainActivity::class.java).setup().get()
        dashboard.findViewById<TextView>(R.id.tvDate).performClick()
        // Tapping the date opens a picker that lists sales times by name in stored order, the
        // setUp entry first and then the one just added.
        val picker = latestDialog().listView
        assertEquals(listOf("မနက်", "ညနေ"), (0 until picker.adapter.count).map { picker.adapter.getItem(it).toString() })

        settings.findViewById<Button>(R.id.btnSalesTime).performClick()
        // Choosing item 1 and confirming deletes the added sales time, so only morning remains.
        shadowOf(latestDialog().listView).performItemClick(1)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("morning"), SalesTimeStore.getSalesTimes(ctx).map { it.id })

        settings.findViewById<View>(R.id.ivBack).performClick()
        assertTrue(settings.isFinishing)
    }
}
