// Stand-in for the phone's gallery (MediaStore, authority "media") and its image picker, which
// Robolectric lacks. Rows inserted through the ContentResolver are kept, and bytes written through
// openOutputStream (or openFile) land in files of a temp dir, so a saved JPEG can be read back; a picked
// image is a row of this gallery, handed to the activity's ACTION_PICK as its content:// URI.
package stubs

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.MediaStore.MediaColumns
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.file.Files
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class Gallery : ContentProvider() {
    private val rows = linkedMapOf<Long, ContentValues>()
    private val dir: File by lazy { Files.createTempDirectory("gallery").toFile() }

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = (rows.keys.maxOrNull() ?: 0L) + 1
        rows[id] = ContentValues(values ?: ContentValues())
        val row = ContentUris.withAppendedId(uri, id)
        // The resolver's streams for the row go straight to its file: a ParcelFileDescriptor from
        // openFile cannot be closed on JDK 17 unless java.io is opened to Robolectric.
        shadowOf(context!!.contentResolver).apply {
            registerOutputStreamSupplier(row) { FileOutputStream(fileOf(id)) }
            registerInputStreamSupplier(row) { FileInputStream(fileOf(id)) }
        }
        return row
    }

    /**
     * Projection, selection, selection args and sort order are all ignored: matching rows come
     * back with these four fixed columns in insert order. MediaStore's provider applies all of
     * them.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor {
        val columns = arrayOf(MediaColumns._ID, MediaColumns.DISPLAY_NAME, MediaColumns.MIME_TYPE,
            MediaColumns.RELATIVE_PATH)
        val cursor = MatrixCursor(columns)
        for ((id, values) in rowsFor(uri)) {
            cursor.addRow(listOf<Any?>(id) + columns.drop(1).map { values.getAsString(it) })
        }
        return cursor
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val id = ContentUris.parseId(uri)
        if (id !in rows) throw java.io.FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(fileOf(id), ParcelFileDescriptor.parseMode(mode))
    }

    override fun getType(uri: Uri): String? =
        rowsFor(uri).firstOrNull()?.second?.getAsString(MediaColumns.MIME_TYPE)

    /**
     * The selection is ignored here and in delete, so the URI alone picks the rows; MediaStore
     * also narrows them by the selection.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<out String>?): Int {
        val hits = rowsFor(uri)
        hits.forEach { (_, row) -> row.putAll(values ?: ContentValues()) }
        return hits.size
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val hits = rowsFor(uri)
        hits.forEach { (id, _) -> rows.remove(id); fileOf(id).delete() }
        return hits.size
    }

    // A URI ending in a row id names that row; the collection URI names them all.
    private fun rowsFor(uri: Uri): List<Pair<Long, ContentValues>> {
        val id = uri.lastPathSegment?.toLongOrNull()
        return rows.filter { id == null || it.key == id }.map { it.key to it.value }
    }

    private fun fileOf(id: Long) = File(dir, "$id")

    companion object {
        private var current: Gallery? = null

        /** Registers a fresh, empty gallery for the authority "media" (once per test or start). */
        fun install(): Gallery =
            Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY).also { current = it }

        /** The stored images: each row's values with the bytes written to it. */
        fun images(): List<Pair<ContentValues, ByteArray>> {
            val gallery = current ?: return emptyList()
            return gallery.rows.map { (id, values) ->
                values to gallery.fileOf(id).let { if (it.exists()) it.readBytes() else ByteArray(0) }
            }
        }

        /**
         * The user picks an image: [bytes] are stored as a gallery image and the activity's
         * pending ACTION_PICK is answered with its content:// URI.
         */
        fun pick(activity: Activity, bytes: ByteArray, name: String = "picked.jpg"): Uri {
            val values = ContentValues().apply {
                put(MediaColumns.DISPLAY_NAME, name)
                put(MediaColumns.MIME_TYPE, "image/jpeg")
            }
            val resolver = activity.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            resolver.openOutputStream(uri)!!.use { it.write(bytes) }
            val request = shadowOf(activity).nextStartedActivityForResult
                ?: error("no activity was started for a result")
            check(request.intent.action == Intent.ACTION_PICK) { "not a pick: ${request.intent}" }
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
            return uri
        }
    }
}
