/*
 * Turns a network form entry's single-letter result into a FormFixture. If the letter is not W, D
 * or L, from() returns null instead of building an object, so callers can drop unrecognised
 * entries.
 */
package com.cysanix.opta.rugbyunion.core.domain

import com.cysanix.opta.rugbyunion.core.data.network.model.OptaFormFixtureNetworkModel

class FormFixture internal constructor(
    val result: FormFixture.Result
) {
    enum class Result(val result: String) {
        WON("W"),
        DRAWN("D"),
        LOST("L");

        companion object {
            /**
             * Exact, case-sensitive match: "w", "" or null all give null.
             */
            fun from(result: String?): FormFixture.Result? {
                for (formResult in values()) {
                    if (formResult.result == result) {
                        return formResult
                    }
                }
                return null
            }
        }
    }

    companion object {
        internal fun from(model: OptaFormFixtureNetworkModel): FormFixture? {
            val result: FormFixture.Result? = Result.from(model.result)
            // The constructor runs only when the lookup succeeded.
            return result?.let { FormFixture(result) }
        }
    }
}
