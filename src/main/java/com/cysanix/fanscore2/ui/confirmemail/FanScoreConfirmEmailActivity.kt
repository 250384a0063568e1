/*
 * Shows the email verification screen. Continue returns RESULT_OK and closes it, while Resend asks
 * the view model to send the email again; the screen closes once the view model signals that the
 * resend has finished.
 */
package com.cysanix.fanscore2.ui.confirmemail

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.tracker.core.models.Screen
import com.cysanix.tracker.core.startScreenTracking
import javax.inject.Inject

class FanScoreConfirmEmailActivity : AppCompatActivity() {

  @Inject lateinit var viewModelFactory: FanScoreConfirmEmailViewModelFactory
  private lateinit var viewModel: FanScoreConfirmEmailViewModel

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Injection must come before setupViewModel, which reads the lateinit viewModelFactory.
    FanScore.fanScoreComponent.inject(this)

    setupViewModel()
    this.lifecycle.startScreenTracking(Screen("FanScore Email Verification"), this)

    setContentView(R.layout.activity_fanscore_confirm_email)
    setupToolbar()

    findViewById<Button>(R.id.fanscore_confirm_email_continue)?.setOnClickListener {
      setResult(Activity.RESULT_OK)
      finish()
    }

    findViewById<Button>(R.id.fanscore_confirm_email_resend)?.setOnClickListener {
      viewModel.onResendEmailClicked()
    }
  }

  private fun setupToolbar() {
    // Clearing the title leaves only the up arrow on the colored action bar.
    title = null
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setBackgroundDrawable(
      ColorDrawable(ContextCompat.getColor(this, R.color.fanscore_primary_color)))
  }

  private fun setupViewModel() {
    viewModel = ViewModelProviders.of(this, viewModelFactory)
      .get(FanScoreConfirmEmailViewModel::class.java)

    // Fires after the resend either succeeds or fails, so Resend closes the screen. No result is
    // set here, so the caller sees RESULT_CANCELED.
    viewModel.emailResendComplete.observe(this, Observer {
      finish()
    })
  }
}
