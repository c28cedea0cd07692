/*
 * STAND-IN, not the real back end: the network side of the back-end stand-in (see BackendStandIn).
 * A small HTTP/1.1 server on 127.0.0.1 that the test and start JVMs use as their HTTP and HTTPS
 * proxy. It answers proxy-form requests (http://host/path), ends CONNECT tunnels with TLS under its
 * own certificate (standin-key.p12; src/main/res/raw/prod_cert.crt is the same certificate) and
 * hands each request to the router. A host that the app's code does not name is refused.
 */
package stubs.backend

import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.net.URLDecoder
import java.security.KeyStore
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import kotlin.concurrent.thread

class Call(
    val method: String,
    val scheme: String,
    val host: String,
    val path: String,
    val query: Map<String, List<String>>,
    val headers: Map<String, String>,
    val body: ByteArray,
) {
    val bodyText: String get() = String(body, Charsets.UTF_8)
    val url: String get() = "$scheme://$host$path" + (if (query.isEmpty()) "" else "?" + query.entries.joinToString("&") { (k, v) -> v.joinToString("&") { "$k=$it" } })
    fun header(name: String): String? = headers[name.lowercase()]

    /** Form fields (urlencoded or multipart text parts) and the top level of a JSON body. */
    val fields: Map<String, Any?> by lazy { parseBody() }

    /** A value from the query, then the form or JSON body. */
    fun param(name: String): String? = query[name]?.firstOrNull() ?: fields[name]?.let { if (it is String) it else Json.write(it) }

    fun cookie(name: String): String? = header("cookie")?.split(';')?.map { it.trim() }
        ?.firstOrNull { it.startsWith("$name=") }?.substringAfter('=')

    private fun parseBody(): Map<String, Any?> {
        if (body.isEmpty()) return emptyMap()
        val type = header("content-type") ?: ""
        val text = bodyText.trim()
        return when {
            type.contains("multipart") -> multipartFields(type.substringAfter("boundary=", "").trim('"'))
            text.startsWith("{") -> (runCatching { Json.read(text) }.getOrNull() as? Map<String, Any?>) ?: emptyMap()
            text.startsWith("[") -> mapOf("" to runCatching { Json.read(text) }.getOrNull())
            else -> formFields(text).mapValues { it.value.firstOrNull() }
        }
    }

    private fun multipartFields(boundary: String): Map<String, Any?> {
        if (boundary.isEmpty()) return emptyMap()
        val out = LinkedHashMap<String, Any?>()
        for (part in String(body, Charsets.ISO_8859_1).split("--$boundary")) {
            val head = part.substringBefore("\r\n\r\n", "")
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
            val value = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            out[name] = if (head.contains("filename=")) "<file ${value.length} bytes>" else String(value.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        }
        return out
    }

    companion object {
        fun formFields(text: String): Map<String, List<String>> {
            val out = LinkedHashMap<String, MutableList<String>>()
            if (text.isEmpty()) return out
            for (pair in text.split('&')) {
                if (pair.isEmpty()) continue
                val k = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
                val v = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
                out.getOrPut(k) { ArrayList() }.add(v)
            }
            return out
        }
    }
}

class Reply(
    val status: Int,
    val body: ByteArray,
    val contentType: String = "application/json; charset=utf-8",
    val headers: List<Pair<String, String>> = emptyList(),
) {
    companion object {
        fun json(value: Any?, status: Int = 200, headers: List<Pair<String, String>> = emptyList()) =
            Reply(status, Json.write(value).toByteArray(), headers = headers)
        fun text(text: String, status: Int = 200, type: String = "text/plain; charset=utf-8") =
            Reply(status, text.toByteArray(), type)
    }
}

class HttpProxyServer(
    private val allowedHosts: Set<String>,
    private val keyStoreFile: java.io.File,
    private val handler: (Call) -> Reply,
    private val log: (String) -> Unit,
    wantedPort: Int = 0,
) : java.io.Closeable {
    private val server = ServerSocket().apply { reuseAddress = true; bind(java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), wantedPort), 50) }
    val port: Int get() = server.localPort
    @Volatile private var open = true
    /** The connections being served, closed with the server (a keep-alive connection must not outlive it). */
    private val live: MutableSet<Socket> = java.util.Collections.synchronizedSet(HashSet())

    private val tls: SSLContext by lazy {
        val ks = KeyStore.getInstance("PKCS12")
        keyStoreFile.inputStream().use { ks.load(it, PASSWORD) }
        val kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        kmf.init(ks, PASSWORD)
        SSLContext.getInstance("TLS").apply { init(kmf.keyManagers, null, null) }
    }

    fun start(): HttpProxyServer {
        thread(isDaemon = true, name = "backend-stand-in") {
            while (open) {
                val socket = try { server.accept() } catch (e: SocketException) { break }
                live.add(socket)
                thread(isDaemon = true, name = "backend-stand-in-conn") { try { serve(socket) } finally { live.remove(socket) } }
            }
        }
        return this
    }

    override fun close() {
        open = false
        server.close()
        synchronized(live) { live.toList() }.forEach { runCatching { it.close() } }
    }

    fun allows(host: String) = host.lowercase() in allowedHosts

    private fun serve(socket: Socket) {
        socket.use {
            try {
                var input: InputStream = socket.getInputStream().buffered()
                var output: OutputStream = socket.getOutputStream()
                var scheme = "http"
                var tunnelHost: String? = null
                while (true) {
                    val requestLine = readLine(input) ?: return
                    if (requestLine.isEmpty()) continue
                    val parts = requestLine.split(' ')
                    if (parts.size < 3) return
                    val headers = readHeaders(input)
                    if (parts[0] == "CONNECT") {
                        val host = parts[1].substringBeforeLast(':')
                        if (!allows(host)) {
                            log("REFUSED CONNECT ${parts[1]} (a host the app's code does not name)")
                            write(output, Reply.text("host not served by the stand-in\n", 403), close = true)
                            return
                        }
                        output.write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray())
                        output.flush()
                        // A standard proxy relays a CONNECT tunnel's bytes on to the named host.
                        // Here TLS is instead accepted on the client's own socket, in server mode,
                        // under the key store's certificate. Each request sent inside the tunnel
                        // is then read by this same loop and answered by the handler, with its
                        // host taken from the CONNECT line rather than from the Host header.
                        val ssl = tls.socketFactory.createSocket(socket, host, socket.port, true) as SSLSocket
                        ssl.useClientMode = false
                        ssl.startHandshake()
                        input = ssl.inputStream.buffered()
                        output = ssl.outputStream
                        scheme = "https"
                        tunnelHost = host
                        continue
                    }
                    val target = parts[1]
                    val host: String
                    val pathAndQuery: String
                    // A standard forward proxy passes an absolute-form request on to its origin
                    // server. Here it is answered locally: the host comes from the URL with any
                    // port dropped, and an empty path is read as "/".
                    if (target.startsWith("http://") || target.startsWith("https://")) {
                        val rest = target.substringAfter("://")
                        host = rest.substringBefore('/').substringBefore('?').substringBefore(':')
                        pathAndQuery = rest.substring(rest.substringBefore('/').substringBefore('?').length).ifEmpty { "/" }
                    } else {
                        host = tunnelHost ?: (headers["host"] ?: "").substringBefore(':')
                        pathAndQuery = target
                    }
                    val body = readBody(input, headers)
                    val close = headers["connection"].equals("close", ignoreCase = true)
                    if (!allows(host)) {
                        log("REFUSED ${parts[0]} $scheme://$host$pathAndQuery (a host the app's code does not name)")
                        write(output, Reply.text("host not served by the stand-in\n", 403), close = true)
                        return
                    }
                    val path = pathAndQuery.substringBefore('?')
                    val query = Call.formFields(pathAndQuery.substringAfter('?', ""))
                    val call = Call(parts[0], scheme, host.lowercase(), path, query, headers, body)
                    val reply = try {
                        handler(call)
                    } catch (e: Exception) {
                        log("ERROR ${call.method} ${call.url}: $e")
                        Reply.json(mapOf("status" to "error", "message" to e.toString()), 500)
                    }
                    log("${call.method} ${call.url} -> ${reply.status}")
                    write(output, reply, close, head = call.method == "HEAD")
                    if (close) return
                }
            } catch (e: Exception) {
                // the client closed the connection or the handshake failed; nothing to answer
            }
        }
    }

    private fun write(out: OutputStream, reply: Reply, close: Boolean, head: Boolean = false) {
        val sb = StringBuilder("HTTP/1.1 ${reply.status} ${reason(reply.status)}\r\n")
        sb.append("Content-Type: ${reply.contentType}\r\n")
        sb.append("Content-Length: ${reply.body.size}\r\n")
        for ((k, v) in reply.headers) sb.append("$k: $v\r\n")
        sb.append(if (close) "Connection: close\r\n" else "Connection: keep-alive\r\n")
        sb.append("\r\n")
        out.write(sb.toString().toByteArray(Charsets.ISO_8859_1))
        if (!head) out.write(reply.body)
        out.flush()
    }

    private fun reason(status: Int) = when (status) {
        200 -> "OK"; 201 -> "Created"; 204 -> "No Content"; 400 -> "Bad Request"; 401 -> "Unauthorized"
        // Only the listed codes get their standard reason phrase. Any other, such as 409, is sent
        // with the phrase "Status" instead of its registered one.
        403 -> "Forbidden"; 404 -> "Not Found"; 500 -> "Internal Server Error"; else -> "Status"
    }

    private fun readHeaders(input: InputStream): Map<String, String> {
        val headers = LinkedHashMap<String, String>()
        while (true) {
            val line = readLine(input) ?: break
            if (line.isEmpty()) break
            val name = line.substringBefore(':').trim().lowercase()
            val value = line.substringAfter(':', "").trim()
            headers[name] = headers[name]?.let { if (name == "cookie") "$it; $value" else "$it, $value" } ?: value
        }
        return headers
    }

    private fun readBody(input: InputStream, headers: Map<String, String>): ByteArray {
        headers["content-length"]?.toIntOrNull()?.let { n ->
            val buf = ByteArray(n)
            var read = 0
            while (read < n) {
                val r = input.read(buf, read, n - read)
                if (r < 0) break
                read += r
            }
            return buf
        }
        if (headers["transfer-encoding"]?.contains("chunked", ignoreCase = true) == true) {
            val out = ByteArrayOutputStream()
            while (true) {
                val size = (readLine(input) ?: break).substringBefore(';').trim().toInt(16)
                if (size == 0) { readLine(input); break }
                repeat(size) { out.write(input.read()) }
                readLine(input)
            }
            return out.toByteArray()
        }
        return ByteArray(0)
    }

    private fun readLine(input: InputStream): String? {
        val out = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b < 0) return if (out.size() == 0) null else out.toString("ISO-8859-1")
            if (b == '\n'.code) return out.toString("ISO-8859-1").removeSuffix("\r")
            out.write(b)
        }
    }

    companion object {
        val PASSWORD = "standin".toCharArray()
    }
}
