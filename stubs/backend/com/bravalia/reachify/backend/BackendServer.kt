/*
 * A stand-in of the Reachify app's REST backend, for tests and local runs. It serves the calls of
 * service/ApiInterface at RetrofitHelper.BASE_URL from a small seed (seed.json on the class path),
 * keeps users, tokens, wish lists and interactions in memory, and "sends" each OTP by printing it.
 */
package com.bravalia.reachify.backend

import com.bravalia.reachify.service.RetrofitHelper
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.nio.file.Files
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.text.Charsets.ISO_8859_1
import kotlin.text.Charsets.UTF_8

class BackendServer(val port: Int = URI(RetrofitHelper.BASE_URL).port) {
    private class Reply(val status: Int, val type: String, val body: ByteArray)
    private class Request(val method: String, val path: String, val query: Map<String, String>, val headers: Headers, val body: ByteArray) {
        fun form(): Map<String, String> = parsePairs(String(body, UTF_8))
    }
    private class Wish(val id: Int, val productId: Int)
    private class User(val phone: String, val category: String, val createdAt: String) {
        var name = ""; var businessName: String? = null; var email = ""; var image = ""
        var isVerify = 0; var businessCategory: Int? = null; var city = ""; var state = ""
        var pushToken = ""; var otp: String? = null
        val wishes = mutableListOf<Wish>()
        val interactions = HashMap<Pair<Int, Int>, Int>() // (product id, type) -> count
    }

    private val gson = Gson()
    private val random = SecureRandom()
    private val stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'").withZone(ZoneOffset.UTC)
    private val pages = mapOf("advertiswithus" to "Advertise with us", "about-us" to "About us",
        "privacy-policy" to "Privacy policy", "terms" to "Terms and conditions", "contacts" to "Contact us")
    private val safeName = Regex("[A-Za-z0-9_-][A-Za-z0-9._-]*")

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null
    private var uploadDir: File? = null
    private var seed = JsonObject()
    private val products = LinkedHashMap<Int, JsonObject>()
    private val users = HashMap<String, User>()          // by phone digits
    private val tokens = HashMap<String, String>()       // token -> phone digits
    private var nextWishId = 1

    /** Loads fresh state from the seed and listens at the host of BASE_URL, on [port]. */
    @Synchronized
    fun start() {
        check(server == null) { "already started" }
        seed = JsonParser.parseString(String(resource("seed.json") ?: error("seed.json not found"), UTF_8)).asJsonObject
        products.clear(); users.clear(); tokens.clear(); nextWishId = 1
        loadProducts()
        val http = HttpServer.create(InetSocketAddress(URI(RetrofitHelper.BASE_URL).host, port), 0)
        val pool = Executors.newFixedThreadPool(4)
        http.createContext("/") { handle(it) }
        http.executor = pool
        uploadDir = Files.createTempDirectory("reachify-backend").toFile()
        http.start()
        server = http
        executor = pool
    }

    @Synchronized
    fun stop() {
        server?.stop(0); server = null
        executor?.shutdownNow(); executor = null
        uploadDir?.deleteRecursively(); uploadDir = null
    }

    /** The administrator's act: marks the user of [phone] verified. False when there is no such user. */
    @Synchronized
    fun verifyUser(phone: String): Boolean = users[key(phone)]?.also { it.isVerify = 1 } != null

    /** The OTP last "sent" to [phone], or null. */
    @Synchronized
    fun lastOtp(phone: String): String? = users[key(phone)]?.otp

    /** Interaction counts of [phone]'s user, by (product id, type). */
    @Synchronized
    fun interactions(phone: String): Map<Pair<Int, Int>, Int> = users[key(phone)]?.interactions?.toMap() ?: emptyMap()

    fun interactionCount(phone: String, productId: Int, type: Int): Int = interactions(phone)[Pair(productId, type)] ?: 0

    private fun loadProducts() {
        val parentOf = HashMap<Int, Int>()
        seed["parent_categories"].asJsonArray.forEach { p ->
            p.asJsonObject["children"].asJsonArray.forEach { parentOf[it.asJsonObject["id"].asInt] = p.asJsonObject["id"].asInt }
        }
        val sellers = seed["sellers"].asJsonArray.associateBy { it.asJsonObject["id"].asInt }
        for (e in seed["products"].asJsonArray) {
            val p = e.asJsonObject
            val id = p["id"].asInt; val sub = p["sub_category_id"].asInt; val parent = parentOf[sub] ?: 0
            val sellerId = p["seller_id"].asInt
            products[id] = JsonObject().apply {
                addProperty("id", id); addProperty("name", p["name"].asString)
                addProperty("added_by", "seller"); addProperty("product_type", "physical")
                addProperty("category_id", parent.toString()); addProperty("sub_category_id", sub.toString())
                add("category_ids", JsonArray().apply {
                    add(JsonObject().apply { addProperty("id", parent.toString()); addProperty("position", 1) })
                    add(JsonObject().apply { addProperty("id", sub.toString()); addProperty("position", 2) })
                })
                add("images", p["images"].deepCopy()); add("thumbnail", p["images"].asJsonArray[0])
                add("details", p["details"]); addProperty("slug", p["name"].asString.lowercase().replace(Regex("[^a-z0-9]+"), "-"))
                addProperty("seller_id", sellerId); add("seller", sellers[sellerId]?.deepCopy())
                addProperty("status", 1); addProperty("reviews_count", 0)
                add("reviews", JsonArray()); add("translations", JsonArray())
                addProperty("created_at", "2024-01-15T10:00:00.000000Z"); addProperty("updated_at", "2024-01-15T10:00:00.000000Z")
            }
        }
    }

    private fun handle(ex: HttpExchange) {
        try {
            val req = Request(ex.requestMethod.uppercase(), ex.requestURI.path, parsePairs(ex.requestURI.rawQuery ?: ""),
                ex.requestHeaders, ex.requestBody.readBytes())
            val reply = try {
                synchronized(this) { route(req) }
            } catch (e: Exception) {
                e.printStackTrace(); message(500, "Server error")
            }
            ex.responseHeaders.set("Content-Type", reply.type)
            ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            if (reply.body.isNotEmpty()) ex.responseBody.write(reply.body)
        } finally {
            ex.close()
        }
    }

    private fun route(r: Request): Reply {
        val m = r.method
        val path = r.path.trimEnd('/')
        if (m == "GET" && path.startsWith("/storage/app/public/product/")) return productImage(path.removePrefix("/storage/app/public/product/"))
        if (m == "GET" && path.startsWith("/storage/app/public/banner/")) return image(path.removePrefix("/storage/app/public/banner/"))
        if (m == "GET" && path.startsWith("/pages/")) return page(path.removePrefix("/pages/"))
        if (m == "POST" && path == "/admin/verify") {
            return if (verifyUser(r.form()["phone"].orEmpty())) message(200, "User verified") else errors(404, "phone", "User not found")
        }
        val a = path.removePrefix("/api/v1/")
        if (a == path) return notFound()
        return when {
            m == "POST" && a == "auth/login" -> login(r.form())
            m == "POST" && a == "auth/resend-otp" -> resendOtp(r.form())
            m == "POST" && a == "auth/verify-otp" -> verifyOtp(r.form())
            m == "GET" && a == "categories" -> json(200, seed["categories"])
            m == "GET" && a == "business-categories" -> json(200, seed["business_categories"])
            m == "GET" && a == "cities" -> cities(r.query["city"].orEmpty())
            m == "GET" && a == "banners" -> authed(r) { json(200, seed["banners"]) }
            m == "GET" && a == "home-categories" -> authed(r) { homeCategories(it) }
            m == "GET" && a.startsWith("categories/childes/") -> authed(r) { childes(a.removePrefix("categories/childes/")) }
            m == "GET" && a.startsWith("categories/products/") -> authed(r) { u ->
                val sub = a.removePrefix("categories/products/")
                productList(products.values.filter { it["sub_category_id"].asString == sub }, u)
            }
            m == "GET" && a == "products/search" -> authed(r) { u ->
                val text = r.query["name"].orEmpty().trim()
                productList(if (text.isEmpty()) emptyList<JsonObject>() else products.values.filter { it["name"].asString.contains(text, true) }, u)
            }
            m == "GET" && a == "customer/info" -> authed(r) {
                users[key(r.query["phone"].orEmpty())]?.let { u -> json(200, profile(u)) } ?: errors(404, "phone", "User not found")
            }
            m == "POST" && a == "customer/update-profile" -> authed(r) { updateProfile(it, r) }
            m == "GET" && a == "customer/wish-list" -> authed(r) { u ->
                productList(u.wishes.mapNotNull { products[it.productId] }, u)
            }
            m == "POST" && a == "customer/wish-list/add" -> authed(r) { addWish(it, r.form()["product_id"]) }
            m == "DELETE" && a == "customer/wish-list/remove" -> authed(r) { u ->
                val id = r.query["product_id"]?.trim()?.toIntOrNull()
                if (u.wishes.removeIf { it.productId == id }) message(200, "Removed from wishlist")
                else message(404, "Product is not in your wishlist")
            }
            m == "POST" && a == "customer/interaction" -> authed(r) { interaction(it, r.form()) }
            else -> notFound()
        }
    }

    // --- auth

    private fun login(f: Map<String, String>): Reply {
        val phone = f["phone"].orEmpty().trim()
        if (key(phone).isEmpty()) return errors(422, "phone", "The phone field is required.")
        val user = users.getOrPut(key(phone)) { User(phone, f["category"].orEmpty(), stamp.format(Instant.now())) }
        sendOtp(user)
        return message(200, "OTP sent")
    }

    private fun resendOtp(f: Map<String, String>): Reply {
        val phone = f["phone"].orEmpty()
        if (key(phone).isEmpty()) return errors(422, "phone", "The phone field is required.")
        val user = users[key(phone)] ?: return errors(404, "phone", "User not found")
        sendOtp(user)
        return message(200, "OTP resent")
    }

    private fun sendOtp(user: User) {
        user.otp = (1000 + random.nextInt(9000)).toString()
        println("[reachify-backend] OTP for ${user.phone}: ${user.otp}")
    }

    /** Answers 200 also for a wrong code: the app reads "errors" from the body. */
    private fun verifyOtp(f: Map<String, String>): Reply {
        val user = users[key(f["phone"].orEmpty())] ?: return errors(200, "phone", "User not found")
        val otp = f["otp"].orEmpty().trim()
        if (user.otp == null || otp != user.otp) return errors(200, "otp", "Invalid OTP")
        user.otp = null
        user.pushToken = f["cm_firebase_token"].orEmpty()
        val token = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        tokens[token] = key(user.phone)
        return json(200, JsonObject().apply { addProperty("token", token); addProperty("name", user.name) })
    }

    private fun authed(r: Request, block: (User) -> Reply): Reply {
        val token = r.headers.getFirst("Authorization").orEmpty().trim().removePrefix("Bearer").trim()
        val user = tokens[token]?.let { users[it] } ?: return errors(401, "auth", "Unauthenticated.")
        return block(user)
    }

    // --- catalogue

    private fun childes(parentId: String): Reply {
        val parent = seed["parent_categories"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["id"].asString == parentId }
        return json(200, parent?.get("children") ?: JsonArray())
    }

    private fun homeCategories(u: User): Reply {
        val rows = JsonArray()
        for (p in seed["parent_categories"].asJsonArray.map { it.asJsonObject }) {
            for (c in p["children"].asJsonArray.map { it.asJsonObject }) {
                val items = products.values.filter { it["sub_category_id"].asString == c["id"].asString }
                rows.add(JsonObject().apply {
                    add("id", c["id"]); add("parent_id", p["id"]); add("name", c["name"])
                    add("products", JsonArray().apply { items.forEach { add(withWish(it, u)) } })
                })
            }
        }
        return json(200, rows)
    }

    private fun productList(items: List<JsonObject>, u: User) = json(200, JsonArray().apply { items.forEach { add(withWish(it, u)) } })

    private fun withWish(p: JsonObject, u: User): JsonObject = p.deepCopy().apply {
        add("wish_list", JsonArray().apply {
            u.wishes.filter { it.productId == p["id"].asInt }.forEach { w ->
                add(JsonObject().apply { addProperty("id", w.id); addProperty("product_id", w.productId) })
            }
        })
    }

    private fun cities(prefix: String): Reply {
        val found = seed["cities"].asJsonArray.filter { it.asJsonObject["name"].asString.startsWith(prefix.trim(), true) }
        return json(200, JsonObject().apply {
            addProperty("status", "1"); addProperty("msg", "success")
            add("result", JsonArray().apply { found.forEach { add(it) } })
        })
    }

    // --- customer

    private fun profile(u: User) = JsonObject().apply {
        addProperty("phone", u.phone); addProperty("name", u.name); addProperty("business_name", u.businessName)
        addProperty("email", u.email); addProperty("created_at", u.createdAt); addProperty("image", u.image)
        addProperty("is_verify", u.isVerify); addProperty("business_category", u.businessCategory)
        addProperty("city", u.city); addProperty("state", u.state)
    }

    private fun updateProfile(u: User, r: Request): Reply {
        val parts = multipart(r.headers.getFirst("Content-Type").orEmpty(), r.body)
        for (field in listOf("name", "email")) {
            if (parts[field]?.text.isNullOrEmpty()) return errors(422, field, "The $field field is required.", withMessage = true)
        }
        u.name = parts.getValue("name").text
        u.email = parts.getValue("email").text
        parts["business_name"]?.let { u.businessName = it.text }
        parts["business_category"]?.text?.toIntOrNull()?.let { u.businessCategory = it }
        parts["city"]?.let { u.city = it.text }
        parts["state"]?.let { u.state = it.text }
        parts["image"]?.takeIf { it.data.isNotEmpty() }?.let { img ->
            val ext = img.filename.orEmpty().substringAfterLast('.', "png").lowercase().takeIf { it in setOf("png", "jpg", "jpeg", "webp") } ?: "png"
            val name = "${key(u.phone)}-${System.currentTimeMillis()}.$ext"
            File(uploadDir, name).writeBytes(img.data)
            u.image = "profile/$name"
        }
        return message(200, "Profile updated successfully")
    }

    private fun addWish(u: User, productId: String?): Reply {
        val id = productId?.trim()?.toIntOrNull()
        if (id == null || id !in products) return message(404, "Product not found")
        if (u.wishes.any { it.productId == id }) return message(409, "Product is already in your wishlist")
        u.wishes.add(Wish(nextWishId++, id))
        return message(200, "Added to wishlist")
    }

    private fun interaction(u: User, f: Map<String, String>): Reply {
        val id = f["product_id"]?.trim()?.toIntOrNull()
        val type = f["type"]?.trim()?.toIntOrNull()
        if (id == null || id !in products) return message(404, "Product not found")
        if (type == null || type !in 1..4) return errors(422, "type", "The type must be between 1 and 4.")
        u.interactions.merge(Pair(id, type), 1) { a, b -> a + b }
        return message(200, "Interaction recorded")
    }

    // --- files and pages

    private fun productImage(name: String): Reply {
        if (!name.startsWith("profile/")) return image(name)
        val file = name.removePrefix("profile/")
        val f = File(uploadDir ?: return notFound(), file)
        if (!safeName.matches(file) || !f.isFile) return notFound()
        val type = if (file.endsWith(".jpg") || file.endsWith(".jpeg")) "image/jpeg" else if (file.endsWith(".webp")) "image/webp" else "image/png"
        return Reply(200, type, f.readBytes())
    }

    private fun image(name: String): Reply {
        if (!safeName.matches(name)) return notFound()
        return resource("images/$name")?.let { Reply(200, "image/png", it) } ?: notFound()
    }

    private fun page(name: String): Reply {
        val title = pages[name] ?: return notFound()
        val html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
            "<body><h1>$title</h1><p>Reachify: $title.</p></body></html>"
        return Reply(200, "text/html; charset=utf-8", html.toByteArray(UTF_8))
    }

    /** From the class path (data/ is a resource root), else from stubs/backend/data/ under the working directory. */
    private fun resource(name: String): ByteArray? =
        BackendServer::class.java.classLoader.getResourceAsStream(name)?.use { it.readBytes() }
            ?: File("stubs/backend/data", name).takeIf { it.isFile }?.readBytes()

    // --- answers

    private fun json(status: Int, e: JsonElement) = Reply(status, "application/json; charset=utf-8", gson.toJson(e).toByteArray(UTF_8))

    private fun message(status: Int, text: String) = json(status, JsonObject().apply { addProperty("message", text) })

    private fun errors(status: Int, code: String, text: String, withMessage: Boolean = false) = json(status, JsonObject().apply {
        add("errors", JsonArray().apply { add(JsonObject().apply { addProperty("code", code); addProperty("message", text) }) })
        if (withMessage) addProperty("message", text)
    })

    private fun notFound() = message(404, "Not found")

    companion object {
        @JvmStatic
        fun main(args: Array<String>) = com.bravalia.reachify.backend.main()
    }
}

private class Part(val filename: String?, val data: ByteArray) { val text get() = String(data, UTF_8).trim() }

private fun key(phone: String) = phone.filter { it.isDigit() }

private fun parsePairs(s: String): Map<String, String> = s.split('&').filter { it.isNotEmpty() }.associate {
    URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
}

/** multipart/form-data by part name; bytes kept as they are (ISO-8859-1 maps each byte to one char). */
private fun multipart(contentType: String, body: ByteArray): Map<String, Part> {
    val boundary = Regex("boundary=\"?([^\";]+)\"?").find(contentType)?.groupValues?.get(1) ?: return emptyMap()
    val text = String(body, ISO_8859_1)
    val delim = "--$boundary"
    val parts = HashMap<String, Part>()
    var pos = text.indexOf(delim)
    while (pos >= 0) {
        var start = pos + delim.length
        if (text.startsWith("--", start)) break
        if (text.startsWith("\r\n", start)) start += 2
        val next = text.indexOf("\r\n$delim", start)
        val headerEnd = text.indexOf("\r\n\r\n", start)
        if (next < 0 || headerEnd !in 0 until next) break
        val disposition = String(text.substring(start, headerEnd).toByteArray(ISO_8859_1), UTF_8).lines()
            .firstOrNull { it.startsWith("content-disposition:", true) }.orEmpty()
        val name = Regex("\\bname=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        val filename = Regex("\\bfilename=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
        if (name != null) parts[name] = Part(filename, text.substring(headerEnd + 4, next).toByteArray(ISO_8859_1))
        pos = next + 2
    }
    return parts
}

/** Runs the stand-in in its own process until it is killed. */
fun main() {
    val server = BackendServer()
    server.start()
    Runtime.getRuntime().addShutdownHook(Thread { server.stop() })
    println("Reachify backend stand-in listening on port ${server.port} of ${RetrofitHelper.BASE_URL}")
}
