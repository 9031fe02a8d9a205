/*
 * Checks and stores license keys. activateLicense normalises the key, checks its shape, and
 * recomputes the last part from the first three parts and this device's id. Only on a match does
 * it save both the key and the device id under PREF_NAME. SecurityChecker later reads those same
 * preferences.
 */
package com.valbetia.admin.license

import android.content.Context
import android.provider.Settings
import java.security.MessageDigest

/**
 * Key: seller-access-salesYear-hash (3-4-6-4), e.g. ABC-1234-567890-ABCD. The hash is the first 4
 * hex characters of SHA-256 over the first three parts, this device's ANDROID_ID and the secret, so
 * a key works only on the device it was issued for.
 */
object LicenseManager {

    private const val LICENSE_SECRET = "YOUR_LICENSE_SECRET"
    const val PREF_NAME = "license_prefs"
    const val KEY_LICENSE_KEY = "license_key"
    const val KEY_DEVICE_ID = "device_id"

    private val KEY_FORMAT = Regex("[A-Z0-9]{3}-[A-Z0-9]{4}-[A-Z0-9]{6}-[A-Z0-9]{4}")

    fun activateLicense(context: Context, key: String): Pair<Boolean, String> {
        // Surrounding spaces and lower case are accepted: " abc-1234-567890-abcd " becomes
        // "ABC-1234-567890-ABCD".
        val licenseKey = key.trim().uppercase()
        if (!KEY_FORMAT.matches(licenseKey)) {
            return Pair(false, "❌ License Key ပုံစံ မမှန်ပါ (ABC-1234-567890-ABCD)")
        }

        val deviceId = deviceId(context)
        val parts = licenseKey.split("-")
        // The format check guarantees exactly four parts, so indexing 0 to 3 cannot fail; hashFor
        // gives upper-case hex, which the upper-cased key must equal exactly.
        if (parts[3] != hashFor(parts[0], parts[1], parts[2], deviceId)) {
            return Pair(false, "❌ License Key မမှန်ကန်ပါ!\nဒီ device အတွက် key ကို ထပ်စစ်ကြည့်ပါ")
        }

        // apply writes to disk asynchronously, but the in-memory preferences update at once, so a
        // check in the same process sees the key.
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit()
            .putString(KEY_LICENSE_KEY, licenseKey)
            .putString(KEY_DEVICE_ID, deviceId)
            .apply()
        return Pair(true, "✅ License activate လုပ်ပြီးပါပြီ!")
    }

    fun deviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    private fun hashFor(seller: String, access: String, salesYear: String, deviceId: String): String {
        val combined = "$seller-$access-$salesYear-$deviceId-$LICENSE_SECRET"
        val hash = MessageDigest.getInstance("SHA-256").digest(combined.toByteArray())
        // Each byte becomes two upper-case hex characters and the first four are kept, so the
        // check part depends only on the first two digest bytes.
        return hash.joinToString("") { "%02X".format(it) }.substring(0, 4)
    }
}
