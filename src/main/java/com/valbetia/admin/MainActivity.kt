/*
 * Routes start-up by the saved license: it runs SecurityChecker, opens the chosen screen and
 * finishes itself, so back does not return here.
 */
package com.valbetia.admin

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.valbetia.admin.security.SecurityChecker

/**
 * Seller start: a licensed device goes to the dashboard, any other to the activation screen.
 */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The message half of the result is ignored; only the pass/fail flag picks the next
        // screen.
        val (isKeyValid, _) = SecurityChecker.performSecurityCheck(this)
        val next = if (isKeyValid) SellerMainActivity::class.java else LicenseActivationActivity::class.java
        startActivity(Intent(this, next))
        finish()
    }
}
