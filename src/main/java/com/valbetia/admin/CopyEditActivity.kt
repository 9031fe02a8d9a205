/*
 * Text editing around one content field. Paste inserts clipboard text at the cursor, copy puts the
 * whole field on the clipboard, clear empties the field, and replace swaps every occurrence of the
 * search text. Every action works directly on the binding's views, and nothing is stored.
 */
package com.valbetia.admin

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.valbetia.admin.databinding.ActivityCopyEditBinding

/**
 * Text tool on etContent: paste, copy, clear and replace. Fill above/below have no stated use and
 * stay unwired.
 */
class CopyEditActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCopyEditBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCopyEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnPast.setOnClickListener { paste() }
        binding.btnCopy.setOnClickListener { copy() }
        binding.btnClear.setOnClickListener { binding.etContent.setText("") }
        binding.btnReplace.setOnClickListener { replace() }
    }

    private fun paste() {
        val text = readClipboardText()
        if (text.isEmpty()) {
            Toast.makeText(this, "Clipboard is empty.", Toast.LENGTH_SHORT).show()
            return
        }
        // Inserts at the cursor, replacing any selected text.
        val et = binding.etContent
        // selectionStart and selectionEnd can come in either order after a backward selection, and
        // can be -1 with no selection. So the smaller one is the start and both are clamped to 0.
        // With the cursor at 5 and nothing selected, start and end are both 5 and the text goes in
        // there.
        val start = minOf(et.selectionStart, et.selectionEnd).coerceAtLeast(0)
        val end = maxOf(et.selectionStart, et.selectionEnd).coerceAtLeast(0)
        et.text.replace(start, end, text)
    }

    private fun copy() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is "content", and the whole field is copied whatever is selected.
        clipboard.setPrimaryClip(ClipData.newPlainText("content", binding.etContent.text.toString()))
        Toast.makeText(this, "📋 Copy လုပ်ပြီးပါပြီ", Toast.LENGTH_SHORT).show()
    }

    private fun replace() {
        val search = binding.etSearchText.text.toString()
        // An empty search would insert the replacement between every character.
        if (search.isEmpty()) {
            Toast.makeText(this, "ရှာမည့် စာ ထည့်ပါ", Toast.LENGTH_SHORT).show()
            return
        }
        val content = binding.etContent.text.toString()
        // String.replace is case-sensitive and replaces non-overlapping matches from left to
        // right: "aaa" with search "aa" and replacement "b" gives "ba".
        binding.etContent.setText(content.replace(search, binding.etReplaceText.text.toString()))
    }
}
