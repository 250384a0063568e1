/*
 * Starts the stories player for a data source and reports the outcome through onResult. It
 * validates the source first. It then either launches at once with stories already stored under
 * the source string plus "prepare", or fetches stories from the API and launches with those.
 * Before launching it converts a deep copy of the theme, so the caller's theme object is left
 * untouched. Launch success and failure come back through a callback and are mapped to the
 * caller's result type.
 */
package com.ixsafen.blazesdk

import android.util.Log

import com.ixsafen.blazesdk.core.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.core.models.BlazeResult
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme
import com.ixsafen.blazesdk.features.widgets.labels.BlazeDataSourceType
import com.ixsafen.blazesdk.features.widgets.labels.validate

internal class PlayStoriesAction(
        private val dataSourceType: BlazeDataSourceType,
        private val onResult: (BlazeResult<Nothing?>) -> Unit,
        private val theme: StoryPlayerTheme,
) {
        /**
         * Results reach the caller only through onResult, not as a return value.
         */
        suspend operator fun invoke() {
                try {
                        // Any exception from validate becomes an error result and ends the call
                        // before the repository is touched.
                        dataSourceType.validate()
                } catch (e: Exception) {
                        // This internal error is built only for the log line below. The caller
                        // gets a plain BlazeResult.Error with the same message, or the default
                        // text when the exception has none.
                        val blazeError =
                                BlazeInternalError(
                                        domain = ErrorDomain.ENTRY_POINT,
                                        reason = ErrorCode.INVALID_DATA_SOURCE_TYPE_PROVIDED,
                                        errorMessage =
                                                e.message ?: "data source is invalid",
                                        null,
                                )
                        Log.e(
                                BlazeSDK.javaClass.simpleName + "TAG",
                                "Domain: ${blazeError.domain}, Reason: ${blazeError.reason}"
                        )
                        onResult(BlazeResult.Error(message = e.message ?: "data source is invalid"))
                        return
                }

                // Key for prepared stories: the source string with "prepare" appended, e.g. "abc"
                // gives "abcprepare".
                val dataSourceTypeString =
                        dataSourceType.stringRepresentation.plus("prepare")
                // The plain string serves as the fetch id, and as the launch id on the fetch path.
                val stringRepresentation = dataSourceType.stringRepresentation
                // Stories already stored under the prepare key let this call skip the network
                // fetch below.
                val storiesStack = SyncDependencies.storiesRepository.getStories(id = dataSourceTypeString)

                // Duplicate the theme to not mutate the original theme.
                val mutatedTheme =
                        BlazeSDK.application
                                ?.let { application ->
                                        deepClone(theme).apply {
                                                // Conversion needs the application, so without one
                                                // the original theme is passed on unconverted and
                                                // uncopied.
                                                applyThemeValuesConversionIfNeeded(application)
                                        }
                                }
                                ?: theme

                if (storiesStack.isNotEmpty()) {
                        // The stored stack is cleared before launching, so a later call for the
                        // same source fetches unless stories are stored under that key again.
                        SyncDependencies.storiesRepository.clearStories(id = dataSourceTypeString)
                        // This path launches with the prepare key as the id, while the fetch path
                        // launches with the plain string.
                        BlazeSDK.startStoriesActivity(
                                dataSourceTypeString,
                                analyticsLabel =
                                        dataSourceType.analyticsLabelExpressionRepresentation,
                                theme = mutatedTheme,
                                eventStartTrigger = EventStartTrigger.ENTRYPOINT,
                                enableInternalPlayerObserver = true,
                                callback =
                                        object : StoriesLaunchableCallback {
                                                // A successful start maps to an empty Success.
                                                override fun onStartSuccess() {
                                                        onResult(Success())
                                                }

                                                override fun onStartFailure(error: BlazeInternalError) {
                                                        // A start failure is converted to the caller's
                                                        // result type by withNothingFailureSuffix.
                                                        onResult(error.withNothingFailureSuffix)
                                                }
                                        }
                        )
                } else {
                        // shouldFetchFromAPI forces a network request; the same fixed broadcast id
                        // is passed for every source.
                        val result =
                                SyncDependencies.storiesRepository.fetchStories(
                                        dataSourceType,
                                        stringRepresentation,
                                        "entry_points_broadcast_id",
                                        shouldFetchFromAPI = true
                                )
                        if (result is BlazeInternalSuccess) {
                                // An empty successful fetch is reported as no available content
                                // and opens nothing.
                                if (result.data.isEmpty()) {
                                        onResult(
                                                BlazeResult.Error(
                                                        ErrorDomain.ENTRY_POINT,
                                                        ErrorCode.NO_AVAILABLE_CONTENT_FOR_DATA_SOURCE,
                                                        "There are no results found for the provided dataSourceType"
                                                )
                                        )
                                } else {
                                        BlazeSDK.startStoriesActivity(
                                                stringRepresentation,
                                                analyticsLabel =
                                                        dataSourceType.analyticsLabelExpressionRepresentation,
                                                theme = mutatedTheme,
                                                eventStartTrigger = EventStartTrigger.ENTRYPOINT,
                                                enableInternalPlayerObserver = true,
                                                callback =
                                                        object : StoriesLaunchableCallback {
                                                                override fun onStartSuccess() {
                                                                        onResult(Success())
                                                                }

                                                                override fun onStartFailure(error: BlazeInternalError) {
                                                                        onResult(error.withNothingFailureSuffix)
                                                                }
                                                        }
                                        )
                                }
                        }
                        // The repository's failure detail is replaced by a generic message; a
                        // result of any other type reports nothing.
                        if (result is BlazeInternalFailure) {
                                onResult(BlazeResult.Error(message = "playStories failed"))
                        }
                }
        }
}
