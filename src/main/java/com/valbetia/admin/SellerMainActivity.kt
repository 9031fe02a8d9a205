/*
 * Runs the seller dashboard screen. onCreate lets the user in only after SecurityChecker passes
 * and the daily code has been entered, then inflates the layout, fills the shared commission list
 * and wires up navigation. updateDashboardData reads the chosen date and sales time from
 * SellerPrefs and SalesTimeStore, filters the CommissionStore submissions by both, and shows the
 * sales, commission and net totals. onResume resets the date to today and restarts two
 * lifecycleScope loops: one polls SupabaseRepository for an announcement every 3 seconds and one
 * reloads slideshow images every 2 seconds, while a main-thread Handler moves the pager on every 7
 * seconds. onDestroy cancels both jobs and the Handler callback.
 */
package com.valbetia.admin

import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.valbetia.admin.backend.SupabaseRepository
import com.valbetia.admin.dailycode.DailyCodeManager
import com.valbetia.admin.security.SecurityChecker

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SellerMainActivity : AppCompatActivity() {
    private val PREF_LAST_COMMISSION = "last_used_commission_id"
    // UI Components
    private lateinit var tvDate: TextView
    private lateinit var tvTotalSales: TextView
    private lateinit var tvCommission: TextView
    private lateinit var tvTotal: TextView
    private lateinit var ivSettings: ImageView
    private lateinit var ivClipboard: ImageView
    private lateinit var ivContacts: ImageView
    private lateinit var ivCalendar: ImageView
    /**
     * Created only the first time setupSlideshow runs in this instance. That is why a single
     * auto-advance runnable is posted, even though setupSlideshow is called from both onCreate and
     * onResume.
     */
    var slideshowHandler: Handler? = null
    // Buttons
    private lateinit var btnSales: Button
    private lateinit var btnUsers: Button
    private lateinit var btnFinance: Button
    private lateinit var btnSettings: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. Perform Key & Security Check first
        val (isKeyValid, errorMsg) = SecurityChecker.performSecurityCheck(this)

        // Returning before setContentView leaves every lateinit view unset, which is why onResume
        // checks tvDate before it touches anything.
        if (!isKeyValid) {
            // If key is invalid, show a non-cancelable dialog and close the app.
            AlertDialog.Builder(this)
                .setTitle("လုံခြုံရေး")
                .setMessage(errorMsg)
                .setCancelable(false)
                .setPositiveButton("ပိတ်မည်") { _, _ ->
                    finish()
                    // Killing the process after finish ends the whole app, not just this activity,
                    // so no other activity in the task stays running.
                    android.os.Process.killProcess(android.os.Process.myPid())
                }.show()
            return
        }
        
        // Check if the daily code was entered.
        if (!DailyCodeManager.isCodeEnteredForToday(this)) {
            // If the daily code is NOT entered, redirect to DailyCodeActivity and finish this one.
            val intent = Intent(this, DailyCodeActivity::class.java)
            startActivity(intent)
            // Finishing here means pressing back from DailyCodeActivity cannot return to a
            // dashboard that never got a layout.
            finish()
            // Return to prevent the rest of the onCreate method from running.
            return
        }

        // 2. If key is valid AND code is entered, proceed with the normal activity setup.
        setContentView(R.layout.activity_seller_main)
        // The list is shared statically, so it is loaded from the store only when empty. Entries
        // already in memory survive this activity being recreated, and an empty store simply leads
        // to another load on the next create.
        if (CommissionActivity.staticCommissionList.isEmpty()) {
            CommissionActivity.staticCommissionList.addAll(com.valbetia.admin.store.CommissionDataStore.load())
        }
        // Views must be bound before listeners are attached and before the dashboard writes to the
        // TextViews.
        initializeViews()
        setupClickListeners()
        updateDashboardData()
        // onResume calls this and checkForMessages again right after onCreate. Each one cancels
        // its previous job first, so only one loop of each kind runs.
        setupSlideshow()
        checkForMessages()
    }

    private fun initializeViews() {
        tvDate = findViewById(R.id.tvDate)
        tvTotalSales = findViewById(R.id.tvTotalSales)
        tvCommission = findViewById(R.id.tvCommission)
        tvTotal = findViewById(R.id.tvTotal)
        ivSettings = findViewById(R.id.ivSettings)
        ivClipboard = findViewById(R.id.ivClipboard)
        ivContacts = findViewById(R.id.ivContacts)
        ivCalendar = findViewById(R.id.ivCalendar)
        btnSales = findViewById(R.id.btnSales)
        btnUsers = findViewById(R.id.btnUsers)
        btnFinance = findViewById(R.id.btnFinance)
        btnSettings = findViewById(R.id.btnSettings)
    }

    private fun setupClickListeners() {
        // Navigation Buttons
        btnSales.setOnClickListener {
            startActivity(Intent(this, CommissionActivity::class.java))
        }

        btnUsers.setOnClickListener {
            startActivity(Intent(this, LedgerActivity::class.java))
        }

        btnFinance.setOnClickListener {
            startActivity(Intent(this, AccountActivity::class.java))
        }

        // This bottom button opens CopyEditActivity, while the top-bar ivSettings icon opens
        // SellerSettingsActivity.
        btnSettings.setOnClickListener {
            startActivity(Intent(this, CopyEditActivity::class.java))
        }

        // Top Bar Icons
        ivSettings.setOnClickListener {
            startActivity(Intent(this, SellerSettingsActivity::class.java))
        }

        ivClipboard.setOnClickListener {
            // Check clipboard and show commission picker
            checkClipboardAndShowCommissionPicker()
        }

        ivContacts.setOnClickListener {
            showContactsDialog()
        }

        ivCalendar.setOnClickListener {
            val selectedDate = com.valbetia.admin.store.SellerPrefs.getSelectedDate(this)
            // parse throws if the stored value is not ISO yyyy-MM-dd. updateDashboardData in
            // onCreate has already replaced an empty value with today before any click can happen.
            val ld = java.time.LocalDate.parse(selectedDate)
            // DatePickerDialog counts months from zero, so stored month 3 is passed as 2, and a
            // picked 2 becomes 3 again when the date is saved.
            val dp = DatePickerDialog(this, { _, y, m, d ->
                // Save the chosen date (ISO yyyy-MM-dd) and refresh dashboard
                val chosen = java.time.LocalDate.of(y, m + 1, d)
                com.valbetia.admin.store.SellerPrefs.setSelectedDate(this, chosen.toString())
                // The picked date lasts only until the next onResume, which puts today back.
                updateDashboardData()
            }, ld.year, ld.monthValue - 1, ld.dayOfMonth)
            dp.show()
        }
    }

    private fun updateDashboardData() {
        // Show selected (chosen) date if present, otherwise default to today.
        val todayIso = java.time.LocalDate.now().toString()
        var selectedIso = com.valbetia.admin.store.SellerPrefs.getSelectedDate(this)
        // Treats both an empty value and the literal text "null" as unset.
        if (selectedIso.isEmpty() || selectedIso == "null") {
            selectedIso = todayIso
            com.valbetia.admin.store.SellerPrefs.setSelectedDate(this, selectedIso)
        }
        val sel = java.time.LocalDate.parse(selectedIso)
        val date = String.format("%02d.%02d.%04d", sel.dayOfMonth, sel.monthValue, sel.year)

        // Show selected sales time next to date
        val salesTimes = com.valbetia.admin.store.SalesTimeStore.getSalesTimes(this)
        val selectedTimeId = com.valbetia.admin.store.SellerPrefs.getCurrentSalesTimeId(this)
        // If the saved id matches no sales time, for example because it was deleted, the first one
        // is used. If the list is empty, selectedTime is null and the name falls back to the
        // default label.
        val selectedTime = salesTimes.find { it.id == selectedTimeId } ?: salesTimes.firstOrNull()
        val timeName = selectedTime?.name ?: "မနက်"
        // If no current sales time saved, set default to first one
        if (selectedTime != null && selectedTime.id != selectedTimeId) {
            com.valbetia.admin.store.SellerPrefs.setCurrentSalesTimeId(this, selectedTime.id)
        }
        // The today label is added only when the selected date equals the current date.
        val displayTime = if (selectedIso == todayIso) " ( ဒီနေ့ - $timeName )" else " ( $timeName )"
        tvDate.text = date + displayTime
        tvDate.setTextColor(android.graphics.Color.parseColor("#00BCD4"))

        // toInt drops the fraction, so a 7.5 commission shows and computes as 7%. With no sales
        // time configured, 10% is used.
        val commissionPercentInt = (selectedTime?.commission ?: 10.0).toInt()
        // Filter by selected sales time and date
        val submissions = com.valbetia.admin.store.CommissionStore.getAllSubmissions()
            .filter { it.timeOfDay == (selectedTime?.id ?: selectedTimeId) && it.date == selectedIso }
        // Submissions must match both the sales time id and the ISO date. With no sales times at
        // all, the raw saved id is compared instead.
        val totalRaw = submissions.sumOf { it.total }
        // toLong() drops any fractional part of the summed totals.
        val totalSales = totalRaw.toLong()
        // Integer math truncates toward zero: 12,345 sales at 10% gives 12345 * 10 / 100 = 1,234
        // commission and 11,111 net.
        val commissionAmount = totalSales * commissionPercentInt / 100
        val afterCommission = totalSales - commissionAmount
        tvTotalSales.text = formatCurrency(totalSales)
        tvCommission.text = "${formatCurrency(commissionAmount)} ( ${commissionPercentInt}% )"
        tvTotal.text = formatCurrency(afterCommission)
    }

    private fun getCurrentDate(): String {
        val formatter = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
        return formatter.format(Date())
    }
    /**
     * Grouping follows the default locale, so 1234567 shows as 1,234,567 in English locales.
     */
    private fun formatCurrency(amount: Long): String = String.format("%,d", amount)

    private fun showContactsDialog() {
        try {
            // The dialog is created before its view is wired so that the button listeners can
            // dismiss it.
            val dialog = AlertDialog.Builder(this).create()
            val view = layoutInflater.inflate(R.layout.dialog_contacts, null)
            
            // Telegram button - opens telegram.me link
            val btnTelegram = view.findViewById<TextView>(R.id.btnTelegram)
            btnTelegram.setOnClickListener {
                val telegramUrl = "https://t.me/sample_contact"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(telegramUrl))
                startActivity(intent)
                dialog.dismiss()
            }
            
            // Viber button - opens viber invite link
            val btnViber = view.findViewById<TextView>(R.id.btnViber)
            btnViber.setOnClickListener {
                val viberInvite = "https://invite.viber.com/?g2=EXAMPLE_INVITE_CODE"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(viberInvite))
                // If no app can open the invite link, a dial intent is started instead.
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    // Fallback - open phone number
                    val phoneIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:0900000000"))
                    startActivity(phoneIntent)
                }
                dialog.dismiss()
            }
            
            dialog.setView(view)
            dialog.show()
        } catch (e: Exception) {
            // This catch covers only inflating and showing the dialog, not anything that runs
            // later inside the button clicks.
            Toast.makeText(this, e.message ?: "Error", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The security check left no layout; its dialog is the only way out.
        if (!::tvDate.isInitialized) return
        // Update dashboard when returning to this activity
        // Reset selected date to today
        val today = java.time.LocalDate.now().toString()
        // Because the date is reset on every resume, a date picked on the calendar is lost after
        // visiting another screen.
        val selected = com.valbetia.admin.store.SellerPrefs.getSelectedDate(this)
        if (selected != today) {
            com.valbetia.admin.store.SellerPrefs.setSelectedDate(this, today)
        }
        // Record today as the last checked date
        val prefs = getSharedPreferences("seller_prefs", MODE_PRIVATE)
        // apply stores the value asynchronously without blocking the main thread.
        prefs.edit().putString("last_checked_date", today).apply()
        updateDashboardData()

        // Set click listener for sales time picker
        tvDate.setOnClickListener {
            showSalesTimePicker()
        }
        
        // Start slideshow when activity resumes
        setupSlideshow()
        
        // Check for new messages
        checkForMessages()
    }

    /**
     * Kept per activity instance, so a recreated activity shows the currently active message once
     * more.
     */
    private var lastShownMessageId: Int? = null

    private fun checkForMessages() {
        // Cancelling first stops a second polling loop from starting when onCreate and onResume
        // both call this.
        messageJob?.cancel()
        messageJob = lifecycleScope.launch {
            // lifecycleScope cancels the job on destroy, which ends the loop at the next
            // suspension point.
            while (isActive) {
                try {
                    val message = SupabaseRepository.getActiveMessage()
                    
                    // Only show if message has content and ID has changed
                    if (message != null && 
                        message.message.isNotBlank() && 
                        message.id != null &&
                        message.id != lastShownMessageId) {
                        // The id is recorded before the popup is shown, so later polls returning
                        // the same message stay silent. A message with a null id is never shown.
                        lastShownMessageId = message.id
                        showMessagePopup(message.message)
                    }
                } catch (e: Exception) {
                    // Ignore errors
                }
                // Any failure is swallowed above, so polling always continues. The delay is also
                // where cancellation takes effect.
                delay(3000) // Check every 3 seconds
            }
        }
    }

    private var messageJob: kotlinx.coroutines.Job? = null

    private fun showMessagePopup(message: String) {
        // runOnUiThread keeps the dialog on the main thread whichever thread the caller is on.
        runOnUiThread {
            AlertDialog.Builder(this)
                .setTitle("📢 အသိပေးချက်")
                .setMessage(message)
                .setPositiveButton("OK", null)
                .setCancelable(true)
                .show()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clean up slideshow and message polling
        slideshowJob?.cancel()
        messageJob?.cancel()
        // Removing the runnable stops it from reposting itself, because it otherwise runs every 7
        // seconds with no end.
        slideshowRunnable?.let { slideshowHandler?.removeCallbacks(it) }
    }

    private fun showSalesTimePicker() {
        val salesTimes = com.valbetia.admin.store.SalesTimeStore.getSalesTimes(this)
        // With nothing configured, only the toast is shown and no picker opens.
        if (salesTimes.isEmpty()) {
            Toast.makeText(this, "ရောင်းချိန် setting မှာ အချိန်ထည့်ပါ", Toast.LENGTH_SHORT).show()
            return
        }
        val names = salesTimes.map { it.name }.toTypedArray()
        val currentId = com.valbetia.admin.store.SellerPrefs.getCurrentSalesTimeId(this)
        // An unknown saved id gives -1 from indexOfFirst, which falls back to preselecting the
        // first entry.
        val currentIndex = salesTimes.indexOfFirst { it.id == currentId }.takeIf { it >= 0 } ?: 0
        AlertDialog.Builder(this)
            .setTitle("ရောင်းချိန် ရွေးပါ")
            .setSingleChoiceItems(names, currentIndex) { dialog, which ->
                val selectedTime = salesTimes[which]
                // Saves the choice and refreshes the totals right away, before closing the dialog.
                com.valbetia.admin.store.SellerPrefs.setCurrentSalesTimeId(this, selectedTime.id)
                updateDashboardData()
                dialog.dismiss()
            }
            .setNegativeButton("ပယ်ဖျက်", null)
            .show()
    }

    private var slideshowRunnable: Runnable? = null
    private var slideshowJob: kotlinx.coroutines.Job? = null

    private fun checkClipboardAndShowCommissionPicker() {
        try {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as android.content.ClipboardManager
            val clipData = clipboard.primaryClip
            
            val copiedText = if (clipData != null && clipData.itemCount > 0) {
                // Only the first clip item is read. coerceToText turns non-text items into text,
                // and a null result becomes an empty string.
                clipData.getItemAt(0)?.coerceToText(this)?.toString() ?: ""
            } else {
                ""
            }
            
            if (copiedText.isBlank()) {
                Toast.makeText(this, "Clipboard is empty.", Toast.LENGTH_SHORT).show()
                return
            }
            
            // The parse result is used only to confirm that at least one item parsed. Neither the
            // text nor the result is passed on, and PasteActivity receives just the commission id.
            val parsedResult = com.valbetia.admin.parser.CopyLogic.parse(copiedText)
            
            if (parsedResult.successfulItems.isNotEmpty()) {
                // Show commission picker dialog
                showCommissionPickerDialog()
            } else {
                Toast.makeText(this, "No valid data in clipboard.", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            android.util.Log.e("AutoPaste", "Error: ${e.message}", e)
            Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun showCommissionPickerDialog() {
        // Reloads from CommissionDataStore on each open rather than reading staticCommissionList.
        val commissionList = com.valbetia.admin.store.CommissionDataStore.load()
        if (commissionList.isEmpty()) {
            Toast.makeText(this, "ကော်မရှင် စာရင်းမရှိပါ", Toast.LENGTH_SHORT).show()
            return
        }
        
        val commissionNames = commissionList.map { it.name }.toTypedArray()
        
        AlertDialog.Builder(this)
            .setTitle("ကော်မရှင် ရွေးချယ်ပါ")
            .setItems(commissionNames) { dialog, which ->
                val selectedCommission = commissionList[which]
                dialog.dismiss()
                // Launch PasteActivity with the selected commission ID
                val intent = Intent(this, PasteActivity::class.java)
                intent.putExtra("commissionId", selectedCommission.commissionId)
                startActivity(intent)
            }
            .setNegativeButton("ပယ်ဖျက်", null)
            .show()
    }



    private fun setupSlideshow() {
        // The job is replaced on every call, but the null check below keeps the Handler and
        // runnable from being created twice.
        slideshowJob?.cancel()
        slideshowJob = lifecycleScope.launch {
            // Initialize handler if needed
            if (slideshowHandler == null) {
                slideshowHandler = Handler(Looper.getMainLooper())
                val viewPager = findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
                
                // Setup auto-scroll
                slideshowRunnable = object : Runnable {
                    override fun run() {
                        val adapter = viewPager.adapter
                        if (adapter != null && adapter.itemCount > 0) {
                            val currentItem = viewPager.currentItem
                            // The pager wraps around: with 3 items, index 2 moves on to 0, and any
                            // other index moves up by one.
                            val nextItem = if (currentItem == adapter.itemCount - 1) 0 else currentItem + 1
                            viewPager.setCurrentItem(nextItem, true)
                        }
                        // The runnable reposts itself whether or not the adapter has items, so it
                        // keeps running until onDestroy removes it.
                        slideshowHandler?.postDelayed(this, 7000)
                    }
                }
                slideshowHandler?.postDelayed(slideshowRunnable!!, 7000)
            }
            
            // Load images and refresh periodically
            while (isActive) {
                try {
                    // Every 2 seconds the full image list is fetched again and handed to
                    // updateSlideshowUI.
                    val images = com.valbetia.admin.backend.SupabaseRepository.getSlideshowImages()
                    android.util.Log.d("Slideshow", "Loaded ${images.size} images")
                    updateSlideshowUI(images)
                } catch (e: Exception) {
                    android.util.Log.e("Slideshow", "Error: ${e.message}", e)
                    // On failure the slideshow is hidden, and the next successful load with images
                    // shows it again.
                    findViewById<View>(R.id.slideshowView).visibility = View.GONE
                }
                kotlinx.coroutines.delay(2000)
            }
        }
    }

    private fun updateSlideshowUI(images: List<com.valbetia.admin.backend.SlideshowImage>) {
        runOnUiThread {
            if (images.isEmpty()) {
                findViewById<View>(R.id.slideshowView).visibility = View.GONE
                android.util.Log.d("Slideshow", "No images to display")
                return@runOnUiThread
            }
            
            findViewById<View>(R.id.slideshowView).visibility = View.VISIBLE
            val viewPager = findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
            
            // Save current position
            val currentPosition = viewPager.currentItem
            
            // Update adapter with images
            val adapter = com.valbetia.admin.slideshow.SlideshowAdapter(images)
            // Setting a new adapter resets the pager, which is why the old position was saved just
            // before.
            viewPager.adapter = adapter
            
            // Restore position if still in range
            if (currentPosition < images.size) {
                viewPager.setCurrentItem(currentPosition, false)
            }
            
            android.util.Log.d("Slideshow", "Updated UI with ${images.size} images")
        }
    }
}
