/*
 * Converts an integer HTTP status code into the matching HttpStatusCode value with one when
 * expression. Each branch compares against a distinct constant, so the order of the branches never
 * changes the result. Any number without a branch gets Unknown. That covers unassigned codes such
 * as 103, 306, 419, 425 or 509, as well as negative or out-of-range values.
 */
package com.cysanix.network2.core.utils

/**
 * Lookup is by exact equality only, with no range checks. For example, 404 gives NotFound, but 499
 * gives Unknown rather than a generic client-error value.
 */
fun httpStatusCode(code: Int): HttpStatusCode =
        when (code) {
            101 -> HttpStatusCode.SwitchingProtocols
            102 -> HttpStatusCode.Processing
            200 -> HttpStatusCode.OK
            201 -> HttpStatusCode.Created
            202 -> HttpStatusCode.Accepted
            203 -> HttpStatusCode.NonAuthoritativeInformation
            204 -> HttpStatusCode.NoContent
            205 -> HttpStatusCode.ResetContent
            206 -> HttpStatusCode.PartialContent
            207 -> HttpStatusCode.MultiStatus
            208 -> HttpStatusCode.AlreadyReported
            226 -> HttpStatusCode.IMUsed
            300 -> HttpStatusCode.MultipleChoices
            301 -> HttpStatusCode.MovedPermanently
            302 -> HttpStatusCode.Found
            303 -> HttpStatusCode.SeeOther
            304 -> HttpStatusCode.NotModified
            305 -> HttpStatusCode.UseProxy
            307 -> HttpStatusCode.TemporaryRedirect
            308 -> HttpStatusCode.PermanentRedirect
            400 -> HttpStatusCode.BadRequest
            401 -> HttpStatusCode.Unauthorized
            402 -> HttpStatusCode.PaymentRequired
            403 -> HttpStatusCode.Forbidden
            404 -> HttpStatusCode.NotFound
            405 -> HttpStatusCode.MethodNotAllowed
            406 -> HttpStatusCode.NotAcceptable
            407 -> HttpStatusCode.ProxyAuthenticationRequired
            408 -> HttpStatusCode.RequestTimeout
            409 -> HttpStatusCode.Conflict
            410 -> HttpStatusCode.Gone
            411 -> HttpStatusCode.LengthRequired
            412 -> HttpStatusCode.PreconditionFailed
            413 -> HttpStatusCode.PayloadTooLarge
            414 -> HttpStatusCode.URITooLong
            415 -> HttpStatusCode.UnsupportedMediaType
            416 -> HttpStatusCode.RangeNotSatisfiable
            417 -> HttpStatusCode.ExpectationFailed
            418 -> HttpStatusCode.IAmATeapot
            421 -> HttpStatusCode.MisdirectedRequest
            422 -> HttpStatusCode.UnprocessableEntity
            423 -> HttpStatusCode.Locked
            424 -> HttpStatusCode.FailedDependency
            426 -> HttpStatusCode.UpgradeRequired
            428 -> HttpStatusCode.PreconditionRequired
            429 -> HttpStatusCode.TooManyRequests
            431 -> HttpStatusCode.RequestHeaderFieldsTooLarge
            451 -> HttpStatusCode.UnavailableForLegalReasons
            500 -> HttpStatusCode.InternalServerError
            501 -> HttpStatusCode.NotImplemented
            502 -> HttpStatusCode.BadGateway
            503 -> HttpStatusCode.ServiceUnavailable
            504 -> HttpStatusCode.GatewayTimeout
            505 -> HttpStatusCode.HTTPVersionNotSupported
            506 -> HttpStatusCode.VariantAlsoNegotiates
            507 -> HttpStatusCode.InsufficientStorage
            508 -> HttpStatusCode.LoopDetected
            510 -> HttpStatusCode.NotExtended
            511 -> HttpStatusCode.NetworkAuthenticationRequired
            // 100 is listed after the other branches, yet it still matches Continue, because no
            // earlier branch can also match 100.
            100 -> HttpStatusCode.Continue
            else -> HttpStatusCode.Unknown
        }
