/*
 * Stores the commission list as one JSON string in private SharedPreferences, reached through
 * App.instance so callers need no Context.
 */
package com.valbetia.admin.store

import android.content.Context
import com.valbetia.admin.App
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// rate is a percentage
@Serializable
data class Commission(val commissionId: String, val name: String, val rate: Double)

object CommissionDataStore {
    private const val PREF_NAME = "commission_data"
    private const val KEY_COMMISSIONS = "commissions"

    private fun prefs() = App.instance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun load(): List<Commission> {
        // Nothing saved yet gives an empty list; malformed JSON makes decodeFromString throw.
        val json = prefs().getString(KEY_COMMISSIONS, null) ?: return emptyList()
        return Json.decodeFromString(json)
    }

    fun save(list: List<Commission>) {
        // Writes the whole list in place of the previous one; there is no per-item update.
        prefs().edit().putString(KEY_COMMISSIONS, Json.encodeToString(list)).apply()
    }
}
