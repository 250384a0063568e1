/*
 * A dialog asks whether the user is over 18, and the user cannot dismiss it without answering.
 * Each button forwards to AgeCheckViewModel, which stores the answer in the betting repository and
 * then emits on dismissDialog. The fragment observes dismissDialog and closes itself. onCreate
 * must build the view model before it attaches the observer.
 */
package com.cysanix.fs.betting.ui.agecheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cysanix.fs.betting.FanScoreBetting
import com.cysanix.fs.betting.ui.R
import com.cysanix.fs.tracker.Tracker

class AgeCheckDialogFragment : DialogFragment() {

    /**
     * Set in initViewModel. Reading it before then throws UninitializedPropertyAccessException, so
     * observeDismissDialog has to run after initViewModel.
     */
    private lateinit var viewModel: AgeCheckViewModel

    companion object {
        fun newInstance(): AgeCheckDialogFragment {
            return AgeCheckDialogFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        observeDismissDialog()
    }

    private fun observeDismissDialog() {
        // The fragment itself is the lifecycle owner here. Any value posted, including a repeated
        // Unit, triggers dismiss.
        viewModel.dismissDialog.observe(this, Observer<Unit> {
            dismiss()
        })
    }

    private fun initViewModel() {
        // The view model is scoped to this fragment, so an existing instance survives
        // configuration changes. The factory, with its fresh Tracker, is used only when no
        // instance exists yet.
        viewModel = ViewModelProviders.of(
                this, AgeCheckViewModelFactory(FanScoreBetting.bettingRepository, Tracker())
        ).get(AgeCheckViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_age_check, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.over_18_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                viewModel.onOver18ButtonClicked()
            }
        })

        requireView().findViewById<Button>(R.id.under_18_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                viewModel.onUnder18ButtonClicked()
            }
        })

        // Back presses and outside taps no longer close the dialog, so only the two buttons can
        // end it.
        isCancelable = false
    }
}
