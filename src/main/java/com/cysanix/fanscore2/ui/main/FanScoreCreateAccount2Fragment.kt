/*
 * Collects a screen name, first name and last name for an account and sends them, with an optional
 * avatar file, to the profile repository. onCreate reads the title and profile from the arguments.
 * onViewCreated fills and wires the three fields, and onResume redraws the avatar.
 * onSaveInstanceState stores the typed text, which onViewCreated reads back first. The avatar file
 * and a second profile come from the host when it is a FanScoreCreateAccountActivity, and success
 * is reported to the host only when it implements AccountComplete.
 */
package com.cysanix.fanscore2.ui.main

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.cysanix.fanscore2.R
import com.cysanix.fanscore2.ui.common.FanScoreEditText
import com.cysanix.fs.profile.FanScoreProfile
import com.cysanix.fs.profile.data.updateUser
import com.cysanix.fs.profile.domain.UserProfile
import com.google.android.material.snackbar.Snackbar
import com.squareup.picasso.Picasso

import jp.wasabeef.picasso.transformations.CropCircleTransformation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.regex.Pattern

import retrofit2.HttpException

import timber.log.Timber

@Deprecated("Use FanScoreAuth library")
class FanScoreCreateAccount2Fragment : FanScoreChildFragment() {

    /**
     * Set only in onCreate from the arguments and stays null when the argument is absent; a
     * non-null value replaces the layout's title text.
     */
    private var titleRef: String? = null
    /**
     * Profile used to prefill the fields and, when no new avatar file exists, to supply the
     * picture URL.
     */
    private var user: UserProfile? = null

    companion object {

        const val EXTRA_TITLE = "title"
        private const val ARG_USER = "ARG_USER"
        /**
         * These three keys name the fields' text in the saved-state bundle; the setters are
         * private, so other classes can only read them.
         */
        var SCREEN_NAME = "screen_name"
            private set
        var FIRST_NAME = "first_name"
            private set
        var LAST_NAME = "last_name"
            private set

        /**
         * Both keys are always put, even with null values, so onCreate's containsKey checks pass
         * and the getters then return null.
         */
        fun newInstance(title: String? = null, user: UserProfile?) = FanScoreCreateAccount2Fragment().apply {
            val bundle = Bundle().also {
                it.putParcelable(ARG_USER, user)
                it.putString(EXTRA_TITLE, title)
            }
            arguments = bundle
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            if (it.containsKey(EXTRA_TITLE)) {
                titleRef = it.getString(EXTRA_TITLE)
            }
            if (it.containsKey(ARG_USER)) {
                user = it.getParcelable(ARG_USER)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_fanscore_create_an_account_2, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (titleRef != null) {
            val title = requireView().findViewById<TextView>(R.id.fanscore_create_account_2_title)
            title.text = titleRef
        }

        // Saved state wins over the profile, which wins over an empty string: after rotation with
        // "Sam" typed over a profile name "Samuel", the field shows "Sam".
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_screen_name)
            .text = savedInstanceState?.getString(SCREEN_NAME) ?: user?.screenName ?: ""
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_first_name)
            .text = savedInstanceState?.getString(FIRST_NAME) ?: user?.firstName ?: ""
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_last_name)
            .text = savedInstanceState?.getString(LAST_NAME) ?: user?.lastName ?: ""

        // Drops a typed character that is not a letter, digit or space
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_screen_name)
            .findViewById<EditText>(R.id.fanscore_edittext).filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
                if (source.isNotEmpty() && !Pattern.matches("[a-zA-Z0-9 ]*", source.last().toString())) source.removeSuffix(source.last().toString())
                else null
            })
        // The pattern ends in *, so an empty screen name passes, while the first and last names
        // must be non-empty.
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_screen_name)
            .setValidationFunction { Pattern.matches("[a-zA-Z0-9 ]*", it) }
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_first_name)
            .setValidationFunction { it.isNotEmpty() }
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_last_name)
            .setValidationFunction { it.isNotEmpty() }

        // Each edit revalidates without showing errors, so only the finish button's enabled state
        // and background follow the typing.
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_screen_name)
            .setOnTextChange { validate(false) }
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_first_name)
            .setOnTextChange { validate(false) }
        requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_last_name)
            .setOnTextChange { validate(false) }

        requireView().findViewById<FrameLayout>(R.id.fanscore_create_an_account_avatar).setOnClickListener {
            // Tapping the avatar does nothing
        }

        requireView().findViewById<Button>(R.id.fanscore_create_an_account_finish).setOnClickListener {
            // The default showError of true makes all three fields display their errors before
            // anything is sent.
            if (validate()) {

                // The update runs on the io scheduler and its result arrives on the main thread,
                // so the callbacks can touch views; profileImage is null when no new avatar file
                // was picked or the host is another activity.
                FanScoreProfile.getProfileRepository()
                    .updateUser(
                        screenName = requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_screen_name)
                            .text,
                        firstName = requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_first_name)
                            .text,
                        lastName = requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_last_name)
                            .text,
                        profileImage = (activity as? FanScoreCreateAccountActivity)?.newAvatarImage?.absoluteFile
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        (activity as? AccountComplete)?.onAccountComplete()
                    }, { t ->
                        val responseBody = (t as? HttpException)?.response()?.errorBody()?.string()
                        // A 409-style conflict is recognised only by this text in the HTTP error
                        // body; non-HTTP errors and any other body fall through to the generic
                        // message.
                        if (responseBody != null && responseBody.contains("already in use")) {
                            Timber.e(t, "Error registering. Account already exists")
                            // The view can be gone by the time the request finishes, so the
                            // Snackbar is shown only when it still exists.
                            view?.let {
                                Snackbar.make(it, R.string.fanscore_screen_name_already_exists_error, Snackbar.LENGTH_LONG).show()
                            }
                        } else {
                            Timber.e(t, "Error registering new account")
                            view?.let {
                                Snackbar.make(it, R.string.fanscore_register_error, Snackbar.LENGTH_LONG).show()
                            }
                        }
                    })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Redrawing on every resume lets an avatar picked while the fragment was paused show up on
        // return.
        drawAvatar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Text is saved only while the view exists; onViewCreated reads these keys before the
        // profile values.
        view?.let { v ->
            outState.putString(SCREEN_NAME, v.findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_screen_name).text)
            outState.putString(FIRST_NAME, v.findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_first_name).text)
            outState.putString(LAST_NAME, v.findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_last_name).text)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * The non-short-circuit and makes every field run its validation, so each shows its own error
     * even when an earlier field already failed.
     */
    fun validate(showError: Boolean = true): Boolean {
        val isValid = requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_screen_name)
            .validate(showError) and
                requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_last_name)
                    .validate(showError) and
                requireView().findViewById<FanScoreEditText>(R.id.fanscore_create_an_account_first_name)
                    .validate(showError)
        // The enabled state and background are both set from the same result, keeping the button's
        // look matched to whether it can be pressed.
        requireView().findViewById<Button>(R.id.fanscore_create_an_account_finish).isEnabled = isValid

        if (isValid) {
            requireView().findViewById<Button>(R.id.fanscore_create_an_account_finish).setBackgroundResource(R.drawable.fanscore_button_background)
        } else {
            requireView().findViewById<Button>(R.id.fanscore_create_an_account_finish).setBackgroundResource(R.drawable.fanscore_button_background_disabled)
        }

        return isValid
    }

    /**
     * Tries the host's new avatar file first, then the host's user picture URL; the fragment's own
     * user URL is loaded last and only when there is no new file.
     */
    fun drawAvatar() {
        (activity as? FanScoreCreateAccountActivity)?.let { fanScoreCreateAccountActivity ->
            fanScoreCreateAccountActivity.newAvatarImage?.let { image ->
                Picasso.get()
                    .load(image)
                    .placeholder(R.drawable.fanscore_avatar_placeholder)
                    .transform(CropCircleTransformation())
                    .into(requireView().findViewById(R.id.fanscore_create_an_account_avatar_image) as ImageView)
            } ?: run {
                // Reached only when the host has no new avatar file; with no URL either, the
                // ImageView keeps whatever it already shows.
                fanScoreCreateAccountActivity.user?.profilePictureUrl?.let {
                    Picasso.get()
                        .load(fanScoreCreateAccountActivity.user?.profilePictureUrl)
                        .placeholder(R.drawable.fanscore_avatar_placeholder)
                        .transform(CropCircleTransformation())
                        .into(requireView().findViewById(R.id.fanscore_create_an_account_avatar_image) as ImageView)
                }
            }
        }

        // This load is issued after the activity's image, so when no new avatar file has been
        // picked and the passed-in user has a picture URL, Picasso keeps this request for the
        // ImageView.
        user?.profilePictureUrl?.takeIf { (activity as? FanScoreCreateAccountActivity)?.newAvatarImage == null }?.let { profileURL ->
            Picasso.get()
                .load(profileURL)
                .placeholder(R.drawable.fanscore_avatar_placeholder)
                .transform(CropCircleTransformation())
                .into(requireView().findViewById(R.id.fanscore_create_an_account_avatar_image) as ImageView)
        }
    }

    /**
     * The host activity implements this to move on after a successful update; a host that does not
     * is silently skipped by the as? cast.
     */
    interface AccountComplete {
        fun onAccountComplete()
    }
}
