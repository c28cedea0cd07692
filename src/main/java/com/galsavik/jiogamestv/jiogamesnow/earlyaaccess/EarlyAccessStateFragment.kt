/*
 * Screen that lets the user pick a state and returns the pick to the calling activity inside the
 * profile it was started with. The profile comes from the activity intent extra "ProfileObject".
 * The child grid reports the pick, which is written into userProfile and sent back under the same
 * key with result code 1, after which the activity finishes.
 */
package com.galsavik.jiogamestv.jiogamesnow.earlyaaccess

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.models.profile.ProfileModel

class EarlyAccessStateFragment : Fragment() {
    private var stateFragment: StateVeticalGridFragment? = null
    var profileModel: ProfileModel? = null
        private set


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.early_access_state_select, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileModel =
            activity?.intent?.getParcelableExtra<ProfileModel>("ProfileObject")
        // The layout must hold a StateVeticalGridFragment at state_list, because the non-null cast
        // fails otherwise.
        stateFragment =
            childFragmentManager.findFragmentById(R.id.state_list) as StateVeticalGridFragment
        stateFragment?.registerStateCallBack(object : StateSelectListener {
            override fun onStateSelected(model: StateModel) {
                var intent = Intent()
                profileModel?.userProfile?.state_name = model.name
                profileModel?.userProfile?.state_code = model.id.toString()
                intent.putExtra("ProfileObject", profileModel)
                activity?.setResult(1, intent)
                activity?.finish()
            }

        })
    }
}
