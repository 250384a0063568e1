/*
 * Turns failed Retrofit responses from the auth server into typed FanScoreAuthException subclasses
 * inside an RxJava Single. A successful response passes through as its body, while a failed one is
 * converted by toException, which parses the JSON error body and dispatches on HTTP status, then
 * on the lowercased error code, to one of four per-status mappers. A code is only recognised
 * within its own status group, so "user_not_found" on a 400 becomes a generic exception. Any parse
 * failure, unknown status or unknown code falls back to GenericFanScoreAuthException.
 */
package com.cysanix.fs.auth.data

import com.cysanix.network2.core.utils.HttpStatusCode
import com.cysanix.network2.core.utils.httpStatusCode
import io.reactivex.Single
import org.json.JSONObject
import retrofit2.Response
import java.util.Locale

/**
 * Unwraps a Single of Response into a Single of its body; an exception thrown inside map reaches
 * subscribers as onError rather than crashing the caller.
 */
fun <T> Single<Response<T>>.handleFanScoreServerResponse(): Single<T> {
    return this.map {
        when {
            // A successful response with a null body throws a NullPointerException here, which is
            // also delivered as onError.
            it.isSuccessful -> it.body()!!
            else -> throw it.toException()
        }
    }
}

/**
 * Takes a [Response] object and reads the error body to decide which specific exception should be thrown.
 * In case it fails to parse the error, returns a [GenericFanScoreAuthException] with the error message present in the [Response].
 */
private fun <T> Response<T>.toException(): FanScoreAuthException {
    // Any throwable in the parsing below lands in the catch block, so this function always yields
    // an exception and never throws one.
    return try {
        // The explicit return below leaves the function straight from the try block, so the catch
        // block only supplies the value when parsing fails.
        val httpStatusCode = httpStatusCode(code())
        // Throws if errorBody() is null or the text is not a JSON object; string() reads the body
        // stream, so it can only be read once.
        val errorBody = JSONObject(errorBody()!!.string())
        // Expects {"error":{"code":...}}; lowercasing with a fixed English locale keeps matching
        // independent of the device locale, so "EMAIL_USED" on a 400 becomes "email_used" and then
        // EmailAlreadyUsedException.
        val errorCode = errorBody.getJSONObject("error").getString("code").lowercase(Locale.ENGLISH)
        // The message is read from the top level of the body, not from inside the "error" object;
        // a missing key throws and falls through to the catch block.
        val errorMessage = errorBody.getString("message")

        // Only these four statuses have code-specific mappings; every other status keeps the
        // server message but loses the code.
        return when (httpStatusCode) {
            HttpStatusCode.BadRequest -> handleHttpBadRequest(errorCode, errorMessage)
            HttpStatusCode.Unauthorized -> handleHttpUnauthorized(errorCode, errorMessage)
            HttpStatusCode.Forbidden -> handleHttpForbidden(errorCode, errorMessage)
            HttpStatusCode.NotFound -> handleHttpNotFound(errorCode, errorMessage)
            else -> GenericFanScoreAuthException(errorMessage)
        }
    } catch (throwable: Throwable) {
        // Falls back to Retrofit's HTTP status message because the server's error text could not
        // be read.
        GenericFanScoreAuthException(message())
    }
}

/**
 * Maps codes sent with a 400 status; "client_id_required" here and "client_id_missing" under 401
 * both produce MissingClientIdException.
 */
private fun handleHttpBadRequest(errorCode: String, errorMessage: String): FanScoreAuthException {
    return when(errorCode) {
        "minor_account_verified" -> MinorAccountAlreadyVerifiedException(errorMessage)
        "password_invalid" -> InvalidPasswordException(errorMessage)
        "bad_credentials" -> BadCredentialsException(errorMessage)
        "email_same" -> EmailSameException(errorMessage)
        "user_id_invalid" -> InvalidUserIdException(errorMessage)
        "unsupported_response_type" -> UnsupportedResponseTypeException(errorMessage)
        "invalid_authorization_code" -> InvalidAuthorizationCodeException(errorMessage)
        "account_exists" -> AccountAlreadyExistsException(errorMessage)
        "refresh_token_expired" -> ExpiredRefreshTokenException(errorMessage)
        "language_invalid" -> InvalidLanguageException(errorMessage)
        "invalid_redirect_uri" -> InvalidRedirectException(errorMessage)
        "minor_age_invalid" -> MinorAccountInvalidAgeException(errorMessage)
        "refresh_token_invalid" -> InvalidRefreshTokenException(errorMessage)
        "refresh_token_malformed" -> MalformedRefreshTokenException(errorMessage)
        "grant_type_unsupported" -> UnsupportedGrantTypeException(errorMessage)
        "error_form" -> FormErrorException(errorMessage)
        "access_token_malformed" -> MalformedAccessTokenException(errorMessage)
        "refresh_token_wrong_client" -> WrongClientForRefreshTokenException(errorMessage)
        "error_validation" -> ValidationErrorException(errorMessage)
        "minor_username_invalid" -> MinorAccountInvalidUsernameException(errorMessage)
        "email_invalid" -> InvalidEmailException(errorMessage)
        "email_used" -> EmailAlreadyUsedException(errorMessage)
        "error_json" -> JSONErrorException(errorMessage)
        "code_required" -> MissingCodeException(errorMessage)
        "code_invalid" -> InvalidCodeException(errorMessage)
        "access_token_expired" -> ExpiredAccessTokenException(errorMessage)
        "invalid_scope" -> InvalidScopeException(errorMessage)
        "screen_name_exists" -> ScreenNameAlreadyUsedException(errorMessage)
        "invalid_request" -> InvalidRequestException(errorMessage)
        "account_verified" -> AccountAlreadyVerifiedException(errorMessage)
        "access_token_invalid" -> InvalidAccessTokenException(errorMessage)
        "client_id_required" -> MissingClientIdException(errorMessage)
        "invalid_grant" -> InvalidGrantException(errorMessage)
        "device_id_missing" -> DeviceIdMissingException(errorMessage)

        else -> GenericFanScoreAuthException(errorMessage)
    }
}

/**
 * Maps codes sent with a 401 status; unmatched codes keep the server message in a generic
 * exception.
 */
private fun handleHttpUnauthorized(errorCode: String, errorMessage: String): FanScoreAuthException {
    return when(errorCode) {
        "grant_type_unauthorized" -> UnauthorizedGrantTypeException(errorMessage)
        "invalid_origin" -> InvalidOriginException(errorMessage)
        "account_locked" -> AccountLockedException(errorMessage)
        "client_id_missing" -> MissingClientIdException(errorMessage)
        "invalid_client" -> InvalidClientException(errorMessage)
        "password_incorrect" -> IncorrectPasswordException(errorMessage)
        "grant_type_missing" -> MissingGrantTypeException(errorMessage)
        "bad_client_credentials" -> BadClientCredentialsException(errorMessage)
        else -> GenericFanScoreAuthException(errorMessage)
    }
}

/**
 * Maps codes sent with a 403 status, covering attempt limits and actions refused for minor
 * accounts.
 */
private fun handleHttpForbidden(errorCode: String, errorMessage: String): FanScoreAuthException {
    return when(errorCode) {
        "minor_reset_password" -> MinorCannotResetPasswordException(errorMessage)
        "max_reset_email" -> MaxResetPasswordAttemptsException(errorMessage)
        "account_not_minor" -> AccountNotMinorException(errorMessage)
        "minor_change_password" -> MinorCannotChangePasswordException(errorMessage)
        "max_verification_email" -> MaxVerificationEmailAttemptsException(errorMessage)
        "minor_verify_email" -> MinorCannotVerifyEmailException(errorMessage)
        "max_minor_verification_email" -> MaxMinorVerificationEmailAttemptsException(errorMessage)
        "minor_change_email" -> MinorCannotChangeEmailException(errorMessage)
        else -> GenericFanScoreAuthException(errorMessage)
    }
}

/**
 * Maps codes sent with a 404 status; only user and client lookups have dedicated types.
 */
private fun handleHttpNotFound(errorCode: String, errorMessage: String): FanScoreAuthException {
    return when(errorCode) {
        "user_not_found" -> UserNotFoundException(errorMessage)
        "client_not_found" -> ClientNotFoundException(errorMessage)
        else -> GenericFanScoreAuthException(errorMessage)
    }
}
