/*
 * Requires a six-digit daily code: shows today's date from DailyCodeManager, keeps the field to at
 * most six digits, and passes a well-formed code to DailyCodeManager.validateAndSaveCode. Success
 * shows a toast and finishes the activity; failure shows the returned message and clears the
 * field. The back button is overridden to only show a toast, and a second button opens a Viber
 * invite link.
 */
package com.valbetia.admin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.valbetia.admin.dailycode.DailyCodeManager

class DailyCodeActivity : AppCompatActivity() {

    /**
     * All view fields are lateinit and bound in initializeViews; reading any of them before
     * onCreate runs it throws UninitializedPropertyAccessException.
     */
    private lateinit var etDailyCode: EditText
    private lateinit var tvError: TextView
    private lateinit var tvCurrentDate: TextView
    private lateinit var btnEnterCode: Button
    private lateinit var btnGetCode: Button
    
    companion object {
        // Viber invite link for getting the daily code
        private const val VIBER_INVITE_URL = "https://invite.viber.com/?g2=YOUR_INVITE_CODE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_code)

        initializeViews()
        setupClickListeners()
        updateDateDisplay()
    }

    private fun initializeViews() {
        etDailyCode = findViewById(R.id.etDailyCode)
        tvError = findViewById(R.id.tvError)
        tvCurrentDate = findViewById(R.id.tvCurrentDate)
        btnEnterCode = findViewById(R.id.btnEnterCode)
        btnGetCode = findViewById(R.id.btnGetCode)
    }

    private fun setupClickListeners() {
        btnEnterCode.setOnClickListener {
            validateCode()
        }

        btnGetCode.setOnClickListener {
            openViberChannel()
        }

        // Only allow numeric input
        etDailyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Each setText re-enters this callback, but the nested pass sees digits-only text and
            // changes nothing; e.g. pasting "12a34567" first becomes "1234567", then "123456",
            // with the cursor put at the end.
            override fun afterTextChanged(s: Editable?) {
                val text = s.toString()
                val filtered = text.filter { it.isDigit() }
                if (text != filtered) {
                    etDailyCode.setText(filtered)
                    etDailyCode.setSelection(filtered.length)
                }
                // Limit to 6 characters
                if (filtered.length > 6) {
                    etDailyCode.setText(filtered.substring(0, 6))
                    etDailyCode.setSelection(6)
                }
            }
        })
    }

    private fun updateDateDisplay() {
        val currentDate = DailyCodeManager.getCurrentDate()
        tvCurrentDate.text = "📅 ဒီနေ့ရက်စွဲ: $currentDate"
    }

    private fun validateCode() {
        val code = etDailyCode.text.toString().trim()

        if (code.isEmpty()) {
            tvError.text = "Code ထည့်ပါ"
            tvError.visibility = View.VISIBLE
            return
        }

        // Both checks run locally, so only a six-character code reaches DailyCodeManager; the same
        // error view shows local and manager messages.
        if (code.length != 6) {
            tvError.text = "Code က ဂဏန်း 6 လုံး ဖြစ်ရပါမယ်"
            tvError.visibility = View.VISIBLE
            return
        }

        tvError.visibility = View.GONE

        // The result is destructured into a success flag and a message meant for the user.
        val (success, message) = DailyCodeManager.validateAndSaveCode(this, code)

        if (success) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            finish()
        } else {
            tvError.text = message
            tvError.visibility = View.VISIBLE
            // Clearing the field makes the user retype the whole code after a rejection.
            etDailyCode.setText("")
        }
    }

    override fun onBackPressed() {
        // Prevent going back - force user to enter code
        Toast.makeText(this, "Code ထည့်ပြီးမှ ဆက်လုပ်နိုင်ပါမယ်", Toast.LENGTH_SHORT).show()
    }
    
    private fun openViberChannel() {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(VIBER_INVITE_URL))
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(this, "Viber link မဖွင့်နိုင်ပါ", Toast.LENGTH_SHORT).show()
        }
    }
}
