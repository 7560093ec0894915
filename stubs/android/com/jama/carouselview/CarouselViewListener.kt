// Stand-in for com.jama.carouselview.CarouselViewListener, written for this app; not the real
// CarouselView library.
package com.jama.carouselview

import android.view.View

/** Fills in one page of the carousel after it is inflated. */
fun interface CarouselViewListener {
    fun setupView(view: View, position: Int)
}
