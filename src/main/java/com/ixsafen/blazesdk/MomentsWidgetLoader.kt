package com.ixsafen.blazesdk

private suspend fun WidgetViewModel.MomentsWidgetLoader() {
    val momentEntries = entryStore.getEntries(widgetId)
    if (momentEntries.isNotEmpty()) {
        resolveSafely {
            var results: List<BaseBlazeEntry> = emptyList()
            // For example, with 10 entries and a max of 4, only the first 4 are shown.
            if (momentEntries.isNotEmpty()) {
                // Only the first page of entries that fits the widget layout is shown
                results = momentEntries.chunked(theme.widgetLayout.maxDisplayItemsCount).first()
            }

            widgetRows.postValue(Loaded(results))
        }
    } else {
        // With no entries, no rows are posted; only a false state change is reported.
        notifyStateChanged(false)
    }
}
