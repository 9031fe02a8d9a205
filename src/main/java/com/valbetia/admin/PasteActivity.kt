/*
 * Takes pasted bet text for one commission, shows its parsed total as the text changes, and stores
 * it as a Submission. onCreate looks up the commission's name and the total of its latest stored
 * submission. It then installs a watcher that reparses the text on every edit, and fills the field
 * from the clipboard, which fires the watcher once. submit parses the text again and stores only
 * the lines that CopyLogic accepted.
 */
package com.valbetia.admin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.valbetia.admin.databinding.ActivityPasteBinding
import com.valbetia.admin.parser.CopyLogic
import com.valbetia.admin.store.CommissionDataStore
import com.valbetia.admin.store.CommissionStore
import com.valbetia.admin.store.SellerPrefs
import com.valbetia.admin.store.Submission

/**
 * Paste screen for one commission (extra "commissionId"): the clipboard's bets are shown, totalled
 * while edited, and submitted for the dashboard's date and the current sales time.
 */
class PasteActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPasteBinding
    /**
     * Read from the launching intent; it keys the title lookup, the last-total lookup and the
     * stored submission.
     */
    private var commissionId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPasteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        commissionId = intent.getStringExtra("commissionId") ?: ""
        binding.tvTitle.text = CommissionDataStore.load().find { it.commissionId == commissionId }?.name ?: ""
        // Submissions are stored in the order they were added, so the last match is this
        // commission's most recent one; with none, 0 is shown.
        val lastTotal = CommissionStore.getAllSubmissions().lastOrNull { it.commissionId == commissionId }?.total ?: 0.0
        binding.tvLastTotal.text = "နောက်ဆုံး စုစုပေါင်း: ${formatAmount(lastTotal)}"

        binding.etPasteArea.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Lines that fail to parse add nothing: "12 500\nabc" shows 500.
                binding.tvGrandTotal.text = formatAmount(CopyLogic.parse(s.toString()).total)
            }
        })
        // Called after the watcher is installed, so the first paste already updates the grand
        // total.
        pasteFromClipboard()

        binding.btnPaste.setOnClickListener { pasteFromClipboard() }
        binding.btnSubmit.setOnClickListener { submit() }
        binding.btnCancel.setOnClickListener { finish() }
    }

    private fun pasteFromClipboard() {
        // Replaces the whole field instead of inserting at the cursor; an empty clipboard clears
        // the field.
        binding.etPasteArea.setText(readClipboardText())
    }

    private fun submit() {
        val result = CopyLogic.parse(binding.etPasteArea.text.toString())
        // Submitting needs at least one parsed bet; failed lines are dropped with no notice.
        if (result.successfulItems.isEmpty()) {
            Toast.makeText(this, "No valid data to submit.", Toast.LENGTH_SHORT).show()
            return
        }
        CommissionStore.addSubmission(
            Submission(
                commissionId,
                SellerPrefs.getSelectedDate(this),
                SellerPrefs.getTimeOfDay(this),
                result.successfulItems,
                result.total
            )
        )
        Toast.makeText(this, "✅ သိမ်းပြီးပါပြီ (${formatAmount(result.total)})", Toast.LENGTH_SHORT).show()
        finish()
    }
}

