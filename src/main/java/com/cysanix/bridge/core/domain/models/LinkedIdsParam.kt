/*
 * Maps each source system to its linked ids, with an optional AND or OR operator, and converts to
 * and from a string of "system:id1,id2" parts joined by a per-kind delimiter. Content and polls
 * use ";", while campaigns, forms and live blogs use "|". Each getter and its matching from
 * function share a delimiter, so a string made by one parses back with the other, as long as no
 * name or id holds ':', ',' or that delimiter.
 */
package com.cysanix.bridge.core.domain.models

data class LinkedIdsParam(
    val data: Map<String, List<String>>,
    val operator: BridgeLinkedIdsOperator? = null
) {
    /**
     * Gives each source system one id; if a system repeats, toMap keeps the last pair.
     */
    constructor(operator: BridgeLinkedIdsOperator? = null, vararg pairs: Pair<String, String>) : this(
        pairs.toMap().mapValues { (_, value) -> listOf(value) },
        operator
    )

    val contentLinkedIdString: String? get() = getLinkedIdString(CONTENT_DELIMITER)

    val pollsLinkedIdString: String? get() = getLinkedIdString(POLLS_DELIMITER)

    val campaignsLinkedIdString: String? get() = getLinkedIdString(CAMPAIGNS_DELIMITER)

    val formsLinkedIdString: String? get() = getLinkedIdString(FORMS_DELIMITER)

    val liveBlogsLinkedIdString: String? get() = getLinkedIdString(LIVE_BLOGS_DELIMITER)

    /**
     * An empty map gives null, not an empty string; e.g. {"a": ["1","2"], "b": ["3"]} with ";"
     * gives "a:1,2;b:3".
     */
    internal fun getLinkedIdString(separator: String): String? = if (data.isEmpty()) {
        null
    } else {
        data.entries.joinToString(separator) { (sourceSystem, linkedIds) ->
            val linkedIdsString = linkedIds.joinToString(",")
            "$sourceSystem:$linkedIdsString"
        }
    }

    companion object {
        private const val CONTENT_DELIMITER = ";"
        private const val POLLS_DELIMITER = ";"
        private const val CAMPAIGNS_DELIMITER = "|"
        private const val FORMS_DELIMITER = "|"
        private const val LIVE_BLOGS_DELIMITER = "|"

        fun fromContentLinkedIdString(
            value: String,
            operator: BridgeLinkedIdsOperator? = null
        ) = fromLinkedIdString(value, CONTENT_DELIMITER, operator)

        fun fromPollsLinkedIdString(
            value: String,
            operator: BridgeLinkedIdsOperator? = null
        ) = fromLinkedIdString(value, POLLS_DELIMITER, operator)

        fun fromCampaignsLinkedIdString(
            value: String,
            operator: BridgeLinkedIdsOperator? = null
        ) = fromLinkedIdString(value, CAMPAIGNS_DELIMITER, operator)

        fun fromFormsLinkedIdString(
            value: String,
            operator: BridgeLinkedIdsOperator? = null
        ) = fromLinkedIdString(value, FORMS_DELIMITER, operator)

        fun fromLiveBlogsLinkedIdString(
            value: String,
            operator: BridgeLinkedIdsOperator? = null
        ) = fromLinkedIdString(value, LIVE_BLOGS_DELIMITER, operator)

        // Parses "system:id1,id2<delimiter>system2:id3" into a map of source system to ids
        internal fun fromLinkedIdString(
            value: String,
            delimiter: String,
            operator: BridgeLinkedIdsOperator?
        ): LinkedIdsParam {
            // If a source system appears twice, associate keeps the ids from its last segment.
            val data = value.split(delimiter)
                .associate {
                    val sourceSystemAndLinkedIds = it.split(":")
                    val sourceSystem = sourceSystemAndLinkedIds.first()
                    // A segment with no ':' (including empty input) throws
                    // IndexOutOfBoundsException here; text after a second ':' is dropped, so
                    // "a:1:2" yields ["1"].
                    val linkedIds = sourceSystemAndLinkedIds[1].split(",")
                    sourceSystem to linkedIds
                }
            return LinkedIdsParam(data, operator)
        }
    }
}
