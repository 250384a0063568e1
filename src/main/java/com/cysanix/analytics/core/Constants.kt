package com.cysanix.analytics.core

/**
 * Default base URL for prod environment
 */
const val DEFAULT_PROD_BASE_URL = "https://ctr.analytics.example"

/**
 * Default base URL for stage environment
 */
const val DEFAULT_STAGE_BASE_URL = "https://ctr-stage.analytics.example"

/**
 * Metadata Key: Ruleset ID
 */
const val ANALYTICS_META_DATA_RULESET_ID = "rulesetId"

/**
 * Metadata Key: Ruleset Name
 */
const val ANALYTICS_META_DATA_RULESET_NAME = "rulesetName"

/**
 * Metadata Key: Placement ID
 */
const val ANALYTICS_META_DATA_PLACEMENT_ID = "placementId"

/**
 * Metadata Key: Content Type
 */
const val ANALYTICS_META_DATA_CONTENT_TYPE = "contentType"

/**
 * Source System: Push
 */
const val SOURCE_SYSTEM_ANALYTICS_PUSH = "PUSH"

/**
 * Source System: Promoblocks
 */
const val SOURCE_SYSTEM_ANALYTICS_PROMOBLOCKS = "PROMOBLOCKS"

/**
 * Source System: forms
 */
const val SOURCE_SYSTEM_ANALYTICS_FORMS = "FORMS"

/**
 * Source System: Polls
 */
const val SOURCE_SYSTEM_ANALYTICS_POLLS = "POLLS"

/**
 * Date format used by the backend API
 */
const val BACKEND_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
