/*
 * Shows a scrolling list of notifications built from the view model's view state. onViewCreated
 * creates one adapter, sets up the RecyclerView (the binding's root view) and observes state and
 * events with the view's lifecycle. Each state is mapped into adapter rows on the IO dispatcher
 * and then submitted on the main thread. Rows get the view model's onAlertChanged callback, and an
 * update-error event shows a snackbar.
 */
package org.fensatro.app.features.main.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.belralin.icutils.utils.observeNotNull
import com.belralin.icutils.utils.showSnackbar
import com.belralin.icutils.utils.ui.EventObserver
import com.cysanix.tracker2.models.TrackingEvent
import com.cysanix.tracker2.views.ScreenTrackingHelper
import com.cysanix.tracker2.views.screenTrackingHelper
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.fensatro.app.R
import org.fensatro.app.databinding.GenericRecyclerviewLayoutBinding
import org.fensatro.app.features.main.notifications.NotificationCentreViewModel.ViewState
import org.fensatro.app.utils.lifecycleViewBinding

@AndroidEntryPoint
class NotificationCentreFragment : Hilt_NotificationCentreFragment() {

    companion object {
        fun newInstance() = NotificationCentreFragment()
    }

    private val viewModel: NotificationCentreViewModel by viewModels()

    /**
     * Assigned in onCreateView, so it must not be read before that call.
     */
    private var binding: GenericRecyclerviewLayoutBinding by lifecycleViewBinding()

    /**
     * Holds the mapping coroutine still running, so a newer state can cancel it.
     */
    private var renderJob: Job? = null

    private val screenTrackingHelper: ScreenTrackingHelper =
        screenTrackingHelper(TrackingEvent.Screen.Data("Notification Centre"))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GenericRecyclerviewLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A single adapter is shared by the RecyclerView setup and every render call for this
        // view.
        val adapter = NotificationAdapter()
        initRecyclerView(adapter)

        viewModel.viewState.observeNotNull(viewLifecycleOwner) {
            render(it, adapter)
        }
        viewModel.events.observe(viewLifecycleOwner, EventObserver(this::handleEvent))
    }

    private fun initRecyclerView(adapter: NotificationAdapter) {

        binding.root.adapter = adapter
        binding.root.layoutManager = LinearLayoutManager(binding.root.context)
        (binding.root.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.root.addItemDecoration(NotificationAdapter.defaultDecorator)
    }

    private fun render(viewState: ViewState, adapter: NotificationAdapter) {

        // Cancelling first keeps a slower, older mapping from submitting its list after a newer
        // one.
        renderJob?.cancel()
        renderJob = lifecycleScope.launch(Dispatchers.IO) {
            val list = NotificationAdapterMapper.map(
                viewState.items,
                viewModel::onAlertChanged
            )

            // Ensure that the list submission occurs on the main thread
            withContext(Dispatchers.Main) {
                adapter.submitList(list)
            }
        }
    }

    private fun handleEvent(event: NotificationEvent) {
        // Only this event is acted on; any other event is ignored.
        if (event == NotificationEvent.UpdateNotificationErrorEvent) {
            val error = R.string.notification_preferences_change_alert_error
            showSnackbar(getString(error))
        }
    }
}
