/*
 * Tests the code-entry gate in DailyCodeActivity and the saved-code bookkeeping in
 * DailyCodeManager. The gate keeps input to at most six digits, shows an error for empty, short or
 * wrong codes, refuses the back key, and finishes only once today's code is entered. A saved code
 * lasts ten days from the date stored under code_enter_date in daily_code_prefs. The second test
 * rewrites that entry directly to age the code.
 */
package com.valbetia.admin.codes

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.valbetia.admin.DailyCodeActivity
import com.valbetia.admin.R
import com.valbetia.admin.dailycode.DailyCodeManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The daily-code gate, and what DailyCodeManager tells about a saved code. */
@RunWith(RobolectricTestRunner::class)
class DailyCodeGateTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val format = SimpleDateFormat("dd.MM.yyyy", Locale.US)
    private val today = DailyCodeManager.getCurrentDate()
    private val code = DailyCodeManager.generateCodeForDate(today)

    /**
     * Parses today's dd.MM.yyyy date and shifts it by the given number of days through Calendar,
     * so month and year boundaries roll over. Negative values go back in time.
     */
    private fun daysFromToday(days: Int): String =
        format.format(Calendar.getInstance().apply { time = format.parse(today)!!; add(Calendar.DAY_OF_YEAR, days) }.time)

    @Test
    fun gateTakesDigitsOnlyRejectsBadCodesAndClosesOnTodaysCode() {
        val activity = Robolectric.buildActivity(DailyCodeActivity::class.java).setup().get()
        val field = activity.findViewById<EditText>(R.id.etDailyCode)
        val error = activity.findViewById<TextView>(R.id.tvError)
        val enter = activity.findViewById<Button>(R.id.btnEnterCode)
        assertEquals("📅 ဒီနေ့ရက်စွဲ: $today", activity.findViewById<TextView>(R.id.tvCurrentDate).text.toString())

        // The field drops non-digits and cuts the text to six characters as it is set, so 12a3
        // becomes 123 and 12345678 becomes 123456.
        field.setText("12a3")
        assertEquals("123", field.text.toString())
        field.setText("12345678")
        assertEquals("123456", field.text.toString())

        field.setText("")
        enter.performClick()
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Code ထည့်ပါ", error.text.toString())

        field.setText("12345")
        enter.performClick()
        assertEquals("Code က ဂဏန်း 6 လုံး ဖြစ်ရပါမယ်", error.text.toString())

        // Picks a six-digit code that is certain to differ from today's code, so the wrong-code
        // path always runs.
        field.setText(if (code == "000000") "111111" else "000000")
        enter.performClick()
        assertTrue(error.text.startsWith("❌ Code မမှန်ကန်ပါ!"))
        // A wrong code clears the field and saves nothing.
        assertEquals("", field.text.toString())
        assertFalse(DailyCodeManager.isCodeEnteredForToday(context))

        // The back key does not close the gate.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals("Code ထည့်ပြီးမှ ဆက်လုပ်နိုင်ပါမယ်", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        field.setText(code)
        enter.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(View.GONE, error.visibility)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("✅ Code မှန်ကန်ပါတယ်!"))
        assertTrue(DailyCodeManager.isCodeEnteredForToday(context))
    }

    @Test
    fun savedCodeGivesTenDaysUntilClearedOrOld() {
        assertEquals(0, DailyCodeManager.getRemainingDays(context))
        assertEquals("N/A", DailyCodeManager.getExpiryDate(context))
        assertEquals("မဝင်ရသေးပါ", DailyCodeManager.getLastCodeDate(context))

        // Surrounding spaces are trimmed before the check, and first of the returned pair is the
        // success flag.
        assertTrue(DailyCodeManager.validateAndSaveCode(context, " $code ").first)
        assertEquals(10, DailyCodeManager.getRemainingDays(context))
        assertEquals(daysFromToday(10), DailyCodeManager.getExpiryDate(context))
        assertEquals(today, DailyCodeManager.getLastCodeDate(context))

        DailyCodeManager.clearSavedCode(context)
        assertEquals(0, DailyCodeManager.getRemainingDays(context))
        assertEquals("N/A", DailyCodeManager.getExpiryDate(context))
        assertEquals("မဝင်ရသေးပါ", DailyCodeManager.getLastCodeDate(context))
        assertFalse(DailyCodeManager.isCodeEnteredForToday(context))

        // A code entered nine days ago still holds for a day; one entered ten days ago has run out.
        val prefs = context.getSharedPreferences("daily_code_prefs", Context.MODE_PRIVATE)
        prefs.edit().putString("code_enter_date", daysFromToday(-9)).commit()
        assertEquals(1, DailyCodeManager.getRemainingDays(context))
        assertTrue(DailyCodeManager.isCodeEnteredForToday(context))
        // Remaining days are ten minus the days since entry. At ten days the count reaches 0, and
        // the expiry, entry date plus ten days, equals today.
        prefs.edit().putString("code_enter_date", daysFromToday(-10)).commit()
        assertEquals(0, DailyCodeManager.getRemainingDays(context))
        assertEquals(today, DailyCodeManager.getExpiryDate(context))
        assertFalse(DailyCodeManager.isCodeEnteredForToday(context))
    }
}
