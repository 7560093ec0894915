// Stand-in for com.todkars.shimmer.ShimmerRecyclerView, written for this app; not the real
// library. While shimmering it shows pulsing placeholder rows in place of its adapter's rows.
package com.todkars.shimmer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravalia.reachify.R

class ShimmerRecyclerView : RecyclerView {

    private var shimmering = false

    /** The adapter to show again once the shimmer is hidden. */
    private var realAdapter: RecyclerView.Adapter<*>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    /** Replaces the rows with placeholders until hideShimmer() is called. */
    fun showShimmer() {
        if (shimmering) return
        realAdapter = adapter
        shimmering = true
        if (layoutManager == null) {
            layoutManager = LinearLayoutManager(context)
        }
        super.setAdapter(PlaceholderAdapter())
    }

    /** Shows the real adapter's rows again, including one set while shimmering. */
    fun hideShimmer() {
        if (!shimmering) return
        shimmering = false
        val adapterToShow = realAdapter
        realAdapter = null
        super.setAdapter(adapterToShow)
    }

    /** While shimmering the adapter is kept for hideShimmer(); otherwise it is shown at once. */
    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        if (shimmering) {
            realAdapter = adapter
        } else {
            super.setAdapter(adapter)
        }
    }

    private class PlaceholderAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = PLACEHOLDER_ROWS

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = LayoutInflater.from(parent.context)
                .inflate(R.layout.shimmer_post_list, parent, false)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            holder.itemView.startAnimation(pulse())
        }

        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            holder.itemView.clearAnimation()
        }

        private fun pulse(): Animation = AlphaAnimation(1f, 0.4f).apply {
            duration = PULSE_MS
            repeatMode = Animation.REVERSE
            repeatCount = Animation.INFINITE
        }
    }

    private companion object {
        const val PLACEHOLDER_ROWS = 6
        const val PULSE_MS = 800L
    }
}
