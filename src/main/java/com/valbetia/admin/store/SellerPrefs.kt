/*
 * Keeps the seller's chosen date and current sales-time id in a private SharedPreferences file,
 * and each read returns an empty string when nothing is stored. The setters use apply, so later
 * reads in the process see the value at once while the disk write finishes asynchronously.
 * getTimeOfDay only reads the current sales-time id.
 */
package com.valbetia.admin.store

import android.content.Context

object SellerPrefs {
    private const val PREF_NAME = "seller_prefs"
    private const val KEY_SELECTED_DATE = "selected_date"
    private const val KEY_CURRENT_SALES_TIME_ID = "current_sales_time_id"

    private fun prefs(context: Context) = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    // yyyy-MM-dd, "" when unset
    fun getSelectedDate(context: Context): String =
        prefs(context).getString(KEY_SELECTED_DATE, "") ?: ""

    fun setSelectedDate(context: Context, date: String) {
        prefs(context).edit().putString(KEY_SELECTED_DATE, date).apply()
    }

    fun getCurrentSalesTimeId(context: Context): String =
        prefs(context).getString(KEY_CURRENT_SALES_TIME_ID, "") ?: ""

    fun setCurrentSalesTimeId(context: Context, id: String) {
        prefs(context).edit().putString(KEY_CURRENT_SALES_TIME_ID, id).apply()
    }

    // A new submission records the current sales time's id as its timeOfDay.
    fun getTimeOfDay(context: Context): String = getCurrentSalesTimeId(context)
}
