/*
 * Shared helpers that read the clipboard as text and format money amounts for display.
 */
package com.valbetia.admin

import android.content.ClipboardManager
import android.content.Context

// Plain text of the clipboard's first item, "" when there is none (as the dashboard reads it).
fun Context.readClipboardText(): String {
    val clip = (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip
    if (clip == null || clip.itemCount == 0) return ""
    // coerceToText also turns a URI or intent item into text, so non-text clips still give a
    // string.
    return clip.getItemAt(0)?.coerceToText(this)?.toString() ?: ""
}

// Whole amounts with thousands separators, fraction dropped as on the dashboard: 1500.0 -> "1,500".
fun formatAmount(amount: Double): String = String.format("%,d", amount.toLong())
