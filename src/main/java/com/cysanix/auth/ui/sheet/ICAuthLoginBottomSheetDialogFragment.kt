/*
 * Lets the user log in with email and password through a provider passed in the fragment
 * arguments, and reports the outcome to an optional listener. The login button sends the
 * credentials to the view model. When its loginToken changes, a token triggers onLoginSuccess and
 * null shows a failure toast, and either way the sheet closes. Closing without a token calls
 * onLoginCancelled.
 */
package com.cysanix.auth.ui.sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysanix.auth.common.showWebLink
import com.cysanix.auth.common.toast
import com.cysanix.auth.providers.ICAuthProvider
import com.cysanix.auth.ui.ICAuthLoginListener
import com.cysanix.auth.ui.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ICAuthLoginBottomSheetDialogFragment : BottomSheetDialogFragment() {

	companion object {

		private const val PROVIDER = "provider"

		/**
		 * Stores the provider as a Serializable argument so it is restored with the fragment;
		 * build the sheet here rather than through the constructor.
		 */
		fun newInstance(provider: ICAuthProvider) : ICAuthLoginBottomSheetDialogFragment {
			val fragment = ICAuthLoginBottomSheetDialogFragment()
			fragment.arguments = Bundle()
			fragment.arguments?.putSerializable(PROVIDER, provider)
			return fragment
		}
	}

	private lateinit var viewModel: ICAuthLoginBottomSheetViewModel

	var authLoginListener: ICAuthLoginListener? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The factory supplies the IO scheduler for the login call and the main-thread scheduler
		// for delivering its result.
		viewModel = ViewModelProviders.of(this, ICAuthLoginBottomSheetViewModelFactory(
			Schedulers.io(),
			AndroidSchedulers.mainThread()
		)).get(ICAuthLoginBottomSheetViewModel::class.java)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View? =
		inflater.inflate(R.layout.auth_ui_layout_login_bottom_sheet, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		view.findViewById<Button>(R.id.ic_auth_login_button).setOnClickListener {
			val email = view.findViewById<EditText>(R.id.ic_auth_login_email).text.toString()
			val password = view.findViewById<EditText>(R.id.ic_auth_login_password).text.toString()
			// The cast fails if the arguments lack a provider, so the fragment must come from
			// newInstance.
			val provider = arguments?.get(PROVIDER) as ICAuthProvider
			viewModel.onLoginClicked(email, password, provider)
		}

		view.findViewById<TextView>(R.id.ic_auth_forgot_password).apply {
			setOnClickListener {
				onForgotPasswordClicked()
			}
		}

		observeLoginSuccessful()
	}

	private fun onForgotPasswordClicked() {
		val link = getString(R.string.auth_ui_forgot_your_password_link)
		showWebLink(link, requireContext())
	}

	private fun observeLoginSuccessful() {
		// Tied to the view lifecycle, so callbacks stop once the view is destroyed; every value
		// delivered closes the sheet.
		viewModel.loginToken.observe(viewLifecycleOwner, Observer { token: String? ->
			if (token != null) {
				authLoginListener?.onLoginSuccess(token)
			} else {
				context?.toast(getString(R.string.auth_ui_failed_to_login))
			}
			dismiss()
		})
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// A null token covers both closing before any login and a failed login, since failure also
		// sets null.
		if (viewModel.loginToken.value == null) {
			authLoginListener?.onLoginCancelled(viewModel.customActionData)
		}
	}
}
