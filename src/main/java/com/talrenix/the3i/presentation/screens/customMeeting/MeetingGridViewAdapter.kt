/*
 * Supplies one Zoom video tile per user id for the gallery GridView. A single user fills the
 * display, two share its width, and three or more get half-width, half-height tiles. The fragment
 * feeds ids through addUserList and then notifies the adapter, and getView renders each id into a
 * new item view. A touch on any tile is stored in selectedView before it is passed to the
 * adapter's gesture detector, and the fragment reads that view on double tap.
 */
package com.talrenix.the3i.presentation.screens.customMeeting

import android.content.Context
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.talrenix.the3i.R

import us.zoom.sdk.MobileRTCVideoUnitRenderInfo
import us.zoom.sdk.MobileRTCVideoView

/**
 * viewWidth and viewHeight are the display size in pixels; tile sizes are fractions of them.
 */
class MeetingGridViewAdapter(context: Context, viewWidth:Int, viewHeight:Int, listener: Events?) : BaseAdapter() {

    var selectedView:View? = null
    /**
     * Ids in arrival order without duplicates; grid positions are indexes into this list.
     */
    var userList = ArrayList<Long>()
    private var itemSize = 200
    private var viewHeight = 200
    private var viewWidth = 200
    private var selected:Int = -1

    private val meetingGridViewGesture = MeetingGridViewGesture(null)
    private val gestureDetector = GestureDetector(context, meetingGridViewGesture)

    var context: Context? = context
    private var listener: Events? = listener

    init {
        if(viewWidth >0){
            itemSize = viewWidth / 2
        }
        this.viewWidth = viewWidth
        this.viewHeight = viewHeight
    }

    override fun getCount(): Int {
        return userList.size
    }

    override fun getItem(position: Int): Long {
        return userList[position]
    }

    /**
     * The user id also serves as the item id.
     */
    override fun getItemId(position: Int): Long {
        return userList[position]
    }

    /**
     * Appends only new ids; ids absent from the given list are not removed.
     */
    fun addUserList(list: List<Long>){
        list.forEach {
            if(!userList.contains(it)){
                userList.add(it)
            }
        }
    }

    fun getSelectedUserId(): Long {
        // Returns -1 when selected is outside the list.
        return if(this.selected >= 0 && this.selected < userList.size){
            this.userList[this.selected]
        }else {
            -1
        }
    }

    /**
     * Remembers the touched tile before the gesture detector sees the event, so the fragment's
     * double-tap handler can read its tag.
     */
    private val onTouchListener = View.OnTouchListener{ view, event ->
                selectedView=view
                gestureDetector.onTouchEvent(event)
    }

    /**
     * With a 1080-wide display, 1 user gives 1080 and 2 or more give 540; an empty list gives the
     * full width.
     */
    private fun getWidth(): Int {
        when {
            userList.size == 1 -> {
                // full width
                return viewWidth
            }
            userList.size >= 2 -> {
                return viewWidth / 2
            }
            else -> {
                return viewWidth
            }
        }
    }

    private fun getHeight(): Int {
        // With a 2340-high display, up to 2 users get 2340 and three or more get 1170.
        if(userList.size < 3){
            return viewHeight
        }
        return viewHeight /2
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Each call inflates a new tile and sets its video unit to the user at this position.
        val view = LayoutInflater.from(context).inflate(R.layout.item_attend, parent,false)

        val currentItemLayout = view.layoutParams
        // a single user fills the whole view, more users share it in a grid
        currentItemLayout.width = getWidth()
        currentItemLayout.height = getHeight()
        view.layoutParams= currentItemLayout

        view.setOnTouchListener(onTouchListener)
        val viewHolder = ViewHolder(view)
        val userId = userList[position]
        // The unit list is cleared first so the tile shows only this user's video.
        viewHolder.videoView.videoViewManager.removeAllAttendeeVideoUnit()
        viewHolder.videoView.videoViewManager.addAttendeeVideoUnit(userId, viewHolder.renderInfo)
        // The root tag holds the user id read on double tap; the video view's tag holds the
        // position.
        viewHolder.root.setTag(userId)
        viewHolder.videoView.setTag(position)
        return view
    }

    private class ViewHolder(root: View) {

        var root = root
        var videoView: MobileRTCVideoView = root.findViewById(R.id.itemVideoView)
        var renderInfo : MobileRTCVideoUnitRenderInfo

        init {
            // Each tile is drawn as a media overlay with gestures on and a bordered 0, 0, 100, 100
            // render rectangle.
            videoView.setZOrderMediaOverlay(true)
            videoView.setGestureDetectorEnabled(true)
            this.renderInfo = MobileRTCVideoUnitRenderInfo(
                0,
                0,
                100,
                100
            )
            renderInfo.is_border_visible = true
        }
    }

    private inner class MeetingGridViewGesture(private var view:View?) : GestureDetector.SimpleOnGestureListener() {

        fun setCurrentView(view:View){
            this.view = view
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return super.onSingleTapUp(e)
        }

        /**
         * Logs the double tap and returns the default result.
         */
        override fun onDoubleTap(e: MotionEvent): Boolean {
            Log.e("MGVA","Double Clicked")
            return super.onDoubleTap(e)
        }
    }

    /**
     * Implemented by the fragment's gridViewCallback; each call passes the tile view, its position
     * and its user id.
     */
    interface Events {
        fun onItemClick(view:View, position:Int,  userId:Long)

        fun onItemDoubleTap(view:View, position:Int,  userId:Long)
    }


}
