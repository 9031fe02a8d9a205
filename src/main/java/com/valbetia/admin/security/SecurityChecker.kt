/*
 * Decides at start-up whether this device holds an activation, by comparing the saved license
 * preferences with the current device id. The returned message explains why a check fails.
 */
package com.valbetia.admin.security

import android.app.Activity
import android.content.Context
import com.valbetia.admin.license.LicenseManager

object SecurityChecker {

    // Passes only where an activation saved a key for this very device. The key was checked when
    // it was activated, so it is not checked again here.
    fun performSecurityCheck(activity: Activity): Pair<Boolean, String> {
        val prefs = activity.getSharedPreferences(LicenseManager.PREF_NAME, Context.MODE_PRIVATE)
        val savedKey = prefs.getString(LicenseManager.KEY_LICENSE_KEY, "") ?: ""
        // Null when nothing was ever saved, which never equals the device id string, so the check
        // below fails.
        val savedDeviceId = prefs.getString(LicenseManager.KEY_DEVICE_ID, null)

        // Checked first, so with no key the message asks for activation instead of blaming the
        // device.
        if (savedKey.isEmpty()) {
            return Pair(false, "License မရှိပါ။ License Key ဖြင့် activate လုပ်ပါ")
        }
        if (savedDeviceId != LicenseManager.deviceId(activity)) {
            return Pair(false, "ဒီ License က ဒီ device အတွက် မဟုတ်ပါ")
        }
        return Pair(true, "")
    }
}
