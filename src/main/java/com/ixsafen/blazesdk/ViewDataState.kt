package com.ixsafen.blazesdk

/** What a widget view model holds: loading, the loaded items, or the load's error. */
internal sealed class ViewDataState<out T> {
    object Loading : ViewDataState<Nothing>()
    data class Loaded<T>(val data: T) : ViewDataState<T>()
    data class Error(val error: BlazeInternalError) : ViewDataState<Nothing>()
}

internal fun <T> ViewDataState<List<T>>.getFirstItemOrNull(): T? = (this as? ViewDataState.Loaded<List<T>>)?.data?.firstOrNull()
