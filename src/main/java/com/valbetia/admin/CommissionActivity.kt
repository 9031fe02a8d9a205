/*
 * Lets the user add commissions, each a name with a percentage rate, and lists them. The list
 * lives in a companion-object list that the activity and its adapter share, and it is seeded once
 * from CommissionDataStore. Each add appends to that list, writes the whole list back to the
 * store, and tells the adapter one row was inserted at the end. The list outlives the activity, so
 * its entries remain in memory for later screens in the same process.
 */
package com.valbetia.admin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbetia.admin.store.Commission
import com.valbetia.admin.store.CommissionDataStore
import java.util.UUID

class CommissionActivity : AppCompatActivity() {

    companion object {
        /**
         * Process-wide list that the adapter reads directly; it is never cleared here, so later
         * screens in the same process skip loading it again.
         */
        val staticCommissionList = mutableListOf<Commission>()
    }

    private lateinit var etName: EditText
    private lateinit var etCommission: EditText
    private lateinit var rvCommissions: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_commission)
        // Same rule as the dashboard: the stored list fills the shared list only when it is empty,
        // so a save below never drops stored commissions.
        if (staticCommissionList.isEmpty()) {
            staticCommissionList.addAll(CommissionDataStore.load())
        }

        etName = findViewById(R.id.etName)
        etCommission = findViewById(R.id.etCommission)
        rvCommissions = findViewById(R.id.rvCommissions)
        rvCommissions.layoutManager = LinearLayoutManager(this)
        rvCommissions.adapter = CommissionAdapter()

        findViewById<Button>(R.id.btnAdd).setOnClickListener { addCommission() }
    }

    private fun addCommission() {
        val name = etName.text.toString().trim()
        // Blank or non-numeric text gives null and stops the add with a toast; "7.5" gives 7.5.
        val rate = etCommission.text.toString().trim().toDoubleOrNull()
        if (name.isEmpty() || rate == null) {
            Toast.makeText(this, "အမည် နှင့် ကော်မရှင် % ထည့်ပါ", Toast.LENGTH_SHORT).show()
            return
        }
        // A random UUID keys the commission, so two commissions with the same name stay distinct;
        // submissions refer to the commission by this id.
        staticCommissionList.add(Commission(UUID.randomUUID().toString(), name, rate))
        // Stores a copy of the whole list in place of what was saved before, so the store matches
        // the shared list.
        CommissionDataStore.save(staticCommissionList.toList())
        // The new item is last, so its position is size - 1; notifying just that row avoids
        // rebinding the others.
        rvCommissions.adapter?.notifyItemInserted(staticCommissionList.size - 1)
        etName.setText("")
        etCommission.setText("")
        Toast.makeText(this, "✅ $name ကို သိမ်းပြီးပါပြီ", Toast.LENGTH_SHORT).show()
    }

    private class CommissionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvCommission: TextView = view.findViewById(R.id.tvCommission)
    }

    /**
     * Reads the companion list directly, so it needs no reference to the activity.
     */
    private class CommissionAdapter : RecyclerView.Adapter<CommissionHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CommissionHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_commission, parent, false)
        )

        override fun getItemCount() = staticCommissionList.size

        override fun onBindViewHolder(holder: CommissionHolder, position: Int) {
            val commission = staticCommissionList[position]
            holder.tvName.text = commission.name
            holder.tvCommission.text = "${commission.rate}%"
        }
    }
}
