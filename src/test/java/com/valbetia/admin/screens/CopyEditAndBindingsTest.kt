/*
 * Robolectric tests of CopyEditActivity's text tools: search and replace over the content field,
 * copy to and paste from the clipboard, clear, and the toast shown when the search text is empty.
 * The last test only inflates two layout binding classes and passes as long as inflation does not
 * throw.
 */
package com.valbetia.admin.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Button
import android.widget.EditText
import com.valbetia.admin.CopyEditActivity
import com.valbetia.admin.R
import com.valbetia.admin.databinding.ActivitySettingsBinding
import com.valbetia.admin.databinding.ItemDailyCodeBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CopyEditAndBindingsTest {

    @Test
    fun copyEditReplacesPastesCopiesAndClears() {
        val activity = Robolectric.buildActivity(CopyEditActivity::class.java).setup().get()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val content = activity.findViewById<EditText>(R.id.etContent)
        fun click(id: Int) = activity.findViewById<Button>(id).performClick()

        content.setText("x1 x2")
        activity.findViewById<EditText>(R.id.etSearchText).setText("x")
        activity.findViewById<EditText>(R.id.etReplaceText).setText("y")
        // Every occurrence is replaced, not just the first, so x1 x2 becomes y1 y2.
        click(R.id.btnReplace)
        assertEquals("y1 y2", content.text.toString())

        click(R.id.btnCopy)
        assertEquals("y1 y2", clipboard.primaryClip!!.getItemAt(0).text.toString())

        click(R.id.btnClear)
        assertEquals("", content.text.toString())

        // Paste reads the system clipboard's primary clip, so the test sets that clip directly.
        clipboard.setPrimaryClip(ClipData.newPlainText("t", "12 500"))
        click(R.id.btnPast)
        assertEquals("12 500", content.text.toString())
    }

    @Test
    fun replaceWithEmptySearchLeavesContent() {
        val activity = Robolectric.buildActivity(CopyEditActivity::class.java).setup().get()
        val content = activity.findViewById<EditText>(R.id.etContent)
        content.setText("abc")
        // With no search text, Replace leaves the content as it is and only shows a toast.
        activity.findViewById<Button>(R.id.btnReplace).performClick()
        assertEquals("abc", content.text.toString())
        assertEquals("ရှာမည့် စာ ထည့်ပါ", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unusedLayoutsBindWithTheirBindingClasses() {
        val inflater = Robolectric.buildActivity(CopyEditActivity::class.java).setup().get().layoutInflater
        ActivitySettingsBinding.inflate(inflater)
        ItemDailyCodeBinding.inflate(inflater)
    }
}
