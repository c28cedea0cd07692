/*
 * Tracks which runtime permissions an activity still needs. The constructor splits the given
 * (name, flag) pairs into those already granted and those still pending. SetupPermissions asks the
 * system for the pending ones, and the activity must pass the result arrays to CheckPermissions,
 * which moves each granted name to the allowed list and each denial with no rationale to show to
 * the denied list. Agreed then reports whether the app may go on.
 */
package com.melbero.cgxlib.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Pair;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper class for handling Android M and later permissions.
 */

@Keep
public class Permissions {

    private Activity activity_ = null;
    /**
     * Pending pairs; a denial that still allows a rationale stays here, so it is requested again
     * on the next SetupPermissions call.
     */
    private List<Pair<String, Boolean>> permissions_ = null;
    private List<Pair<String, Boolean>> permissionsAllowed_ = null;
    private List<Pair<String, Boolean>> permissionsDenied_ = null;

    public Permissions(Activity activity, ArrayList<Pair<String, Boolean>> permList)
    {
        activity_ = activity;

        // Start with full list
        permissions_ = new ArrayList<>();
        permissionsAllowed_ = new ArrayList<>();
        permissionsDenied_ = new ArrayList<>();

        // Add the new permissions
        for (Pair<String, Boolean> permPair : permList) {

            int permissionCheck = ContextCompat.checkSelfPermission(activity_,
                permPair.first);

            if (permissionCheck == PackageManager.PERMISSION_GRANTED)
                permissionsAllowed_.add(permPair);
            else
                permissions_.add(permPair);
        }
    }

    /**
     * Remove permission from list and store ref
     */
    private Pair<String, Boolean> RemoveFromPermissions(String permission) {
        Pair<String, Boolean> ret = null;
        // Remove if permission exists in permissions_ list
        for (int i = permissions_.size() - 1; i >= 0; i--) {
            // Scans from the end so a removal does not shift entries not yet checked; with
            // duplicates the earliest match is returned, and null when the name is not pending.
            if (permissions_.get(i).first.compareTo(permission) == 0) {
                ret = permissions_.get(i);
                permissions_.remove(i);
            }
        }
        return ret;
    }


    public boolean Agreed(boolean refuseDenied)
    {
        boolean ret = false;
        // With refuseDenied, the result is true only when no pending or denied pair has its flag
        // set, e.g. one pending pair flagged true gives false; without it, any pending or denied
        // pair gives false.
        if (refuseDenied) {
            ret = true;
            //Check if all permissions should be already have
            for (Pair<String, Boolean> pConf : permissions_) {
                ret &= !pConf.second;
            }
            if (ret == false) return false;
            //Check if denied permissions should be already have
            for (Pair<String, Boolean> pConf : permissionsDenied_) {
                ret &= !pConf.second;
            }
        } else if (permissions_.isEmpty() && permissionsDenied_.isEmpty())
            ret = true;

        return ret;
    }


    public void CheckPermissions(@NonNull String permissions[],
                                  @NonNull int[] grantResults)
    {
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];

            Pair<String, Boolean> permPair = null;

            // grantResults must be at least as long as permissions, matched index for index.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                permPair = RemoveFromPermissions(permission);

                // Add to allowed list
                permissionsAllowed_.add(permPair);

            } else if (!activity_.shouldShowRequestPermissionRationale(permission)) {
                // Permission denied with checking "Do not ask again"
                permPair = RemoveFromPermissions(permission);

                // Add to denied list
                permissionsDenied_.add(permPair);

            }
        }
    }


    public boolean IsAskingUser()
    {
        return permissions_.isEmpty() == false;
    }


    public boolean IsPermissionGranted(@NonNull String permission)
    {
        for (Pair<String, Boolean> permPair : permissionsAllowed_) {
            if (permPair.first.compareTo(permission) == 0)
                return true;
        }
        return false;
    }


    public boolean SetupPermissions()
    {
        // Returns true at once when nothing is pending, otherwise false after a request that
        // always uses code 1.
        if (permissions_.isEmpty()) return true;

        // Generate List for requestPermissions
        ArrayList<String> permListNoCheck = new ArrayList<>();

        for (Pair<String, Boolean> permPair : permissions_) {

            permListNoCheck.add(permPair.first);
        }

        // Request permissions; the result comes back through CheckPermissions()
        activity_.requestPermissions(
            permListNoCheck.toArray(new String[permListNoCheck.size()]), 1);

        return false;
    }

}
