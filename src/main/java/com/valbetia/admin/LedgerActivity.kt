/*
 * Provides an AppState remembered across recompositions, and a design-time preview rendering
 * LedgerScreen inside MaterialTheme.
 */
package com.valbetia.admin

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import com.valbetia.admin.ledger.AppState

@Composable
fun rememberAppState(): AppState {
    return remember { AppState() }
}

@Preview(showBackground = true)
@Composable
fun PreviewLedger() {
    MaterialTheme { LedgerScreen() }
}
