/*
 * Shows an alert dialog whose buttons call back with a value of type T that is supplied after the
 * dialog is created. newInstance puts the title, message and button texts in the arguments bundle
 * and keeps the button actions in fields. onCreateDialog reads those texts lazily and connects
 * each button that is present to its action. setData has to run before any button is clicked,
 * because every click handler reads the lateinit data.
 */
package com.belralin.icutils.utils

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class GenericDataDialogFragment<T : Any> : DialogFragment() {

    companion object {
        private const val TITLE_KEY = "TITLE_KEY"
        private const val MESSAGE_KEY = "MESSAGE_KEY"
        private const val POSITIVE_BUTTON_TEXT_KEY = "POSITIVE_BUTTON_TEXT_KEY"
        private const val NEGATIVE_BUTTON_TEXT_KEY = "NEGATIVE_BUTTON_TEXT_KEY"
        private const val NEUTRAL_BUTTON_TEXT_KEY = "NEUTRAL_BUTTON_TEXT_KEY"

        /**
         * The positive button is required. A null negative or neutral button stores a null text,
         * so onCreateDialog leaves that button out, and its action field stays null.
         */
        fun <T : Any> newInstance(
            title: String,
            message: String,
            positiveButton: DialogButton<T>,
            negativeButton: DialogButton<T>? = null,
            neutralButton: DialogButton<T>? = null
        ) =
            GenericDataDialogFragment<T>().apply {
                // Only the button texts go into arguments. The actions are kept in plain fields on
                // this instance, which is retained across configuration changes.
                this.arguments = Bundle().apply {
                    this.putString(TITLE_KEY, title)
                    this.putString(MESSAGE_KEY, message)
                    this.putString(POSITIVE_BUTTON_TEXT_KEY, positiveButton.text)
                    this.putString(NEGATIVE_BUTTON_TEXT_KEY, negativeButton?.text)
                    this.putString(NEUTRAL_BUTTON_TEXT_KEY, neutralButton?.text)
                }

                this.positiveButtonAction = positiveButton.action
                this.negativeButtonAction = negativeButton?.action
                this.neutralButtonAction = neutralButton?.action
                // Keeps this instance, with its action fields and data, across configuration
                // changes. A fragment recreated from scratch would have null actions and no data.
                this.retainInstance = true
            }
    }

    /**
     * A button with a null action still closes the dialog when clicked, but it calls nothing.
     */
    data class DialogButton<T>(val text: String, val action: ((T, DialogInterface) -> Unit)? = null)

    /**
     * Read once, when onCreateDialog first uses it. requireNotNull throws IllegalArgumentException
     * if the arguments lack this key, as when the fragment was not built through newInstance.
     */
    private val title by lazy { requireNotNull(arguments?.getString(TITLE_KEY)) }
    private val message by lazy { requireNotNull(arguments?.getString(MESSAGE_KEY)) }
    private val positiveButtonText by lazy { requireNotNull(arguments?.getString(POSITIVE_BUTTON_TEXT_KEY)) }
    /**
     * Null when newInstance got no negative button, and then onCreateDialog skips it.
     */
    private val negativeButtonText by lazy { arguments?.getString(NEGATIVE_BUTTON_TEXT_KEY) }
    private val neutralButtonText by lazy { arguments?.getString(NEUTRAL_BUTTON_TEXT_KEY) }

    /**
     * Stays unset until setData runs, and a click before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: T
    private var positiveButtonAction: ((T, DialogInterface) -> Unit)? = null
    private var negativeButtonAction: ((T, DialogInterface) -> Unit)? = null
    private var neutralButtonAction: ((T, DialogInterface) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Each handler reads data only when it is clicked, so setData may still be called after
        // the dialog is shown, as long as it comes before the click.
        val builder = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveButtonText) { di, _ ->
                positiveButtonAction?.invoke(data, di)
            }


        if (negativeButtonText != null) {
            builder.setNegativeButton(negativeButtonText) { di, _ ->
                negativeButtonAction?.invoke(data, di)
            }
        }

        if (neutralButtonText != null) {
            builder.setNeutralButton(neutralButtonText) { di, _ ->
                neutralButtonAction?.invoke(data, di)
            }
        }

        return builder.create()
    }

    /**
     * Replaces the value passed to every later button click, and can be called any number of
     * times.
     */
    fun setData(data: T) {
        this.data = data
    }
}
