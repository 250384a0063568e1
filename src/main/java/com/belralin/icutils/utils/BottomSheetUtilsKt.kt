/*
 * Builds a bottom sheet dialog that, once shown, is stretched to the window height minus the
 * system bars and opened fully expanded. Sizing waits for the show callback and then for one
 * window-insets pass, which requestApplyInsets triggers. resetWindowInsets requests a further
 * pass.
 */
@file:JvmName("BottomSheetUtilsKt")

package com.belralin.icutils.utils

import android.app.Dialog
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belralin.icutils.utils.android.R

fun BottomSheetDialogFragment.createFullScreenBottomSheetDialog(): Dialog {
    val root = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogThemeOverlay)

    // stretch the sheet to the full window height once it is shown
    root.setOnShowListener { dialog ->
        val d = dialog as BottomSheetDialog
        // The show callback can come after the fragment has been detached, and then
        // requireActivity in the sizing code would throw.
        if (isAdded) {
            setupBottomSheetHeight(this, d)
        }
    }

    root.window?.attributes?.run {
        windowAnimations = R.style.BottomSheetDialogWindowAnimations
    }
    return root
}

private fun setupBottomSheetHeight(fragment: BottomSheetDialogFragment, bottomSheetDialog: BottomSheetDialog) {
    val designBottomSheet: FrameLayout =
        bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
    val bottomSheetBehavior: BottomSheetBehavior<FrameLayout> = BottomSheetBehavior.from(designBottomSheet)
    val window = fragment.requireActivity().window
    val decorView = window.decorView
    // The height is read once, before the insets arrive. For example, a 2000 px decor view with an
    // 80 px top inset and a 120 px bottom inset gives an 1800 px sheet.
    val height = decorView.measuredHeight

    decorView.setOnApplyWindowInsetsListener { _, windowInsets ->
        val bottomSheetHeight = height - windowInsets.systemWindowInsetTop - windowInsets.systemWindowInsetBottom

        val layoutParams = designBottomSheet.layoutParams
        layoutParams.height = bottomSheetHeight
        designBottomSheet.layoutParams = layoutParams
        // Setting the peek height equal to the full height, together with the expanded state,
        // makes the sheet open at full height.
        bottomSheetBehavior.peekHeight = bottomSheetHeight
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        // The listener removes itself, so the sizing runs on the first insets pass only.
        decorView.setOnApplyWindowInsetsListener(null)

        windowInsets.consumeSystemWindowInsets()
    }

    decorView.requestApplyInsets()

    val dialog = bottomSheetDialog as? BottomSheetDialog
    dialog?.setDismissWithAnimation(true)
}

fun BottomSheetDialogFragment.resetWindowInsets() {
    requireActivity().window.decorView.requestApplyInsets()
}
