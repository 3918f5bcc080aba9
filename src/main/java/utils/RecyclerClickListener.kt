package utils

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Taps and long presses on a RecyclerView's rows, reported with the row's adapter position. A tap
 * it reports is consumed, so the row's own click listener does not run as well.
 */
class RecyclerClickListener(
    context: Context,
    private val recyclerView: RecyclerView,
    private val listener: OnItemClickListener
) : RecyclerView.OnItemTouchListener {

    interface OnItemClickListener {
        fun onItemClick(view: View?, position: Int)
        fun onItemLongClick(view: View?, position: Int)
    }

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true only for a tap's up makes onInterceptTouchEvent claim just that event, so
        // drags and scrolls still reach the list.
        override fun onSingleTapUp(e: MotionEvent) = true

        override fun onLongPress(e: MotionEvent) {
            // A long press over empty space reports nothing.
            val child = recyclerView.findChildViewUnder(e.x, e.y) ?: return
            // The position can be RecyclerView.NO_POSITION (-1) while a row is removed or the data
            // changes before layout. It is passed on as is.
            listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child))
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val child = rv.findChildViewUnder(e.x, e.y)
        // Only events over a row reach the gesture detector.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child))
            // Intercepting makes RecyclerView send the row a cancel, so the row's own listener
            // does not fire.
            return true
        }
        return false
    }

    /**
     * Only the intercepted tap-up is claimed, and nothing follows it.
     */
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
