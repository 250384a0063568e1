/*
 * Maps auth exceptions to string resource ids for messages shown to users. Several exception types
 * share one message, and any type not listed yields null.
 */
package com.cysanix.fs.auth.data

import com.cysanix.fs.platform.auth.R

/**
 * Top-level wrapper, named customErrorMessageOf for Java callers.
 */
@JvmName("customErrorMessageOf")
fun getCustomErrorMessage(exception: FanScoreAuthException) = exception.getCustomErrorMessage()

/**
 * Branches are tested in order and the first type match wins; the result is a resource id, or null
 * for unlisted types.
 */
fun FanScoreAuthException.getCustomErrorMessage() = when {
  this is AccountAlreadyExistsException || this is EmailAlreadyUsedException -> R.string.fanscore_auth_error_message_acccount_already_exists
  this is ScreenNameAlreadyUsedException -> R.string.fanscore_auth_error_message_screen_name_already_exists
  this is InvalidEmailException -> R.string.fanscore_auth_error_message_acccount_email_invalid
  this is InvalidPasswordException -> R.string.fanscore_auth_error_message_acccount_password_invalid
  this is BadCredentialsException || this is BadClientCredentialsException || this is IncorrectPasswordException -> R.string.fanscore_auth_error_message_acccount_bad_credentials
  this is AccountLockedException -> R.string.fanscore_auth_error_message_acccount_account_locked
  this is MaxResetPasswordAttemptsException -> R.string.fanscore_auth_error_message_acccount_max_reset_email
  else -> null
}
