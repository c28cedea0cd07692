package com.galsavik.jiogamestv.search

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.BrowseSupportFragment.MainFragmentAdapter
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import com.galsavik.jiogamestv.CustomListRow
import com.galsavik.jiogamestv.R
import com.galsavik.jiogamestv.compose.analytics.TrackerViewModel
import com.galsavik.jiogamestv.compose.common.SwitchScreens
import com.galsavik.jiogamestv.controller.ApplicationController
import com.galsavik.jiogamestv.fragment.CustomKeyboard
import com.galsavik.jiogamestv.fragment.MainFragment
import com.galsavik.jiogamestv.models.db.STBEventsAnalytics
import com.galsavik.jiogamestv.models.search.Results
import com.galsavik.jiogamestv.pref.MyPreferenceManager
import com.galsavik.jiogamestv.util.ActionCallback
import com.galsavik.jiogamestv.util.LoadingDialogFragment
import analytics.Tracker
import app.presenter.SearchCardPresenter
import app.presenter.TextRowPresenter
import app.databinding.SearchLayoutBinding
import database2.MainFragmentDBSource
import rows.SearchResultRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The view-model results, the recognizer callbacks and the keyboard's action callbacks all land on
 * this class through the interfaces listed here.
 */
class SearchFragment : Hilt_SearchFragment(),BrowseSupportFragment.MainFragmentAdapterProvider, SearchResultListener2,  ActionCallback, OnItemViewClickedListener,
    OnItemViewSelectedListener, RecognitionListener {
    private var searchRepository: MainFragmentDBSource? = null
    private var emptyResult: Boolean = false

    private var recentSearchJob: Job? = null
    private var loadJob: Job? = null

    private var _binding: SearchLayoutBinding? = null
    private var mRowsFragment:  RowsSupportFragment? = null
    private var keyboardFragment:  CustomKeyboard? = null

    private var speechRecognizer: SpeechRecognizer? = null
    private var speechRecognizerIntent: Intent? = null
    private var toneGenerator: ToneGenerator? = null

    private var openTime: Long = 0

    private lateinit var analyticsEvents:STBEventsAnalytics
    private var screenHeight: Int = 0
    private var screenWidth: Int = 0

    /*adapters*/
    private var resultsAdapter: ArrayObjectAdapter? = null


    /*View models*/
    private var searchViewModel: SearchViewModel2? = null

    private var selectedPosition: Int = 0
    private val viewModel: TrackerViewModel by viewModels()


    private val mainFragmentAdapter: MainFragmentAdapter<*> =
        MainFragmentAdapter<SearchFragment>(this)

    private var progressDialog: LoadingDialogFragment? = null
    private var searchQuery: String = ""

    // Variables with Primitive Types
    private val speechPermissionRequestCode = 100

    // Special Variables
    private lateinit var results: ArrayList<Results>
    private lateinit var recentResults: ArrayList<Results>

    /**
     * Function to initialize Speech Recognizer
     */
    private fun initSpeechRecognizer() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireContext())
        speechRecognizer?.setRecognitionListener(this)
        speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        speechRecognizerIntent?.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE,
            "en-US"
        )
        // Partial results are requested, but onPartialResults ignores them; only onResults changes
        // the keyboard text.
        speechRecognizerIntent?.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        speechRecognizerIntent?.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
    }

    /**
     * This method is called to indicate that the speech recognizer has detected a certain event,
     * such as pausing.
     *
     * @param eventType The event being triggered.
     * @param bundle Store the information about the context.
     */
    override fun onEvent(eventType: Int, bundle: Bundle?) {}

    /**
     * Function to move focus to the keyboard fragment
     */
    fun focusKeyboard() {
        keyboardFragment?.let { keyboardFragment ->
            keyboardFragment.view?.requestFocus()
        }
    }

    /**
     * Function to handle data sent over intent
     * @param intent data from activity
     */
    fun handleIntent(intent: Intent) {
        resultsAdapter?.clear()
        // EMPTY_RESULT shows only recent searches. With VOICE_ASSISTANT plus SEARCH_RESULT, the
        // results are shown directly without being saved as recent. If the extra is not a List,
        // this falls back to recent searches only.
        if(intent.extras != null){
            if(intent.extras!!.getBoolean("EMPTY_RESULT", false)){
                loadRecentSearch(null)
            }else {
                //voice assistant
                if (intent.extras!!.containsKey("VOICE_ASSISTANT")) {
                    if (intent.extras!!.containsKey("SEARCH_RESULT")) {
                        val data = intent.getSerializableExtra("SEARCH_RESULT") as? List<Results>

                        if (data != null) {
                            results = ArrayList(data)
                            addResultRows(data)
                        } else {
                            loadRecentSearch(null)
                        }
                    }
                }
            }
        }
    }

    fun getBinding(): SearchLayoutBinding? {
        return _binding
    }

    fun getSearchRepository(): MainFragmentDBSource? {
        return searchRepository
    }

    fun getResultsAdapter(): ArrayObjectAdapter? {
        return resultsAdapter
    }

    /**
     * This method is called when a recognition error occurs.
     *
     * @param errorType An errorType of a error.
     */
    override fun onError(errorType: Int) {
        Log.d("TAG", "called in onError: $errorType")
    }

    /**returns the tracker view model*/
    fun getTrackerViewModel() = viewModel


    /**
     * This method is called when the speech recognizer has returned a result;
     * the first, most confident result is passed to the keyboard.
     *
     * @param bundle (holds a variety of data)
     */
    override fun onResults(bundle: Bundle?) {
        // bundle and its RESULTS_RECOGNITION list must be non-null, since both are dereferenced
        // with !!.
        val matches = bundle!!.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)!!
        // Keeps the first, most confident entry of the list. For example, ["play games", "play"]
        // appends "play games".
        val result = matches.firstOrNull() ?: ""
        keyboardFragment?.appendText(result)
        focusKeyboard()
    }

    /**
     * Function to handle onRequestPermissionsResult
     * @param requestCode requestCode to handle onRequestPermissionsResult
     * @param permissions array of permissions responded in onRequestPermissionsResult
     * @param grantResults results of permissions responded in onRequestPermissionsResult
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == speechPermissionRequestCode) {
            // Only RECORD_AUDIO is requested with this code, so the first grant result is the only
            // one checked.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                speechRecognizer!!.startListening(speechRecognizerIntent)
            } else {
                Toast.makeText(requireContext(), "Permission Denied!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * This method is called after the user stops speaking.
     */
    override fun onEndOfSpeech() {}

    /**
     * This method is called when the speech recognizer detects a variation in the input magnitude.
     *
     * @param v The float value of the current input magnitude.
     */
    override fun onRmsChanged(v: Float) {}

    /**
     * This method is called for partial recognition results.
     *
     * @param bundle contains the recognized text
     */
    override fun onPartialResults(bundle: Bundle?) {}

    /**
     * This method is called when more sound has been received.
     *
     * @param bytes represents a clip of audio that was received
     */
    override fun onBufferReceived(bytes: ByteArray?) {}

    /**
     * This method is called when the speech recognizer detects the beginning of speech.
     */
    override fun onBeginningOfSpeech() {}

    /**
     * Plays a beep when the speech recognizer is ready for speech.
     */
    override fun onReadyForSpeech(params: Bundle?) {
        // Volume 100 is the top of ToneGenerator's 0–100 range.
        if (toneGenerator == null) {
            toneGenerator = ToneGenerator(AudioManager.STREAM_MUSIC, 100)
        }
        toneGenerator?.startTone(ToneGenerator.TONE_PROP_BEEP)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /*initialize display metrics*/
        val metrics = DisplayMetrics()
        results = ArrayList()
        recentResults = ArrayList()

        progressDialog = LoadingDialogFragment()
        val display =   activity?.windowManager?.defaultDisplay
        display?.getMetrics(metrics)
        screenHeight = metrics.heightPixels
        screenWidth = metrics.widthPixels

        // Initialize search view model
        searchViewModel = ViewModelProvider(this).get(SearchViewModel2::class.java)
        // Initialize results adapter
        val presenterSelector = LayoutConfig(1)
        resultsAdapter = ArrayObjectAdapter(presenterSelector)
        // Initialize speech recognizer
        initSpeechRecognizer()
        analyticsEvents = STBEventsAnalytics()

        // Analytics are set up here only when no app context was set before.
        if(ApplicationController.getAppContext()==null) {
            ApplicationController.setAppContext(
                ApplicationController.getInstance().applicationContext
            )
            ApplicationController.getInstance().initAnalytics()
        }

        // Event PV for search screen
        openTime = System.currentTimeMillis()
        val tracker = Tracker.create(activity, null, null)
        tracker.insertAnalyticsPVData("pv", "s", "", "", "", openTime, 0)

        // A stored 0 counts as unset. The first open is then recorded in seconds, not
        // milliseconds.
        val appOpenTime = MyPreferenceManager.getInstance(context).getLong("APP_OPEN_TIME")
        val flag = appOpenTime == 0L

        if(flag) {
            MyPreferenceManager.getInstance(context).putLong("APP_OPEN_TIME", System.currentTimeMillis()/1000)
            tracker.setAppDuration(7L)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = SearchLayoutBinding.inflate(inflater, container, false)
        // Notify the parent fragment that the search view is being created
        val fragment = parentFragment
        if (fragment is MainFragment) {
            fragment.onSearchViewCreated()
        }
        // Load list space to display results
        mRowsFragment = childFragmentManager.findFragmentById(R.id.mygames_list_view) as RowsSupportFragment
        return _binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        speechRecognizer?.stopListening()
        toneGenerator?.release()
        toneGenerator = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        speechRecognizer?.stopListening()
        speechRecognizer?.destroy()
        speechRecognizer = null

        // Detaching the listeners stops the rows fragment from holding this fragment after its
        // view is gone.
        mRowsFragment?.setOnItemViewClickedListener(null)
        mRowsFragment?.setOnItemViewSelectedListener(null)
        _binding = null
        mRowsFragment = null
        keyboardFragment = null
    }

    override fun onItemClicked(itemViewHolder: Presenter.ViewHolder?,
        item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        if (item is Results) {
            Tracker.create(activity, null, null).insertAnalyticsData(
                "Game details Page",
                item.id.toString(),
                "s_sw_gi",
                searchQuery.toString(),
                searchQuery.toString(),
                (selectedPosition  + 1).toString(),
                item.categories[0].id.toString(),
                "Game Icon",
                "",
                "clk"
            )
            Tracker.create(activity, null, null).markSearchResultClicked(item.id.toString(), item.name)

            context?.let {
                SwitchScreens.navigateToGameDetailsActivity(
                    it, item, trackerViewModel = viewModel
                )
            }
        }
    }
    fun setRecentSearchJob(recentSearchJob: Job) {
        this.recentSearchJob = recentSearchJob
    }

    fun getRecentSearchJob(): Job? {
        return recentSearchJob
    }

    /**
     * Function to initialize results row
     * @param dataModels the result data to initialize
     */

    private fun addResultRows(dataModels: List<Results>) {
        // Splits results into rows of at most three. For example, 7 results give the slices [0,3),
        // [3,6) and [6,7). Only the first slice gets the "Search Result" header and is placed at
        // index 0; later ones are appended with a blank title.
        var flag = true
        // Rows of up to three results each
        for (start in 0 until dataModels.size step 3) {
            val end = if (start + 3 > dataModels.size) dataModels.size else start + 3

            // This runs from a Main coroutine that can outlive the fragment; createResultRow calls
            // requireContext(), which would throw once detached.
            if(context == null){
                return
            }
            if(flag) {
                resultsAdapter?.add(0, createResultRow(dataModels.subList(start, end), "Search Result"))
                flag = false
            }else{
                resultsAdapter?.add( createResultRow(dataModels.subList(start, end), ""))
            }
        }
    }

    private fun createResultRow(dataModel: List<Results>, title: String): Row {
        val cardPresenter = SearchCardPresenter(requireContext())
        val rowsAdapter = ArrayObjectAdapter(cardPresenter)
        for (i in dataModel.indices) {
            rowsAdapter.add(dataModel[i])
        }

        val headerItem = HeaderItem(title)
        return SearchResultRow(headerItem, rowsAdapter)
    }

    private fun buildNoResultsRow(): Row {
        val header = HeaderItem(0,"")
        header.contentDescription = ""
        header.description = ""
        // The card is half the screen wide and a quarter high. For example, 1920x1080 gives
        // 960x270.
        val adapter = ArrayObjectAdapter( TextRowPresenter(screenWidth - screenWidth/2,screenHeight/4))
        adapter.add( "No Results Found")
        val row = CustomListRow(header,adapter)

      return row as Row
    }

    private fun showRecentSearches(recentSearchList: List<Results>) {
       // Same detach guard as in addResultRows, because this also runs from the Main coroutine.
       if(context == null){
           return
       }
       recentResults = ArrayList(recentSearchList)

       if (recentResults.size > 0) {
           resultsAdapter?.add( createResultRow(recentSearchList, "Recent Game Search"))
        }
   }

    /**
     * Function to register click and selection listeners on the rows fragment
     */
    private fun setupRowListeners() {
        mRowsFragment?.setOnItemViewClickedListener(this)
        mRowsFragment?.setOnItemViewSelectedListener(this)
    }

    private fun showResults(data: ArrayList<Results>) {
      if(data.size>0) {
          loadRecentSearch(data)
      }
    }

    override fun getMainFragmentAdapter(): MainFragmentAdapter<*> {
        // Scaling is switched off each time the browse host asks for the adapter.
        mainFragmentAdapter.setScalingEnabled(false)
        return mainFragmentAdapter
    }

    /**
     * Function handles keyboard dpad navigation to it's UI behaviour
     */
    override fun onPrimaryAction() {
        // Focus leaves the keyboard only when there is at least one row to land on; with nothing
        // loaded it stays put.
        if (results.size> 0 && recentResults.size > 0) {
            mRowsFragment?.verticalGridView?.requestFocus()
        } else if (recentResults.size > 0){
              if(emptyResult) {
                  // After an empty search, child 0 is the "No Results Found" row, so focus goes to
                  // child 1, the recent-search row.
                  mRowsFragment?.verticalGridView?.get(1)?.requestFocus()
              }else{
                  mRowsFragment?.verticalGridView?.requestFocus()
              }

        } else {
            if (results.size> 0)
                mRowsFragment?.verticalGridView?.requestFocus()
        }
    }

    /**
     * Function tracks the query and starts a text search
     * @param query search query
     */
    override fun onNamedAction(query: String) {
        // An empty query does not search, so the current rows stay.
        if(query.isNotEmpty()) {
            Tracker.create(activity, null, null).insertAnalyticsData(
                "",
                "",
                "s_sw_gi",
                searchQuery.toString(),
                query,
                "",
                "",
                "Game Icon",
                "",
                "clk"
            )
            searchQuery = query
            searchViewModel?.search(query, "text", this, activity as Context)
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Function to start voice search
     */
    override fun onDismiss() {
        Tracker.create(context, null, null).insertAnalyticsData(
            "",
            "",
            "s_sv",
            "",
            "",
            "",
            "",
            "Game Icon",
            "",
            "clk"
        )
        // Function to call speech recognizer
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            speechRecognizer?.startListening(speechRecognizerIntent)
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.RECORD_AUDIO),
                speechPermissionRequestCode
            )
        }
    }

    override fun onSearchComplete() {

    }

    override fun onResults2(data: ArrayList<Results>?) {
        Log.d("TAG", "onSuccess: ${data?.size}")
        results.clear()
        // An empty list shows the "No Results Found" row above the recent searches.
        if (data?.size == 0) {
            showEmptyState(true)
        } else {
            // Non-empty data goes through showResults, which both displays and saves it via
            // loadRecentSearch.
            results = data!!
            showResults(data)
        }
    }

    /**
     * MISC UI functions
     */

    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?,
        item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        //To get index

        if (row is ListRow) {
            var listRow: ListRow = row as ListRow;
            for (i in 0 until listRow.getAdapter().size()) {
                if (listRow.getAdapter().get(i) === item) {
                    selectedPosition = i
                    return
                }
            }
        }

    }

    @Synchronized
    override fun onAccept() {
        try {
            Log.e("SearchFragment", "showProgress")
            if (progressDialog == null) {
                progressDialog = LoadingDialogFragment()
            }
            // The dialog is shown only when it is neither visible nor added and no fragment with
            // its tag exists.
            if (progressDialog != null && !progressDialog!!.isVisible && progressDialog != null && !progressDialog!!.isAdded) {
                synchronized(progressDialog!!) {
                    // Flushes pending transactions so a show that is already queued is found by
                    // tag and not added a second time.
                    childFragmentManager.executePendingTransactions()
                    val dialogFragment = childFragmentManager.findFragmentByTag(LoadingDialogFragment::class.java.simpleName)
                    if (dialogFragment == null || !dialogFragment.isAdded) {
                        progressDialog?.show(childFragmentManager, LoadingDialogFragment::class.java.simpleName)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("SearchFragment", e.toString())
        }
    }

    override fun onReject() {
        try {
            // dismissAllowingStateLoss also works after the state has been saved, where dismiss
            // would throw.
            progressDialog?.dismissAllowingStateLoss()
            progressDialog = null
        } catch (e: Exception) {
            Log.e("SearchFragment", e.toString())
        }
    }


    override fun onResume() {
        super.onResume()

        // Creates the keyboard once per view. onDestroyView clears keyboardFragment, so a
        // recreated view gets a fresh one.
        if (keyboardFragment == null) {
            keyboardFragment = CustomKeyboard()
            val manager = childFragmentManager
            val transaction = manager.beginTransaction()
            transaction.replace(R.id.keyboard_fragment,  keyboardFragment!!)
            transaction.commit()
            // The listener is set on the instance, so it holds no matter when the queued commit
            // attaches the fragment.
            keyboardFragment!!.setListener(this)
        }

    }

    override fun onStop() {
        super.onStop()
        // Screen time is measured from openTime, which is set once in onCreate.
        Tracker.create(activity, null, null).updateAnalyticsPVData(openTime)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /*Set profile icon invisible*/
        val profieleFragment = parentFragment as MainFragment?
        profieleFragment?.setProfileVisible(false)
        /*create the recent search repository*/
        searchRepository = MainFragmentDBSource()
        if (speechRecognizer == null) {
            initSpeechRecognizer()
        }
        /**set search results on grid view*/
        mRowsFragment?.setAdapter(resultsAdapter)
        /*set click listener on grid view*/
        setupRowListeners()

        val intent = requireActivity().intent
        // The activity's launch intent decides whether results or recent searches fill the rows.
        handleIntent(intent)
    }

    public fun showEmptyState(e: Boolean) {
        emptyResult = true
        loadRecentSearch(ArrayList())
    }

    public fun loadRecentSearch(results: ArrayList<Results>?) {
        try {
        val previousLoadJob = loadJob
        // The database read runs on IO and the adapter work runs on Main. A call waits for the
        // previous loadJob and its recentSearchJob, so calls are queued, not dropped, and the
        // latest one is shown last.
        loadJob = CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            previousLoadJob?.join()
            getRecentSearchJob()?.join()
            val recentSearchList = searchRepository?.getRecentSearchResults()
            setRecentSearchJob(CoroutineScope(Dispatchers.Main + SupervisorJob()).launch {

                // The adapter is cleared first, so the order is: result rows (or the "No Results
                // Found" row), then the recent row last.
                resultsAdapter?.clear()

                if (results != null && !results.isEmpty()) {
                    addResultRows(results)
                    // Non-empty results are shown and also stored as recent searches. Empty or
                    // null input stores nothing.
                    searchRepository?.insertSearchResults(results)
                }else{
                    // show the "No Results Found" row at the top
                    resultsAdapter?.add(0, buildNoResultsRow())
                }

                if (recentSearchList != null) {
                    showRecentSearches(recentSearchList)
                }
            })
        }
        }catch (e: Exception){
            Log.d("TAG", "loadRecentSearch: ")
        }
    }


}
