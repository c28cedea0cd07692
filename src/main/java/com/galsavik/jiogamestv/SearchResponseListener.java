package com.galsavik.jiogamestv;

import com.android.volley.n_2;

import org.json.JSONObject;

class SearchResponseListener implements n_2.b_2<JSONObject> {

    /**
     * Package-private fields, so code in this package sets them directly.
     */
    GameSearchProvider searchProvider;
    CursorListener cursorListener;
}
