// A small stand-in for the Supabase server, used by tests and local runs: PostgREST (/rest/v1), Storage (/storage/v1)
// and Realtime postgres changes (/realtime/v1/websocket, Phoenix protocol 2.0.0), with rows and files kept in memory.
// Only what backend/ calls. Start it with SupabaseStub.ensureStarted() (tests) or main() (local runs).
package stubs

import com.valbetia.admin.BuildConfig
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.header
import io.ktor.server.request.httpMethod
import io.ktor.server.request.receive
import io.ktor.server.request.receiveText
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.RoutingCall
import io.ktor.server.routing.RoutingContext
import io.ktor.server.routing.delete
import io.ktor.server.routing.get
import io.ktor.server.routing.patch
import io.ktor.server.routing.post
import io.ktor.server.routing.put
import io.ktor.server.routing.routing
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import java.net.URI
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

object SupabaseStub {
    val port = URI(BuildConfig.SUPABASE_URL).port

    /**
     * Only these two tables exist, and a row takes whatever columns are posted. A Postgres table
     * would enforce a schema, column types and constraints.
     */
    private val rows = listOf("app_messages", "slideshow_images").associateWith { mutableListOf<JsonObject>() }
    private val files = ConcurrentHashMap<String, Pair<ByteArray, String>>()
    private val nextId = AtomicInteger(1)
    private val sockets = CopyOnWriteArrayList<Client>()
    private var server: EmbeddedServer<*, *>? = null

    private class Client(val session: DefaultWebSocketServerSession) {
        val topics = ConcurrentHashMap<String, List<JsonObject>>()
    }

    private class Change(val type: String, val table: String, val record: JsonObject?, val old: JsonObject?)

    @Synchronized
    fun ensureStarted() {
        if (server != null) return
        if (runCatching { java.net.Socket("127.0.0.1", port).close() }.isSuccess) return
        server = embeddedServer(CIO, port = port, host = "127.0.0.1") { module() }.start(wait = false)
    }

    private fun Application.module() {
        install(WebSockets)
        routing {
            get("/rest/v1/{table}") { rest { table, filters -> select(table, filters) } }
            post("/rest/v1/{table}") { rest(201) { table, _ -> insert(table, Json.parseToJsonElement(call.receiveText())) } }
            patch("/rest/v1/{table}") { rest { table, filters -> update(table, filters, Json.parseToJsonElement(call.receiveText()).jsonObject) } }
            delete("/rest/v1/{table}") { rest { table, filters -> delete(table, filters) } }
            post("/storage/v1/object/{bucket}/{path...}") { upload() }
            put("/storage/v1/object/{bucket}/{path...}") { upload() }
            get("/storage/v1/object/public/{bucket}/{path...}") {
                val file = files[objectKey(call)]
                if (file == null) call.respondText(message("Object not found"), ContentType.Application.Json, HttpStatusCode.NotFound)
                else call.respondBytes(file.first, ContentType.parse(file.second))
            }
            delete("/storage/v1/object/{bucket}") {
                val bucket = call.parameters["bucket"]!!
                val prefixes = Json.parseToJsonElement(call.receiveText()).jsonObject["prefixes"]!!.jsonArray
                val removed = prefixes.map { it.jsonPrimitive.content }.filter { files.remove("$bucket/$it") != null }
                call.respondText(buildJsonArray { removed.forEach { add(buildJsonObject { put("name", it) }) } }.toString(), ContentType.Application.Json)
            }
            webSocket("/realtime/v1/websocket") { realtime(this) }
        }
    }

    private fun message(text: String) = buildJsonObject { put("message", text) }.toString()

    private fun objectKey(call: RoutingCall) = call.parameters["bucket"] + "/" + call.parameters.getAll("path")!!.joinToString("/")

    private suspend fun RoutingContext.upload() {
        val key = objectKey(call)
        if (files.containsKey(key) && call.request.header("x-upsert") != "true") {
            return call.respondText(message("The resource already exists"), ContentType.Application.Json, HttpStatusCode.Conflict)
        }
        files[key] = call.receive<ByteArray>() to (call.request.header("Content-Type") ?: "application/octet-stream")
        call.respondText(buildJsonObject { put("Key", key); put("Id", UUID.randomUUID().toString()) }.toString(), ContentType.Application.Json)
    }

    // Runs one table operation: filters come from `col=eq.value` parameters; the answer follows Prefer: return=...
    private suspend fun RoutingContext.rest(okStatus: Int = 200, op: suspend (String, Map<String, String>) -> Pair<List<JsonObject>, List<Change>>) {
        val table = call.parameters["table"]!!
        if (table !in rows) return call.respondText(message("relation \"public.$table\" does not exist"), ContentType.Application.Json, HttpStatusCode.NotFound)
        val filters = mutableMapOf<String, String>()
        for ((name, values) in call.request.queryParameters.entries()) {
            // select is skipped, so every column comes back whatever it lists; PostgREST returns
            // only the listed columns.
            if (name in setOf("select", "limit", "columns")) continue
            val value = values.first()
            // Only eq. filters are understood. PostgREST's other operators, such as neq, gt, in
            // and is, as well as an order parameter, get 400 here.
            if (!value.startsWith("eq.")) return call.respondText(message("unsupported filter $name=$value"), ContentType.Application.Json, HttpStatusCode.BadRequest)
            filters[name] = value.removePrefix("eq.")
        }
        val (result, changes) = op(table, filters)
        changes.forEach { broadcast(it) }
        val limited = call.request.queryParameters["limit"]?.toInt()?.let { result.take(it) } ?: result
        if (call.request.httpMethod.value == "GET" || call.request.header("Prefer").orEmpty().contains("return=representation")) {
            call.respondText(JsonArray(limited).toString(), ContentType.Application.Json, HttpStatusCode.fromValue(okStatus))
        } else {
            call.respondText("", status = HttpStatusCode.fromValue(if (okStatus == 201) 201 else 204))
        }
    }

    private fun text(value: JsonElement?) = if (value == null || value is JsonNull) "null" else value.jsonPrimitive.content

    private fun matches(row: JsonObject, filters: Map<String, String>) = filters.all { (col, value) -> text(row[col]) == value }

    private fun select(table: String, filters: Map<String, String>) = synchronized(rows) {
        rows[table]!!.filter { matches(it, filters) } to emptyList<Change>()
    }

    private fun insert(table: String, body: JsonElement) = synchronized(rows) {
        val objects = if (body is JsonArray) body.map { it.jsonObject } else listOf(body.jsonObject)
        val added = objects.map {
            JsonObject(mapOf("id" to JsonPrimitive(nextId.getAndIncrement())) +
                mapOf("created_at" to JsonPrimitive(Instant.now().toString())) + it)
        }
        rows[table]!!.addAll(added)
        added to added.map { Change("INSERT", table, it, null) }
    }

    private fun update(table: String, filters: Map<String, String>, set: JsonObject) = synchronized(rows) {
        val list = rows[table]!!
        val changes = list.indices.filter { matches(list[it], filters) }.map { i ->
            val old = list[i]
            list[i] = JsonObject(old + set)
            Change("UPDATE", table, list[i], old)
        }
        changes.map { it.record!! } to changes
    }

    private fun delete(table: String, filters: Map<String, String>) = synchronized(rows) {
        val removed = rows[table]!!.filter { matches(it, filters) }
        rows[table]!!.removeAll(removed)
        removed to removed.map { Change("DELETE", table, null, it) }
    }

    // Phoenix channel frames (vsn 2.0.0) are JSON arrays: [join_ref, ref, topic, event, payload].
    private suspend fun realtime(session: DefaultWebSocketServerSession) {
        val socket = Client(session)
        sockets += socket
        try {
            for (frame in session.incoming) {
                if (frame !is Frame.Text) continue
                val (joinRef, ref, topicElement, eventElement, payload) = Json.parseToJsonElement(frame.readText()).jsonArray
                val topic = topicElement.jsonPrimitive.content
                val response = when (eventElement.jsonPrimitive.content) {
                    "phx_join" -> {
                        val configs = payload.jsonObject["config"]?.jsonObject?.get("postgres_changes")?.jsonArray.orEmpty()
                            .map { JsonObject(it.jsonObject + ("id" to JsonPrimitive(nextId.getAndIncrement()))) }
                        socket.topics[topic] = configs
                        buildJsonObject { put("postgres_changes", JsonArray(configs)) }
                    }
                    "phx_leave" -> JsonObject(emptyMap()).also { socket.topics.remove(topic) }
                    else -> JsonObject(emptyMap())
                }
                send(socket, joinRef, ref, topic, "phx_reply", buildJsonObject { put("status", "ok"); put("response", response) })
            }
        } finally {
            sockets -= socket
        }
    }

    private suspend fun send(socket: Client, joinRef: JsonElement, ref: JsonElement, topic: String, event: String, payload: JsonObject) {
        runCatching { socket.session.outgoing.send(Frame.Text(JsonArray(listOf(joinRef, ref, JsonPrimitive(topic), JsonPrimitive(event), payload)).toString())) }
    }

    private fun accepts(config: JsonObject, change: Change): Boolean {
        fun field(name: String) = config[name]?.takeIf { it !is JsonNull }?.jsonPrimitive?.content
        val row = change.record ?: change.old!!
        val filter = field("filter")?.split("=", limit = 2)
        // A realtime filter with any operator but eq never matches here, though Supabase Realtime
        // also accepts operators such as neq, lt, gt and in.
        return (field("schema") ?: "public") == "public" && (field("table") ?: change.table) == change.table &&
            (field("event") ?: "*").let { it == "*" || it == change.type } &&
            (filter == null || (filter[1].startsWith("eq.") && text(row[filter[0]]) == filter[1].removePrefix("eq.")))
    }

    private suspend fun broadcast(change: Change) {
        val row = change.record ?: change.old!!
        val data = buildJsonObject {
            put("type", change.type)
            put("table", change.table)
            put("schema", "public")
            put("commit_timestamp", Instant.now().toString())
            put("columns", buildJsonArray {
                row.forEach { (name, value) ->
                    val type = when {
                        value !is JsonPrimitive || value is JsonNull -> "text"
                        value.isString -> if (name == "created_at") "timestamptz" else "text"
                        value.booleanOrNull != null -> "bool"
                        else -> "int4"
                    }
                    add(buildJsonObject { put("name", name); put("type", type) })
                }
            })
            put("record", change.record ?: JsonNull)
            // old_record carries the whole previous row for UPDATE and DELETE. Supabase, under the
            // default replica identity, sends only the primary key columns there.
            put("old_record", change.old ?: JsonNull)
        }
        for (socket in sockets) for ((topic, configs) in socket.topics) {
            val ids = configs.filter { accepts(it, change) }.map { it["id"]!! }
            if (ids.isNotEmpty()) send(socket, JsonNull, JsonNull, topic, "postgres_changes", buildJsonObject { put("ids", JsonArray(ids)); put("data", data) })
        }
    }
}

fun main() {
    SupabaseStub.ensureStarted()
    println("Supabase stand-in listening on ${BuildConfig.SUPABASE_URL}")
    Thread.currentThread().join()
}
