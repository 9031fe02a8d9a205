/*
 * Gates access with a six-digit code that is derived from the current date and stays valid for ten
 * days after it is entered. validateAndSaveCode compares the input with generateCodeForDate for
 * today. On a match it stores today's date in private SharedPreferences. isCodeEnteredForToday,
 * getRemainingDays and getExpiryDate all read that stored date back, so they report nothing until
 * a correct code has been saved. Dates are kept as dd.MM.yyyy strings and parsed back to midnight
 * Date values for day arithmetic.
 */
package com.valbetia.admin.dailycode

import android.content.Context
import android.content.SharedPreferences
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DailyCodeManager {

    private const val MASTER_SECRET = "YOUR_MASTER_SECRET"
    private const val PREF_NAME = "daily_code_prefs"
    private const val KEY_CODE_ENTER_DATE = "code_enter_date"
    private const val KEY_LAST_ENTERED_CODE = "last_entered_code"

    /**
     * The validity check and the remaining-day count both measure whole days from the stored entry
     * date against this value.
     */
    private const val CODE_VALID_DAYS = 10 // 10 ရက်

    fun isCodeEnteredForToday(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val enterDate = prefs.getString(KEY_CODE_ENTER_DATE, "") ?: ""

        if (enterDate.isEmpty()) return false

        val enterDateObj = parseDate(enterDate) ?: return false
        val todayDateObj = parseDate(getCurrentDate()) ?: return false

        // Both dates parse to midnight, so dividing the millisecond gap by one day gives whole
        // days. A code entered 7 days ago gives 7, which is below 10, so the result is true; on
        // day 10 it turns false.
        val diffInDays = (todayDateObj.time - enterDateObj.time) / (1000 * 60 * 60 * 24)

        return diffInDays < CODE_VALID_DAYS
    }

    fun validateAndSaveCode(context: Context, inputCode: String): Pair<Boolean, String> {
        val today = getCurrentDate()
        val correctCode = generateCodeForDate(today)

        // Only surrounding whitespace is forgiven. The expected code changes with each date, so
        // yesterday's code fails today.
        return if (inputCode.trim() == correctCode) {
            val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
            prefs.edit()
                .putString(KEY_CODE_ENTER_DATE, today)
                .putString(KEY_LAST_ENTERED_CODE, correctCode)
                .apply()

            // This is read after apply(), which updates the in-memory preferences at once, so the
            // message shows the date just saved.
            val expiryDate = getExpiryDate(context)
            Pair(true, "✅ Code မှန်ကန်ပါတယ်!\n$today မှ $expiryDate အထိ (10 ရက်) အသုံးပြုနိုင်ပါပြီ")
        } else {
            Pair(false, "❌ Code မမှန်ကန်ပါ!\nဒီနေ့ ($today) အတွက် code ကို ထပ်စစ်ကြည့်ပါ")
        }
    }

    // SHA-256 hash ၏ ပထမ byte ၆ ခုမှ ဂဏန်း ၆ လုံး code ထုတ်ပေးသည်
    fun generateCodeForDate(dateStr: String): String {
        val combined = "$dateStr-$MASTER_SECRET"
        val hash = MessageDigest.getInstance("SHA-256")
            .digest(combined.toByteArray())

        val code = StringBuilder()
        // Each of the first six hash bytes, taken as unsigned, becomes one digit by mod 10. For
        // example, byte 0xA7 is 167, which gives 7.
        for (i in 0 until 6) {
            val byte = hash[i].toInt() and 0xFF
            code.append(byte % 10)
        }
        return code.toString()
    }

    fun getCurrentDate(): String {
        val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.US)
        return sdf.format(Date())
    }

    private fun parseDate(dateStr: String): Date? {
        return try {
            val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.US)
            sdf.parse(dateStr)
        } catch (e: Exception) {
            null
        }
    }

    // ကျန်ရှိရက် တွက်ပေးတဲ့ function
    fun getRemainingDays(context: Context): Int {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val enterDate = prefs.getString(KEY_CODE_ENTER_DATE, "") ?: ""

        if (enterDate.isEmpty()) return 0

        val enterDateObj = parseDate(enterDate) ?: return 0
        val todayDateObj = parseDate(getCurrentDate()) ?: return 0

        val diffInDays = (todayDateObj.time - enterDateObj.time) / (1000 * 60 * 60 * 24)
        // Seven days after entry this gives 3. Past the window it goes negative and is clamped to
        // 0.
        val remaining = CODE_VALID_DAYS - diffInDays

        return remaining.toInt().coerceAtLeast(0)
    }

    fun getExpiryDate(context: Context): String {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val enterDate = prefs.getString(KEY_CODE_ENTER_DATE, "") ?: ""

        if (enterDate.isEmpty()) return "N/A"

        val enterDateObj = parseDate(enterDate) ?: return "N/A"
        val calendar = Calendar.getInstance()
        calendar.time = enterDateObj
        // The expiry is the entry date plus ten days, which is the first day isCodeEnteredForToday
        // returns false.
        calendar.add(Calendar.DAY_OF_YEAR, CODE_VALID_DAYS)
        val sdf = SimpleDateFormat("dd.MM.yyyy", Locale.US)
        return sdf.format(calendar.time)
    }

    fun clearSavedCode(context: Context) {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // This also removes the last entered code, so every reader falls back to its empty-date
        // result.
        prefs.edit().clear().apply()
    }

    // အရင် code ရိုက်ထားတဲ့ ရက်ကို ပြန်ကြည့်ချင်ရင်
    fun getLastCodeDate(context: Context): String {
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        return prefs.getString(KEY_CODE_ENTER_DATE, "မဝင်ရသေးပါ") ?: "မဝင်ရသေးပါ"
    }
}
