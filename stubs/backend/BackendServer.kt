/*
 * Stand-in for the app's REST backend, which can't be had here: a small working replacement that
 * runs on this machine (R.string.api_end_point points at it). Its state is loaded from
 * stubs/backend/data.json. It answers every ApiService call in the ApiResponse shape
 * {success, message, errors, data}; errors are non-2xx replies with a body of the same shape.
 * The subscription (coins) is an expiry check: no user has a valid one until a test's own call
 * grants it with grantSubscription.
 */
package backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class BackendServer(private val port: Int, dataFile: File = File("stubs/backend/data.json")) {
    private class ApiError(val code: Int, message: String) : Exception(message)

    private class Subscription(val start: Date, val totalDays: Int)

    private val gson = GsonBuilder().serializeNulls().create()
    private val data = JsonParser.parseString(dataFile.readText()).asJsonObject
    private var minVersion = data["minVersion"].asString
    private val users = data["users"].asJsonArray.map { it.asJsonObject }
    private val tokens = mutableMapOf<String, String>()
    private val subscriptions = mutableMapOf<String, Subscription>()
    private val jwtSecret = UUID.randomUUID().toString().toByteArray()
    private var server: HttpServer? = null

    fun start(): BackendServer {
        server = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
            createContext("/api/") { exchange -> handle(exchange) }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** A test's own call: the lowest app version allowed from now on. */
    fun setMinVersion(version: String) {
        minVersion = version
    }

    /** A test's own call: the user gets a subscription of totalDays, usedDays of them gone. */
    fun grantSubscription(identifier: String, totalDays: Int, usedDays: Int = 0) {
        val user = users.first { it["identifier"].asString == identifier }
        val start = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(usedDays.toLong()))
        subscriptions[user["id"].asString] = Subscription(start, totalDays)
    }

    /** A test's own call: no match is scheduled from now on. */
    fun clearSchedules() {
        data["schedules"].asJsonArray.removeAll { true }
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.path.removePrefix("/api/").trimEnd('/')
            val query = parseQuery(exchange.requestURI.rawQuery)
            val body = exchange.requestBody.bufferedReader().readText()
            val (message, result) = route(exchange.requestMethod, path, query, body, exchange)
            send(exchange, 200, true, message, result)
        } catch (e: ApiError) {
            send(exchange, e.code, false, e.message ?: "", null, listOf(e.message ?: ""))
        } catch (e: Exception) {
            send(exchange, 500, false, "Internal server error", null, listOf(e.toString()))
        }
    }

    private fun route(method: String, path: String, query: Map<String, String>, body: String, exchange: HttpExchange): Pair<String, Any?> {
        return when ("$method $path") {
            "POST mobile-apps/apk-status" -> apkStatus(json(body))
            "POST auth/login" -> login(json(body))
            "GET auth/token/valid" -> "Token checked" to (signedInUser(exchange, required = false) != null)
            "GET users/myprofile" -> "Profile" to profile(signedInUser(exchange)!!)
            "GET coins/my-coin-info" -> coinInfo(signedInUser(exchange)!!)
            "GET notifications" -> "Notifications" to notifications(signedInUser(exchange)!!, query)
            "GET schedules" -> {
                signedInUser(exchange)
                "Schedules" to page(data["schedules"].asJsonArray.asList(), query)
            }
            "PATCH users/password" -> updatePassword(signedInUser(exchange)!!, json(body))
            "GET auth/zoom/sdk" -> "Zoom SDK token" to mapOf("signature" to zoomJwt(signedInUser(exchange)!!))
            else -> throw ApiError(404, "Not found: $method /api/$path")
        }
    }

    private fun apkStatus(request: JsonObject): Pair<String, Any?> {
        val version = request["version"]?.takeIf { !it.isJsonNull }?.asString ?: ""
        if (compareVersions(version, minVersion) >= 0) {
            return "App is up to date" to mapOf("actionKey" to "ALL_GOOD", "message" to null, "links" to null)
        }
        val message = "Version $version is no longer supported. Please update to $minVersion or later."
        return message to mapOf("actionKey" to "RESTRICT_APP_OPENING", "message" to message, "links" to listOf(data["updateLink"]))
    }

    private fun login(request: JsonObject): Pair<String, Any?> {
        val identifier = request["identifier"]?.asString
        val user = users.firstOrNull {
            it["identifier"].asString == identifier && it["password"].asString == request["password"]?.asString
        } ?: throw ApiError(401, "Invalid username or password!")
        // A new login ends the user's earlier token.
        val token = UUID.randomUUID().toString()
        tokens[user["id"].asString] = token
        return "Login successful!" to mapOf(
            "authToken" to token,
            "name" to user["name"].asString,
            "profileImageUrl" to user["profileImageUrl"].asString
        )
    }

    private fun signedInUser(exchange: HttpExchange, required: Boolean = true): JsonObject? {
        val header = exchange.requestHeaders.getFirst("authorization") ?: ""
        val user = users.firstOrNull { tokens[it["id"].asString]?.let { token -> header == "Bearer $token" } == true }
        if (user == null && required) throw ApiError(401, "Unauthorized! Please login again.")
        return user
    }

    private fun basicInfo(user: JsonObject) = mapOf(
        "id" to user["id"].asString,
        "name" to user["name"].asString,
        "username" to user["identifier"].asString,
        "phone" to user["phone"]
    )

    private fun profile(user: JsonObject) = mapOf(
        "id" to user["id"].asString,
        "name" to user["name"].asString,
        "identifier" to mapOf("value" to user["identifier"].asString),
        "email" to user["email"],
        "phone" to user["phone"],
        "createdBy" to user["createdBy"].takeIf { !it.isJsonNull }?.let { id ->
            users.firstOrNull { it["id"].asString == id.asString }?.let { basicInfo(it) }
        }
    )

    private fun coinInfo(user: JsonObject): Pair<String, Any?> {
        val subscription = subscriptions[user["id"].asString]
            ?: throw ApiError(403, "No valid subscription found! Please contact your account manager.")
        val used = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - subscription.start.time).toInt()
        val left = maxOf(subscription.totalDays - used, 0)
        val message = if (left > 0) "Subscription active: $left day(s) left" else "Your subscription has expired!"
        val banner = notifications(user, mapOf("filter[isActive]" to "true", "filter[showAs]" to "BANNER",
            "filter[notifyAll]" to "true", "filter[receiver]" to user["id"].asString))["list"]?.firstOrNull()
        return message to mapOf(
            "userId" to user["id"].asString,
            "startDate" to iso(subscription.start),
            "totalCoin" to subscription.totalDays,
            "usedCoin" to minOf(used, subscription.totalDays),
            "leftCoin" to left,
            "duesCoin" to 0,
            "message" to message,
            "isExpired" to (left <= 0),
            "notification" to banner
        )
    }

    private fun notifications(user: JsonObject, query: Map<String, String>): Map<String, List<JsonElement>> {
        val receiver = query["filter[receiver]"]
        val all = data["notifications"].asJsonArray.filter { element ->
            val n = element.asJsonObject
            (query["filter[isActive]"]?.let { n["isActive"].asBoolean.toString() == it } ?: true) &&
                (query["filter[showAs]"]?.let { n["showAs"].asString == it } ?: true) &&
                ((query["filter[notifyAll]"] == "true" && n["notifyAll"].asBoolean) ||
                    (!n["receiver"].isJsonNull && n["receiver"].asString == (receiver ?: user["id"].asString)))
        }
        return page(all, query)
    }

    private fun page(items: List<JsonElement>, query: Map<String, String>): Map<String, List<JsonElement>> {
        val limit = query["limit"]?.toIntOrNull() ?: 100
        val from = (query["page"]?.toIntOrNull() ?: 0) * limit
        return mapOf("list" to items.drop(from).take(limit))
    }

    private fun updatePassword(user: JsonObject, request: JsonObject): Pair<String, Any?> {
        if (request["oldPassword"]?.asString != user["password"].asString) {
            throw ApiError(400, "Old password is incorrect!")
        }
        val newPassword = request["newPassword"]?.asString ?: ""
        if (newPassword.isEmpty()) throw ApiError(400, "New password is required!")
        if (newPassword != request["confirmPassword"]?.asString) throw ApiError(400, "Confirm password mismatch!")
        user.addProperty("password", newPassword)
        return "Password updated successfully!" to null
    }

    /** An HS256 JWT for the SDK, valid for an hour. */
    private fun zoomJwt(user: JsonObject): String {
        val encoder = Base64.getUrlEncoder().withoutPadding()
        val now = System.currentTimeMillis() / 1000
        val header = encoder.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val payload = encoder.encodeToString(gson.toJson(mapOf(
            "sub" to user["id"].asString, "iat" to now, "exp" to now + 3600, "tokenExp" to now + 3600
        )).toByteArray())
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(jwtSecret, "HmacSHA256")) }
        return "$header.$payload." + encoder.encodeToString(mac.doFinal("$header.$payload".toByteArray()))
    }

    private fun send(exchange: HttpExchange, code: Int, success: Boolean, message: String, result: Any?, errors: List<String> = emptyList()) {
        val bytes = gson.toJson(mapOf("success" to success, "message" to message, "errors" to errors, "data" to result)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun json(body: String): JsonObject =
        if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject

    private fun parseQuery(raw: String?): Map<String, String> = raw?.split('&')?.filter { it.isNotEmpty() }?.associate {
        val parts = it.split('=', limit = 2)
        URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
    } ?: emptyMap()

    private fun compareVersions(a: String, b: String): Int {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }

    private fun iso(date: Date): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)
}
