/*
 * Stand-in for the YouTube Android Player API's YouTubeInitializationResult (the jar is served by no
 * registry). Only what the video library reads.
 */
package com.google.android.youtube.player

enum class YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING
}
