/*
 * Manages the list of sales times through dialogs. The sales-time button opens a list built from
 * SalesTimeStore; tapping an entry asks before removing it by id. The add button opens a form
 * whose three fields are built in code. Each change goes to the store at once. The list is read
 * from the store afresh each time it is opened, so a later opening shows the change.
 */
package com.valbetia.admin

import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.valbetia.admin.databinding.ActivitySellerSettingsBinding
import com.valbetia.admin.store.SalesTime
import com.valbetia.admin.store.SalesTimeStore
import java.util.UUID

/**
 * Seller settings. Only back and the sales-time list are wired; reset, winning numbers and the
 * reverse switch have no stated use.
 */
class SellerSettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySellerSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySellerSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivBack.setOnClickListener { finish() }
        binding.btnSalesTime.setOnClickListener { showSalesTimes() }
    }

    // Lists the sales times; tapping one offers to remove it.
    private fun showSalesTimes() {
        // Read once per dialog; salesTimes and rows share the same order, so which indexes both.
        val salesTimes = SalesTimeStore.getSalesTimes(this)
        // A time named Morning with commission 10.0 and multiplier 80.0 shows as "Morning  ( 10.0%
        // , x80.0 )".
        val rows = salesTimes.map { "${it.name}  ( ${it.commission}% , x${it.multiplier} )" }.toTypedArray()
        AlertDialog.Builder(this)
            .setTitle("ရောင်းချိန်များ")
            .setItems(rows) { _, which -> confirmRemove(salesTimes[which]) }
            .setPositiveButton("ထည့်မည်") { _, _ -> showAddSalesTime() }
            .setNegativeButton("ပိတ်မည်", null)
            .show()
    }

    private fun confirmRemove(time: SalesTime) {
        AlertDialog.Builder(this)
            .setTitle("ဖျက်မည်")
            .setMessage("${time.name} ကို ဖျက်မှာ သေချာပါသလား?")
            .setPositiveButton("ဖျက်မည်") { _, _ ->
                SalesTimeStore.removeSalesTime(this, time.id)
                Toast.makeText(this, "${time.name} ကို ဖျက်ပြီးပါပြီ", Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton("ပယ်ဖျက်", null)
            .show()
    }

    private fun showAddSalesTime() {
        val etName = field(R.id.etName, "အမည် (ဥပမာ မနက်)", InputType.TYPE_CLASS_TEXT)
        // decimal is declared lower down, but as a property it is set when the activity is
        // constructed, before this method can run.
        val etCommission = field(R.id.etCommission, "ကော်မရှင် %", decimal)
        val etMultiplier = field(R.id.etMultiplier, "အဆ", decimal)
        // These padding values are in pixels, not dp.
        val form = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 16, 48, 0)
            addView(etName)
            addView(etCommission)
            addView(etMultiplier)
        }
        AlertDialog.Builder(this)
            .setTitle("ရောင်းချိန် ထည့်ရန်")
            .setView(form)
            .setPositiveButton("သိမ်းမည်") { _, _ ->
                val name = etName.text.toString().trim()
                // Blank or non-numeric input gives null and blocks the save with a toast; "10" and
                // "10.5" both parse.
                val commission = etCommission.text.toString().trim().toDoubleOrNull()
                val multiplier = etMultiplier.text.toString().trim().toDoubleOrNull()
                if (name.isEmpty() || commission == null || multiplier == null) {
                    Toast.makeText(this, "အမည်၊ ကော်မရှင် % နှင့် အဆ ထည့်ပါ", Toast.LENGTH_SHORT).show()
                    // Returning from the lambda does not keep the dialog open, so invalid input
                    // throws the form away.
                    return@setPositiveButton
                }
                // removeSalesTime later matches on this random UUID, so two times with the same
                // name can still be removed one by one.
                SalesTimeStore.addSalesTime(this, SalesTime(UUID.randomUUID().toString(), name, commission, multiplier))
                Toast.makeText(this, "✅ $name ကို ထည့်ပြီးပါပြီ", Toast.LENGTH_SHORT).show()
            }
            .setNegativeButton("ပယ်ဖျက်", null)
            .show()
    }

    /**
     * Digits plus a decimal point; no sign flag is set, so the keyboard offers no minus.
     */
    private val decimal = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

    private fun field(viewId: Int, hintText: String, type: Int) = EditText(this).apply {
        id = viewId
        hint = hintText
        inputType = type
    }
}
