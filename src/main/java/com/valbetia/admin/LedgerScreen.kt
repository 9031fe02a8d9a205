/*
 * Shows the ledger as a Compose list inside LedgerActivity. The activity only sets LedgerScreen as
 * its content. LedgerScreen lays out state.rows, one number per row with its formatted total.
 */
package com.valbetia.admin

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valbetia.admin.ledger.AppState

class LedgerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { LedgerScreen() }
    }
}

// One row per number: the number and the total staked on it.
@Composable
fun LedgerScreen(state: AppState = rememberAppState()) {
    LazyColumn(Modifier.fillMaxSize().padding(16.dp)) {
        // Each Pair splits into number and total; formatAmount truncates the total, so 250.75
        // shows as 250.
        items(state.rows) { (number, total) ->
            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                // weight(1f) gives the number all the width the total leaves, which pushes the
                // total to the row's end.
                Text(number, Modifier.weight(1f))
                Text(formatAmount(total))
            }
        }
    }
}
