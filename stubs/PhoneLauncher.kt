// Stand-in for the phone's launcher and screen. Under Robolectric it starts the launcher activity
// named by -Dlaunch (MainActivity, SimpleCodeGeneratorActivity, DailyCodeGeneratorActivity), follows
// the screens that it opens, and prints the texts on the screen that is left showing, with any
// dialog and toast. The gallery and the Supabase stand-ins run beside it.
package stubs

import android.app.Activity
import android.app.AlertDialog as PlatformAlertDialog
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PhoneLauncher {
    @Test
    fun launch() {
        SupabaseStub.ensureStarted()
        Gallery.install()
        val app = RuntimeEnvironment.getApplication()
        // A phone has an id of its own; this one is given by -Ddevice.id.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID,
            System.getProperty("device.id", "5f3a9c21d7e04b68"))

        var intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app, "com.valbetia.admin." + System.getProperty("launch", "MainActivity"))
        var activity: Activity
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            intent = shadowOf(app).nextStartedActivity ?: break
            // An intent with no component ends the walk. On a phone the system would resolve such
            // an implicit intent, like a dial or web link, to another app, which this launcher
            // never opens.
            if (intent.component == null) break
        }
        println("==== screen: ${activity.javaClass.simpleName} ====")
        texts(activity.window.decorView).forEach { println(it) }
        when (val dialog = ShadowDialog.getLatestDialog()) {
            is AlertDialog -> if (dialog.isShowing) println("[dialog] " + texts(dialog.window!!.decorView).joinToString(" | "))
            is PlatformAlertDialog -> if (dialog.isShowing) println("[dialog] " + texts(dialog.window!!.decorView).joinToString(" | "))
        }
        ShadowToast.getTextOfLatestToast()?.let { println("[toast] $it") }
    }

    // Runs the main thread's work while the background calls (backend, files) come back.
    private fun settle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
