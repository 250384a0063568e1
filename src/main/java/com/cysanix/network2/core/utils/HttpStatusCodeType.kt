/*
 * Names the HTTP status codes, one status class per line, and lets an Int be converted with
 * httpStatusCode().
 */
package com.cysanix.network2.core.utils

/** The HTTP status codes [httpStatusCode] tells apart; any other code is [Unknown]. */
enum class HttpStatusCode {
    /**
     * Listed in ascending code order: 1xx on the first line, then 2xx, 3xx through
     * PermanentRedirect, 4xx, and finally 5xx.
     */
    Continue, SwitchingProtocols, Processing,
    OK, Created, Accepted, NonAuthoritativeInformation, NoContent, ResetContent, PartialContent,
    MultiStatus, AlreadyReported, IMUsed,
    MultipleChoices, MovedPermanently, Found, SeeOther, NotModified, UseProxy, TemporaryRedirect,
    PermanentRedirect,
    BadRequest, Unauthorized, PaymentRequired, Forbidden, NotFound, MethodNotAllowed, NotAcceptable,
    ProxyAuthenticationRequired, RequestTimeout, Conflict, Gone, LengthRequired, PreconditionFailed,
    PayloadTooLarge, URITooLong, UnsupportedMediaType, RangeNotSatisfiable, ExpectationFailed,
    IAmATeapot, MisdirectedRequest, UnprocessableEntity, Locked, FailedDependency, UpgradeRequired,
    PreconditionRequired, TooManyRequests, RequestHeaderFieldsTooLarge, UnavailableForLegalReasons,
    InternalServerError, NotImplemented, BadGateway, ServiceUnavailable, GatewayTimeout,
    HTTPVersionNotSupported, VariantAlsoNegotiates, InsufficientStorage, LoopDetected, NotExtended,
    NetworkAuthenticationRequired,
    Unknown
}

@JvmName("httpStatusCodeOf")
fun Int.httpStatusCode(): HttpStatusCode = httpStatusCode(this)
