/*
 * Shows a top-aligned, full-width dialog listing the filters from its arguments; tapping one
 * passes it to the callback and closes the dialog. newInstance stores the title and filters in the
 * arguments bundle, which survives recreation. The callback is kept only in a field, which does
 * not survive it, so the fragment must be created through newInstance.
 */
package org.fensatro.app.common

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import org.fensatro.app.R
import org.fensatro.app.common.views.FilterAdapter
import org.fensatro.app.databinding.FragmentFilterBinding
import org.fensatro.app.utils.lifecycleViewBinding

class FilterDialogFragment : DialogFragment() {
    private lateinit var onFilterClicked: (Filter) -> Unit

    private var binding: FragmentFilterBinding by lifecycleViewBinding()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.FilterDialogStyle)
        // Recreated by the system, the dialog has lost its callback, so it closes.
        if (!::onFilterClicked.isInitialized) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        binding = FragmentFilterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments give an empty list rather than an error.
        val filters = arguments?.getParcelableArrayList<Filter>(FILTERS_ARG) ?: emptyList()
        initRecyclerView(filters)

        binding.titleTextView.text = arguments?.getString(TITLE_ARG)
        binding.closeImageView.setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()

        // Done in onStart because the dialog window exists by then; the layout overrides the
        // default dialog width.
        requireDialog().window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.TOP)
        }
    }

    private fun initRecyclerView(filters: List<Filter>) {
        // Each tap reports the filter first and then closes the dialog.
        val adapter = FilterAdapter {
            onFilterClicked(it)
            dismiss()
        }
        binding.recyclerView.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            setHasFixedSize(true)
        }

        adapter.submitList(filters)
    }

    companion object {
        private const val TITLE_ARG = "TITLE_ARG"
        private const val FILTERS_ARG = "FILTERS_ARG"

        /**
         * Use this instead of the constructor, so the title, filters and callback are all
         * set.
         */
        fun newInstance(
                title: String,
                filters: List<Filter>,
                onFilterClicked: (Filter) -> Unit
        ) = FilterDialogFragment().apply {
            this.onFilterClicked = onFilterClicked
            arguments = Bundle().apply {
                putString(TITLE_ARG, title)
                // putParcelableArrayList takes an ArrayList, so the list is copied into one.
                putParcelableArrayList(FILTERS_ARG, ArrayList(filters))
            }
        }
    }
}
