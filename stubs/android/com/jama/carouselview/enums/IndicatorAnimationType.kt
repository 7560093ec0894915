// Stand-in for com.jama.carouselview.enums.IndicatorAnimationType, written for this app; not the
// real CarouselView library.
package com.jama.carouselview.enums

/** How the page indicator moves between dots; NONE hides the indicator. */
enum class IndicatorAnimationType {
    NONE,
    COLOR,
    SCALE,
    WORM,
    SLIDE,
    THIN_WORM,
}
