/*
 * Activates a license key before the seller screen can be used. It shows the device's ANDROID_ID
 * with a copy-to-clipboard button, offers a Viber contact link with a phone dialer fallback, and
 * reformats the key into dash-separated groups as the user types. Activation hands the key to
 * LicenseManager.activateLicense; success opens SellerMainActivity as a fresh task, and failure
 * shows the returned message and re-enables the button.
 */
package com.valbetia.admin

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.valbetia.admin.license.LicenseManager

class LicenseActivationActivity : AppCompatActivity() {

    private lateinit var etLicenseKey: EditText
    private lateinit var btnActivate: Button
    private lateinit var btnContact: Button
    private lateinit var btnCopyDeviceId: Button
    private lateinit var tvError: TextView
    private lateinit var tvDeviceId: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_license_activation)

        etLicenseKey = findViewById(R.id.etLicenseKey)
        btnActivate = findViewById(R.id.btnActivate)
        btnContact = findViewById(R.id.btnContact)
        btnCopyDeviceId = findViewById(R.id.btnCopyDeviceId)
        tvError = findViewById(R.id.tvError)
        tvDeviceId = findViewById(R.id.tvDeviceId)
        
        // Display Device ID
        val deviceId = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.ANDROID_ID
        )
        tvDeviceId.text = deviceId
        
        // Copy Device ID to clipboard
        btnCopyDeviceId.setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Device ID", deviceId)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(this, "Device ID copied လုပ်ပြီးပါပြီ", Toast.LENGTH_SHORT).show()
        }

        btnActivate.setOnClickListener {
            activateLicense()
        }

        // Contact Viber - Open with specific phone number
        btnContact.setOnClickListener {
            // If no app handles the viber scheme, startActivity throws and the catch opens the
            // dialer with the same number instead.
            try {
                // Open Viber with admin's phone number
                val viberUrl = Uri.parse("viber://contact?number=%2B950000000000")
                val intent = Intent(Intent.ACTION_VIEW, viberUrl)
                startActivity(intent)
            } catch (e: Exception) {
                // Fallback: open the dialer
                val intent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:+950000000000")
                }
                startActivity(intent)
            }
        }

        // Auto-format: ABC-1234-567890-ABCD
        etLicenseKey.addTextChangedListener(object : TextWatcher {
            // Guards against recursion: setText below fires afterTextChanged again, and this flag
            // makes that nested call return at once.
            private var isFormatting = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (isFormatting) return
                isFormatting = true

                // The whole field is rebuilt on every change: non-alphanumerics, including typed
                // or pasted dashes, are dropped and letters upper-cased before regrouping as
                // 3-4-6-4.
                val input = s.toString().replace("[^A-Za-z0-9]".toRegex(), "").uppercase()
                // Example: "abc12" gives "ABC-12"; "abc1234567890abcdXY" (19 chars) gives
                // "ABC-1234-567890-ABCD", because characters past the 17th are dropped.
                val formatted = when {
                    input.length <= 3 -> input
                    input.length <= 7 -> "${input.substring(0, 3)}-${input.substring(3)}"
                    input.length <= 13 -> "${input.substring(0, 3)}-${input.substring(3, 7)}-${input.substring(7)}"
                    else -> {
                        val seller = input.substring(0, 3)
                        val access = input.substring(3, 7)
                        val salesYear = input.substring(7, 13)
                        val hash = input.substring(13, minOf(17, input.length))
                        "$seller-$access-$salesYear-$hash"
                    }
                }

                etLicenseKey.setText(formatted)
                // The cursor is always put at the end, so after an edit in the middle of the key
                // the caret jumps to the end.
                etLicenseKey.setSelection(formatted.length)

                isFormatting = false
            }
        })
    }

    private fun activateLicense() {
        val key = etLicenseKey.text.toString().trim()

        if (key.isEmpty()) {
            tvError.text = "License Key ထည့်ပါ"
            tvError.visibility = View.VISIBLE
            return
        }

        // The button is disabled and relabeled before the call and restored only on failure, since
        // success finishes the activity.
        btnActivate.isEnabled = false
        btnActivate.text = "Activating..."

        val (success, message) = LicenseManager.activateLicense(this, key)

        if (success) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            // Navigate directly to main activity and finish to prevent back navigation
            val intent = Intent(this, SellerMainActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK removes this activity and any below it from the task,
                // so pressing back from SellerMainActivity cannot return here.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
            finish()
        } else {
            tvError.text = message
            tvError.visibility = View.VISIBLE
            btnActivate.isEnabled = true
            btnActivate.text = "Activate လုပ်ရန်"
        }
    }
}
