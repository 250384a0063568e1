package com.ixsafen.blazesdk

import kotlinx.coroutines.Job

/**
 * A task that is run periodically.
 *
 * @property taskName The name of the task.
 * @property taskExecuter The function that runs the task.
 * @property taskInterval The interval between runs of the task.
 * @property taskCurrentJob The [Job] currently associated with the task, if any.
 */
internal data class PeriodicTask(
    val taskName: String,
    val taskExecuter: (Any, Any?) -> Job,
    val taskInterval: Long,
    var taskCurrentJob: Job?
)
