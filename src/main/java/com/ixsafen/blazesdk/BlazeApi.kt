/*
 * Joins the stories, user management, moments, app configuration, user activity and core API
 * interfaces into one internal type that a single implementation can satisfy.
 */
package com.ixsafen.blazesdk

import com.ixsafen.blazesdk.core.networking.apis.AppConfigurationApi
import com.ixsafen.blazesdk.core.networking.apis.MomentsApi
import com.ixsafen.blazesdk.core.networking.apis.StoriesApi
import com.ixsafen.blazesdk.core.networking.apis.UserActivityApi
import com.ixsafen.blazesdk.core.networking.apis.UserManagementApi

internal interface BlazeApi : StoriesApi, UserManagementApi, MomentsApi, AppConfigurationApi, UserActivityApi, BlazeCoreApi
