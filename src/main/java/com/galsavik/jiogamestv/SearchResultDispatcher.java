package com.galsavik.jiogamestv;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;

class SearchResultDispatcher implements Runnable{
   final SearchResponseListener listener;
   final List games;

   SearchResultDispatcher(SearchResponseListener paramSearchResponseListener, List paramList)
   {
      this.listener = paramSearchResponseListener;

      this.games = paramList;
   }

   private static void exitApp() {
      System.exit(0);
   }

   /**
    * Runs on the main thread. With an empty list, no rows are added and the callback is handed
    * the empty cursor, so the waiting query still returns.
    */
   public void run()
   {
      if (this.games.size() != 0)
         this.listener.provider.appendRows(this.games, this.listener.listener);
      else {
         Log.d(SearchProvider.TAG, "No Serach result found");
         this.listener.listener.onCursorLoaded(this.listener.provider.suggestCursor);
      }
      SearchProvider.searching = Boolean.valueOf(false);
   }
}
