/*
 * A vertical address form view that exposes its text fields as plain strings and keeps the country
 * as an ISO code picked from a dialog rather than typed. Tapping or focusing the country field
 * opens the picker. The pick, setAddress and state restore all go through setSelectedCountry,
 * which stores the code and shows its localized name. The chosen code survives saved state by
 * being packed into a Bundle beside the superclass state.
 */
package com.cysanix.fs.auth.ui.common

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.belralin.icutils.utils.setVisible
import com.cysanix.fs.auth.ui.databinding.LayoutAddressFormBinding
import java.util.Locale

class AddressFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutAddressFormBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        with(binding.signUpAddressCountry) {
            // These listeners only fire after construction, by which time the lazy
            // countrySelectDialog declared below is set up.
            onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    countrySelectDialog.show()
                }
            }

            setOnClickListener {
                countrySelectDialog.show()
            }

            // Country is chosen from the picker dialog, not typed
            inputType = InputType.TYPE_NULL
        }
    }

    private var selectedCountry: String? = null

    /**
     * ISO codes ordered by their country names in the default language, so the picker lists names
     * alphabetically rather than by code.
     */
    internal val countries: Array<String> = Locale.getISOCountries()
        .sortedBy { Locale(Locale.getDefault().language, it).displayCountry }
        .toTypedArray()

    /**
     * The value is kept even when it is not in countries, but then the field is cleared; null
     * likewise clears the field and makes country return null. Example: "FR" with an English
     * default locale shows "France".
     */
    internal fun setSelectedCountry(value: String?) {
        selectedCountry = value
        val code = countries.find { it == value }
        if (code != null) {
            binding.signUpAddressCountry.setText(
                Locale(Locale.getDefault().language, code).displayCountry
            )
        } else {
            binding.signUpAddressCountry.setText("")
        }
    }

    private val countrySelectDialog by lazy {
        createCountryPickerDialog(context, countries) { setSelectedCountry(it) }
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState())
            putString(SELECTED_COUNTRY_KEY, selectedCountry)
        }
    }

    /**
     * Anything but a Bundle goes to the superclass unchanged.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is Bundle) {
            setSelectedCountry(state.getString(SELECTED_COUNTRY_KEY))
            super.onRestoreInstanceState(state.getParcelable(SUPER_STATE_KEY))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Null arguments become empty fields; country goes through setSelectedCountry.
     */
    fun setAddress(
        line1: String?,
        line2: String?,
        town: String?,
        county: String?,
        postcode: String?,
        country: String?
    ) {
        with(binding) {
            signUpAddressLine1.setText(line1 ?: "")
            signUpAddressLine2.setText(line2 ?: "")
            signUpAddressTown.setText(town ?: "")
            signUpAddressCounty.setText(county ?: "")
            signUpAddressPostcode.setText(postcode ?: "")
            setSelectedCountry(country)
        }
    }

    val line1: String
        get() = binding.signUpAddressLine1.text.toString()

    val line2: String
        get() = binding.signUpAddressLine2.text.toString()

    val town: String
        get() = binding.signUpAddressTown.text.toString()

    val county: String
        get() = binding.signUpAddressCounty.text.toString()

    val postcode: String
        get() = binding.signUpAddressPostcode.text.toString()

    fun setCountryVisible(visible: Boolean) {
        binding.signUpAddressCountryLayout.setVisible(visible)
    }

    val country: String?
        get() = selectedCountry

    companion object {
        private const val SELECTED_COUNTRY_KEY = "SELECTED_COUNTRY_KEY"
        private const val SUPER_STATE_KEY = "SUPER_STATE_KEY"
    }

}
