/*
 * Turns a LinearLayoutManager into a one-page-at-a-time pager and reports page events to an
 * OnRecyViewListener. A PagerSnapHelper snaps scrolling to single pages. Each scroll call records
 * its delta, so that a detaching child can be reported as released toward the next or the previous
 * page. Attach and idle events fire only while exactly one child is attached. The listener must be
 * set before the view attaches, or the init callback is missed.
 */
package com.valtemex.updownshortvideo

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

open class RecyViewLayoutManager : LinearLayoutManager {
    private var mPagerSnapHelper: PagerSnapHelper? = null

    constructor(
        context: Context?,
        orientation: Int
    ) : super(context, orientation, false) {
        init()
    }

    constructor(
        context: Context?,
        orientation: Int,
        reverseLayout: Boolean
    ) : super(context, orientation, reverseLayout) {
        init()
    }

    private fun init() {
        // The snap helper is only created here, because attaching it needs the RecyclerView, which
        // is first available in onAttachedToWindow.
        mPagerSnapHelper = PagerSnapHelper()
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        // Snapping makes a fling stop on a single page, which the one-child checks below rely on.
        mPagerSnapHelper?.attachToRecyclerView(view)
        mRecyclerView = view
        view?.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener)
    }

    private val mChildAttachStateChangeListener: RecyclerView.OnChildAttachStateChangeListener =
        object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                // The sign of the last scroll delta decides the direction: positive or zero means
                // the list moved forward, so isNext is true.
                if (mDrift >= 0) {
                    mOnRecycleViewListener?.onPageRelease(true, getPosition(view))
                } else {
                    mOnRecycleViewListener?.onPageRelease(false, getPosition(view))
                }
            }

            override fun onChildViewAttachedToWindow(view: View) {
                // When the first page lays out it is the only attached child, which is when
                // onInitComplete is sent. Later attaches during a scroll leave two children, so
                // they don't fire it.
                if (mOnRecycleViewListener != null && childCount == 1) {
                    mOnRecycleViewListener?.onInitComplete()
                }


            }
        }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                var view = mPagerSnapHelper!!.findSnapView(this)
                var position = getPosition(view!!);
            }
            RecyclerView.SCROLL_STATE_SETTLING -> {
                var view = mPagerSnapHelper!!.findSnapView(this)
                var position = getPosition(view!!);
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                var view = mPagerSnapHelper!!.findSnapView(this)
                var position = getPosition(view!!);
                // Selection is reported only when one page fills the view. With 10 items, settling
                // on position 9 passes isBottom as true.
                if (mOnRecycleViewListener != null && childCount == 1){
                    mOnRecycleViewListener?.onPageSelected(position, position == itemCount - 1)
                }
            }
        }
    }

    /**
     * Holds the most recent dy or dx passed to the scroll methods. It is overwritten on every
     * scroll step, so only the last step's sign counts.
     */
    private var mDrift = 0; //位移，用来判断移动方向
    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        mDrift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler?,
        state: RecyclerView.State?
    ): Int {
        mDrift = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }


    private var mOnRecycleViewListener: OnRecyViewListener? = null


    private var mRecyclerView: RecyclerView? = null

    /**
     * Replaces any earlier listener. Passing null stops all callbacks, because every call site
     * uses a safe call.
     */
    fun setOnViewPagerListener(listener: OnRecyViewListener?) {
        mOnRecycleViewListener = listener
    }

    companion object {
        private const val TAG = "ViewPagerLayoutManager"
    }
}
