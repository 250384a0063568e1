package com.belralin.icutils.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.SharedFlow

/**
 * Collects values from [sharedFlow] and represents its latest value via [collector] invocations.
 *
 * @param lifecycle The [Lifecycle] instance which controls the [repeatOnLifecycle] call.
 * @param state [Lifecycle.State] in which the upstream flow gets collected.
 */
@Composable
fun <T> collectSharedFlowWithLifecycle(
    sharedFlow: SharedFlow<T>,
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collector: (T) -> Unit,
) {
    // Collection restarts when sharedFlow or lifecycle changes. Below state it stops, and values
    // emitted meanwhile are missed unless the flow replays them.
    LaunchedEffect(sharedFlow, lifecycle) {
        sharedFlow.flowWithLifecycle(lifecycle, state).collect(collector)
    }
}

@Composable
@JvmName("collectWithLifecycle")
fun <T> SharedFlow<T>.collectSharedFlowWithLifecycle(
    lifecycle: Lifecycle = LocalLifecycleOwner.current.lifecycle,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collector: (T) -> Unit,
) = collectSharedFlowWithLifecycle(this, lifecycle, state, collector)
