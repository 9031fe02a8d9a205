/*
 * Keeps every submission as one JSON array in private SharedPreferences reached through
 * App.instance. Each read decodes the whole array, and each add rewrites it.
 */
package com.valbetia.admin.store

import android.content.Context
import com.valbetia.admin.App
import com.valbetia.admin.parser.BetItem
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// date is yyyy-MM-dd; timeOfDay is the id of the sales time it was entered under
@Serializable
data class Submission(
    val commissionId: String,
    val date: String,
    val timeOfDay: String,
    val items: List<BetItem>,
    val total: Double
)

object CommissionStore {
    private const val PREF_NAME = "commission_store"
    private const val KEY_SUBMISSIONS = "submissions"

    private fun prefs() = App.instance.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun getAllSubmissions(): List<Submission> {
        val json = prefs().getString(KEY_SUBMISSIONS, null) ?: return emptyList()
        // Returned in the order the submissions were added, which PasteActivity relies on to find
        // a commission's latest submission.
        return Json.decodeFromString(json)
    }

    fun addSubmission(s: Submission) {
        // Decodes the whole list, appends the submission and encodes it again, so each add costs
        // more as submissions build up; duplicates are kept.
        val list = getAllSubmissions() + s
        prefs().edit().putString(KEY_SUBMISSIONS, Json.encodeToString(list)).apply()
    }
}
