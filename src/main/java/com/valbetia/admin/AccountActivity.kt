/*
 * Builds a per-commission finance table for one date and one sales time. onCreate reads the date
 * and sales-time id from SellerPrefs and keeps only the matching submissions from CommissionStore.
 * It then pairs every stored commission with the sum of its matching submission totals, so a
 * commission with no submissions still gets a row with 0. The adapter turns each pair into name,
 * total, share and net text. The data is read once, when the screen is created, and does not
 * refresh while the screen is open.
 */
package com.valbetia.admin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbetia.admin.store.Commission
import com.valbetia.admin.store.CommissionDataStore
import com.valbetia.admin.store.CommissionStore
import com.valbetia.admin.store.SellerPrefs

/**
 * Finance: for the dashboard's date and sales time, each commission's total, its share at its
 * rate (%) and the net.
 */
class AccountActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voucher_list)

        val date = SellerPrefs.getSelectedDate(this)
        val salesTimeId = SellerPrefs.getCurrentSalesTimeId(this)
        // Both conditions must hold, so a submission for the right date but under another sales
        // time is left out.
        val submissions = CommissionStore.getAllSubmissions()
            .filter { it.date == date && it.timeOfDay == salesTimeId }
        // Rows follow the stored commission order, and a submission whose commissionId matches no
        // stored commission falls into no row.
        val rows = CommissionDataStore.load().map { commission ->
            commission to submissions.filter { it.commissionId == commission.commissionId }.sumOf { it.total }
        }

        val rvVouchers = findViewById<RecyclerView>(R.id.rvVouchers)
        rvVouchers.layoutManager = LinearLayoutManager(this)
        rvVouchers.adapter = AccountAdapter(rows)
    }

    private class AccountHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvVoucherName: TextView = view.findViewById(R.id.tvVoucherName)
        val tvVoucherTotal: TextView = view.findViewById(R.id.tvVoucherTotal)
        val tvVoucherCommission: TextView = view.findViewById(R.id.tvVoucherCommission)
        val tvVoucherNet: TextView = view.findViewById(R.id.tvVoucherNet)
    }

    private class AccountAdapter(private val rows: List<Pair<Commission, Double>>) :
        RecyclerView.Adapter<AccountHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AccountHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_voucher_list_row, parent, false)
        )

        override fun getItemCount() = rows.size

        override fun onBindViewHolder(holder: AccountHolder, position: Int) {
            val (commission, total) = rows[position]
            // Fraction dropped before the net is taken, as on the dashboard.
            val share = (total * commission.rate / 100).toLong().toDouble()
            holder.tvVoucherName.text = commission.name
            holder.tvVoucherTotal.text = formatAmount(total)
            holder.tvVoucherCommission.text = "${formatAmount(share)} ( ${commission.rate}% )"
            holder.tvVoucherNet.text = formatAmount(total - share)
        }
    }
}
