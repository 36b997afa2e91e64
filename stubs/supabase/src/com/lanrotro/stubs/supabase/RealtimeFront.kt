/*
 * Part of the Supabase stand-in: the port the app talks to. A WebSocket upgrade to
 * /realtime/v1/websocket is answered here with the Realtime (Phoenix channel) messages the app's
 * presence uses: join, leave, heartbeat, and presence track/untrack with presence_state and
 * presence_diff pushes to the channel's sockets. Every other connection is passed on, byte for byte,
 * to the stand-in's HTTP server.
 */
package com.lanrotro.stubs.supabase

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

internal class RealtimeFront(private val httpPort: Int) : AutoCloseable {

    private val server = ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))
    val port: Int get() = server.localPort

    /** Sockets joined to each topic, and the presences tracked on it (presence key to its state). */
    private val members = ConcurrentHashMap<String, MutableSet<Connection>>()
    private val presences = ConcurrentHashMap<String, MutableMap<String, JsonObject>>()

    init {
        thread(isDaemon = true, name = "supabase-front") {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { runCatching { serve(socket) }; runCatching { socket.close() } }
            }
        }
    }

    fun presences(channel: String): Map<String, JsonObject> = presences["realtime:$channel"].orEmpty().toMap()

    override fun close() = server.close()

    private fun serve(socket: Socket) {
        val input = socket.getInputStream()
        val head = readHead(input)
        val headText = head.toString(Charsets.ISO_8859_1)
        if (headText.substringBefore("\r\n").contains(" /realtime/v1/websocket")) {
            val key = Regex("(?im)^sec-websocket-key:\\s*(\\S+)").find(headText)!!.groupValues[1]
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
            )
            socket.getOutputStream().write(
                "HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray()
            )
            Connection(socket).run()
        } else {
            Socket(InetAddress.getByName("127.0.0.1"), httpPort).use { backend ->
                backend.getOutputStream().write(head.toByteArray())
                val back = thread(isDaemon = true) { runCatching { backend.getInputStream().copyTo(socket.getOutputStream()) }; runCatching { socket.close() } }
                runCatching { input.copyTo(backend.getOutputStream()) }
                back.join()
            }
        }
    }

    private fun readHead(input: InputStream): ByteArrayOutputStream {
        val head = ByteArrayOutputStream()
        var tail = 0
        while (tail != 0x0D0A0D0A) {
            val b = input.read()
            if (b < 0) break
            head.write(b)
            tail = (tail shl 8) or b
        }
        return head
    }

    private inner class Connection(private val socket: Socket) {
        private val input = DataInputStream(socket.getInputStream())
        private val output: OutputStream = socket.getOutputStream()
        private val tracked = mutableMapOf<String, String>()

        fun run() {
            try {
                while (true) {
                    val first = input.readUnsignedByte()
                    val second = input.readUnsignedByte()
                    var length = (second and 0x7F).toLong()
                    if (length == 126L) length = input.readUnsignedShort().toLong() else if (length == 127L) length = input.readLong()
                    // Unmasked client frames are accepted here, though RFC 6455 has a server close
                    // the connection on them.
                    val mask = ByteArray(4).also { if (second and 0x80 != 0) input.readFully(it) }
                    val payload = ByteArray(length.toInt()).also { input.readFully(it) }
                    for (i in payload.indices) payload[i] = (payload[i].toInt() xor mask[i % 4].toInt()).toByte()
                    // Continuation frames, opcode 0, are ignored, so a message split over several
                    // frames is lost; RFC 6455 servers join them.
                    when (first and 0x0F) {
                        0x1 -> onMessage(Json.parseToJsonElement(payload.decodeToString()).jsonObject)
                        0x8 -> { frame(0x8, payload); break }
                        0x9 -> frame(0xA, payload)
                    }
                }
            } catch (_: Exception) {
            } finally {
                tracked.keys.toList().forEach { untrack(it) }
                members.values.forEach { it.remove(this) }
            }
        }

        private fun onMessage(message: JsonObject) {
            val topic = message["topic"]!!.jsonPrimitive.content
            val event = message["event"]!!.jsonPrimitive.content
            val payload = message["payload"] as? JsonObject ?: JsonObject(emptyMap())
            // Any other event, broadcast included, gets only an ok reply here; Supabase Realtime
            // would relay a broadcast to the channel's other sockets.
            when (event) {
                "phx_join" -> {
                    members.getOrPut(topic) { ConcurrentHashMap.newKeySet() }.add(this)
                    val key = payload["config"]?.jsonObject?.get("presence")?.jsonObject?.get("key")?.jsonPrimitive?.contentOrNull
                    tracked[topic] = key?.takeIf { it.isNotEmpty() } ?: UUID.randomUUID().toString()
                    // The reply always lists no postgres_changes, so this stub never sends
                    // database change events, which Supabase Realtime does for subscribed tables.
                    reply(message, buildJsonObject { put("postgres_changes", JsonArray(emptyList())) })
                    send(topic, "presence_state", JsonObject(presences[topic].orEmpty().mapValues { metas(it.value) }))
                }
                "phx_leave" -> { reply(message); untrack(topic); members[topic]?.remove(this) }
                "presence" -> {
                    when (payload["event"]?.jsonPrimitive?.content) {
                        "track" -> {
                            val state = payload["payload"]?.jsonObject ?: JsonObject(emptyMap())
                            val key = tracked.getValue(topic)
                            // A key holds one state here, so a second socket tracking the same key
                            // replaces the first, and either socket leaving drops it; Phoenix
                            // presence keeps one meta per tracking socket under a key.
                            presences.getOrPut(topic) { ConcurrentHashMap() }[key] = state
                            broadcast(topic, JsonObject(mapOf(key to metas(state))), JsonObject(emptyMap()))
                        }
                        "untrack" -> untrack(topic)
                    }
                    reply(message)
                }
                else -> reply(message)
            }
        }

        private fun untrack(topic: String) {
            val key = tracked[topic] ?: return
            val state = presences[topic]?.remove(key) ?: return
            broadcast(topic, JsonObject(emptyMap()), JsonObject(mapOf(key to metas(state))))
        }

        private fun metas(state: JsonObject) =
            JsonObject(mapOf("metas" to JsonArray(listOf(JsonObject(state + ("phx_ref" to JsonPrimitive(UUID.randomUUID().toString())))))))

        private fun broadcast(topic: String, joins: JsonObject, leaves: JsonObject) =
            members[topic].orEmpty().forEach { it.send(topic, "presence_diff", JsonObject(mapOf("joins" to joins, "leaves" to leaves))) }

        private fun reply(message: JsonObject, response: JsonObject = JsonObject(emptyMap())) = send(
            message["topic"]!!.jsonPrimitive.content, "phx_reply",
            buildJsonObject { put("status", "ok"); put("response", response) }, message["ref"]?.jsonPrimitive?.contentOrNull
        )

        fun send(topic: String, event: String, payload: JsonObject, ref: String? = null) = frame(0x1, buildJsonObject {
            put("topic", topic); put("event", event); put("payload", payload); put("ref", ref)
        }.toString().toByteArray())

        private fun frame(opcode: Int, payload: ByteArray) = synchronized(output) {
            output.write(0x80 or opcode)
            when {
                payload.size < 126 -> output.write(payload.size)
                payload.size < 65536 -> { output.write(126); output.write(payload.size shr 8); output.write(payload.size and 0xFF) }
                else -> { output.write(127); for (shift in 56 downTo 0 step 8) output.write((payload.size.toLong() shr shift).toInt() and 0xFF) }
            }
            output.write(payload)
            output.flush()
        }
    }
}
