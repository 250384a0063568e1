/*
 * Groups sharing settings: optional copy and path configs, domain, protocol and accepted
 * protocols.
 */
package com.ixsafen.blazesdk

internal data class UniversalLinksConfiguration(
    val sharingCopy: SharingCopyConfig?,
    val sharingPath: SharingPathConfig?,
    val shareDomain: String,
    val shareProtocol: String,
    val validProtocols: List<String>
)
