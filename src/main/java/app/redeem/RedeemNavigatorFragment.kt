package app.redeem

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.compose.deeplinks.DeepLinkEnum

import rewards.RewardsFragment

/**
 * Hosts the redeem screens inside redeem_fragment_container through childFragmentManager.
 */
class RedeemNavigatorFragment: BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_redeem_navigator, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showRedeemHome(childFragmentManager)
    }

    fun showRedeemHome(fragmentManager: FragmentManager) {
        // The tag is the KClass string, e.g. "class app.redeem.RedeemFragment". The lookup and
        // replace must use the same string, or a fresh instance is made every time.
        var fragment: Fragment? = fragmentManager.findFragmentByTag(RedeemFragment::class.toString())
        if (fragment == null) {
            fragment = RedeemFragment()
        }

        val transaction: FragmentTransaction = fragmentManager.beginTransaction()
        transaction.run {
            // Un-hides a reused instance in case it was hidden earlier.
            fragment.show()
            replace(R.id.redeem_fragment_container, fragment, RedeemFragment::class.toString())
            // commit runs asynchronously, and this transaction is not added to the back stack.
            commit()
        }
    }

    fun openEarnCrowns() {
        SwitchScreens.navigateToDeepLinksActivity(activity as Activity, DeepLinkEnum.EARNCROWN)
    }

    override fun onResume() {
        super.onResume()
        Log.d("TAG", "onResume:redeem_fragment_container ")
        // Moves focus into the current child's view on resume so key input lands there.
        childFragmentManager.findFragmentById(R.id.redeem_fragment_container)?.view?.requestFocus()
    }


    /**
     * Returns true only when a RewardsFragment was on top and has been popped. Otherwise the
     * caller handles back.
     */
    fun handleBackPressed(): Boolean {
        Log.d("TAG", "onBackPressed: RedeemNavigatorFragment")
        var fragment = childFragmentManager.findFragmentById(R.id.redeem_fragment_container)

        if(fragment is RewardsFragment){
            // The pop runs synchronously, so the lookup below already sees the restored fragment,
            // which is then refreshed through onResume.
            childFragmentManager.popBackStackImmediate();
            try {
                val fragmentc = childFragmentManager.findFragmentById(R.id.redeem_fragment_container)

                if(fragmentc is RedeemFragment){
                    fragmentc.onResume()

                }
            } catch (e:java.lang.Exception) {
                Log.d("TAG", "onBackPressed:exception ${e.message}")
            }
            return  true
        }

        return false
    }
}
