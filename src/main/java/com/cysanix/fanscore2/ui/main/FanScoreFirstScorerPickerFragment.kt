/*
 * Shows a scrolling list of first-scorer options, passed in as parcelable QuestionOption items,
 * and hands the tapped player's id back to the hosting activity. newInstance stores the list under
 * the "OPTIONS" argument key, onCreate reads it back, and onViewCreated hands it to the adapter.
 * The adapter and view holder are inner classes, so each row's click can call onPlayerSelected on
 * the enclosing fragment. That call sets RESULT_OK with the id under "EXTRA_PLAYER_CHOSEN" and
 * finishes the activity.
 */
package com.cysanix.fanscore2.ui.main

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.fanscore2.FanScore
import com.cysanix.fanscore2.R
import com.cysanix.fs.predictor.domain.question.QuestionOption
import com.cysanix.network.core.ICNetwork

class FanScoreFirstScorerPickerFragment : Fragment() {
    /**
     * Null until onCreate reads the arguments, and still null if there were none; the adapter then
     * reports zero rows.
     */
    private var options: ArrayList<QuestionOption>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The key must match the one newInstance writes.
            options = it.getParcelableArrayList("OPTIONS")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_fanscore_first_scorer_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.fanscore_first_scorer_options).layoutManager =
                LinearLayoutManager(context)
        // The adapter keeps its own reference to the list, so assigning options again later does
        // not change the rows shown.
        requireView().findViewById<RecyclerView>(R.id.fanscore_first_scorer_options).adapter =
                FanScoreFirstScorerAdapter(options)
    }

    /**
     * Sets the caller-facing result, RESULT_OK with the chosen id under "EXTRA_PLAYER_CHOSEN", and
     * finishing the activity delivers it. requireActivity throws if the fragment is not attached.
     */
    fun onPlayerSelected(id: String) {
        requireActivity().setResult(Activity.RESULT_OK,
                Intent().apply {
                    putExtra("EXTRA_PLAYER_CHOSEN", id)
                })
        requireActivity().finish()
    }

    inner class FanScoreFirstScorerAdapter(
        private val options: ArrayList<QuestionOption>?) : RecyclerView.Adapter<FirstScorerViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FirstScorerViewHolder =
                FirstScorerViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.layout_fanscore_first_scorer_row, parent, false))

        /**
         * A null list gives zero rows, so onBindViewHolder is never asked for a position.
         */
        override fun getItemCount(): Int = options?.count() ?: 0

        override fun onBindViewHolder(holder: FirstScorerViewHolder, position: Int) {
            options?.get(position)?.let { holder.bind(it) }
        }
    }

    inner class FirstScorerViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        fun bind(option: QuestionOption) {
            view.findViewById<TextView>(R.id.fanscore_first_scorer_number).text =
                    option.shirtNumber ?: ""
            view.findViewById<TextView>(R.id.fanscore_first_scorer_position).text =
                    option.position
            view.findViewById<TextView>(R.id.fanscore_first_scorer_name).text =
                    getPlayerNameText(option)

            val imageView = view.findViewById<ImageView>(R.id.fanscore_first_scorer_image)
            // playerImagesUrl is used as a format pattern, with the option id as its only
            // argument, and the placeholder drawable is shown until the image is loaded.
            ICNetwork.imageLoader.load(
                    String.format(FanScore.config.playerImagesUrl, option.id))
                    .placeholder(R.drawable.fanscore_avatar_placeholder)
                    .into(imageView)

            // The listener is replaced on every bind, so a recycled row always reports the id of
            // the option it currently shows.
            view.setOnClickListener {
                onPlayerSelected(option.id)
            }
        }

        // Shows the last name in bold after the first name
        private fun getPlayerNameText(option: QuestionOption): CharSequence =
                SpannableStringBuilder("${option.firstName} ${option.lastName}").apply {
                    // The bold span runs from the first-name length to the end, so it covers the
                    // separating space and the last name. For "Harry Kane" the first name has
                    // length 5, so the span covers 5..10, which is " Kane".
                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        option.firstName?.length ?: 0,
                        this.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
    }

    companion object {
        const val ARG_OPTIONS = "OPTIONS"

        /**
         * Stores the options under "OPTIONS", the key onCreate reads.
         */
        fun newInstance(options: ArrayList<QuestionOption>) =
            FanScoreFirstScorerPickerFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("OPTIONS", options)
                }
            }
    }
}
