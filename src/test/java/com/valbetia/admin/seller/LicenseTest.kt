/*
 * Robolectric tests of the licence gate. MainActivity sends to the dashboard only when the saved
 * licence names this device's ANDROID_ID, and to the activation screen otherwise. activateLicense
 * refuses wrong or malformed keys with a ❌ message and writes nothing. The activation screen shows
 * and copies the device id, formats the key as it is typed and shows the manager's error. It also
 * opens contacts. The dashboard without a licence shows a dialog that cannot be cancelled. The
 * top-level helpers here are also used by DashboardTest.
 */
package com.valbetia.admin.seller

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.valbetia.admin.LicenseActivationActivity
import com.valbetia.admin.MainActivity
import com.valbetia.admin.R
import com.valbetia.admin.SellerMainActivity
import com.valbetia.admin.license.LicenseManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Set as ANDROID_ID in both test classes' setUp, so licences saved for it match the running
 * device.
 */
const val DEVICE_ID = "a1b2c3d4e5f60718"

/** What a successful activation leaves: the key it took and the device it was activated on. */
fun saveLicenceFor(ctx: Context, deviceId: String) {
    // Writes the preferences directly, without activateLicense. commit() writes at once, so the
    // next activity reads them. The start test shows that the stored key "activated" passes as
    // long as the device id matches.
    ctx.getSharedPreferences(LicenseManager.PREF_NAME, Context.MODE_PRIVATE).edit()
        .putString(LicenseManager.KEY_LICENSE_KEY, "activated")
        .putString(LicenseManager.KEY_DEVICE_ID, deviceId)
        .commit()
}

/** Only a dialer takes [uri]; any other intent finds no app. */
fun onlyDialerTakes(ctx: Context, uri: String) {
    // With checkActivities on, Robolectric makes startActivity throw ActivityNotFoundException for
    // any intent that no registered activity resolves.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
    // A made-up activity to resolve to; its package and class names are never started.
    val dialer = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } }
    // Only ACTION_DIAL with exactly this URI resolves, so a dial to another number or with another
    // action still finds no app.
    shadowOf(ctx.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse(uri)), dialer)
}

@RunWith(RobolectricTestRunner::class)
class LicenseTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Settings.Secure.putString(ctx.contentResolver, Settings.Secure.ANDROID_ID, DEVICE_ID)
    }

    private fun startGoesTo(): String? {
        // setup() runs MainActivity's routing; the class of the activity it started is returned,
        // or null if it started none.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component?.className
    }

    @Test
    fun startOpensDashboardOnlyWhereLicensedForThisDevice() {
        assertEquals(LicenseActivationActivity::class.java.name, startGoesTo())
        // A licence saved for another device still leads to activation.
        saveLicenceFor(ctx, "0000another0000")
        assertEquals(LicenseActivationActivity::class.java.name, startGoesTo())
        saveLicenceFor(ctx, DEVICE_ID)
        assertEquals(SellerMainActivity::class.java.name, startGoesTo())
    }

    @Test
    fun wrongOrMalformedKeysAreRefusedAndNothingIsSaved() {
        // An empty key, a key with three parts, one with no hyphens and one of the right shape but
        // not valid are all refused with a message starting with ❌.
        for (key in listOf("", "ABC-1234-567890", "ABC1234567890WXYZ", "ABC-1234-567890-WXYZ")) {
            val (ok, message) = LicenseManager.activateLicense(ctx, key)
            assertFalse(key, ok)
            assertTrue(message, message.startsWith("❌"))
        }
        // No refused key leaves anything behind: the licence preferences stay empty.
        assertTrue(ctx.getSharedPreferences(LicenseManager.PREF_NAME, Context.MODE_PRIVATE).all.isEmpty())
    }

    @Test
    fun activationScreenShowsCopiesFormatsAndRefuses() {
        val screen = Robolectric.buildActivity(LicenseActivationActivity::class.java).setup().get()
        // The screen shows the ANDROID_ID set in setUp.
        assertEquals(DEVICE_ID, screen.findViewById<TextView>(R.id.tvDeviceId).text.toString())
        screen.findViewById<Button>(R.id.btnCopyDeviceId).performClick()
        val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(DEVICE_ID, clipboard.primaryClip!!.getItemAt(0).text.toString())

        val key = screen.findViewById<EditText>(R.id.etLicenseKey)
        val activate = screen.findViewById<Button>(R.id.btnActivate)
        val error = screen.findViewById<TextView>(R.id.tvError)
        // Tapping Activate with an empty field shows the error text instead of calling the
        // manager.
        activate.performClick()
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("License Key ထည့်ပါ", error.text.toString())

        // The field upper-cases the input and inserts hyphens as it is typed: the 17 characters
        // "abc1234567890wxyz" become groups of 3, 4, 6 and 4.
        key.setText("abc1234567890wxyz")
        assertEquals("ABC-1234-567890-WXYZ", key.text.toString())
        activate.performClick()
        // The screen shows the manager's message for the same key as it stands. After the attempt
        // the button is enabled again with its label restored, and the screen stays open.
        assertEquals(LicenseManager.activateLicense(ctx, "ABC-1234-567890-WXYZ").second, error.text.toString())
        assertTrue(activate.isEnabled)
        assertEquals("Activate လုပ်ရန်", activate.text.toString())
        assertFalse(screen.isFinishing)

        val contact = screen.findViewById<Button>(R.id.btnContact)
        contact.performClick()
        // The contact button first tries a Viber contact URI, with the "+" of the number encoded
        // as %2B.
        assertEquals("viber://contact?number=%2B950000000000", shadowOf(screen).nextStartedActivity.dataString)
        // Now Viber has no app, so the same button must fall back to a dial intent.
        onlyDialerTakes(ctx, "tel:+950000000000")
        contact.performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).nextStartedActivity.action)
    }

    @Test
    fun dashboardWithoutLicenceShowsBlockingDialogWhoseButtonCloses() {
        // No licence is saved in this test, so the dashboard opens a blocking dialog; back or an
        // outside tap cannot cancel it.
        val dashboard = Robolectric.buildActivity(SellerMainActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals("License မရှိပါ။ License Key ဖြင့် activate လုပ်ပါ",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The dialog's only way out is its positive button, which finishes the dashboard.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dashboard.isFinishing)
    }
}
