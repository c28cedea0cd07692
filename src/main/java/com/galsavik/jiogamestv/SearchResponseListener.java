package com.galsavik.jiogamestv;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.galsavik.jiogamestv.models.search.GamesSearchResult;
import com.google.gson.Gson;

import org.json.JSONObject;

class SearchResponseListener implements Response.Listener<JSONObject> {

    /**
     * Package-private fields, so code in this package sets them directly.
     */
    SearchProvider provider;
    CursorListener listener;

    SearchResponseListener(SearchProvider provider, CursorListener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    /**
     * Refills the provider's game list in place with the "results" of the search answer, then hands
     * the list to SearchResultDispatcher on the main thread, which adds the rows and wakes the query.
     */
    @Override
    public void onResponse(JSONObject response) {
        GamesSearchResult result = new Gson().fromJson(response.toString(), GamesSearchResult.class);
        provider.searchResult.getGames().clear();
        if (result != null && result.getGames() != null) {
            provider.searchResult.getGames().addAll(result.getGames());
        }
        new Handler(Looper.getMainLooper()).post(new SearchResultDispatcher(this, provider.searchResult.getGames()));
    }
}
