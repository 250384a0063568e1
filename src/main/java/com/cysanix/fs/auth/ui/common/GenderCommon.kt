/*
 * Defines the fixed gender options with their codes and string resources, a single-choice dialog
 * for picking one, and lookups from a code back to its option.
 */
package com.cysanix.fs.auth.ui.common

import android.app.AlertDialog
import android.content.Context
import com.cysanix.fs.auth.ui.R

internal fun getGenders() = listOf(
    GenderModel(
        displayName = R.string.fanscore_auth_ui__gender_male,
        genderCode = "M"
    ),
    GenderModel(
        displayName = R.string.fanscore_auth_ui__gender_female,
        genderCode = "F"
    ),
    GenderModel(
        displayName = R.string.fanscore_auth_ui__gender_other,
        genderCode = "U"
    )
)

internal fun showGenderPicker(
    context: Context,
    selectedGenderCode: String?,
    onGenderSelected: (gender: GenderModel) -> Unit
) {
    val builder = AlertDialog
        .Builder(context)
        .setTitle(context.getString(R.string.fanscore_auth_ui__select_gender))

    val genders = getGenders()

    // indexOfFirst gives -1 for a null or unknown code, so no item starts checked; the tapped
    // index maps back through a fresh getGenders list in the same order.
    builder.setSingleChoiceItems(
        genders.map { context.getString(it.displayName) }.toTypedArray(),
        genders.indexOfFirst { it.genderCode == selectedGenderCode }
    ) { dialog, selected ->
        onGenderSelected.invoke(getGenders()[selected])
        dialog.dismiss()
    }.show()
}

/**
 * Without this name, the extension and the function below would share one JVM signature.
 */
@JvmName("currentGenderOf")
internal fun String?.getCurrentGender() = getCurrentGender(this)

internal fun getCurrentGender(genderCode: String?) = getGenders()
    .firstOrNull { it.genderCode == genderCode }
