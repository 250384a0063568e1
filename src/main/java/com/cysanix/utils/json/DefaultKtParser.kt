package com.cysanix.utils.json

import kotlinx.serialization.json.Json

/** The shared kotlinx parser: unknown keys are skipped and nulls or unknown enum values fall back to defaults. */
val defaultKtParser: Json = Json {
    ignoreUnknownKeys = true
    coerceInputValues = true
    isLenient = true
}
