import androidx.recyclerview.widget.RecyclerView

/**
 * Calls [onHide] or [onShow] once the list has scrolled more than [HIDE_THRESHOLD] pixels
 * in the direction that toggles the controls.
 */
abstract class HideShowScrollListener : RecyclerView.OnScrollListener() {
    private var scrolledDistance = 0
    private var controlsVisible = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Both checks run before dy is added, so a toggle fires on the next scroll event after the
        // sum passes 20 px. The reset starts the count afresh for the opposite direction.
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            onHide()
            controlsVisible = false
            scrolledDistance = 0
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            onShow()
            controlsVisible = true
            scrolledDistance = 0
        }

        // Only movement toward the pending toggle adds up: down while shown, up while hidden.
        // Scrolling the other way never lowers the sum.
        if (controlsVisible && dy > 0 || !controlsVisible && dy < 0) {
            scrolledDistance += dy
        }
    }

    abstract fun onHide()
    abstract fun onShow()

    companion object {
        private const val HIDE_THRESHOLD = 20
    }
}
