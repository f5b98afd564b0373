/*
 * Lets the user pick an analog or digital watch face from the app's assets and shows it on a
 * preview with the stored shortcut and time-format settings. For each mode, loadData lists three
 * asset folders into a file list and then builds a short selection from it. The selection is given
 * to the adapter only when the stored "watch_type_digital" flag matches that mode, so both
 * selections can be built while only one is shown. onResume reapplies the stored preferences each
 * time the screen returns, and rebuilds both selections either from fresh asset listings or from
 * the cached file lists. Clicks are passed to handler objects that are built with this activity,
 * and @JvmField exposes the position and list fields to them as plain Java fields.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces.activity

import android.annotation.SuppressLint
import android.content.res.TypedArray
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import meldeza.animegirlwatch.animecartoonwatchfaces.R
import adapters.WatchFaceAdapter
import app.handlers.ActionClickListener
import app.handlers.ActivityResultHandler
import app.handlers.AnalogModeClickListener
import app.handlers.DigitalModeClickListener
import app.handlers.MoreMenuClickListener
import app.handlers.RemoveAdsClickListener
import app.handlers.ShareAppClickListener
import app.handlers.ShortcutClickListener
import app.handlers.TimeFormatCheckListener
import app.handlers.ViewClickListener
import app.handlers.WatchBgSelectHandler
import managers.AdManagerFactory
import com.google.nativetemplates.utils.TemplateUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnimeSelectWatchBGActivity : AnimeBaseActivity() {

    /**
     * Set to this in onCreate and used by onBackPressed; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: AnimeSelectWatchBGActivity
    /**
     * Null until onCreate. loadData and onResume dereference it with !!, so they must only run
     * after onCreate.
     */
    var adapter: WatchFaceAdapter? = null
    /**
     * Full asset paths in listing order: the free folder, then pro, then new. The selected
     * positions index into this list.
     */
    @JvmField
    var analogWatchFiles = ArrayList<String>()
    @JvmField
    var digitalWatchFiles = ArrayList<String>()

    /**
     * Registered in a field initializer, which satisfies the rule that registration happens before
     * the activity is started. Results go to ActivityResultHandler.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this)
    )
    /**
     * Index into analogWatchFiles. It must be below the list size, or indexing it throws. onResume
     * reads the stored value only after that pass has built the selections, so the build uses the
     * value held before.
     */
    @JvmField
    var selectedAnalogPos = 0
    @JvmField
    var selectedDigitalPos = 0
    @JvmField
    var selectedUrl = ""
    // The asset listing of each mode while it runs; a second listing would clear the lists under it.
    private var digitalLoad: Job? = null
    private var analogLoad: Job? = null

    /** Shows the face at that asset path on the preview. */
    fun loadPreview(path: String) {
        binding().watchPreview.setWatchFace(path)
    }


    /**
     * "Digital" picks the digital branch. Any other string, including "Analog", lists the analog
     * folders.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadData(type: String) {

        if (type == "Digital") {
            // Asset listing runs on Dispatchers.Default; the adapter is only touched after
            // withContext returns to Main. The file list is cleared first, so a repeated call
            // rebuilds it rather than appending duplicates. A listing still running is left to finish.
            if (digitalLoad?.isActive == true) return
            digitalLoad = CoroutineScope(Dispatchers.Main).launch {
                // Cleared on Main before switching to the background thread, so the listing starts
                // from an empty list.
                digitalWatchFiles.clear()
                withContext(Dispatchers.Default) {

                    // Entries named "new" are skipped in the free and pro folders, because the new
                    // folder's contents are added separately below. The analog branch does no such
                    // filtering.
                    assets.list("Digital watch/free")?.let {
                        for (str in it) {
                            if (str != "new") {
                                digitalWatchFiles.add("Digital watch/free/$str")
                            }
                        }
                    }
                    assets.list("Digital watch/pro")?.let {
                        for (str in it) {
                            if (str != "new") {
                                digitalWatchFiles.add("Digital watch/pro/$str")
                            }
                        }
                    }
                    assets.list("Digital watch/new")?.let {
                        for (str in it) {
                            digitalWatchFiles.add("Digital watch/" + "new" + "/" + str)
                        }
                    }
                    // Builds up to three faces with the selected one first. Example with 10 files
                    // and position 2: with ads removed the loop walks down from 9 and gives [f2,
                    // f9, f8]. Otherwise it walks up from 0 and gives [f2, f0, f1]. The downward
                    // loop stops at 1, so f0 appears there only if it is the selected face. With
                    // no assets at all, indexing the list throws IndexOutOfBoundsException.
                    digitalSelection.clear()
                    if (prefs().isRemoveAd()) {
                        digitalSelection.add(digitalWatchFiles[selectedDigitalPos])
                        for (i3 in (digitalWatchFiles.size - 1) downTo 1) {

                            if (i3 != selectedDigitalPos) {
                                if (digitalSelection.size >= 3) {
                                    break
                                }
                                digitalSelection.add(digitalWatchFiles[i3])
                            }
                        }

                    } else {
                        digitalSelection.add(digitalWatchFiles[selectedDigitalPos])
                        for (index2 in digitalWatchFiles.indices) {
                            if (index2 != selectedDigitalPos) {
                                if (digitalSelection.size >= 3) {
                                    break
                                }
                                digitalSelection.add(digitalWatchFiles[index2])
                            }
                        }
                    }

                    // A literal "null" string always ends the list, so it holds at most four
                    // entries.
                    digitalSelection.add("null")

                }

                // Back on Main here. The adapter is updated only when digital mode is stored;
                // otherwise the selection just waits in digitalSelection.
                if (prefs().sharedPreferences.getBoolean("watch_type_digital", true)) {
                    adapter!!.setWatchList(digitalSelection)
                    digitalWatchFiles[selectedDigitalPos].let {
                        adapter!!.setSelectedWatch(it)

                    }
                }

            }
        } else {

            // Same flow as the digital branch, driven by selectedAnalogPos and analogSelection.
            // The guard returns early when a listing is still active, so no second job is started.
            if (analogLoad?.isActive == true) return
            analogLoad = CoroutineScope(Dispatchers.Main).launch {
                analogWatchFiles.clear()
                withContext(Dispatchers.Default) {
                    assets.list("Analog watch/free")?.let {
                        for (element in it) {
                            analogWatchFiles.add("Analog watch/free/$element")
                        }
                    }

                    assets.list("Analog watch/pro")?.let {
                        for (element in it) {
                            analogWatchFiles.add("Analog watch/pro/$element")
                        }
                    }
                    assets.list("Analog watch/new")?.let {
                        for (str in it) {
                            analogWatchFiles.add("Analog watch/" + "new" + "/" + str)
                        }
                    }

                    analogSelection.clear()
                    if (prefs().isRemoveAd()) {
                        analogSelection.add(analogWatchFiles[selectedAnalogPos])
                        for (i3 in (analogWatchFiles.size - 1) downTo 1) {

                            if (i3 != selectedAnalogPos) {
                                if (analogSelection.size >= 3) {
                                    break
                                }
                                analogSelection.add(analogWatchFiles[i3])
                            }
                        }

                    } else {
                        analogSelection.add(analogWatchFiles[selectedAnalogPos])
                        for (index2 in analogWatchFiles.indices) {
                            if (index2 != selectedAnalogPos) {
                                if (analogSelection.size >= 3) {
                                    break
                                }
                                analogSelection.add(analogWatchFiles[index2])
                            }
                        }
                    }

                    analogSelection.add("null")
                }

                if (!prefs().sharedPreferences.getBoolean("watch_type_digital", true)) {
                    adapter!!.setWatchList(analogSelection)
                    analogWatchFiles[selectedAnalogPos].let {
                        adapter!!.setSelectedWatch(it)

                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding().root)
        // Loads the native ad template into adContainer.
        TemplateUtils.load(this@AnimeSelectWatchBGActivity, this@AnimeSelectWatchBGActivity, binding().adContainer)

        context = this

        // Only the watch tab's indicator and icon stay visible on this screen.
        binding().homeTabIndicator.visibility = View.GONE
        binding().customizeTabIndicator.visibility = View.GONE
        binding().watchTabIndicator.visibility = View.VISIBLE

        binding().homeTabIcon.visibility = View.GONE
        binding().customizeTabIcon.visibility = View.GONE
        binding().watchTabIcon.visibility = View.VISIBLE

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The orientation is overridden to horizontal, so the VERTICAL argument passed to the
        // constructor has no effect.
        layoutManager.orientation = RecyclerView.HORIZONTAL
        binding().watchBgRecyclerView.layoutManager = layoutManager
        adapter = WatchFaceAdapter(this)

        // Item clicks in the list go to WatchBgSelectHandler.
        adapter?.itemClickListener = WatchBgSelectHandler(this)
        binding().watchBgRecyclerView.adapter = adapter

        binding().digitalButton.setOnClickListener(DigitalModeClickListener(this))
        binding().analogButton.setOnClickListener(AnalogModeClickListener(this))

        binding().moreButton.setOnClickListener(MoreMenuClickListener(this))
        binding().viewButton.setOnClickListener(ViewClickListener(this, 0))
        binding().removeAdsButton.setOnClickListener(RemoveAdsClickListener(this))
        binding().shareButton.setOnClickListener(ShareAppClickListener(this))
        binding().shortcutButton.setOnClickListener(ShortcutClickListener(this))
        binding().actionButton.setOnClickListener(ActionClickListener(this, 0))
        // A missing key counts as 24-hour. Writing the value back makes sure the key exists
        // afterwards.
        if (prefs().sharedPreferences.getBoolean("is24Hour", true)) {
            binding().timeFormatSwitch.setBackgroundResource(meldeza.animegirlwatch.animecartoonwatchfaces.R.drawable.format_24)
            prefs().putBoolean("is24Hour", true)
        } else {
            prefs().putBoolean("is24Hour", false)
            binding().timeFormatSwitch.setBackgroundResource(meldeza.animegirlwatch.animecartoonwatchfaces.R.drawable.format_12)
        }
        // The switch and the preview start from the stored format, as the icon does (checked is 24 h).
        binding().timeFormatSwitch.isChecked = prefs().sharedPreferences.getBoolean("is24Hour", true)
        binding().watchPreview.is24Hour = binding().timeFormatSwitch.isChecked
        binding().timeFormatSwitch.setOnCheckedChangeListener(TimeFormatCheckListener(this))
    }

    override fun onResume() {
        super.onResume()

        // Each time the screen returns, it scrolls back to the top.
        binding().scrollView.scrollY = 0
        Log.d("ButterflySelectWatchBgActivity", "isRemoveAd:: " + prefs().isRemoveAd())
        // The button is only hidden here and never made visible again, so it stays gone once ads
        // are removed.
        if (prefs().isRemoveAd()) {
            binding().removeAdsButton.visibility = View.GONE
        }
        binding().watchPreview.setShortCutVisible(
            prefs().sharedPreferences.getBoolean("toggle_button_status", false)
        )

        // The defaults are 1 to 4 for the four corners. A negative stored index leaves that corner
        // as it was.
        val topLeftIndex = prefs().sharedPreferences.getInt("TOP_LEFT", 1)
        if (topLeftIndex >= 0) {
            binding().watchPreview.setTopLeft(
                shortcutFor(topLeftIndex)
            )
        }
        val topRightIndex = prefs().sharedPreferences.getInt("TOP_RIGHT", 2)
        if (topRightIndex >= 0) {
            binding().watchPreview.setTopRight(
                shortcutFor(topRightIndex)
            )
        }
        val bottomLeftIndex = prefs().sharedPreferences.getInt("BOTTOM_LEFT", 3)
        if (bottomLeftIndex >= 0) {
            binding().watchPreview.setBottomLeft(
                shortcutFor(bottomLeftIndex)
            )
        }
        val bottomRightIndex = prefs().sharedPreferences.getInt("BOTTOM_RIGHT", 4)
        if (bottomRightIndex >= 0) {
            binding().watchPreview.setBottomRight(
                shortcutFor(bottomRightIndex)
            )
        }
        // Passes the current remove-ad flag and redraws every item, since the purchase state may
        // have changed while the screen was away.
        adapter?.let {
            it.isRemoveAd = prefs().isRemoveAd()
            it.notifyDataSetChanged()
        }


        // Read once and used for the button states below. The selection branches read the flag
        // again on their own.
        val showDigitalWatch = prefs().sharedPreferences.getBoolean("watch_type_digital", true)
        Log.d("SelectWatchBGActivity", ":: loadAnalogData ")
        // Assets are read again only when a list is empty, or left to a listing still running.
        // Otherwise the selection is rebuilt from the cached file list.
        if (analogSelection.size == 0 || analogWatchFiles.size == 0 || analogLoad?.isActive == true) {
            loadData("Analog")
            Log.d("SelectWatchBGActivity", ":: load data ")
        } else {

            analogSelection.clear()
            // This path picks the order from the stored "Premium" int being 1, while loadData uses
            // prefs().isRemoveAd(). The two-items-plus-"null" layout is the same in both.
            if (prefs().sharedPreferences.getInt("Premium", 0) == 1) {
                analogSelection.add(analogWatchFiles[selectedAnalogPos])
                for (i3 in (analogWatchFiles.size - 1) downTo 1) {

                    if (i3 != selectedAnalogPos) {
                        if (analogSelection.size >= 3) {
                            break
                        }
                        analogSelection.add(analogWatchFiles[i3])
                    }
                }

            } else {
                analogSelection.add(analogWatchFiles[selectedAnalogPos])
                for (index2 in analogWatchFiles.indices) {
                    if (index2 != selectedAnalogPos) {
                        if (analogSelection.size >= 3) {
                            break
                        }
                        analogSelection.add(analogWatchFiles[index2])
                    }
                }
            }

            analogSelection.add("null")



            // As in loadData, the analog list reaches the adapter only when analog mode is stored.
            if (!prefs().sharedPreferences.getBoolean("watch_type_digital", true)) {
                adapter!!.setWatchList(analogSelection)
                analogWatchFiles[selectedAnalogPos].let {
                    adapter!!.setSelectedWatch(it)

                }
            }

        }
        // The digital list is reloaded under the same conditions as the analog one: an empty
        // selection, an empty file list, or a listing still running.
        if (digitalSelection.size == 0 || digitalWatchFiles.size == 0 || digitalLoad?.isActive == true) {
            loadData("Digital")
        } else {
            digitalSelection.clear()
            if (prefs().sharedPreferences.getInt("Premium", 0) == 1) {

                digitalSelection.add(digitalWatchFiles[selectedDigitalPos])
                for (i3 in (digitalWatchFiles.size - 1) downTo 1) {

                    if (i3 != selectedDigitalPos) {
                        if (digitalSelection.size >= 3) {
                            break
                        }
                        digitalSelection.add(digitalWatchFiles[i3])
                    }
                }
            } else {
                digitalSelection.add(digitalWatchFiles[selectedDigitalPos])
                for (index2 in digitalWatchFiles.indices) {
                    if (index2 != selectedDigitalPos) {
                        if (digitalSelection.size >= 3) {
                            break
                        }
                        digitalSelection.add(digitalWatchFiles[index2])
                    }
                }
            }

            digitalSelection.add("null")

            if (prefs().sharedPreferences.getBoolean("watch_type_digital", true)) {
                adapter!!.setWatchList(digitalSelection)
                digitalWatchFiles[selectedDigitalPos].let {
                    adapter!!.setSelectedWatch(it)

                }
            }


        }
        // Digital mode selects the digital button and shows the time-format switch, which is
        // hidden for analog. Only the active mode's stored position is read back.
        if (showDigitalWatch) {

            binding().digitalButton.isSelected = true
            binding().analogButton.isSelected = false
            binding().timeFormatSwitch.visibility = View.VISIBLE
            binding().digitalButton.setBackgroundResource(R.drawable.btn_selected)
            binding().analogButton.setBackgroundResource(R.drawable.my_btn_unselected)
            selectedDigitalPos =
                prefs().sharedPreferences.getInt("selected_digital_pos", 0)

        } else {

            binding().digitalButton.setBackgroundResource(R.drawable.my_btn_unselected)
            binding().analogButton.setBackgroundResource(R.drawable.btn_selected)
            binding().timeFormatSwitch.visibility = View.GONE
            binding().digitalButton.isSelected = false
            binding().analogButton.isSelected = true
            selectedAnalogPos =
                prefs().sharedPreferences.getInt("selected_analog_pos", 0)
        }
        // Copies each complication icon's resource id. A missing entry gives 0, and the TypedArray
        // has to be recycled once it has been read.
        val ta: TypedArray = resources.obtainTypedArray(R.array.complication_icon)
        val iconResourceIds = IntArray(ta.length())
        for (i3 in iconResourceIds.indices) {
            iconResourceIds[i3] = ta.getResourceId(i3, 0)
        }
        ta.recycle()
    }

    override fun onBackPressed() {
        // show returns false when nothing is displayed. In that case finishAffinity closes this
        // activity and those below it in the same task.
        val exitHandler = AdManagerFactory.create(context)
        if (!exitHandler.show(context, true)) {
            finishAffinity()
        }
    }

    // Shown items: the selected watch first, up to two others, then a "null" placeholder
    @JvmField
    var analogSelection = ArrayList<String>()
    /**
     * Digital counterpart of analogSelection, with the same layout.
     */
    @JvmField
    var digitalSelection = ArrayList<String>()

    companion object {
        const val INITIAL_INDEX = 0

    }
}
