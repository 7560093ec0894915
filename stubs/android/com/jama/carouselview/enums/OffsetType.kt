// Stand-in for com.jama.carouselview.enums.OffsetType, written for this app; not the real
// CarouselView library.
package com.jama.carouselview.enums

/** Where a page narrower than the carousel sits: in the middle or at the start. */
enum class OffsetType {
    CENTER,
    START,
}
