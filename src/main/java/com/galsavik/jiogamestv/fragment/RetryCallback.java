/*
 * Re-runs loadGameDetails on the fragment for the stored game id when the retry result is true;
 * otherwise it does nothing. It always returns null.
 */
package com.galsavik.jiogamestv.fragment;

import utils.ResultCallback;

class RetryCallback implements ResultCallback<Boolean> {
    final ErrorListener errorListener;

    RetryCallback(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public Boolean onResult(Boolean success) {
        if(success){
            errorListener.fragment.loadGameDetails(errorListener.id);
        }
        return null;
    }
}
