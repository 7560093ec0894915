/*
 * Calls onHide after more than 20 px of downward scrolling while the controls are shown, and
 * onShow after more than 20 px of upward scrolling while they are hidden. Subclasses supply both
 * callbacks.
 */
package com.bravalia.reachify.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class HidingScrollListener : RecyclerView.OnScrollListener() {

    companion object {
        private const val HIDE_THRESHOLD = 20
    }

    private var scrolledDistance = 0

    private var controlsVisible = true
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The check runs before this event's dy is added, so a toggle fires on the event after the
        // threshold is crossed. For example, dy 15 then 10 gives 25, and onHide runs when the next
        // event arrives.
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            // Scroll down
            onHide()
            controlsVisible = false
            // Reset so that scrolling the opposite way must build up its own distance from zero.
            scrolledDistance = 0
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            // Scroll up
            onShow()
            controlsVisible = true
            scrolledDistance = 0
        }

        // Accumulate only scrolling in the direction that would toggle the controls
        if (controlsVisible && dy > 0 || !controlsVisible && dy < 0) {
            scrolledDistance += dy
        }
    }

    abstract fun onHide()
    abstract fun onShow()
}
