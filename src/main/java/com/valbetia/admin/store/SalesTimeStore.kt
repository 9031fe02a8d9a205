/*
 * Stores sales times as a JSON array in private SharedPreferences. Adds and removes read the
 * current list, change it and write all of it back, so the stored order is the order the times
 * were added.
 */
package com.valbetia.admin.store

import android.content.Context
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// commission is a percentage, e.g. 10.0 for 10%
@Serializable
data class SalesTime(val id: String, val name: String, val commission: Double, val multiplier: Double)

object SalesTimeStore {
    private const val PREF_NAME = "sales_time_prefs"
    private const val KEY_SALES_TIMES = "sales_times"

    private fun prefs(context: Context) = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun getSalesTimes(context: Context): List<SalesTime> {
        val json = prefs(context).getString(KEY_SALES_TIMES, null) ?: return emptyList()
        return Json.decodeFromString(json)
    }

    fun addSalesTime(context: Context, time: SalesTime) {
        // Duplicates are not checked; the settings screen supplies ids as random UUIDs.
        save(context, getSalesTimes(context) + time)
    }

    fun removeSalesTime(context: Context, id: String) {
        // Drops every entry with that id; an unknown id leaves the list unchanged, though it is
        // still written back.
        save(context, getSalesTimes(context).filter { it.id != id })
    }

    private fun save(context: Context, list: List<SalesTime>) {
        // apply writes to disk asynchronously, but the next getSalesTimes in this process already
        // sees the new list.
        prefs(context).edit().putString(KEY_SALES_TIMES, Json.encodeToString(list)).apply()
    }
}
