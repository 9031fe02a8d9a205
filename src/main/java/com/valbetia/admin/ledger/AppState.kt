/*
 * Works out the ledger rows once, in the constructor, from stored submissions.
 */
package com.valbetia.admin.ledger

import com.valbetia.admin.App
import com.valbetia.admin.store.CommissionStore
import com.valbetia.admin.store.SellerPrefs

/**
 * Ledger rows for the dashboard's date and sales time: each number with the total staked on it
 * across all submissions, ordered by number.
 */
class AppState {
    val rows: List<Pair<String, Double>>

    init {
        val date = SellerPrefs.getSelectedDate(App.instance)
        val salesTimeId = SellerPrefs.getCurrentSalesTimeId(App.instance)
        // Worked example: items 12/500, 34/200 and 12/300 give rows 12 -> 800 and 34 -> 200.
        // sortedBy compares strings, but CopyLogic numbers are always two digits, so string order
        // equals numeric order.
        rows = CommissionStore.getAllSubmissions()
            .filter { it.date == date && it.timeOfDay == salesTimeId }
            .flatMap { it.items }
            .groupBy({ it.number }, { it.amount })
            .map { (number, amounts) -> number to amounts.sum() }
            .sortedBy { it.first }
    }
}
