/*
 * Stand-in for the device-tags service (ICNotificationTagsCore's TagsService): creates and updates a
 * client's devices, keeps each device's tags (a tag sent again replaces the one of the same name), lists
 * them and removes them by name. Devices start as stubs/data/tags/devices/<clientId>.json holds
 * (an object of devices by id), if that file exists.
 */
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class DeviceTagsHandler : StandInServer.Handler {
    override val prefix = "tags"

    override fun handle(request: StandInServer.Request, server: StandInServer): StandInServer.Response? {
        // v1/{clientId}/user-devices[/{deviceId}[/tags[/remove]]]
        val parts = request.path.trim('/').split('/')
        if (parts.size < 3 || parts[0] != "v1" || parts[2] != "user-devices") return null
        val clientId = parts[1]
        val name = "devices/$clientId"
        val devices = server.data(prefix, name)?.asJsonObject ?: JsonObject()
        val deviceId = parts.getOrNull(3)
        val device = deviceId?.let { devices.getAsJsonObject(it) }
        val response = when {
            parts.size == 3 && request.method == "POST" -> {
                val body = JsonParser.parseString(request.body).asJsonObject
                val id = body.get("deviceId")?.takeUnless { it.isJsonNull }?.asString
                    ?: return error(400, "invalid_request", "deviceId is required")
                if (devices.has(id)) return error(409, "device_exists", "Device $id already exists")
                devices.add(id, body.apply { add("tags", mergeTags(JsonArray(), body.get("tags"))) })
                StandInServer.Response(201, "{}")
            }
            device == null -> return error(404, "device_not_found", "Device $deviceId does not exist")
            parts.size == 4 && request.method == "PATCH" -> {
                val body = JsonParser.parseString(request.body).asJsonObject
                val tags = mergeTags(device.getAsJsonArray("tags") ?: JsonArray(), body.get("tags"))
                body.entrySet().filter { !it.value.isJsonNull && it.key != "tags" }.forEach { device.add(it.key, it.value) }
                device.add("tags", tags)
                StandInServer.Response(200, "{}")
            }
            parts.size == 5 && parts[4] == "tags" && request.method == "GET" ->
                StandInServer.Response(200, JsonObject().apply { add("data", device.getAsJsonArray("tags") ?: JsonArray()) }.toString())
            parts.size == 6 && parts[5] == "remove" && request.method == "POST" -> {
                val names = JsonParser.parseString(request.body).asJsonObject.getAsJsonArray("tagNames").map { it.asString }.toSet()
                val kept = JsonArray().apply { device.getAsJsonArray("tags")?.filter { it.asJsonObject.get("name").asString !in names }?.forEach { add(it) } }
                device.add("tags", kept)
                StandInServer.Response(200, "{}")
            }
            else -> return null
        }
        server.save(prefix, name, devices)
        return response
    }

    private fun mergeTags(current: JsonArray, sent: com.google.gson.JsonElement?): JsonArray {
        val byName = LinkedHashMap<String, com.google.gson.JsonElement>()
        current.forEach { byName[it.asJsonObject.get("name").asString] = it }
        if (sent != null && sent.isJsonArray) sent.asJsonArray.forEach { byName[it.asJsonObject.get("name").asString] = it }
        return JsonArray().apply { byName.values.forEach { add(it) } }
    }

    private fun error(status: Int, code: String, message: String) = StandInServer.Response(
        status, JsonObject().apply {
            add("error", JsonObject().apply { addProperty("code", code) })
            addProperty("message", message)
        }.toString()
    )
}
