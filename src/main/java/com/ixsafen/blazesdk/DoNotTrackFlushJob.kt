/*
 * Flushes stored do-not-track analytics events: once enough are stored, it reads a batch, parses
 * each stored request as JSON, sends the batch in one call and deletes those rows on success or on
 * an unprocessable-entity failure.
 */
package com.ixsafen.blazesdk

import com.google.gson.Gson
import com.google.gson.JsonObject

internal class DoNotTrackFlushJob {
    suspend fun flush() {
        val dao = AnalyticsConfig.analyticsDoNotTrackDao ?: return

        val count = dao.getEventCount()
        // Below this count nothing is sent and the events stay stored for a later flush.
        if (count < AnalyticsConfig.firstIntervalSeconds) {
            return
        }

        val allEvents = dao.getTopEvents(AnalyticsConfig.secondIntervalSeconds)
        val allRequestIds = allEvents.map { it.id }
        val allEventsJson = allEvents.map {
            Gson().fromJson(it.request, JsonObject::class.java)
        }

        val response = ExceptionMapper.safeApiCall {
            SendDoNotTrackEventsJob(allEventsJson).send()
        }

        if (response is FailureResult) {
            catch {
                // Other failures keep the rows, so a later flush can send them again.
                if (response is UnprocessableEntityError) {
                    dao.deleteEvents(allRequestIds)
                }
            }
        }

        if (response is SuccessResult) {
            catch {
                dao.deleteEvents(allRequestIds)
            }
        }
    }
}

private fun AnalyticsDoNotTrackDaoBase.deleteEvents(ids: List<*>) = deleteByIds(ids)
