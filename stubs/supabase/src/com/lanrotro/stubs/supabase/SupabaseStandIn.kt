/*
 * Stand-in for the Supabase server (which can't be had here): a small HTTP server on 127.0.0.1 that
 * answers the REST (Postgrest), Storage and Auth calls this app's supabase-kt client makes, backed by
 * an embedded H2 database (PostgreSQL mode) that runs the app's schema, and a folder for stored files.
 * Auth is a plain stand-in: any sign-in gets a session for one local user. Realtime presence is
 * answered by RealtimeFront on the same port.
 */
package com.lanrotro.stubs.supabase

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.sql.Connection
import java.sql.DriverManager
import java.sql.ResultSet
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors

class SupabaseStandIn(private val dataDir: File) : AutoCloseable {

    private val db: Connection
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val storageDir = File(dataDir, "storage")
    // The app's port: Realtime's WebSocket is answered there, all else goes on to the HTTP server.
    private val front = RealtimeFront(server.address.port)

    val url: String get() = "http://127.0.0.1:${front.port}"

    /** The presence states tracked on a Realtime channel, by presence key. */
    fun presences(channel: String) = front.presences(channel)

    init {
        dataDir.mkdirs()
        storageDir.mkdirs()
        Class.forName("org.h2.Driver")
        val fresh = !File(dataDir, "supabase.mv.db").exists()
        db = DriverManager.getConnection("jdbc:h2:${File(dataDir, "supabase").absolutePath};MODE=PostgreSQL;DATABASE_TO_LOWER=TRUE", "sa", "")
        if (fresh) {
            runScript("supabase/schema.sql")
            runScript("supabase/seed.sql")
        }
        server.executor = Executors.newFixedThreadPool(4)
        server.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                // Every failure becomes a 400 carrying only a message, where PostgREST answers
                // with varied status codes and code, details and hint fields.
                respond(exchange, 400, """{"message":${JsonPrimitive(e.toString())}}""")
            } finally {
                exchange.close()
            }
        }
        server.start()
    }

    private fun runScript(resource: String) {
        runSql(javaClass.classLoader.getResourceAsStream(resource)?.reader()?.readText() ?: return)
    }

    /** Runs a file of SQL statements (such as INSERTs of reviews), for the start command. */
    fun runSqlFile(file: File) = runSql(file.readText())

    private fun runSql(sql: String) = synchronized(db) {
        db.createStatement().use { statement ->
            sql.lines().filterNot { it.trim().startsWith("--") }.joinToString("\n")
                .split(";").map { it.trim() }.filter { it.isNotEmpty() }
                .forEach { statement.execute(it) }
        }
    }

    /** Runs one SQL statement with its values as parameters, for tests and the start command. */
    fun execute(sql: String, vararg params: Any?) = synchronized(db) {
        db.prepareStatement(sql).use { statement ->
            params.forEachIndexed { index, value -> statement.setObject(index + 1, value) }
            statement.execute()
        }
    }

    /** Rows of a query as JSON objects, for tests and the start command. */
    fun query(sql: String, vararg params: Any?): List<JsonObject> = synchronized(db) {
        db.prepareStatement(sql).use { statement ->
            params.forEachIndexed { index, value -> statement.setObject(index + 1, value) }
            statement.executeQuery().use { rows(it) }
        }
    }

    fun storedFile(bucket: String, path: String): File = File(File(storageDir, bucket), path)

    override fun close() {
        front.close()
        server.stop(0)
        (server.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        db.close()
    }

    // Routing

    private fun route(exchange: HttpExchange) {
        // No apikey or access token is checked and no row-level security applies, unlike Supabase,
        // so every request reaches every row.
        val path = exchange.requestURI.rawPath
        when {
            path.startsWith("/rest/v1/") -> rest(exchange, path.removePrefix("/rest/v1/"))
            path.startsWith("/storage/v1/object/") -> storage(exchange, path.removePrefix("/storage/v1/object/"))
            path.startsWith("/auth/v1/") -> auth(exchange, path.removePrefix("/auth/v1/"))
            else -> respond(exchange, 404, """{"message":"not found"}""")
        }
    }

    private fun respond(exchange: HttpExchange, status: Int, body: String?, contentType: String = "application/json") {
        respondBytes(exchange, status, body?.toByteArray(), contentType)
    }

    private fun respondBytes(exchange: HttpExchange, status: Int, body: ByteArray?, contentType: String) {
        if (body == null || body.isEmpty()) {
            exchange.sendResponseHeaders(status, -1)
            return
        }
        exchange.responseHeaders.add("Content-Type", contentType)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun queryParams(exchange: HttpExchange): List<Pair<String, String>> =
        (exchange.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }.map {
            val key = URLDecoder.decode(it.substringBefore("="), "UTF-8")
            key to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
        }

    // Postgrest

    private fun columnsOf(table: String): Set<String> = synchronized(db) {
        db.metaData.getColumns(null, null, table.lowercase(), null).use { rs ->
            buildSet { while (rs.next()) add(rs.getString("COLUMN_NAME").lowercase()) }
        }
    }

    private fun checkedColumn(columns: Set<String>, name: String): String {
        require(name.lowercase() in columns) { "unknown column $name" }
        return "\"${name.lowercase()}\""
    }

    private fun rest(exchange: HttpExchange, table: String) {
        val columns = columnsOf(table)
        if (columns.isEmpty()) return respond(exchange, 404, """{"message":"relation $table does not exist"}""")
        val params = queryParams(exchange)
        val where = mutableListOf<String>()
        val values = mutableListOf<Any?>()
        var order = ""
        var limit: Long? = null
        var offset: Long? = null
        for ((key, value) in params) {
            // The select list is ignored and every column is returned, where PostgREST returns
            // only the chosen columns and can embed related tables.
            when (key) {
                "select", "columns" -> Unit
                "order" -> order = " ORDER BY " + value.split(",").joinToString(", ") { part ->
                    val bits = part.split(".")
                    checkedColumn(columns, bits[0]) + (if ("desc" in bits) " DESC" else " ASC")
                }
                "limit" -> limit = value.toLong()
                "offset" -> offset = value.toLong()
                else -> {
                    // Only eq filters work; gt, in, like and the rest throw here and end as a 400,
                    // though PostgREST supports them.
                    require(value.startsWith("eq.")) { "unsupported filter $key=$value" }
                    where += "${checkedColumn(columns, key)} = ?"
                    values += value.removePrefix("eq.")
                }
            }
        }
        val whereSql = if (where.isEmpty()) "" else " WHERE " + where.joinToString(" AND ")
        when (exchange.requestMethod) {
            "GET" -> {
                var sql = "SELECT * FROM \"${table.lowercase()}\"$whereSql$order"
                if (limit != null) sql += " LIMIT $limit"
                if (offset != null) sql += " OFFSET $offset"
                val rows = query(sql, *values.toTypedArray())
                val single = exchange.requestHeaders.getFirst("Accept")?.contains("vnd.pgrst.object") == true
                // With the single-object Accept header, no rows throw and several rows give the
                // first, where PostgREST answers 406 unless exactly one row matches.
                respond(exchange, 200, if (single) rows.first().toString() else JsonArray(rows).toString())
            }
            "POST" -> {
                val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString())
                val objects = if (body is JsonArray) body.map { it.jsonObject } else listOf(body.jsonObject)
                for (row in objects) {
                    // Keys naming no column are dropped silently; PostgREST rejects a body with an
                    // unknown column.
                    val names = row.keys.filter { it.lowercase() in columns }
                    execute("INSERT INTO \"${table.lowercase()}\" (${names.joinToString { checkedColumn(columns, it) }}) " +
                        "VALUES (${names.joinToString { "?" }})", *names.map { sqlValue(row.getValue(it)) }.toTypedArray())
                }
                // The Prefer header is ignored: no rows come back even for return=representation,
                // and upserts run as plain inserts.
                respond(exchange, 201, null)
            }
            "PATCH" -> {
                val row = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                val names = row.keys.filter { it.lowercase() in columns }
                val sql = "UPDATE \"${table.lowercase()}\" SET ${names.joinToString { "${checkedColumn(columns, it)} = ?" }}$whereSql"
                execute(sql, *(names.map { sqlValue(row.getValue(it)) } + values).toTypedArray())
                respond(exchange, 204, null)
            }
            "DELETE" -> {
                execute("DELETE FROM \"${table.lowercase()}\"$whereSql", *values.toTypedArray())
                respond(exchange, 204, null)
            }
            else -> respond(exchange, 405, null)
        }
    }

    private fun sqlValue(element: JsonElement): Any? = when (element) {
        is JsonNull -> null
        is JsonPrimitive -> if (element.isString) element.content else element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull
        is JsonArray -> element.map { sqlValue(it) }.toTypedArray()
        is JsonObject -> element.toString()
    }

    private fun rows(rs: ResultSet): List<JsonObject> {
        val meta = rs.metaData
        val out = mutableListOf<JsonObject>()
        while (rs.next()) {
            out += buildJsonObject {
                for (i in 1..meta.columnCount) {
                    put(meta.getColumnLabel(i).lowercase(), jsonValue(rs.getObject(i)))
                }
            }
        }
        return out
    }

    private fun jsonValue(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is java.sql.Array -> JsonArray((value.array as Array<*>).map { jsonValue(it) })
        is Array<*> -> JsonArray(value.map { jsonValue(it) })
        else -> JsonPrimitive(value.toString())
    }

    // Storage: objects are files under storage/<bucket>/<path>.

    private fun storage(exchange: HttpExchange, rest: String) {
        val decoded = URLDecoder.decode(rest, "UTF-8")
        when {
            decoded.startsWith("public/") -> {
                val path = decoded.substringAfter("/")
                val file = storedFile(path.substringBefore("/"), path.substringAfter("/"))
                if (!file.isFile) return respond(exchange, 404, """{"message":"Object not found"}""")
                respondBytes(exchange, 200, file.readBytes(), if (file.name.endsWith(".jpg")) "image/jpeg" else "application/octet-stream")
            }
            // An existing object is always overwritten, whereas Supabase Storage refuses a
            // duplicate path unless upsert is asked for.
            exchange.requestMethod == "POST" -> {
                val bucket = decoded.substringBefore("/")
                val path = decoded.substringAfter("/")
                val file = storedFile(bucket, path)
                file.parentFile.mkdirs()
                file.writeBytes(exchange.requestBody.readBytes())
                respond(exchange, 200, """{"Key":${JsonPrimitive("$bucket/$path")},"Id":"${UUID.randomUUID()}"}""")
            }
            exchange.requestMethod == "DELETE" -> {
                val bucket = decoded.trimEnd('/')
                val body = Json.parseToJsonElement(exchange.requestBody.readBytes().decodeToString()).jsonObject
                val removed = body.getValue("prefixes").jsonArray.map { it.jsonPrimitive.content }.filter { storedFile(bucket, it).delete() }
                respond(exchange, 200, JsonArray(removed.map { buildJsonObject { put("name", it); put("bucket_id", bucket) } }).toString())
            }
            else -> respond(exchange, 405, null)
        }
    }

    // Auth: one local user; tokens are unsigned JWTs naming it.

    private fun auth(exchange: HttpExchange, rest: String) {
        when {
            // Any token grant, whether password, ID token or refresh token, succeeds without its
            // credentials being checked, unlike Supabase Auth.
            rest.startsWith("token") -> respond(exchange, 200, session().toString())
            rest.startsWith("user") -> respond(exchange, 200, user().toString())
            rest.startsWith("logout") -> respond(exchange, 204, null)
            else -> respond(exchange, 404, """{"message":"not found"}""")
        }
    }

    private fun encode(text: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray())

    private fun session(): JsonObject {
        val expiresAt = System.currentTimeMillis() / 1000 + 3600
        // The header says alg none and the signature part is empty, whereas Supabase signs its
        // access tokens.
        val accessToken = encode("""{"alg":"none","typ":"JWT"}""") + "." +
            encode("""{"sub":"$LOCAL_USER_ID","aud":"authenticated","role":"authenticated","exp":$expiresAt}""") + "."
        return buildJsonObject {
            put("access_token", accessToken)
            put("refresh_token", UUID.randomUUID().toString())
            put("expires_in", 3600)
            put("expires_at", expiresAt)
            put("token_type", "bearer")
            put("user", user())
        }
    }

    private fun user(): JsonObject = buildJsonObject {
        put("id", LOCAL_USER_ID)
        put("aud", "authenticated")
        put("role", "authenticated")
        put("email", LOCAL_USER_EMAIL)
        put("app_metadata", buildJsonObject { put("provider", "google") })
        put("user_metadata", buildJsonObject { })
        put("created_at", "2024-01-01T00:00:00Z")
    }

    companion object {
        const val LOCAL_USER_ID = "00000000-0000-4000-8000-000000000001"
        const val LOCAL_USER_EMAIL = "local.user@localhost"
    }
}
