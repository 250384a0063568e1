/*
 * updateList clears the layout manager's selection callback and submits the new list. After the
 * diff is committed and withDelay has waited, it attaches a callback that maps a layout position
 * to its round and passes that round to the setup listener, then scrolls to the selected round.
 * Tapping a row scrolls to it through scrollToRound. Side padding of half the leftover width lets
 * the first and last items reach the centre.
 */
package org.fensatro.app.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.belralin.icutils.utils.withDelay
import org.fensatro.app.common.SliderLayoutManager
import org.fensatro.app.utils.Selectable

/**
 * This view shows a list of rounds for the user to swipe through.
 */
class RoundPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * A method reference, so a tap only scrolls; any selection report then comes from the layout
     * manager's callback.
     */
    private val recyclerViewAdapter = RoundPickerAdapter(onRoundClicked = ::scrollToRound)

    private var onRoundSelected: ((String) -> Unit)? = null

    init {
        clipToPadding = false
        setupRecyclerView()
    }

    fun updateList(selectedRound: String?, roundList: List<String>) {
        (layoutManager as SliderLayoutManager).setCallback(null)

        // Items are matched to selectedRound by string equality; a null selectedRound marks none
        // as selected.
        val roundsList = roundList.map { roundItem ->
            Selectable(
                data = roundItem,
                selected = roundItem == selectedRound
            )
        }

        // With a null selectedRound or an empty list nothing is submitted, so the old list stays
        // shown and the callback stays cleared.
        if (selectedRound != null && roundsList.isNotEmpty()) {
            recyclerViewAdapter.submitList(roundsList) {
                // The callback is attached only inside submitList's commit callback, so any
                // layoutPosition it receives indexes the new currentList.
                withDelay(delay = 300) {
                    (layoutManager as? SliderLayoutManager)?.setCallback(object :
                        SliderLayoutManager.OnItemSelectedListener {
                        override fun onItemSelected(layoutPosition: Int) {
                            // Notify the listener of the selected round
                            recyclerViewAdapter.currentList[layoutPosition].also {
                                onRoundSelected?.invoke(it.data)
                            }
                        }
                    })

                    post {
                        // Posting runs the scroll after any pending layout pass.
                        scrollToRound(round = selectedRound)
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = recyclerViewAdapter
        (itemAnimator as SimpleItemAnimator).apply {
            // Stops the rebind for a changed selected flag from playing a change animation.
            supportsChangeAnimations = false
        }
        layoutManager = SliderLayoutManager(context)

        // Keep the parent from taking over touches that start on the picker.
        val touchListener = object : OnItemTouchListener {
            // Returning false leaves the gesture to RecyclerView's own scrolling; the listener
            // only stops the parent from taking it over.
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN ->
                        // Disallow the parent to intercept touch events.
                        parent?.requestDisallowInterceptTouchEvent(true)
                    else -> // Do nothing
                        Unit
                }
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
        }

        addOnItemTouchListener(touchListener)

        // pad both sides so an item can sit in the centre
        post {
            // Posted so this.measuredWidth is known. For example, a 400 px view with 120 px items
            // gives 140 px on each side, and since clipToPadding is false the items still draw in
            // the padding.
            val measuredWidth = RoundPickerAdapter.ViewHolder.measuredWidth(this)
            val padding = (this.measuredWidth - measuredWidth) / 2
            setPadding(padding, 0, padding, 0)
        }
    }

    internal fun scrollToRound(round: String) {
        val position =
            recyclerViewAdapter.currentList.indexOfFirst { it.data == round }.takeIf { it != -1 }
        // An unknown round gives -1, which becomes null, so nothing scrolls.
        position?.also { smoothScrollToPosition(it) }
    }

    fun setup(onRoundSelected: (String) -> Unit) {
        this.onRoundSelected = onRoundSelected
    }

}

// The setter form the picker's selection listener is set with.
private fun SliderLayoutManager.setCallback(callback: SliderLayoutManager.OnItemSelectedListener?) {
    // Assigning null stops all selection reports until a new callback is set.
    this.callback = callback
}
