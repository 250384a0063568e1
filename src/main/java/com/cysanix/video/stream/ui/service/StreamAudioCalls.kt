/*
 * Turns StreamAudioRepository's properties into the setter and getter calls StreamAudioPresenter
 * makes; each reads or writes the property directly.
 */
package com.cysanix.video.stream.ui.service

import com.cysanix.video.stream.core.data.data.StreamAudioRepository

// The setter and getter forms StreamAudioPresenter calls.
internal fun StreamAudioRepository.setStreamUrl(url: String) { streamUrl = url }
internal fun StreamAudioRepository.setStreamId(id: String) { streamId = id }
/**
 * A null session clears the stored kSession.
 */
internal fun StreamAudioRepository.setKSession(session: String?) { kSession = session }
internal fun StreamAudioRepository.getStreamUrl() = streamUrl
