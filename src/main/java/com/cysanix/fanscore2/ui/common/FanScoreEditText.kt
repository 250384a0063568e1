/*
 * Wraps one EditText in an inflated layout with a label TextView and a password toggle icon, set
 * up from XML attributes that init reads once. Every edit is passed to onTextChange, but
 * validation runs only when the field loses focus or when validate is called. draw and drawError
 * repaint the label and the field's background tint in the primary or the error colour. draw also
 * shows the label only when the field is non-empty, so the label refreshes after the text setter,
 * validate or clearError, not on each keystroke.
 */
package com.cysanix.fanscore2.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.cysanix.fanscore2.R

class FanScoreEditText : LinearLayout {
    /**
     * Receives the full current text from onTextChanged, so it fires on every edit, including text
     * written through the text property.
     */
    var onTextChange: ((str: String) -> Unit)? = null
    /**
     * Returns true when the text is acceptable; when it is null, validate treats any text as
     * valid.
     */
    var validationFunction: ((str: String) -> Boolean)? = null
    private var textValue: String = ""
    private var label: Int = 0
    /**
     * String resource that validate shows in the label on failure; the XML error attribute
     * overrides it and falls back to the same default.
     */
    private var error: Int = R.string.validation_error
    /**
     * Set only while the input attribute value 3 is being read; init wires the password toggle
     * only if this is already true.
     */
    private var password: Boolean = false

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(
        context,
        attributeSet
    ) {
        init(attributeSet)
    }

    constructor(context: Context, attr: AttributeSet, other: Int) : super(
        context,
        attr,
        other
    ) {
        init(attr)
    }

    /**
     * Reads the inner EditText on each access. The setter writes the EditText and then calls draw,
     * so the label reflects whether the new text is empty.
     */
    var text: String
        get() = findViewById<EditText>(R.id.fanscore_edittext).text.toString()
        set(value) {
            textValue = value
            findViewById<EditText>(R.id.fanscore_edittext).setText(value, TextView.BufferType.EDITABLE)
            draw()
        }

    /**
     * A Kotlin function named setText would clash with the JVM setter of the text property, so
     * JvmName gives it a separate JVM name, textTo; the two setters below are renamed the same
     * way.
     */
    @JvmName("textTo")
    fun setText(text: String) {
        this.text = text
    }

    @JvmName("onTextChangeTo")
    fun setOnTextChange(onTextChange: ((str: String) -> Unit)?) {
        this.onTextChange = onTextChange
    }

    @JvmName("validationFunctionTo")
    fun setValidationFunction(validationFunction: ((str: String) -> Boolean)?) {
        this.validationFunction = validationFunction
    }

    /**
     * Inflation must come first, because every later findViewById depends on it. When attr is null
     * the whole attribute block is skipped, which leaves label at 0, the default error and the
     * inflated EditText's own input type.
     */
    private fun init(attr: AttributeSet?) {
        inflate(context, R.layout.layout_fanscore_edittext, this)

        attr?.let {
            // The TypedArray is read fully before a.recycle() at the end of this block and must
            // not be used after it.
            val a = context.obtainStyledAttributes(it, R.styleable.FanScoreEditText)
            label = a.getResourceId(R.styleable.FanScoreEditText_label, 0)
            error = a.getResourceId(
                R.styleable.FanScoreEditText_error,
                R.string.validation_error
            )

            findViewById<EditText>(R.id.fanscore_edittext).isFocusable =
                a.getBoolean(R.styleable.FanScoreEditText_focusable, true)

            // Maps the input attribute: 1 sentence caps, 2 phone, 3 password, 4 email, 5 all caps;
            // 0 or any other value capitalises words.
            findViewById<EditText>(R.id.fanscore_edittext).inputType =
                when (a.getInt(R.styleable.FanScoreEditText_input, 0)) {
                    1 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
                    2 -> InputType.TYPE_CLASS_PHONE
                    // This branch also masks the characters and sets password for the toggle
                    // below. The toggle's click handler compares inputType with exactly
                    // TYPE_TEXT_VARIATION_PASSWORD, so the value returned here is what marks the
                    // masked state.
                    3 -> {
                        password = true
                        findViewById<EditText>(R.id.fanscore_edittext).transformationMethod =
                            PasswordTransformationMethod.getInstance()
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
                    }
                    4 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    5 -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
                    else -> InputType.TYPE_CLASS_TEXT.or(InputType.TYPE_TEXT_FLAG_CAP_WORDS)
                }

            findViewById<EditText>(R.id.fanscore_edittext).setHint(label)

            a.recycle()
        }

        findViewById<EditText>(R.id.fanscore_edittext).onFocusChangeListener =
            object :
                View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    // Runs validation on blur only, so an error appears after the user leaves the
                    // field, not while typing.
                    if (!hasFocus) validate()
                }
            }

        findViewById<EditText>(R.id.fanscore_edittext).addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) =
                    Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    onTextChange?.invoke(s.toString())
                }
            }
        )

        // Comes after the attribute block so that password is already set; fields that are not
        // focusable or not passwords get no toggle handler.
        if (password && findViewById<EditText>(R.id.fanscore_edittext).isFocusable) {
            findViewById<ImageView>(R.id.fanscore_edittext_toggle_password)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // If the current type equals the password variation, it switches to
                        // TYPE_CLASS_TEXT with no transformation (plain text); otherwise it
                        // restores the masked type and transformation.
                        findViewById<EditText>(R.id.fanscore_edittext).inputType =
                            if (findViewById<EditText>(R.id.fanscore_edittext).inputType
                                == InputType.TYPE_TEXT_VARIATION_PASSWORD
                            ) {
                                findViewById<ImageView>(R.id.fanscore_edittext_toggle_password)
                                    .setImageResource(R.drawable.fanscore_view_password)
                                findViewById<EditText>(R.id.fanscore_edittext).transformationMethod =
                                    null
                                InputType.TYPE_CLASS_TEXT
                            } else {
                                findViewById<ImageView>(R.id.fanscore_edittext_toggle_password)
                                    .setImageResource(R.drawable.fanscore_view_password)
                                findViewById<EditText>(R.id.fanscore_edittext).transformationMethod =
                                    PasswordTransformationMethod.getInstance()
                                InputType.TYPE_TEXT_VARIATION_PASSWORD
                            }
                    }
                })
        }

        draw()
    }

    /**
     * With showError false, any error is cleared but the real result is still returned. Example:
     * with validationFunction { it.length >= 6 } and text "abc", validate() returns false and
     * shows the error string in the error colour, while validate(false) returns false and repaints
     * in the primary colour.
     */
    fun validate(showError: Boolean = true): Boolean {
        val isValid = validationFunction?.invoke(text) ?: true

        if (showError) {
            if (isValid) clearError()
            else drawError(error)
        } else {
            clearError()
        }

        return isValid
    }

    private fun draw() {
        findViewById<TextView>(R.id.fanscore_edittext_label).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.fanscore_primary_color
            )
        )

        val colorStateList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.fanscore_primary_color
                )
            )
        ViewCompat.setBackgroundTintList(findViewById(R.id.fanscore_edittext), colorStateList)

        // Showing the label resource here also replaces any message that drawError left in the
        // label.
        if (text.isNotEmpty()) findViewById<TextView>(R.id.fanscore_edittext_label).setText(label)
        else findViewById<TextView>(R.id.fanscore_edittext_label).text = null
    }

    /**
     * Takes any string resource ID, not only the error field. The error look stays until draw runs
     * again through the text setter, validate or clearError.
     */
    fun drawError(error: Int) {
        findViewById<TextView>(R.id.fanscore_edittext_label).setText(error)
        findViewById<TextView>(R.id.fanscore_edittext_label).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.fanscore_error_color
            )
        )

        val colorStateList =
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.fanscore_error_color
                )
            )
        ViewCompat.setBackgroundTintList(findViewById(R.id.fanscore_edittext), colorStateList)
    }

    fun clearError() {
        draw()
    }
}
