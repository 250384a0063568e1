/*
 * JSON body for posting an answer, carrying only the chosen answer id.
 */
package com.cysanix.fs.predictor.data.network.model

class AnswerRequestBody(
    val answerId: String
)
