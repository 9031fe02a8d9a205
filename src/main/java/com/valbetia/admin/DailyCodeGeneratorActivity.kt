/*
 * Shows today's code from DailyCodeManager with an expiry ten days ahead, copies it to the
 * clipboard or renders it into a 1080×1080 JPEG saved to the gallery, and manages slideshow images
 * and user messages through SupabaseRepository. onCreate binds the views, attaches listeners,
 * creates the adapter, fills the code fields and then starts the first image load, in that order.
 * Uploads, deletes, sends and loads each run in a lifecycleScope coroutine and report their
 * outcome by toast. A successful upload or delete calls loadUploadedImages again, which toggles
 * the empty-state text and pushes the fetched list into the shared adapter.
 */
package com.valbetia.admin

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valbetia.admin.adapter.UploadedImagesAdapter
import com.valbetia.admin.backend.SlideshowImage
import com.valbetia.admin.backend.SupabaseRepository
import com.valbetia.admin.dailycode.DailyCodeManager

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Daily Code Generator - Admin auto-generates today's code
 * Upload/Delete images + Send messages to users
 */
class DailyCodeGeneratorActivity : AppCompatActivity() {
    
    /**
     * The view fields are lateinit and bound in initializeViews, so any method that touches them
     * before that call would throw UninitializedPropertyAccessException.
     */
    private lateinit var tvCurrentDate: TextView
    private lateinit var tvExpiryDate: TextView
    private lateinit var tvTodayCode: TextView
    private lateinit var btnCopyToday: Button
    private lateinit var btnSaveImage: Button
    private lateinit var btnUploadImage: Button
    private lateinit var rvUploadedImages: RecyclerView
    private lateinit var tvNoImages: TextView
    private lateinit var etMessage: EditText
    private lateinit var btnSendMessage: Button
    
    /**
     * Created in setupRecyclerView; loadUploadedImages calls updateImages on it, so
     * setupRecyclerView must run before the first load, which the order in onCreate ensures.
     */
    private lateinit var imagesAdapter: UploadedImagesAdapter
    /**
     * Passed to startActivityForResult and compared in onActivityResult, so that only the picker's
     * result leads to an upload.
     */
    private val PICK_IMAGE_REQUEST = 1
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_daily_code_generator)
        
        // initializeViews must come first because every later step reads the bound views.
        initializeViews()
        setupClickListeners()
        setupRecyclerView()
        displayTodayCode()
        loadUploadedImages()
    }
    
    private fun initializeViews() {
        tvCurrentDate = findViewById(R.id.tvCurrentDate)
        tvExpiryDate = findViewById(R.id.tvExpiryDate)
        tvTodayCode = findViewById(R.id.tvTodayCode)
        btnCopyToday = findViewById(R.id.btnCopyToday)
        btnSaveImage = findViewById(R.id.btnSaveImage)
        btnUploadImage = findViewById(R.id.btnUploadImage)
        rvUploadedImages = findViewById(R.id.rvUploadedImages)
        tvNoImages = findViewById(R.id.tvNoImages)
        etMessage = findViewById(R.id.etMessage)
        btnSendMessage = findViewById(R.id.btnSendMessage)
    }
    
    private fun setupRecyclerView() {
        // Starts with an empty list until loadUploadedImages supplies data, and the adapter's
        // per-item callback routes to the delete confirmation.
        imagesAdapter = UploadedImagesAdapter(emptyList()) { image ->
            showDeleteConfirmation(image)
        }
        rvUploadedImages.layoutManager = LinearLayoutManager(this)
        rvUploadedImages.adapter = imagesAdapter
    }
    
    private fun setupClickListeners() {
        btnCopyToday.setOnClickListener {
            // The copied text combines the date and its code as "date → code", rather than the
            // code alone.
            val today = DailyCodeManager.getCurrentDate()
            val code = DailyCodeManager.generateCodeForDate(today)
            copyToClipboard("$today → $code")
        }
        
        btnSaveImage.setOnClickListener {
            saveCodeAsImage()
        }
        
        btnUploadImage.setOnClickListener {
            pickImage()
        }
        
        btnSendMessage.setOnClickListener {
            sendMessage()
        }
    }
    
    /**
     * Fills the three header views once per onCreate, so a screen left open past midnight keeps
     * showing the previous day's code.
     */
    private fun displayTodayCode() {
        val today = DailyCodeManager.getCurrentDate()
        val code = DailyCodeManager.generateCodeForDate(today)
        
        // Calculate expiry date (10 days from today)
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 10)
        // Locale.US keeps the digits ASCII whatever the device language.
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
        val expiryDate = dateFormat.format(calendar.time)
        
        tvCurrentDate.text = "📅 $today"
        tvExpiryDate.text = "⏰ သက်တမ်း: $expiryDate အထိ (10 ရက်)"
        tvTodayCode.text = code
    }
    
    private fun pickImage() {
        // Opens the system gallery picker, and the chosen image's content URI comes back in
        // onActivityResult.
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(intent, PICK_IMAGE_REQUEST)
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        
        // A cancelled pick, another request code or a null Intent is ignored without any message.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == RESULT_OK && data != null) {
            // Only a non-null content URI goes on to uploadImage.
            data.data?.let { uri ->
                uploadImage(uri)
            }
        }
    }
    
    private fun uploadImage(uri: Uri) {
        lifecycleScope.launch {
            try {
                // The coroutine starts on the main dispatcher of lifecycleScope, so toasts and
                // view updates are allowed here, and the work is cancelled when the activity is
                // destroyed.
                Toast.makeText(this@DailyCodeGeneratorActivity, "Uploading...", Toast.LENGTH_SHORT).show()
                
                // Save to temp file
                val file = uriToFile(uri)
                
                // Upload to Supabase
                val fileName = "slide_${System.currentTimeMillis()}.jpg"
                // The finally block deletes the temporary cache file whether the upload returns or
                // throws.
                val uploadResult = try { SupabaseRepository.uploadImage(file, fileName) } finally { file.delete() }
                
                // Both the success flag and a non-null URL are needed; the URL is what gets
                // recorded in the slideshow table.
                if (uploadResult.success && uploadResult.url != null) {
                    // Save metadata to table
                    SupabaseRepository.saveSlideshowImage(uploadResult.url)
                    
                    Toast.makeText(this@DailyCodeGeneratorActivity, "✅ Upload အောင်မြင်ပါပြီ!", Toast.LENGTH_LONG).show()
                    
                    // Reload images
                    loadUploadedImages()
                } else {
                    Toast.makeText(this@DailyCodeGeneratorActivity, "❌ Upload မအောင်မြင်ပါ: ${uploadResult.error}", Toast.LENGTH_LONG).show()
                }
                
            } catch (e: Exception) {
                Toast.makeText(this@DailyCodeGeneratorActivity, "❌ Error: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }
    
    /**
     * Fetches the full slideshow list and replaces what the adapter shows. It runs on start, after
     * each successful upload and after each successful delete.
     */
    private fun loadUploadedImages() {
        lifecycleScope.launch {
            try {
                val images = SupabaseRepository.getSlideshowImages()
                
                android.util.Log.d("CodeGenerator", "Loaded ${images.size} images from Supabase")
                
                // On an empty list the adapter is not updated, so it keeps its old items, but the
                // RecyclerView is hidden and the empty text shows instead.
                if (images.isEmpty()) {
                    tvNoImages.visibility = View.VISIBLE
                    rvUploadedImages.visibility = View.GONE
                } else {
                    tvNoImages.visibility = View.GONE
                    rvUploadedImages.visibility = View.VISIBLE
                    imagesAdapter.updateImages(images)
                    
                    // The count toast appears on every non-empty load, including the reloads after
                    // an upload or delete.
                    Toast.makeText(this@DailyCodeGeneratorActivity, "✅ ပုံ ${images.size} ပုံ ရှိပါတယ်", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                android.util.Log.e("CodeGenerator", "Error loading images: ${e.message}", e)
                Toast.makeText(this@DailyCodeGeneratorActivity, "❌ ပုံများ ရယူ၍မရပါ: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }
    
    /**
     * Deletion happens only through the positive button; the negative button has a null listener
     * and just dismisses the dialog.
     */
    private fun showDeleteConfirmation(image: SlideshowImage) {
        AlertDialog.Builder(this)
            .setTitle("🗑️ ပုံဖျက်ရန်")
            .setMessage("ဤပုံကို ဖျက်လိုပါသလား?\n\n2D HELPER PRO app မှာလည်း ချက်ချင်း ပျက်သွားပါမယ်။")
            .setPositiveButton("ဖျက်မယ်") { _, _ ->
                deleteImage(image)
            }
            .setNegativeButton("မဖျက်ဘူး", null)
            .show()
    }
    
    private fun deleteImage(image: SlideshowImage) {
        lifecycleScope.launch {
            try {
                Toast.makeText(this@DailyCodeGeneratorActivity, "Deleting...", Toast.LENGTH_SHORT).show()
                
                // The call returns a result object, and only its isSuccess flag decides which
                // toast shows and whether the list reloads.
                val result = SupabaseRepository.deleteSlideshowImage(image)
                
                if (result.isSuccess) {
                    Toast.makeText(this@DailyCodeGeneratorActivity, "✅ ပုံကို ဖျက်ပြီးပါပြီ!", Toast.LENGTH_LONG).show()
                    // The list is fetched again from the server rather than removing the item
                    // locally.
                    loadUploadedImages() // Reload
                } else {
                    Toast.makeText(this@DailyCodeGeneratorActivity, "❌ ပုံမဖျက်နိုင်ပါ", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@DailyCodeGeneratorActivity, "❌ Error: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }
    
    private fun sendMessage() {
        // Trimming means input made only of whitespace is rejected here, before any network call.
        val message = etMessage.text.toString().trim()
        
        if (message.isEmpty()) {
            Toast.makeText(this, "Message ထည့်ပါ", Toast.LENGTH_SHORT).show()
            return
        }
        
        lifecycleScope.launch {
            try {
                Toast.makeText(this@DailyCodeGeneratorActivity, "Sending...", Toast.LENGTH_SHORT).show()
                
                val result = SupabaseRepository.sendMessage(message)
                
                if (result.isSuccess) {
                    Toast.makeText(this@DailyCodeGeneratorActivity, "✅ Message ပို့ပြီးပါပြီ!", Toast.LENGTH_LONG).show()
                    // The input is cleared only on success, so a failed message stays in the field
                    // for another try.
                    etMessage.setText("") // Clear input
                } else {
                    Toast.makeText(this@DailyCodeGeneratorActivity, "❌ Message မပို့နိုင်ပါ", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@DailyCodeGeneratorActivity, "❌ Error: ${e.message}", Toast.LENGTH_LONG).show()
            }
        }
    }
    
    /**
     * Replaces the primary clip with plain text labelled "Daily Code" and confirms the copy by
     * toast.
     */
    private fun copyToClipboard(text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Daily Code", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, "📋 Copy လုပ်ပြီးပါပြီ", Toast.LENGTH_SHORT).show()
    }
    
    /**
     * Copies the URI's content byte for byte into a timestamped cacheDir file and returns it. The
     * use blocks close both streams after the copy; the caller deletes the file.
     */
    private fun uriToFile(uri: Uri): File {
        val inputStream = contentResolver.openInputStream(uri)
        val file = File(cacheDir, "temp_image_${System.currentTimeMillis()}.jpg")
        val outputStream = FileOutputStream(file)
        inputStream?.use { input ->
            outputStream.use { output ->
                input.copyTo(output)
            }
        }
        return file
    }

    /**
     * Save daily code as beautiful image with design
     */
    private fun saveCodeAsImage() {
        // Every drawing and saving step is inside one try, so any failure shows a toast and is
        // logged under the tag SaveImage.
        try {
            val today = DailyCodeManager.getCurrentDate()
            val code = DailyCodeManager.generateCodeForDate(today)
            
            // Calculate expiry date
            val calendar = Calendar.getInstance()
            // This repeats the header's expiry calculation, so the image and the screen show the
            // same date when both are produced on the same day.
            calendar.add(Calendar.DAY_OF_YEAR, 10)
            val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
            val expiryDate = dateFormat.format(calendar.time)
            
            // Create bitmap
            val width = 1080
            val height = 1080
            // The square 1080-pixel ARGB_8888 bitmap holds about 4.6 MB of pixels until it is
            // recycled.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            
            // Background - solid dark fill
            val bgPaint = Paint()
            bgPaint.color = Color.parseColor("#2c3e50")
            bgPaint.style = Paint.Style.FILL
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), bgPaint)
            
            // White rounded rectangle
            val cardPaint = Paint()
            cardPaint.color = Color.WHITE
            cardPaint.style = Paint.Style.FILL
            cardPaint.isAntiAlias = true
            // With an 80 px inset at the sides and 200 px at top and bottom, the card spans x
            // 80–1000 and y 200–880, with a 40 px corner radius.
            val cardRect = RectF(80f, 200f, width - 80f, height - 200f)
            canvas.drawRoundRect(cardRect, 40f, 40f, cardPaint)
            
            // Green circle with white checkmark
            val circlePaint = Paint()
            circlePaint.color = Color.parseColor("#4CAF50")
            circlePaint.style = Paint.Style.FILL
            circlePaint.isAntiAlias = true
            // The circle is centred at (200, 350) with radius 60, inside the card's top-left area.
            canvas.drawCircle(200f, 350f, 60f, circlePaint)
            
            // Checkmark
            val checkPaint = Paint()
            checkPaint.color = Color.WHITE
            checkPaint.strokeWidth = 12f
            checkPaint.style = Paint.Style.STROKE
            checkPaint.strokeCap = Paint.Cap.ROUND
            checkPaint.isAntiAlias = true
            val checkPath = Path()
            // The check is drawn relative to the circle centre: it starts 30 px left, moves 20 px
            // down and right, then 40 px up and right.
            checkPath.moveTo(170f, 350f)
            checkPath.lineTo(190f, 370f)
            checkPath.lineTo(230f, 330f)
            canvas.drawPath(checkPath, checkPaint)
            
            // Title
            val titlePaint = Paint()
            titlePaint.color = Color.parseColor("#1976D2")
            titlePaint.textSize = 60f
            titlePaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            titlePaint.isAntiAlias = true
            // drawText uses y as the text baseline, so a title at (300, 370) sits to the right of
            // the circle, roughly level with it.
            canvas.drawText("ဒီနေ့အတွက် 10-Day Code", 300f, 370f, titlePaint)
            
            // Date
            val datePaint = Paint()
            datePaint.color = Color.parseColor("#333333")
            datePaint.textSize = 50f
            datePaint.isAntiAlias = true
            canvas.drawText("📅 $today", 200f, 500f, datePaint)
            
            // Expiry date
            val expiryPaint = Paint()
            expiryPaint.color = Color.parseColor("#FF9800")
            expiryPaint.textSize = 45f
            expiryPaint.isAntiAlias = true
            canvas.drawText("⏰ သက်တမ်း: $expiryDate အထိ (10 ရက်)", 200f, 600f, expiryPaint)
            
            // 10-day code - HUGE and GREEN
            val codePaint = Paint()
            codePaint.color = Color.parseColor("#4CAF50")
            codePaint.textSize = 120f
            codePaint.typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
            codePaint.isAntiAlias = true
            // With CENTER alignment, x = width/2 = 540 becomes the code's horizontal midpoint, so
            // codes of any length stay centred.
            codePaint.textAlign = Paint.Align.CENTER
            canvas.drawText(code, width / 2f, 800f, codePaint)
            
            // Save to Gallery
            val contentValues = android.content.ContentValues().apply {
                // Any dots in the date become underscores in the gallery file name.
                put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, "2D_HELPER_CODE_${today.replace(".", "_")}.jpg")
                put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, android.os.Environment.DIRECTORY_PICTURES + "/2D HELPER PRO")
            }
            
            // A null URI from insert means no gallery entry was created, which leads to the
            // failure toast.
            val uri = contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            uri?.let {
                contentResolver.openOutputStream(it)?.use { stream ->
                    bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 95, stream)
                }
                Toast.makeText(this, "✅ ပုံကို Gallery မှာ သိမ်းပြီးပါပြီ", Toast.LENGTH_LONG).show()
            } ?: run {
                Toast.makeText(this, "❌ ပုံသိမ်းမရပါ", Toast.LENGTH_SHORT).show()
            }
            // Frees the pixel memory once the JPEG is written, so the bitmap cannot be drawn or
            // compressed after this point.
            bitmap.recycle()
            
        } catch (e: Exception) {
            Toast.makeText(this, "❌ Error: ${e.message}", Toast.LENGTH_SHORT).show()
            android.util.Log.e("SaveImage", "Error: ${e.message}", e)
        }
    }
}
