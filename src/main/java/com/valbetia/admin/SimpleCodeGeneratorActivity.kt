/*
 * Shows today's code from DailyCodeManager with an expiry date ten days ahead, and lets the user
 * copy the date and code as text or save them as a 1080×1080 JPEG card in the shared Pictures
 * collection. onCreate binds the views, attaches the button listeners and then fills the text.
 * Each button action asks DailyCodeManager again for the date and code instead of reading the
 * TextViews. The ten-day expiry is computed separately in displayTodayCode and saveCodeAsImage, so
 * a change to the span must be made in both places.
 */
package com.valbetia.admin

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.valbetia.admin.dailycode.DailyCodeManager

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SimpleCodeGeneratorActivity : AppCompatActivity() {

    private lateinit var tvCurrentDate: TextView
    private lateinit var tvExpiryDate: TextView
    private lateinit var tvTodayCode: TextView
    private lateinit var btnCopyToday: Button
    private lateinit var btnSaveImage: Button

    /**
     * initializeViews has to run first because the lateinit view properties throw
     * UninitializedPropertyAccessException if they are read before being assigned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_code_generator)

        initializeViews()
        setupClickListeners()
        displayTodayCode()
    }

    private fun initializeViews() {
        tvCurrentDate = findViewById(R.id.tvCurrentDate)
        tvExpiryDate = findViewById(R.id.tvExpiryDate)
        tvTodayCode = findViewById(R.id.tvTodayCode)
        btnCopyToday = findViewById(R.id.btnCopyToday)
        btnSaveImage = findViewById(R.id.btnSaveImage)
    }

    private fun setupClickListeners() {
        // The clip text is built from fresh calls rather than from tvTodayCode, giving the form
        // "date → code".
        btnCopyToday.setOnClickListener {
            val todayDate = DailyCodeManager.getCurrentDate()
            val todayCode = DailyCodeManager.generateCodeForDate(todayDate)
            copyToClipboard("$todayDate → $todayCode")
        }

        btnSaveImage.setOnClickListener {
            saveCodeAsImage()
        }
    }

    private fun displayTodayCode() {
        val todayDate = DailyCodeManager.getCurrentDate()
        val todayCode = DailyCodeManager.generateCodeForDate(todayDate)

        // 10 days later
        val cal = Calendar.getInstance()
        // Adding to DAY_OF_YEAR carries over into the next month and year, so day 25 of a 31-day
        // month becomes day 4 of the following month.
        cal.add(Calendar.DAY_OF_YEAR, 10)
        // Locale.US keeps the digits ASCII whatever the device locale is, and the pattern writes
        // day, month and year separated by dots.
        val expiryDate = SimpleDateFormat("dd.MM.yyyy", Locale.US).format(cal.time)

        tvCurrentDate.text = "📅 $todayDate"
        tvExpiryDate.text = "⏰ သက်တမ်း: $expiryDate အထိ (10 ရက်)"
        tvTodayCode.text = todayCode
    }

    private fun copyToClipboard(text: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Daily Code", text)
        clipboard.setPrimaryClip(clip)
        // The toast confirms the copy once setPrimaryClip has returned.
        Toast.makeText(this, "📋 Copy လုပ်ပြီးပါပြီ", Toast.LENGTH_SHORT).show()
    }

    private fun saveCodeAsImage() {
        try {
            val todayDate = DailyCodeManager.getCurrentDate()
            val todayCode = DailyCodeManager.generateCodeForDate(todayDate)

            // This repeats the calculation in displayTodayCode, so the saved image and the screen
            // agree only while both use the same ten-day offset.
            val cal = Calendar.getInstance()
            cal.add(Calendar.DAY_OF_YEAR, 10)
            val expiryDate = SimpleDateFormat("dd.MM.yyyy", Locale.US).format(cal.time)

            val width = 1080
            val height = 1080

            // An ARGB_8888 bitmap uses 4 bytes per pixel, so 1080 × 1080 × 4 = 4,665,600 bytes. It
            // is recycled after a successful save and when the insert fails.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            // Background
            val bgPaint = Paint().apply {
                color = Color.parseColor("#2c3e50")
                style = Paint.Style.FILL
            }
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)

            // White card
            val cardPaint = Paint().apply {
                color = Color.WHITE
                style = Paint.Style.FILL
                isAntiAlias = true
            }
            // The card is inset 80 px at the sides and 200 px at the top and bottom, so it spans x
            // 80 to 1000 and y 200 to 880.
            val cardRect = RectF(80f, 200f, (width - 80).toFloat(), (height - 200).toFloat())
            canvas.drawRoundRect(cardRect, 40f, 40f, cardPaint)

            // Green circle with checkmark
            val checkPaint = Paint().apply {
                color = Color.parseColor("#4CAF50")
                style = Paint.Style.FILL
                isAntiAlias = true
            }
            canvas.drawCircle(200f, 350f, 60f, checkPaint)

            val checkMarkPaint = Paint().apply {
                color = Color.WHITE
                strokeWidth = 12f
                style = Paint.Style.STROKE
                strokeCap = Paint.Cap.ROUND
                isAntiAlias = true
            }
            // Relative to the circle centre (200, 350), the tick starts 30 px left, drops to 10 px
            // below centre, then rises to 30 px right and 20 px above.
            val checkPath = Path().apply {
                moveTo(170f, 350f)
                lineTo(190f, 370f)
                lineTo(230f, 330f)
            }
            canvas.drawPath(checkPath, checkMarkPaint)

            // Title
            val titlePaint = Paint().apply {
                color = Color.parseColor("#1976D2")
                textSize = 60f
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                isAntiAlias = true
            }
            // drawText places y on the text baseline. The title starts at x 300 so it sits to the
            // right of the 60 px circle, whose right edge is at x 260.
            canvas.drawText("ဒီနေ့အတွက် 10-Day Code", 300f, 370f, titlePaint)

            // Date
            val datePaint = Paint().apply {
                color = Color.parseColor("#333333")
                textSize = 50f
                isAntiAlias = true
            }
            canvas.drawText("📅 $todayDate", 200f, 500f, datePaint)

            // Expiry
            val expiryPaint = Paint().apply {
                color = Color.parseColor("#FF9800")
                textSize = 45f
                isAntiAlias = true
            }
            canvas.drawText("⏰ သက်တမ်း: $expiryDate အထိ (10 ရက်)", 200f, 600f, expiryPaint)

            // Code
            val codePaint = Paint().apply {
                color = Color.parseColor("#4CAF50")
                textSize = 120f
                typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
                isAntiAlias = true
                // CENTER alignment makes x the midpoint of the text, so the code is centred at
                // 1080 / 2 = 540.
                textAlign = Paint.Align.CENTER
            }
            canvas.drawText(todayCode, width / 2f, 800f, codePaint)

            // Save to MediaStore
            val contentValues = ContentValues().apply {
                // Every dot in the date becomes an underscore, so a date written 01.02.03 gives
                // the name 2D_CODE_01_02_03.jpg.
                put(MediaStore.MediaColumns.DISPLAY_NAME, "2D_CODE_${todayDate.replace(".", "_")}.jpg")
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                // RELATIVE_PATH places the file in an "2D Code Gen" folder under Pictures, and
                // this column exists from API 29.
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/2D Code Gen")
            }

            // insert returns null when the row cannot be created, and that case is handled just
            // below.
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            if (uri == null) {
                Toast.makeText(this, "❌ ပုံသိမ်းမရပါ", Toast.LENGTH_SHORT).show()
                bitmap.recycle()
                return
            }

            // use closes the stream after compressing at JPEG quality 95. If openOutputStream
            // returns null, the block is skipped.
            contentResolver.openOutputStream(uri)?.use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 95, outputStream)
            }

            Toast.makeText(this, "✅ ပုံကို Gallery မှာ သိမ်းပြီးပါပြီ", Toast.LENGTH_LONG).show()
            bitmap.recycle()

        } catch (e: Exception) {
            // Any exception thrown while drawing, inserting or writing ends up here, shown to the
            // user and logged with its stack trace under the tag "SaveImage".
            Toast.makeText(this, "❌ Error: ${e.message}", Toast.LENGTH_SHORT).show()
            Log.e("SaveImage", "Error: ${e.message}", e)
        }
    }
}
