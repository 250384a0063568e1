/*
 * Maps each form letter W, D and L to its own drawable icon resource.
 */
package org.fensatro.app.ui.items

import androidx.annotation.DrawableRes
import org.fensatro.app.R

enum class TeamFormItem(@DrawableRes val resId: Int) {
    W(R.drawable.ic_form_w),
    D(R.drawable.ic_form_d),
    L(R.drawable.ic_form_l);
}
