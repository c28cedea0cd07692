/*
 * Hosts one early access profile edit screen and picks its fragment from the intent's "Type"
 * extra. Each branch adds the fragment into R.id.framelayout with an empty tag.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.galsavik.jiogamestv.R

class JioGamesNowEarlyAccessProfileUpdate : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_jiogamesnow_earlyaccess_profile_update)

        // Gender opens the gender picker, Age, Name, Email and Phone share one edit fragment, and
        // State opens the state list. Any other value, or a missing extra, adds no fragment and
        // leaves the layout empty.
        if(intent.getStringExtra("Type")=="Gender")
        {
            supportFragmentManager.beginTransaction().add(R.id.framelayout,EarlyAccessGenderSelectFragment(),"").commit()
        }
        else  if(intent.getStringExtra("Type")=="Age" || intent.getStringExtra("Type")=="Name" || intent.getStringExtra("Type")=="Email" || intent.getStringExtra("Type")=="Phone")
        {
            supportFragmentManager.beginTransaction().add(R.id.framelayout,EarlyAccessProfileUpdateFragment(),"").commit()
        }
        else  if(intent.getStringExtra("Type")=="State")
        {
            supportFragmentManager.beginTransaction().add(R.id.framelayout,EarlyAccessStateFragment(),"").commit()
        }
    }
}
