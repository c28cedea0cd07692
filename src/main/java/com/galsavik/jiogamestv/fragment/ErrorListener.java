/*
 * Handles a failed game-details request. It dismisses the shared progress dialog and passes the
 * error to AppUtils along with a RetryCallback that can reload the same game id. It reports the
 * error only when the error carries an underlying cause.
 */
package com.galsavik.jiogamestv.fragment;

import android.app.ProgressDialog;

import network.Response;
import network.VolleyError;

import utils.AppUtils;

class ErrorListener implements Response.ErrorListener {
    final NotificationDetailfragment fragment;
    final ProgressDialog dialog;
    /**
     * Game id of the failed request, read back by RetryCallback when a retry is requested.
     */
    final int id;

    ErrorListener(NotificationDetailfragment notificationDetailfragment, ProgressDialog dialog, int gameId) {
        this.fragment = notificationDetailfragment;
        this.dialog = dialog;
        this.id = gameId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.dismiss();

        RetryCallback retryCallback = new RetryCallback(this);
        AppUtils.handleApiError(error, fragment.getActivity(),retryCallback, "GET", "gd");
        if (error.getCause() != null) {
            AppUtils.reportError(error, fragment.getActivity());
        }
    }
}
