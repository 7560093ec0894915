// Stand-in for com.jama.carouselview.CarouselView, written for this app; not the real
// CarouselView library. Pages live in a ViewPager, with a plain dot indicator drawn on top.
package com.jama.carouselview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jama.carouselview.enums.IndicatorAnimationType
import com.jama.carouselview.enums.OffsetType

class CarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Number of pages show() builds. */
    var size: Int = 0

    /** Moves to the next page every AUTO_PLAY_DELAY_MS, wrapping after the last one. */
    var autoPlay: Boolean = false
        set(value) {
            field = value
            scheduleAutoPlay()
        }

    var carouselOffset: OffsetType = OffsetType.CENTER

    /**
     * The pages sit in a ViewPager, the first child of this view, which HomeTest reads directly;
     * the public CarouselView library scrolls its pages in a RecyclerView instead.
     */
    private val viewPager = ViewPager(context)
    private val pages = mutableListOf<View>()
    private var pageLayoutRes: Int = 0
    private var indicatorType: IndicatorAnimationType = IndicatorAnimationType.NONE
    private var carouselViewListener: CarouselViewListener? = null
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density

    private val autoPlayStep = object : Runnable {
        override fun run() {
            if (pages.size > 1) {
                // onPageSelected schedules the step after this one.
                viewPager.currentItem = (viewPager.currentItem + 1) % pages.size
            }
        }
    }

    init {
        addView(
            viewPager,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
        )
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                invalidate()
                // A swipe by hand also restarts the wait before the next automatic move.
                scheduleAutoPlay()
            }
        })
    }

    fun setResource(layoutRes: Int) {
        pageLayoutRes = layoutRes
    }

    fun setIndicatorAnimationType(type: IndicatorAnimationType) {
        indicatorType = type
        invalidate()
    }

    fun setCarouselViewListener(listener: CarouselViewListener) {
        carouselViewListener = listener
    }

    /** Inflates size pages from the resource, lets the listener fill each one and shows them. */
    fun show() {
        pages.clear()
        val inflater = LayoutInflater.from(context)
        val gravity = when (carouselOffset) {
            OffsetType.CENTER -> Gravity.CENTER
            OffsetType.START -> Gravity.START or Gravity.CENTER_VERTICAL
        }
        for (position in 0 until size) {
            val page = FrameLayout(context)
            val item = inflater.inflate(pageLayoutRes, page, false)
            (item.layoutParams as FrameLayout.LayoutParams).gravity = gravity
            page.addView(item)
            carouselViewListener?.setupView(item, position)
            pages.add(page)
        }
        viewPager.adapter = PagesAdapter(pages.toList())
        invalidate()
        scheduleAutoPlay()
    }

    private fun scheduleAutoPlay() {
        removeCallbacks(autoPlayStep)
        if (autoPlay && isAttachedToWindow && pages.size > 1) {
            postDelayed(autoPlayStep, AUTO_PLAY_DELAY_MS)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        scheduleAutoPlay()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoPlayStep)
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (indicatorType == IndicatorAnimationType.NONE || pages.size < 2) return
        // One dot per page along the bottom edge; the current page's dot is solid.
        val radius = 3 * density
        val spacing = 12 * density
        val y = height - 10 * density
        var x = (width - spacing * (pages.size - 1)) / 2f
        for (i in pages.indices) {
            dotPaint.color = if (i == viewPager.currentItem) Color.WHITE else Color.argb(120, 255, 255, 255)
            canvas.drawCircle(x, y, radius, dotPaint)
            x += spacing
        }
    }

    private class PagesAdapter(private val pages: List<View>) : PagerAdapter() {

        override fun getCount(): Int = pages.size

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = pages[position]
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    private companion object {
        const val AUTO_PLAY_DELAY_MS = 3000L
    }
}
