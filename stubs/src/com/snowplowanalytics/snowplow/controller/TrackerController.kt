/* Stand-in for the Snowplow v2+ TrackerController (see com.snowplowanalytics.snowplow.Snowplow). */
package com.snowplowanalytics.snowplow.controller

import com.google.gson.Gson
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SubjectConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.globalcontexts.GlobalContext
import java.util.UUID
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class GlobalContextsController {
    private val contexts = LinkedHashMap<String, GlobalContext>()

    val tags: Set<String> get() = synchronized(contexts) { contexts.keys.toSet() }

    fun add(tag: String, context: GlobalContext): Boolean = synchronized(contexts) {
        if (contexts.containsKey(tag)) false else { contexts[tag] = context; true }
    }

    fun remove(tag: String): GlobalContext? = synchronized(contexts) { contexts.remove(tag) }

    internal fun all(): List<GlobalContext> = synchronized(contexts) { contexts.values.toList() }
}

/** Tracks events while not paused: each becomes one JSON payload posted to the collector. */
class TrackerController internal constructor(
    val namespace: String,
    private val network: NetworkConfiguration,
    private val trackerConfig: TrackerConfiguration,
    private val subject: SubjectConfiguration?
) {
    val globalContexts = GlobalContextsController()

    var isTracking = true
        private set

    private val client = OkHttpClient()
    private val sender = Executors.newSingleThreadExecutor()
    private val gson = Gson()

    fun pause() {
        isTracking = false
    }

    fun resume() {
        isTracking = true
    }

    /** The event's id, or null when paused (nothing is sent). */
    fun track(event: Event): UUID? {
        if (!isTracking) return null
        val id = UUID.randomUUID()
        // Only global contexts are attached: the flags in trackerConfig are never read, whereas
        // the Snowplow tracker adds the session, platform and other contexts it has enabled.
        val contexts = globalContexts.all().flatMap { it.generateContexts(event) }.map { it.map }
        val payload = LinkedHashMap<String, Any?>().apply {
            put("eid", id.toString())
            put("tna", namespace)
            put("aid", trackerConfig.appId)
            put("dtm", System.currentTimeMillis().toString())
            put("e", if (event.schema != null) "ue" else "se")
            subject?.userId?.let { put("uid", it) }
            putAll(event.payload)
            put("co", mapOf("schema" to CONTEXTS_SCHEMA, "data" to contexts))
        }
        val body = gson.toJson(mapOf("schema" to PAYLOAD_SCHEMA, "data" to listOf(payload)))
        // Each event is sent alone and a failed send is dropped, unlike the Snowplow tracker,
        // which stores events, batches them and retries failures.
        sender.execute {
            runCatching {
                val request = Request.Builder()
                    .url(network.endpoint.trimEnd('/') + "/com.snowplowanalytics.snowplow/tp2")
                    .post(body.toRequestBody("application/json".toMediaType()))
                    .build()
                client.newCall(request).execute().close()
            }
        }
        return id
    }

    companion object {
        const val PAYLOAD_SCHEMA = "iglu:com.snowplowanalytics.snowplow/payload_data/jsonschema/1-0-4"
        const val CONTEXTS_SCHEMA = "iglu:com.snowplowanalytics.snowplow/contexts/jsonschema/1-0-1"
    }
}
