package org.fensatro.app.di

import com.cysanix.analytics.core.ICAnalytics
import com.cysanix.bridge.core.ICBridge
import com.cysanix.fs.auth.FanScoreAuth
import com.cysanix.opta.rugbyunion.core.RugbyUnionOpta

// The getter forms the modules call on the SDK objects' properties.
fun ICAnalytics.getAnalyticsDataSource() = analyticsDataSource
fun ICBridge.getBridgeRepository() = bridgeRepository
fun RugbyUnionOpta.getOptaRepository() = optaRepository
fun FanScoreAuth.getClientId() = clientId
