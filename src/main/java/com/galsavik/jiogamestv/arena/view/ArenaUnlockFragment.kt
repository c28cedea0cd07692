package com.galsavik.jiogamestv.arena.view

import analytics.Tracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.util.getViewColor

/**
 * A simple [Fragment] subclass.
 */
class ArenaUnlockFragment : ArenaFragmentWithComponent(),View.OnFocusChangeListener,View.OnClickListener {
    private var unlockLayout:ConstraintLayout?=null
    private var unlockButton:Button?=null
    private var unlockDialog:ArenaDialogComponent?=null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return  inflater.inflate(R.layout.arena_unlock_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        unlockLayout=view.findViewById(R.id.unlock_layout)
        unlockLayout?.visibility=View.VISIBLE
        unlockButton=view.findViewById(R.id.btn_unlock)
        unlockButton?.onFocusChangeListener=this

        unlockButton?.setOnClickListener(this)


    }

    /**
     * The text turns black while focused and returns to btn_color when focus leaves. The !! throws
     * if no color is resolved.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if(hasFocus)
            unlockButton?.let { it.setTextColor(it.getViewColor(R.color.black)!!) }
        else unlockButton?.let { it.setTextColor(it.getViewColor(R.color.btn_color)!!) }


    }

    override fun onClick(v: View?) {
        // The analytics event is recorded before the dialog opens.
        Tracker.forActivity(activity, null,null).insertAnalyticsData("Mobile Linking Page","","una_un","Unlock Now","","","",
            "","","clk")

        // Each click creates and shows a new dialog on the child manager. The field keeps only the
        // latest one.
        unlockDialog= ArenaDialogComponent()
        unlockDialog?.show(childFragmentManager,"")

    }
}
