/*
 * Standalone helpers for the sign-in screens: email and password checks, error-coloured snackbars,
 * keyboard hiding, a letters-and-digits input filter and a country picker; none share state.
 */
package com.cysanix.fs.auth.ui.common

import android.app.AlertDialog
import android.content.Context
import android.text.InputFilter
import android.text.Spanned
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.cysanix.fs.auth.ui.R
import com.google.android.material.snackbar.Snackbar
import java.util.Locale

fun String.isValidEmail(): Boolean {
    return isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(lowercase().trim()).matches()
}

/**
 * Only the length is checked: "1234567" fails and "12345678" passes.
 */
fun String.isValidPassword(): Boolean {
    return length >= 8
}

@JvmName("isValidEmailOf")
fun isValidEmail(email: String): Boolean = email.isValidEmail()

@JvmName("isValidPasswordOf")
fun isValidPassword(password: String): Boolean = password.isValidPassword()

/**
 * Shows the snackbar in the error colours.
 */
fun Snackbar.error() {
    // Colours are resolved from the snackbar view's context, and the snackbar is shown here, so
    // callers only build it and call error.
    view.setBackgroundColor(ContextCompat.getColor(view.context, R.color.fanscore_auth_ui__snackbar_error_background_color))
    setTextColor(ContextCompat.getColor(view.context, R.color.fanscore_auth_ui__snackbar_error_text_color))
    setActionTextColor(ContextCompat.getColor(view.context, R.color.fanscore_auth_ui__snackbar_error_text_color))
    show()
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Keeps only letters and digits of the typed text.
 */
class AlphaNumericInputFilter : InputFilter {
    /**
     * Returning null keeps the typed text as is; when any character is dropped, the reduced text
     * replaces it, so "a-b" becomes "ab".
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val filtered = source.subSequence(start, end).filter { it.isLetterOrDigit() }
        return if (filtered.length == end - start) null else filtered
    }
}

/**
 * A single-choice list of the given ISO country codes, shown by their names in the device
 * language; the chosen code is handed to onCountrySelected.
 */
fun createCountryPickerDialog(context: Context, countries: Array<String>, onCountrySelected: (String) -> Unit): AlertDialog {
    val names = countries.map { Locale(Locale.getDefault().language, it).displayCountry }.toTypedArray()
    return AlertDialog.Builder(context)
        .setTitle(R.string.fanscore_auth_ui__address_country_dialog_title)
        .setItems(names) { dialog, which ->
            onCountrySelected(countries[which])
            // names follows the order of countries, so which maps straight back to the chosen
            // code.
            dialog.dismiss()
        }
        .create()
}
