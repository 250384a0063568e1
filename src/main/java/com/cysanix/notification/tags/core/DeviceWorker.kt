/*
 * Collects device state inside a WorkManager job and sends it to the backend in one upsert call.
 * buildWorkRequest serialises the associated ids, tags and sync flag to JSON input data, requires
 * a network connection and sets exponential backoff. doWork reads that data back, gathers app
 * version, SDK level, session figures, language and the best last known location, then passes
 * everything to ICNotificationTagsCore.deviceDataSource. An exception from the upsert makes
 * WorkManager retry, until the attempt limit turns the next run into a failure.
 */
package com.cysanix.notification.tags.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.cysanix.notification.tags.core.common.BACKEND_DATE_PATTERN
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.belralin.icutils.utils.CoroutineDispatchers
import com.cysanix.notification.tags.core.data.models.AssociatedId
import com.cysanix.notification.tags.core.data.models.DeviceTag
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.withContext

internal class DeviceWorker(
    private val appContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(appContext, workerParameters) {

    private val dispatchers = CoroutineDispatchers()

    override suspend fun doWork(): Result {
        return withContext(dispatchers.io) {
            // runAttemptCount starts at 0, so with a limit of 3 the upsert can run on attempts 0
            // through 3, four times in all, and the fifth run fails without sending.
            if (runAttemptCount > MAX_ATTEMPT_COUNT) {
                return@withContext Result.failure()
            }

            // If the token handler throws, the token is null and the upsert still goes ahead with
            // it.
            val authToken = runCatching {
                ICNotificationTagsCore.authTokenHandler()
            }.getOrNull()

            val appVersion = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                .versionName
            val sdkVersion = Build.VERSION.SDK_INT.toString()
            val sessionHelper = ICNotificationTagsCore.sessionHelper
            val sessionCount = sessionHelper.sessionCount
            val sessionTime = sessionHelper.duration
            val language = Locale.getDefault().language.uppercase()

            val lastSessionTime = sessionHelper.lastSession
            // Stays null when no last session exists; otherwise it is shifted to UTC before
            // formatting with the backend pattern.
            val lastSessionDateTime = lastSessionTime
                ?.withZoneSameInstant(ZoneId.of("UTC"))
                ?.format(DateTimeFormatter.ofPattern(BACKEND_DATE_PATTERN))

            // Location is skipped only when both fine and coarse permission are missing, since
            // either one allows last known locations to be read. The pair is ordered longitude
            // first.
            val (longitude, latitude) = if (
                ContextCompat.checkSelfPermission(
                    appContext,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    appContext,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                null to null
            } else {
                val locationManager = applicationContext
                    .getSystemService(Context.LOCATION_SERVICE) as LocationManager

                // Passing false lists disabled providers too; a provider without a cached fix
                // returns null and is skipped below.
                val providers = locationManager.getProviders(false)
                var bestLocation: Location? = null

                // Keep the most accurate last known location across all providers
                providers.forEach { provider ->
                    val location = locationManager.getLastKnownLocation(provider) ?: return@forEach

                    // Accuracy is a radius in metres, so lower is better: a 12 m fix replaces a 40
                    // m one.
                    if (bestLocation == null || location.accuracy < bestLocation!!.accuracy) {
                        bestLocation = location
                    }
                }

                (bestLocation?.longitude to bestLocation?.latitude)
            }

            // A missing key or unparsable JSON yields null rather than failing the job. A null
            // list passed to buildWorkRequest is stored as the JSON literal null and also ends up
            // null here.
            val associatedIds = runCatching {
                val json = requireNotNull(inputData.getString(KEY_ASSOCIATED_IDS))
                val type = object : TypeToken<List<AssociatedId>>() {}.type
                val parsed: List<AssociatedId> = jsonParser.fromJson(json, type)
                parsed
            }.getOrNull()

            val tags = runCatching {
                val json = requireNotNull(inputData.getString(KEY_TAGS))
                val type = object : TypeToken<List<DeviceTag>>() {}.type
                val parsed: List<DeviceTag> = jsonParser.fromJson(json, type)
                parsed
            }.getOrNull()

            // Defaults to false when the key is absent.
            val syncData = inputData.getBoolean(KEY_SYNC_DATA, false)

            // Only a thrown exception leads to a retry; any call that returns normally counts as
            // success.
            runCatching {
                ICNotificationTagsCore.deviceDataSource.upsertDevice(
                    authToken,
                    appVersion,
                    sdkVersion,
                    sessionCount,
                    sessionTime,
                    language,
                    longitude,
                    latitude,
                    lastSessionDateTime,
                    associatedIds,
                    tags,
                    syncData
                )
            }.fold(
                onSuccess = {
                    Result.success()
                },
                onFailure = {
                    Result.retry()
                }
            )
        }
    }

    companion object {
        private const val KEY_ASSOCIATED_IDS = "KEY_ASSOCIATED_IDS"
        private const val KEY_TAGS = "KEY_TAGS"
        private const val KEY_SYNC_DATA = "KEY_SYNC_DATA"

        private const val MAX_ATTEMPT_COUNT = 3

        /**
         * Each access builds a new Gson instance.
         */
        private val jsonParser: Gson
            get() = Gson()

        /**
         * With the default of 5 seconds and exponential backoff, each retry waits about twice as
         * long as the one before. WorkManager raises any value below its 10 second minimum to that
         * minimum.
         */
        fun buildWorkRequest(
            associatedIds: List<AssociatedId>?,
            tags: List<DeviceTag>?,
            syncData: Boolean,
            secondsBetweenAttempts: Long = 5
        ): OneTimeWorkRequest {
            val data = workDataOf(
                KEY_ASSOCIATED_IDS to jsonParser.toJson(associatedIds),
                KEY_TAGS to jsonParser.toJson(tags),
                KEY_SYNC_DATA to syncData
            )

            // The CONNECTED constraint holds the job back until some network is available, and it
            // applies to retries as well.
            return OneTimeWorkRequest.Builder(DeviceWorker::class.java)
                .setInputData(data)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .setBackoffCriteria(
                    BackoffPolicy.EXPONENTIAL,
                    secondsBetweenAttempts,
                    TimeUnit.SECONDS
                )
                .build()
        }
    }
}
