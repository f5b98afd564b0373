/*
 * A Wear OS canvas watch face that draws either an analog face, with rotated hand bitmaps over a
 * background, or a digital face, with text placed from a JSON layout on a 1024-unit grid. Both
 * faces can show complication drawables and labelled app-shortcut corners that respond to taps.
 * Settings and image or font file paths come from SharedPreferences named after the app name. A
 * local ".BG_CHANGE" broadcast can switch the face to a looping GIF while loading, then reload
 * everything and reply "done" to the connected nodes. The engine needs its calls in order:
 * onCreate loads the data, onSurfaceChanged scales it to the screen and builds the text layouts
 * and complication bounds, and only then can onDraw use them.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Movie
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.support.wearable.complications.ComplicationData
import android.support.wearable.complications.ComplicationHelperActivity
import android.support.wearable.complications.ComplicationProviderInfo
import android.support.wearable.complications.ProviderInfoRetriever
import android.support.wearable.complications.rendering.ComplicationDrawable
import android.support.wearable.watchface.CanvasWatchFaceService
import android.support.wearable.watchface.WatchFaceStyle
import android.text.DynamicLayout
import android.text.Layout
import android.text.TextPaint
import android.util.SparseArray
import android.util.TypedValue
import android.view.SurfaceHolder
import android.view.WindowInsets

import androidx.core.content.res.ResourcesCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import meldeza.animegirlwatch.animecartoonwatchfaces.shortcut.AnimeAppShortCut
import meldeza.animegirlwatch.animecartoonwatchfaces.shortcut.AnimeCheckInteractiveArea

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.wearable.Wearable

import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors

import org.json.JSONObject
import util.LogUtil.log
import util.LogUtil.toast

/**
 * Watch face that shows either a digital or an analog face, with complications and app shortcuts.
 */
class MeldeZa : CanvasWatchFaceService() {
    /**
     * Identifies this watch face to the ProviderInfoRetriever; it is set in Engine.onCreate before
     * the first provider lookup.
     */
    lateinit var mWatchFaceComponentName: ComponentName
    /**
     * Created and initialised in Engine.onCreate and released in Engine.onDestroy, so it is only
     * usable between those two calls.
     */
    lateinit var mProviderInfoRetriever: ProviderInfoRetriever

    /**
     * The three ids index the left, right and third slots in the drawable and data SparseArrays.
     */
    companion object {
        /**
         * Unique IDs for each complication.
         */
        val COMPLICATION_IDS = intArrayOf(0, 1, 2)

        /**
         * Handler message id for updating the time periodically in interactive mode.
         */
        const val MSG_UPDATE_TIME = 0

        /**
         * Update rate in milliseconds for interactive mode.
         */
        const val INTERACTIVE_UPDATE_RATE_MS = 1L
    }
    /**
     * Decoded once from the GIF asset when the service is created; onDraw plays it while
     * isInProcess is true.
     */
    var movie: Movie? = null
    /**
     * Uptime in milliseconds of the first loading frame, with 0 meaning not started yet; it is
     * only ever set once, so later loading phases continue the same loop rather than starting at
     * frame 0.
     */
    var movieStart: Long = 0
    /**
     * Runs before any engine exists, so the loading animation is ready as soon as the first
     * broadcast asks for it.
     */
    override fun onCreate() {
        super.onCreate()
        var inputStream: InputStream? = null
        try {
            inputStream = assets.open("progress_update.gif")
        } catch (e: IOException) {
            // A failed asset open is only printed, which leaves inputStream null for the decode
            // below.
            e.printStackTrace()
        }
        movie = Movie.decodeStream(inputStream)
        // The safe call covers the case where the open failed and no stream exists.
        inputStream?.close()


    }
    // System complication provider ids selectable for each slot.
    val COMPLICATION_VALUES = intArrayOf(2, 13, 16, 9, 3, 4, 12, 1, 5, 7)
    var mRightComplicationId = 1
    /**
     * Each engine is an inner class instance, so it reads and writes the service-level fields
     * below (layout coordinates, isInProcess, movie) that are shared by all engines.
     */
    override fun onCreateEngine(): Engine {
        return Engine()
    }
    /**
     * Digital layout switch read from the JSON "is_bottom" key: true draws one "HH:mm" text at
     * (x1, y1) with complications on both sides, false draws hours at (x1, y1) and minutes at (x2,
     * y2) with one complication placed relative to the hour text.
     */
    var isBottom=false
    /**
     * x1..y3 are positions on a 1024-unit grid, converted to pixels in onDraw as value * canvas
     * size / 1024; for example x1 = 298 on a 454 px wide screen gives 298 * 454 / 1024 ≈ 132.1 px.
     */
    var x1:Float=0F
    var y1:Float=0F
    var x2:Float=0F
    var y2:Float=0F
    var x3:Float=0F
    var y3:Float=0F

    /**
     * Chooses between the "HH" and "hh" patterns for digital and ambient text; it is refreshed
     * from the "is24Hour" preference only when the reload broadcast arrives.
     */
    var is24Hour = true
    /**
     * Vertical position, on the 1024-unit grid, of the single complication in the split
     * hour/minute layout; digitalWatchFaceData replaces the 200 with the JSON "com_y1" value.
     */
    var com_y1:Float=200F
    /**
     * One drawing engine; it owns the bitmaps, paints, text layouts and complication drawables,
     * and all of its callbacks run on the thread whose Looper the EngineHandler binds to.
     */
    inner class Engine :  CanvasWatchFaceService.Engine() {
        val watchFace: MeldeZa get() = this@MeldeZa
        /**
         * Holds shortcut touch areas, screen roundness, scale and the slot values read by onDraw
         * and onTapCommand; it must exist before onApplyWindowInsets runs, which is why onCreate
         * builds it.
         */
        lateinit var AnimeAppShortCut: AnimeAppShortCut
        /**
         * The width and height of the "00:00" sample layout give a fixed box for the single-line
         * time, so the text stays centred in the same place as the digits change.
         */
        var dynamic_bottom_width: Int = 0
        var dynamic_bottom_height: Int = 0
        lateinit var dynamicLayout_bottom: DynamicLayout

        /**
         * The hour and minute boxes are measured from a "00" sample in the same way;
         * drawComplicationsBGView also uses the hour layout size to place the right complication.
         */
        var dynamic_hour_width: Int=0
        var dynamic_hour_height: Int=0
        lateinit var dynamicLayout_hour: DynamicLayout
        var dynamic_min_width: Int=0
        var dynamic_min_height: Int=0
        lateinit var dynamicLayout_min: DynamicLayout

        /**
         * Rebuilt on every digital frame with the real date text; the sample built in
         * DyamicLayoutIntialization is only an initial value.
         */
        lateinit var dynamicLayout_date: DynamicLayout
        var mAmbient: Boolean = false
        lateinit var mCalendar: Calendar
        /**
         * Each registration flag guards against registering a receiver twice or unregistering one
         * that is not registered.
         */
        var mRegisteredTimeZoneReceiver = false
        var mRegisteredAnimationReceiver = false
        var mTimeTextPaint = TextPaint()
        var mDateTextPaint = TextPaint()
        /**
         * Separate paint for the ambient digital time, with its fixed colour, size and font set in
         * onCreate.
         */
        var mAmbientTimeTextPaint = TextPaint()
        /**
         * Set in onCreate; the broadcast receiver, the data loaders, drawComplicationsBGView,
         * onDraw and onTapCommand all read it, so none of them may run before onCreate.
         */
        lateinit var sharedPreferences: SharedPreferences
        var mLowBitAmbient: Boolean = false
        /**
         * Both property flags are filled by onPropertiesChanged.
         */
        var mBurnInProtection: Boolean = false

        /**
         * Surface size in pixels; it stays 0 until onSurfaceChanged, and every scaling step
         * divides or multiplies by it.
         */
        var width = 0
        var height = 0
        /**
         * Ratio of surface width to background bitmap width, set by scaleAnalogData or
         * scaleDigitalData and passed to the shortcut helper for touch positions; for example 454
         * / 1024 ≈ 0.443.
         */
        var scale = 0.0f
        /**
         * Last stored file path containing "bg"; it is never reset, so a path found earlier is
         * kept when a later scan finds none.
         */
        var path: String? = null
        var hourPath: String ?=null
        var minutePath: String ?=null
        var secondPath: String ?=null
        /**
         * Unscaled pivot offsets of the hands, in original bitmap pixels, read from preferences
         * with defaults of 10, 10 and 20.
         */
        var offSetHourHeight: Int = 0
        var offSetMinuteHeight: Int = 0
        var offSetSecondHeight: Int = 0
        /**
         * The same offsets after scaleAnalogData has converted them to scaled bitmap pixels.
         */
        var secondOffSet: Int = 0
        var minuteOffSet: Int = 0
        var hourOffSet: Int = 0
        lateinit var mBackgroundBitmap: Bitmap
        lateinit var mOverlayBitmap: Bitmap
        lateinit var mHourBitmap: Bitmap
        lateinit var mMinuteBitmap: Bitmap
        lateinit var mSecondBitmap: Bitmap
        var hourAmbientOffSet: Int = 0
        lateinit var mAmbientHourBitmap: Bitmap
        lateinit var mAmbientMinuteBitmap: Bitmap
        lateinit var mAmbientBackgroundBitmap_analog: Bitmap
        lateinit var mBackgroundPaint: Paint
        lateinit var mHourPaint: Paint
        lateinit var mMinutePaint: Paint
        lateinit var mSecondPaint: Paint
        /**
         * Time text size on the 1024-unit grid, so the pixel size is width * timeFontSize / 1024;
         * with the default JSON value of 200 on a 454 px screen this is 90800 / 1024 = 88 after
         * integer division.
         */
        var timeFontSize = 156

        /**
         * Date text size on the same grid, taken from the JSON "date" value.
         */
        var dateFontSize = 35
        /**
         * Path of a stored font file containing "anime_myttf"; when it is null the bundled font
         * and colour are used.
         */
        var fontTimePath: String ?= null
        /**
         * Pixel rectangles of the complication background bitmap, written by
         * drawComplicationsBGView and read by onDraw.
         */
        lateinit var rectLeft: Rect
        lateinit var rectRight: Rect
        lateinit var mAmbientBackgroundBitmap:Bitmap
        /**
         * Read from the "only_shortcut" preference on reload and appended to the reply text sent
         * to the connected nodes.
         */
        var isOnlyShotcut: Boolean =false
        /**
         * Rotation pivot for the analog hands, set to the surface centre by the scale methods.
         */
        var mCenterX: Float = 0.toFloat()
        var mCenterY: Float = 0.toFloat()

        var mWatchHandColor: Int = 0

        var mWatchTextColor: Int = 0
        /**
         * Colour string for the digital text and every complication drawable; Color.parseColor
         * throws IllegalArgumentException if it is not a recognised colour.
         */
        var mtimecolor: String? = null
        var isDigital = true
        /**
         * JSON "is_left" flag; in digital mode it decides which shortcut corners show labels in
         * onDraw and which ones respond in onTapCommand.
         */
        var isleft = true
        /**
         * Created when the engine is constructed, so it binds to the Looper of the thread that
         * builds the engine.
         */
        val mUpdateTimeHandler = EngineHandler(this)
        /**
         * Background image drawn behind the left and right analog complications;
         * analogWatchFaceData may replace it from a file, and drawComplicationsBGView rescales it
         * to slot size.
         */
        var mComplicationBitmap: Bitmap? = null
        /**
         * Handles ".BG_CHANGE" local broadcasts; an intent with LOADING set toggles the loading
         * animation, and any other intent triggers a full reload of settings, scaling and
         * complication styling.
         */
        inner class MessageReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                // Both extras default to false, so an intent carrying neither one takes the reload
                // branch.
                val stop: Boolean = intent.getBooleanExtra("STOPLOADING", false)
                val start: Boolean = intent.getBooleanExtra("LOADING", false)
                if (start) {
                    // LOADING together with STOPLOADING turns the animation off without reloading;
                    // LOADING alone turns it on, and invalidate starts the self-repeating GIF
                    // frames in onDraw.
                    isInProcess = !stop;
                    invalidate()
                } else {
                    isInProcess = false;
                    isDigital=sharedPreferences.getBoolean("watch_type_digital",true)
                    is24Hour=sharedPreferences.getBoolean("is24Hour",true)
                    isOnlyShotcut=sharedPreferences?.getBoolean("only_shortcut",false)!!

                    // The scale methods use the current surface width, so this path needs
                    // onSurfaceChanged to have run already, otherwise width is 0.
                    if(!isDigital) {
                        analogWatchFaceData();
                        scaleAnalogData()
                    }else {
                        digitalWatchFaceData()
                        scaleDigitalData()
                    }
                    // Must run before drawComplicationsBGView, which reads the hour and bottom
                    // layout sizes to position the complications.
                    DyamicLayoutIntialization()
                    drawComplicationsBGView()
                    // Restyles every drawable with the newly loaded font and colour, in the same
                    // way as Engine.onCreate.
                    for ( complicationId in COMPLICATION_IDS) {
                        var complicationDrawable: ComplicationDrawable? = null
                        complicationDrawable = mComplicationDrawableSparseArray!!.get(complicationId)
                        // A font file is preferred; otherwise the typeface comes from the bundled
                        // asset.
                        if (fontTimePath != null) {
                            complicationDrawable.setTextTypefaceActive(Typeface.createFromFile(fontTimePath))
                            complicationDrawable.setTitleTypefaceActive(Typeface.createFromFile(fontTimePath))
                            complicationDrawable.setTextTypefaceAmbient(Typeface.createFromFile(fontTimePath))
                            complicationDrawable.setTitleTypefaceAmbient(Typeface.createFromFile(fontTimePath))
                        }else {
                            complicationDrawable.setTextTypefaceActive(Typeface.createFromAsset(assets,"shortcut_font.ttf"))
                            complicationDrawable.setTitleTypefaceActive(Typeface.createFromAsset(assets,"shortcut_font.ttf"))
                            complicationDrawable.setTextTypefaceAmbient(Typeface.createFromAsset(assets,"shortcut_font.ttf"))
                            complicationDrawable.setTitleTypefaceAmbient(Typeface.createFromAsset(assets,"shortcut_font.ttf"))
                        }
                        // The same colour is used for text, title, icon and ranged value in both
                        // active and ambient styles.
                        complicationDrawable.setTextColorActive(Color.parseColor(mtimecolor))
                        complicationDrawable.setTitleColorActive(Color.parseColor(mtimecolor))
                        complicationDrawable.setIconColorActive(Color.parseColor(mtimecolor))
                        complicationDrawable.setRangedValuePrimaryColorActive(Color.parseColor(mtimecolor))
                        complicationDrawable.setTextColorAmbient(Color.parseColor(mtimecolor))
                        complicationDrawable.setTitleColorAmbient(Color.parseColor(mtimecolor))
                        complicationDrawable.setIconColorAmbient(Color.parseColor(mtimecolor))
                        complicationDrawable.setRangedValuePrimaryColorAmbient(Color.parseColor(mtimecolor))
                    }


                    // Slot positions: 0 turns a slot off and p > 0 selects provider
                    // COMPLICATION_VALUES[p - 1].
                    val id_l =sharedPreferences.getInt("l_position",1);
                    val id_r =sharedPreferences.getInt("r_position",2);
                    val id_b =sharedPreferences.getInt("c_position",3);

                    // For example l_position 1 selects the first array entry; values above the
                    // array length of 10 throw ArrayIndexOutOfBoundsException.
                    if(id_l>0) {
                        setDefaultSystemComplicationProvider(COMPLICATION_IDS[0],COMPLICATION_VALUES[id_l - 1])
                    }
                    // Only the left and right defaults are set again here; the third slot keeps
                    // the default that Engine.onCreate gave it.
                    if(id_r>0) {
                        setDefaultSystemComplicationProvider(COMPLICATION_IDS[1],COMPLICATION_VALUES[id_r - 1])
                    }
                    if(id_l>0||id_r>0||id_b>0)
                        retrieveInitialComplicationsData()



                    log(this@MeldeZa,"wear","mAnimationReceiver updateComplications")
                    AnimeAppShortCut.currentValue
                    invalidate()
                    // The reply is "done" followed by the boolean, for example "donetrue".
                    var result = "done"
                    result += isOnlyShotcut
                    // The send runs on a new thread because ReceiverRunnable_MetaBall blocks on
                    // connect and await.
                    val responseSendTask = ReceiverRunnable_MetaBall(GoogleApiClient.Builder(this@MeldeZa)
                        .addApi(Wearable.API)
                        .build(), result)
                    Thread(responseSendTask).start()
                    log(this@MeldeZa,"wear","mAnimationReceiver received message")
                }
            }
        }
        /**
         * Registered in onCreate and unregistered in onDestroy.
         */
        var mAnimationReceiver = MessageReceiver()
        override fun onCreate(holder: SurfaceHolder) {
            super.onCreate(holder)
            // Tap events must be accepted for onTapCommand to receive TAP_TYPE_TAP.
            setWatchFaceStyle(WatchFaceStyle.Builder(this@MeldeZa)
                    .setAcceptsTapEvents(true)
                    .build())

            mCalendar = Calendar.getInstance()

            if (!mRegisteredAnimationReceiver) {
                mRegisteredAnimationReceiver = true
                // The action is the package name plus ".BG_CHANGE", so the sender has to build the
                // same string.
                val filter = IntentFilter(getPackageName() + ".BG_CHANGE")
                LocalBroadcastManager.getInstance(this@MeldeZa).registerReceiver(mAnimationReceiver, filter);
            }
            AnimeAppShortCut= AnimeAppShortCut(this@MeldeZa)
            sharedPreferences = this@MeldeZa.getSharedPreferences(resources.getString(R.string.app_name), Context.MODE_PRIVATE)
            sharedPreferences.edit()
            // Decoded at resource size; onSurfaceChanged scales it to the screen width.
            mOverlayBitmap = BitmapFactory.decodeResource(resources, R.drawable.shortcut_overlay)
            // Default complication background; analogWatchFaceData can replace it with a stored
            // file.
            mComplicationBitmap =
                BitmapFactory.decodeResource(resources, R.drawable.anime_complication)

            // Shortcut labels are white, 15 px, in the bundled shortcut font, and are drawn along
            // arcs in onDraw.
            shortcutPaint.setColor(Color.WHITE)
            shortcutPaint.setTypeface(ResourcesCompat.getFont(this@MeldeZa,R.font.shortcut))
            shortcutPaint.setTextSize(15F);

            isDigital=sharedPreferences?.getBoolean("watch_type_digital",true)!!

            // Ambient backgrounds are decoded at resource size and stretched to the canvas when
            // drawn.
            mAmbientBackgroundBitmap = BitmapFactory.decodeResource(resources, R.drawable.ambient_bg_digital)
            mAmbientBackgroundBitmap_analog=  BitmapFactory.decodeResource(resources, R.drawable.ambient_bg_analog)
            mAmbientTimeTextPaint.setColor(Color.parseColor("#707c76"))
            mAmbientTimeTextPaint.setTextSize(90F)
            mAmbientTimeTextPaint.setTypeface(ResourcesCompat.getFont(this@MeldeZa,R.font.ambient_ttf))
            mBackgroundPaint = Paint()
            mBackgroundPaint.setColor(Color.BLACK)
            mWatchHandColor = Color.WHITE
            // Hand paints start with mWatchHandColor; onAmbientModeChanged switches them between
            // white and that colour.
            mHourPaint = Paint()
            mHourPaint.color = mWatchHandColor
            mHourPaint.strokeWidth = 5F
            mHourPaint.setAntiAlias(true)
            mHourPaint.strokeCap = Paint.Cap.ROUND
            mHourPaint.isFilterBitmap=true
            mMinutePaint = Paint()
            mMinutePaint.color = mWatchHandColor
            mMinutePaint.strokeWidth = 3F
            mMinutePaint.setAntiAlias(true)
            mMinutePaint.strokeCap = Paint.Cap.ROUND
            mMinutePaint.isFilterBitmap=true

            mSecondPaint = Paint()
            mSecondPaint.color = Color.WHITE
            mSecondPaint.strokeWidth = 2F
            mSecondPaint.setAntiAlias(true)
            mSecondPaint.setStrokeCap(Paint.Cap.ROUND)
            mSecondPaint.isFilterBitmap=true

            mWatchTextColor = Color.WHITE

            // Also called from onTimeTick.
            setTimeAndDate();
            // Loads bitmaps, fonts and colours before the surface size is known; the scaling waits
            // for onSurfaceChanged.
            if(!isDigital)
                analogWatchFaceData();
            else
                digitalWatchFaceData()
            log(this@MeldeZa,"wear","initializeComplications()")

            // Provider lookups run on a cached thread pool, and init must be called before
            // retrieveProviderInfo.
            mProviderInfoRetriever = ProviderInfoRetriever(
                applicationContext, Executors.newCachedThreadPool()
            )
            mProviderInfoRetriever.init()
            mWatchFaceComponentName = ComponentName(this@MeldeZa, MeldeZa::class.java)
            val complicationIds = COMPLICATION_IDS

            // Initialize Complications array.
            mActiveComplicationDataSparseArray = SparseArray<ComplicationData>(complicationIds.size)

            // Initialize left and right complications (single drawable).
            val leftComplicationDrawable =
                getDrawable(R.drawable.custom_complication_styles) as ComplicationDrawable
            // Each drawable needs a context before it can resolve resources when drawing.
            leftComplicationDrawable.setContext(applicationContext)

            val rightComplicationDrawable =
                getDrawable(R.drawable.custom_complication_styles) as ComplicationDrawable
            rightComplicationDrawable.setContext(applicationContext)
            val backComplicationDrawable =
                getDrawable(R.drawable.custom_complication_styles) as ComplicationDrawable
            backComplicationDrawable.setContext(applicationContext)

            // Adds new complications to a SparseArray to simplify setting styles and ambient
            // properties for all complications, i.e., iterate over them all.
            mComplicationDrawableSparseArray = SparseArray<ComplicationDrawable>(3)
            // The drawables are stored by complication id, so onComplicationDataUpdate and
            // onTapCommand can find them from an id.
            mComplicationDrawableSparseArray!!.put(COMPLICATION_IDS[0], leftComplicationDrawable)
            mComplicationDrawableSparseArray!!.put(COMPLICATION_IDS[1], rightComplicationDrawable)
            mComplicationDrawableSparseArray!!.put(COMPLICATION_IDS[2], backComplicationDrawable)
            // This loop reads mtimecolor and fontTimePath, which the data loaders above have just
            // set; moving it before them would style the drawables with stale or null values.
            for ( complicationId in complicationIds) {
                var complicationDrawable: ComplicationDrawable? = null
                complicationDrawable = mComplicationDrawableSparseArray!!.get(complicationId)
                if (fontTimePath != null) {
                    complicationDrawable.setTextTypefaceActive(Typeface.createFromFile(fontTimePath))
                    complicationDrawable.setTitleTypefaceActive(Typeface.createFromFile(fontTimePath))
                    complicationDrawable.setTextTypefaceAmbient(Typeface.createFromFile(fontTimePath))
                    complicationDrawable.setTitleTypefaceAmbient(Typeface.createFromFile(fontTimePath))
                }else {
                    complicationDrawable.setTextTypefaceActive(Typeface.createFromAsset(assets,"shortcut_font.ttf"))
                    complicationDrawable.setTitleTypefaceActive(Typeface.createFromAsset(assets,"shortcut_font.ttf"))
                    complicationDrawable.setTextTypefaceAmbient(Typeface.createFromAsset(assets,"shortcut_font.ttf"))
                    complicationDrawable.setTitleTypefaceAmbient(Typeface.createFromAsset(assets,"shortcut_font.ttf"))
                }
                complicationDrawable.setTextColorActive(Color.parseColor(mtimecolor))
                complicationDrawable.setTitleColorActive(Color.parseColor(mtimecolor))
                complicationDrawable.setIconColorActive(Color.parseColor(mtimecolor))
                complicationDrawable.setRangedValuePrimaryColorActive(Color.parseColor(mtimecolor))
                complicationDrawable.setTextColorAmbient(Color.parseColor(mtimecolor))
                complicationDrawable.setTitleColorAmbient(Color.parseColor(mtimecolor))
                complicationDrawable.setIconColorAmbient(Color.parseColor(mtimecolor))
                complicationDrawable.setRangedValuePrimaryColorAmbient(Color.parseColor(mtimecolor))
            }

            // The defaults 1, 2 and 3 turn all three slots on until preferences say otherwise.
            val id_l =sharedPreferences.getInt("l_position",1);
            val id_r =sharedPreferences.getInt("r_position",2);
            val id_b =sharedPreferences.getInt("c_position",3);

            if(id_l>0) {
                setDefaultSystemComplicationProvider(COMPLICATION_IDS[0],COMPLICATION_VALUES[id_l - 1])
            }
            if(id_r>0) {
                setDefaultSystemComplicationProvider(COMPLICATION_IDS[1],COMPLICATION_VALUES[id_r - 1])
            }

            if(id_b>0) {
                setDefaultSystemComplicationProvider(COMPLICATION_IDS[2],COMPLICATION_VALUES[id_b - 1])
            }
            // Makes the system send data for all three ids through onComplicationDataUpdate.
            setActiveComplications(*COMPLICATION_IDS)
            // The provider lookup is skipped only when every slot is off.
            if(id_l>0||id_r>0||id_b>0)
            retrieveInitialComplicationsData()

        }

        /**
         * Asks the retriever for provider info for all three ids in one call, and the callback
         * runs once for each id.
         */
        fun retrieveInitialComplicationsData() {

            // We request the data for all complications at once.
            mProviderInfoRetriever.retrieveProviderInfo(
                    object :
                            ProviderInfoRetriever.OnProviderInfoReceivedCallback() {

                        override fun onProviderInfoReceived(
                            watchFaceComplicationId: Int,
                            complicationProviderInfo: ComplicationProviderInfo?
                        ) {
                            val mActiveComplicationDataSparseArray = mActiveComplicationDataSparseArray!!.get(watchFaceComplicationId)
                        }
                    }, mWatchFaceComponentName, *COMPLICATION_IDS)
        }


        /**
         * Sets the time typeface, colour and size, then measures sample strings to fix the box
         * sizes of the bottom, hour and minute text and builds the first date layout.
         */
        fun DyamicLayoutIntialization() {
            // Without both a background file and a font file, the bundled font and fixed colour
            // are used, just as in digitalWatchFaceData.
            if (path == null || fontTimePath == null) {
                val custom: Typeface? = ResourcesCompat.getFont(this@MeldeZa, R.font.bird_myttf)
                mTimeTextPaint.setTypeface(custom)
                mTimeTextPaint.setColor(Color.parseColor("#FDD6FB"))
            } else {
                mTimeTextPaint.setTypeface(Typeface.createFromFile(fontTimePath))
                mDateTextPaint.setColor(Color.parseColor(mtimecolor))
            }

            // Text size is width * timeFontSize / 1024; for example 454 * 200 / 1024 = 88 px.
            mTimeTextPaint.setTextSize(((width * timeFontSize) / 1024).toFloat())
            // The layout width is the measured width of the sample, so the text fits on one line
            // with no wrapping.
            dynamicLayout_bottom = DynamicLayout("00:00", mTimeTextPaint, mTimeTextPaint.measureText("00:00").toInt(), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
            dynamic_bottom_width = dynamicLayout_bottom.width
            dynamic_bottom_height = dynamicLayout_bottom.height

            dynamicLayout_hour = DynamicLayout("00", mTimeTextPaint, mTimeTextPaint.measureText("00").toInt(), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
            dynamic_hour_width = dynamicLayout_hour.width
            dynamic_hour_height = dynamicLayout_hour.height

            dynamicLayout_min = DynamicLayout("00", mTimeTextPaint, mTimeTextPaint.measureText("00").toInt(), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
            dynamic_min_width = dynamicLayout_min.width
            dynamic_min_height = dynamicLayout_min.height


            // The date layout uses whatever size mDateTextPaint has at this point; onDraw sets the
            // size again before drawing.
            dynamicLayout_date = DynamicLayout("Thu Mon 00", mDateTextPaint, mDateTextPaint.measureText("Thu Mon 00").toInt(), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)

            dynamicLayout_date.getWidth()
            dynamicLayout_date.getHeight()
        }


        /**
         * Scans the stored file paths under keys "0" to size-1 and parses the layout JSON into the
         * shared position, size, colour and flag fields.
         */
        fun digitalWatchFaceData() {
            val size = sharedPreferences.getInt("size", 0)
            for (i in 0 until size)
            {                    val path = sharedPreferences.getString(i.toString(), null)!!
                // A path can match both checks, and when several match, the last one wins.
                if(path.contains("bg"))
                    this.path = path
                if(path.contains("anime_myttf"))
                    fontTimePath = path
            }
            // The JSON stores every value as a string and the code converts each one below; this
            // default places the time at (298, 635) with is_bottom true.
            val jsonString = sharedPreferences.getString("jsonString","{\n" +
                    "    \"time\": \"200\",\n" +
                    "\t\"date\": \"52\",\n" +
                    "\t\"x1\": \"298\",\n" +
                    "\t\"y1\": \"635\",\n" +
                    "\t\"x2\": \"0\",\n" +
                    "\t\"y2\": \"0\",\n" +
                    "\t\"x3\": \"387\",\n" +
                    "\t\"y3\": \"841\",\n" +
                    "\t\"com_y1\": \"0\",\n" +
                    "\t\"color\": \"#FDD6FB\",\n" +
                    "\t\"is_bottom\": \"true\",\n" +
                    "\t\"is_left\": \"true\"\n" +
                    "}")
            // JSONObject.get throws JSONException for a missing key, so all twelve keys read below
            // must be present.
            val jObject = JSONObject(jsonString)
             x1 = jObject.get("x1").toString().toFloat()
             y1 = jObject.get("y1").toString().toFloat()
             x2 = jObject.get("x2").toString().toFloat()
             y2 = jObject.get("y2").toString().toFloat()
             x3 = jObject.get("x3").toString().toFloat()
             y3 = jObject.get("y3").toString().toFloat()
             timeFontSize = jObject.get("time").toString().toInt()
             dateFontSize = jObject.get("date").toString().toInt()
             mtimecolor=jObject.get("color").toString()
             // toBoolean returns true only for "true" in any case; any other text gives false.
             isBottom = jObject.get("is_bottom").toString().toBoolean()
             com_y1=jObject.get("com_y1").toString().toFloat()
             mWatchTextColor = Color.parseColor(mtimecolor)
             isleft = jObject.get("is_left").toString().toBoolean()

             // Custom assets are used only when both a background and a font file were found;
             // otherwise the bundled background, font and colour are used.
             if (path == null || fontTimePath == null) {
                 mBackgroundBitmap = BitmapFactory.decodeResource(
                     resources,
                     R.drawable.anime_bg
                 )
                 val custom: Typeface? = ResourcesCompat.getFont(this@MeldeZa, R.font.bird_myttf)
                 mTimeTextPaint.setTypeface(custom)
                 mDateTextPaint.setTypeface(custom)
                 mTimeTextPaint.setColor(Color.parseColor("#FDD6FB"))
                 mDateTextPaint.setColor(Color.parseColor("#FDD6FB"))
             } else {
                mBackgroundBitmap = BitmapFactory.decodeFile(path)
                 mTimeTextPaint.setTypeface(Typeface.createFromFile(fontTimePath))
                 mDateTextPaint.setTypeface(Typeface.createFromFile(fontTimePath))
                 mTimeTextPaint.setColor(Color.parseColor(mtimecolor))
                 mDateTextPaint.setColor(Color.parseColor(mtimecolor))
             }
        }
        /**
         * Reads the hand offsets and complication colour, then sorts the stored files by name into
         * background, hour, minute and second images and an optional complication background.
         */
        fun analogWatchFaceData() {
            val size = sharedPreferences.getInt("size", 0)
            offSetHourHeight= sharedPreferences.getInt("share_hour_offset", 10)
            offSetMinuteHeight= sharedPreferences.getInt("share_minute_offset", 10)
            offSetSecondHeight= sharedPreferences.getInt("share_second_offset", 20)
            mtimecolor= sharedPreferences.getString("share_complicaion_color", "#ffde88")
            for (i in 0 until size)
            {                    val path = sharedPreferences.getString(i.toString(), null)!!
                // The checks run in order bg, hour, minute, second, complication, so a path
                // containing both "bg" and "hour" counts only as background.
                if(path.contains("bg"))
                     this.path= path
                else if(path.contains("hour"))
                    this.hourPath= path
                else if(path.contains("minute"))
                    minutePath= path
                else if(path.contains("second"))
                    secondPath= path
                else if(path.contains("complication"))
                    mComplicationBitmap= BitmapFactory.decodeFile(path)

            }
            // All four images are needed; if any is missing, all four bundled defaults are used
            // together.
            if (path == null || hourPath == null || minutePath == null || secondPath == null) {
                mBackgroundBitmap = BitmapFactory.decodeResource(
                    resources,
                    R.drawable.anime_bg
                )
                mHourBitmap = BitmapFactory.decodeResource(resources, R.drawable.anime_hour)
                mMinuteBitmap = BitmapFactory.decodeResource(resources, R.drawable.anime_minute)
                mSecondBitmap = BitmapFactory.decodeResource(resources, R.drawable.anime_second)
            } else {
                mBackgroundBitmap= BitmapFactory.decodeFile(path)
                 mHourBitmap = BitmapFactory.decodeFile(hourPath)
                 mMinuteBitmap = BitmapFactory.decodeFile(minutePath)
                 mSecondBitmap = BitmapFactory.decodeFile(secondPath)
            }

        }

        /**
         * Sets the ambient colours, then calls updateTimer so the frequent redraw loop stops in
         * ambient and starts again in interactive mode.
         */
        override fun onAmbientModeChanged(inAmbientMode: Boolean) {
            mAmbient = inAmbientMode
            // In digital mode the text becomes white in ambient and returns to the layout colour
            // when interactive.
            if (isDigital) {
                var textColor = mWatchTextColor
                if (mAmbient) {
                    textColor = Color.WHITE
                }
                mTimeTextPaint.setColor(textColor)
                mDateTextPaint.setColor(textColor)
                val complicationDrawableColorFilter = PorterDuffColorFilter(
                    textColor,
                    PorterDuff.Mode.SRC_IN
                )
            }else {
                // In analog mode the ambient hands become white, and only the hour and minute
                // paints return to mWatchHandColor afterwards.
                if(mAmbient) {
                    mHourPaint.color = Color.WHITE
                    mMinutePaint.color = Color.WHITE
                    mSecondPaint.color = Color.WHITE
                }
                else{
                    mHourPaint.color = mWatchHandColor
                    mMinutePaint.color = mWatchHandColor
                }
            }
            updateTimer()
        }

        override fun onApplyWindowInsets(insets: WindowInsets?) {
            super.onApplyWindowInsets(insets)
            // Corner touch centres sit 200 units in from each edge on round screens and 150 on
            // square ones, multiplied by scale; with scale 1 on a 454 px screen the top right is
            // at (254, 200).
            AnimeAppShortCut.mIsRound  = insets!!.isRound
            AnimeAppShortCut.mScale = scale
           /* Shortcuts Box Positions*/
            if(AnimeAppShortCut.mIsRound)
            {
                AnimeAppShortCut.mShortcutTLeft.setTouchAreaPositions(200F*scale,200F*scale,scale)
                AnimeAppShortCut.mShortcutTRight.setTouchAreaPositions(width-200F*scale,200F*scale,scale)
                AnimeAppShortCut.mShortcutBLeft.setTouchAreaPositions(200F*scale,height-200F*scale,scale)
                AnimeAppShortCut.mShortcutBRight.setTouchAreaPositions(width-200F*scale,height-200F*scale,scale)
            }
            else
            {
                AnimeAppShortCut.mShortcutTLeft.setTouchAreaPositions(150F*scale,150F*scale,scale)
                AnimeAppShortCut.mShortcutTRight.setTouchAreaPositions(width-150F*scale,150F*scale,scale)
                AnimeAppShortCut.mShortcutBLeft.setTouchAreaPositions(150F*scale,height-150F*scale,scale)
                AnimeAppShortCut.mShortcutBRight.setTouchAreaPositions(width-150F*scale,height-150F*scale,scale)
            }
            // The complication bounds are recomputed after the insets are known.
            drawComplicationsBGView()
        }

        /**
         * Stores the newest data for the id, pushes it into the matching drawable and redraws;
         * onTapCommand later reads the stored data.
         */
        override fun onComplicationDataUpdate(
            watchFaceComplicationId: Int,
            complicationData: ComplicationData?
        ) {
            log(this@MeldeZa,"wearcom"," onComplicationDataUpdate ")
            // Adds/updates active complication data in the array.
            mActiveComplicationDataSparseArray!!.put(watchFaceComplicationId, complicationData)

            // Updates correct ComplicationDrawable with updated data.
            val complicationDrawable =
                mComplicationDrawableSparseArray!!.get(watchFaceComplicationId)
            // The !! fails for an id that has no drawable; only the three ids in COMPLICATION_IDS
            // have one.
            complicationDrawable!!.setComplicationData(complicationData)
            invalidate()
        }
        /**
         * Sends the given text as bytes on the message path "/reciever_from_phone" to every
         * connected node; it blocks, so it must run off the main thread.
         */
        inner class ReceiverRunnable_MetaBall(client: GoogleApiClient, reciever_from_phone: String) :
            Runnable {
            private val mGoogleClient = client
            private val reciever_from_phone = reciever_from_phone

            override fun run() {
                // blockingConnect waits until the client connects.
                mGoogleClient.blockingConnect()
                // await blocks until the list of connected nodes is returned.
                val nodes = Wearable.NodeApi.getConnectedNodes(mGoogleClient).await().nodes
                for (node in nodes) {
                    Wearable.MessageApi.sendMessage(
                        mGoogleClient, node.id, "/reciever_from_phone",
                        reciever_from_phone.toByteArray()
                    ).apply {
                        // The result callback only logs failed sends.
                        setResultCallback {
                            if (!it.status.isSuccess) {
                                log(
                                    this@MeldeZa,
                                    "INFO",
                                    "ERROR: failed to send Message" + it.status
                                )
                            }
                        }
                    }
                }
                // Disconnects after every node has been given its send request.
                mGoogleClient.disconnect()
            }
        }
        /**
         * Scales the background to the surface width and the hands by width / 1024 and height /
         * 1024. For example, a 40x300 hour bitmap on a 454 px screen becomes 17x133 px, with
         * offset 10 * 133 / 300 = 4.
         */
        fun scaleAnalogData()
        {
            // The background keeps its aspect ratio; for example a 1024 px background on a 454 px
            // surface gives scale ≈ 0.443.
            scale = width/mBackgroundBitmap.width.toFloat()
             mBackgroundBitmap = Bitmap.createScaledBitmap(mBackgroundBitmap,(mBackgroundBitmap.width*scale).toInt(), (mBackgroundBitmap.height*scale).toInt(), true)
            mCenterX = width/2.0f
            mCenterY = height/2.0f
            // Hand offsets are scaled from the original bitmap height before resizing.
            val newHWidth = mHourBitmap.width * width / 1024
            val newHHeight = mHourBitmap.height * height / 1024
            // The offset is computed before the bitmap is replaced because it divides by the
            // original height; doing it afterwards would give the unscaled offset.
            hourOffSet = offSetHourHeight * newHHeight / mHourBitmap.height
            mHourBitmap = Bitmap.createScaledBitmap(mHourBitmap, newHWidth, newHHeight, true)
            val newMWidth = mMinuteBitmap.width * width / 1024
            val newMHeight = mMinuteBitmap.height * height / 1024
            minuteOffSet = offSetMinuteHeight * newMHeight / mMinuteBitmap.height
            mMinuteBitmap = Bitmap.createScaledBitmap(mMinuteBitmap, newMWidth, newMHeight, true)
            val newSWidth = mSecondBitmap.width * width / 1024
            val newSHeight = mSecondBitmap.height * height / 1024
            secondOffSet = offSetSecondHeight * newSHeight / mSecondBitmap.height
            mSecondBitmap = Bitmap.createScaledBitmap(mSecondBitmap, newSWidth, newSHeight, true)


        }
        /**
         * The digital face only needs the centre and a background scaled to the surface width; its
         * text is scaled separately through the 1024-unit sizes.
         */
        fun scaleDigitalData()
        {
            mCenterX = width/2.0f
            mCenterY = height/2.0f
            scale = width/mBackgroundBitmap.width.toFloat()
            mBackgroundBitmap = Bitmap.createScaledBitmap(mBackgroundBitmap,(mBackgroundBitmap.width*scale).toInt(), (mBackgroundBitmap.height*scale).toInt(), true)

        }
        /**
         * Stores the size, scales the overlay and ambient hands, scales the face data, rebuilds
         * the text layouts, then the complication bounds, which depend on those layouts.
         */
        override fun onSurfaceChanged(
            holder: SurfaceHolder,
            format: Int, width: Int,
            height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            this.width= width
            this.height= height
            // For example, a 1024 px overlay on a 454 px surface is scaled by 0.443, keeping its
            // aspect ratio.
            val percentScale = width.toFloat()/ mOverlayBitmap.width

            mOverlayBitmap = Bitmap.createScaledBitmap(mOverlayBitmap, (mOverlayBitmap.width * percentScale).toInt(), (mOverlayBitmap.height * percentScale).toInt(), true)
            mAmbientHourBitmap = BitmapFactory.decodeResource(resources, R.drawable.ambient_hour)
            mAmbientMinuteBitmap = BitmapFactory.decodeResource(resources, R.drawable.ambient_minute)

            val newHWidth = mAmbientHourBitmap.width * width / 1024
            val newHHeight = mAmbientHourBitmap.height * height / 1024
            // The fixed 103 is converted from original to scaled bitmap pixels in the same way as
            // the hand offsets in scaleAnalogData.
            hourAmbientOffSet = newHHeight * 103 / mAmbientHourBitmap.height
            mAmbientHourBitmap = Bitmap.createScaledBitmap(mAmbientHourBitmap, newHWidth, newHHeight, true)
            val newMWidth = mAmbientMinuteBitmap.width * width / 1024
            val newMHeight = mAmbientMinuteBitmap.height * height / 1024
            mAmbientMinuteBitmap = Bitmap.createScaledBitmap(mAmbientMinuteBitmap, newMWidth, newMHeight, true)

            if(!isDigital)
                scaleAnalogData()
            else
                scaleDigitalData()
            if (!mBurnInProtection && !mLowBitAmbient) {
                val width = mBackgroundBitmap.width
                val height = mBackgroundBitmap.height
                val config = Bitmap.Config.ARGB_8888
                val bitmap = Bitmap.createBitmap(width, height, config)
            }
            // The layouts need the final width for their text size.
            DyamicLayoutIntialization()

            drawComplicationsBGView()
        }
        /**
         * Latest data for each complication id; onComplicationDataUpdate fills it, and
         * onTapCommand reads it to decide what a tap hits.
         */
        var mActiveComplicationDataSparseArray: SparseArray<ComplicationData>? = null

        var mComplicationDrawableSparseArray: SparseArray<ComplicationDrawable>? = null
        /**
         * Sizes the complication background bitmap and sets bounds for the left and right
         * drawables according to face type and layout. A hidden slot gets an empty Rect, so it
         * draws nothing and onTapCommand ignores it.
         */
        fun drawComplicationsBGView() {
            val size_w: Int
            val size_h: Int
            if(isDigital) {
                if(!isBottom) {
                    // In the split layout the slot is width / 4.5, for example 454 / 4.5 → 100 px;
                    // the other layouts use width / 5, which is 90 px.
                    size_h = (width / 4.5).toInt()
                    size_w = (width / 4.5).toInt()
                } else {
                    size_w = width / 5
                    size_h = width / 5
                }
            } else {
                size_w = width / 5
                size_h = width / 5
            }
            mComplicationBitmap = Bitmap.createScaledBitmap(mComplicationBitmap!!, size_w, size_h, false)
            if(isDigital) {
                if(!isBottom) {
                    // The box is centred horizontally over the hour text: its left is x1 in pixels
                    // + half the hour width - half the slot, and its top is com_y1 in pixels minus
                    // the hour height / 1.2.
                    val offset = ((height * com_y1) / 1024F) - dynamicLayout_hour.height / 1.2F
                    val startPos = ((width * x1) / 1024F) + dynamicLayout_hour.width / 2 - size_w / 2
                    rectRight = Rect(startPos.toInt(), offset.toInt(), (startPos + size_w).toInt(), (offset + size_h).toInt())
                    val bounds = Rect(startPos.toInt(), offset.toInt(), (startPos + size_w).toInt(), (offset + size_h).toInt())
                    var r_id= sharedPreferences.getInt("r_position",2)
                    mComplicationDrawableSparseArray!![COMPLICATION_IDS[1]].setBounds(if(r_id>0) bounds else Rect(0,0,0,0))
                    sharedPreferences.getInt("l_position",1)
                    // With the time split in hour and minute, only the right slot is shown.
                    mComplicationDrawableSparseArray!![COMPLICATION_IDS[0]].setBounds(Rect(0,0,0,0))
                }else {
                    // Bottom layout: the left box starts half a slot in (45 px at slot 90) and is
                    // centred vertically on the time box at y1.
                    var bottom_offset =size_w/2
                    val offset = (((height * y1) / 1024)+dynamicLayout_bottom.height/2-size_h / 2)
                    rectLeft = Rect(bottom_offset, offset.toInt(), bottom_offset+size_w, (offset + size_h).toInt())
                    val bounds = Rect(bottom_offset, offset.toInt(), bottom_offset+size_w, (offset + size_h).toInt())
                    val id_l =sharedPreferences.getInt("l_position",1);
                    mComplicationDrawableSparseArray!![COMPLICATION_IDS[0]].setBounds(if(id_l>0) bounds else Rect(0,0,0,0))
                    // The right box ends size / 2.5 before the edge; for example 454 - 90 - 36 =
                    // 328 px.
                    val startPos  = (width-size_w).toFloat()-(size_w.toFloat()/2.5F)
                    rectRight = Rect(startPos.toInt(), offset.toInt(), (startPos+size_w).toInt(), (offset +size_h).toInt())
                    val bounds_2 = Rect(startPos.toInt(), offset.toInt(), (startPos+size_w).toInt(), (offset +size_h).toInt())
                    val id_r =sharedPreferences.getInt("r_position",2);
                    mComplicationDrawableSparseArray!![COMPLICATION_IDS[1]].setBounds(if(id_r>0) bounds_2 else Rect(0,0,0,0))
                }
            }else {
                // Analog: both boxes sit 17 dp above the bottom edge, the left one ending 3 dp
                // left of centre and the right one starting 20 px after the left box ends.
                val topSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17f,resources.getDisplayMetrics()).toInt()
                val complicationSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f,resources.getDisplayMetrics()).toInt()
                val startPos = width / 2 - size_w - complicationSpace
                val offset = height - size_h - topSpace
                rectLeft = Rect(startPos, offset, startPos + size_w, offset + size_h)
                val bounds = Rect(startPos, offset, startPos + size_w, offset + size_h)
                // Here the positions default to 0, so an analog slot with no stored position is
                // hidden.
                val id_l =sharedPreferences.getInt("l_position",0);
                mComplicationDrawableSparseArray!![COMPLICATION_IDS[0]].setBounds(if(id_l>0) bounds else Rect(0,0,0,0))
                val startPos_right = startPos + size_w + 20
                rectRight = Rect(startPos_right, offset, startPos_right + size_w, offset + size_h)
                val bounds_2 = Rect(startPos_right, offset, startPos_right + size_w, offset + size_h)
                val id_r =sharedPreferences.getInt("r_position",0);
                mComplicationDrawableSparseArray!![COMPLICATION_IDS[1]].setBounds(if(id_r>0) bounds_2 else Rect(0,0,0,0))
            }

        }
        /**
         * Formats the current date and reads the battery level; onCreate and onTimeTick call it.
         */
        fun setTimeAndDate() {
            val timeInMillis=System.currentTimeMillis()
            val date = Date(timeInMillis)
            val sdf = SimpleDateFormat("dd MMM yyyy");
            val formattedDate: String = sdf.format(date)
            val bm: BatteryManager = getSystemService(BATTERY_SERVICE) as BatteryManager;
            val batLevel:String  = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString();
        }
        /**
         * Stops the redraw loop, releases the provider retriever and unregisters the reload
         * receiver, all before the engine is torn down.
         */
        override fun onDestroy() {
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME)
            mProviderInfoRetriever.release()
            if (mRegisteredAnimationReceiver) {
                mRegisteredAnimationReceiver = false
                LocalBroadcastManager.getInstance(this@MeldeZa).unregisterReceiver(mAnimationReceiver);
            }
            super.onDestroy()
        }


        /**
         * Draws one of three things: the GIF loading animation while isInProcess, the ambient
         * face, or the interactive face with complications, the analog hands or digital text, and
         * shortcut labels.
         */
        override fun onDraw(canvas: Canvas?, bounds: Rect) {
            val now = System.currentTimeMillis()
            mCalendar.timeInMillis = now
            if(isInProcess)
            {
                canvas?.drawColor(Color.BLACK)

                val time: Long = SystemClock.uptimeMillis()

                if (movieStart == 0L) { // first time
                    movieStart = time
                }
                val dur: Int = movie!!.duration()
                // The frame time loops over the GIF length: with a 1200 ms GIF and 3500 ms since
                // movieStart, the frame is at 3500 % 1200 = 1100 ms. A zero duration would make
                // the remainder throw ArithmeticException.
                var relTime = ((time - movieStart) % dur).toInt()
                movie?.setTime(relTime)
                canvas?.save()
                // x and y are scaled separately, so the GIF fills the whole canvas even if the
                // aspect ratio differs.
                val xScale: Float = canvas?.width!!.toFloat() / movie!!.width()
                val yScale = canvas?.height!!.toFloat() / movie!!.height()
                canvas?.scale(xScale, yScale)
                movie!!.draw(canvas, 0f, 0f)
                canvas?.restore()
                // Requesting the next frame from inside onDraw keeps the animation running until
                // isInProcess is cleared.
                invalidate()

            }else {
                if (mAmbient) {
                    if (!isDigital) {
                        // The ambient background is stretched to the canvas without filtering
                        // before being drawn.
                        mAmbientBackgroundBitmap_analog = Bitmap.createScaledBitmap(mAmbientBackgroundBitmap_analog,canvas!!.width,canvas.height,false)
                        canvas.drawBitmap(mAmbientBackgroundBitmap_analog,0F,0F,Paint())
                        // The minute hand moves 6° per minute, and the hour angle (named secondRot
                        // here) is minute / 2 + hour * 30; for example 3:30 gives 15 + 90 = 105°.
                        val minuteRot: Float = mCalendar.get(Calendar.MINUTE) * 6f
                        val secondRot: Float =
                            mCalendar.get(Calendar.MINUTE) / 2F + (mCalendar.get(Calendar.HOUR) * 30)
                        canvas.save()
                        canvas.rotate(secondRot, mCenterX, mCenterY)
                        // The hand is centred horizontally, and its top sits (height - offset)
                        // above the centre, so the pivot point lies offset pixels above the
                        // bitmap's bottom edge.
                        canvas.drawBitmap(
                            mAmbientHourBitmap,
                            ((width / 2) - mAmbientHourBitmap.width/ 2).toFloat(),
                            (height / 2).toFloat() - (mAmbientHourBitmap.height-hourAmbientOffSet), mHourPaint
                        )
                        // Rotating by the difference turns the canvas from the hour angle to the
                        // minute angle without restoring first.
                        canvas.rotate(-secondRot + minuteRot, mCenterX, mCenterY)
                        canvas.drawBitmap(
                            mAmbientMinuteBitmap,
                            ((width / 2) - mAmbientMinuteBitmap.width/ 2).toFloat(),
                            (height / 2).toFloat() -(mAmbientMinuteBitmap.height), mMinutePaint
                        )
                        canvas.restore()
                    } else {
                        mAmbientBackgroundBitmap = Bitmap.createScaledBitmap(mAmbientBackgroundBitmap,canvas!!.width,canvas.height,false)
                        canvas.drawBitmap(mAmbientBackgroundBitmap,0F,0F,Paint())
                        val text:String =  if(!is24Hour)
                            SimpleDateFormat("hh:mm", Locale.getDefault()).format(mCalendar.time)
                        else
                            SimpleDateFormat("HH:mm", Locale.getDefault()).format(mCalendar.time)

                        // Centres the ambient time: left = (canvas width - text width) / 2, top =
                        // (canvas height - (descent - ascent)) / 2, and the baseline is top -
                        // ascent; for example a 200 px wide text on a 454 px canvas starts at 127.
                        val textBounds = Rect(0, 0, canvas.width, canvas.height)
                        val textRect = RectF(textBounds)
                        textRect.right = mAmbientTimeTextPaint.measureText(text, 0, text.length)
                        textRect.bottom =mAmbientTimeTextPaint.descent() - mAmbientTimeTextPaint.ascent()
                        textRect.left += (textBounds.width() - textRect.right) / 2.0f
                        textRect.top += (textBounds.height() - textRect.bottom) / 2.0f

                        canvas.drawText(text,
                            textRect.left, textRect.top-mAmbientTimeTextPaint.ascent(),
                            mAmbientTimeTextPaint);
                    }

                }else{
                    // The interactive background is drawn at its scaled size from the top-left
                    // corner.
                    canvas?.drawBitmap(mBackgroundBitmap, 0f, 0f, mBackgroundPaint);
                }
                if(!mAmbient) {
                    // Complications are drawn only when the complication toggle preference is on,
                    // and never in ambient.
                    if (sharedPreferences!!.getBoolean("toggle_button_complication_status", false)) {
                        for (complicationId in COMPLICATION_IDS) {
                            var complicationDrawable: ComplicationDrawable? = null
                            complicationDrawable = mComplicationDrawableSparseArray!!.get(complicationId)
                            when {

                                complicationId == COMPLICATION_IDS[0] -> {
                                    // Only the analog face draws the background bitmap under a
                                    // visible left or right slot.
                                    if (sharedPreferences.getInt("l_position", 1) > 0 && !isDigital)
                                        canvas?.drawBitmap(mComplicationBitmap!!, rectLeft.left.toFloat(), rectLeft.top.toFloat(), null);
                                }
                                complicationId == COMPLICATION_IDS[1] -> {
                                    if (sharedPreferences.getInt("r_position", 2) > 0 && !isDigital)
                                        canvas?.drawBitmap(mComplicationBitmap!!, rectRight.left.toFloat(), rectRight.top.toFloat(), null);
                                }
                                complicationId == COMPLICATION_IDS[2] -> {
                                }
                            }
                            // Every drawable is drawn, and one with empty bounds paints nothing.
                            complicationDrawable!!.draw(canvas!!, now)
                        }
                    }
                    if (!isDigital) {
                        // Fractional seconds make the second hand sweep smoothly: 15.5 s gives
                        // 93°.
                        val seconds =
                            mCalendar.get(Calendar.SECOND) + mCalendar.get(Calendar.MILLISECOND) / 1000F
                        val secondRot: Float = seconds * 6F
                        val minuteRot: Float = mCalendar.get(Calendar.MINUTE) * 6F
                        // Calendar.HOUR runs from 0 to 11, so 10:20 gives 20 / 2 + 300 = 310°.
                        val hourRot: Float =
                            mCalendar.get(Calendar.MINUTE) / 2F + (mCalendar.get(Calendar.HOUR) * 30)
                        canvas?.save()
                        canvas?.rotate(hourRot, mCenterX, mCenterY)
                        canvas?.drawBitmap(
                            mHourBitmap,
                            ((width / 2) - mHourBitmap.width / 2).toFloat(),
                            (height / 2).toFloat() - (mHourBitmap.height - hourOffSet),
                            mHourPaint
                        )
                        // Each rotation is relative to the previous one, so the minute and second
                        // hands need no save and restore in between.
                        canvas?.rotate(-hourRot + minuteRot, mCenterX, mCenterY)
                        canvas?.drawBitmap(
                            mMinuteBitmap,
                            ((width / 2) - mMinuteBitmap.width / 2).toFloat(),
                            (height / 2).toFloat() - (mMinuteBitmap.height - minuteOffSet),
                            mMinutePaint
                        )
                        if(!mAmbient) {
                            canvas?.rotate(-minuteRot + secondRot, mCenterX, mCenterY)
                            canvas?.drawBitmap(
                                mSecondBitmap,
                                ((width / 2) - mSecondBitmap.width / 2).toFloat(),
                                (height / 2).toFloat() - (mSecondBitmap.height - secondOffSet),
                                mSecondPaint
                            )
                        }
                        canvas?.restore()
                    } else {
                        // These locals hide the grid fields and hold their pixel values; for
                        // example y3 = 841 on a 454 px canvas becomes about 372.9.
                        val x1 = (canvas!!.width*x1)/1024F;
                        val y1 = (canvas.height*y1)/1024F;
                        val x3 = (canvas.width*x3)/1024F;
                        val y3 = (canvas.height*y3)/1024F;
                        val x2 = (canvas.width*x2)/1024F;
                        val y2 = (canvas.height*y2)/1024F;
                        // Sizes are set again on every frame from the canvas width, using the same
                        // 1024-unit rule as DyamicLayoutIntialization.
                        mTimeTextPaint.setTextSize(((canvas.width * timeFontSize) / 1024).toFloat())
                        mDateTextPaint.setTextSize(((canvas.width * dateFontSize) / 1024).toFloat())
                        var text = if(isBottom)
                            if(!is24Hour)
                                SimpleDateFormat("hh:mm", Locale.getDefault()).format(mCalendar.time)
                            else
                                SimpleDateFormat("HH:mm", Locale.getDefault()).format(mCalendar.time)

                        else {
                            if(!is24Hour)
                                SimpleDateFormat("hh", Locale.getDefault()).format(mCalendar.time)
                            else
                                SimpleDateFormat("HH", Locale.getDefault()).format(mCalendar.time)
                        }
                        if(isBottom){
                            val mPaint = Paint()
                            mPaint.setColor(Color.TRANSPARENT)

                            // The transparent rectangle draws nothing and only gives the fixed box
                            // whose centre places the text.
                            var bounds =   Rect(x1.toInt(), y1.toInt(), (x1 + dynamic_bottom_width).toInt(), (y1 + dynamic_bottom_height).toInt())
                            canvas.drawRect(bounds,mPaint)
                            // A new layout is built each frame from the real text, then moved so
                            // its centre matches the box centre; for example a 180 px box and 170
                            // px text start 85 px left of the box centre.
                            dynamicLayout_bottom = DynamicLayout(text, mTimeTextPaint,mTimeTextPaint.measureText(text).toInt(), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
                            val xPos = (bounds.centerX() - dynamicLayout_bottom.width / 2);
                            canvas.save()
                            canvas.translate(xPos.toFloat(),y1);
                            dynamicLayout_bottom.draw(canvas)
                            canvas.restore()
                        }else {
                            val mPaint = Paint()
                            mPaint.setColor(Color.TRANSPARENT)
                            var bounds =   Rect(x1.toInt(), y1.toInt(), (x1 + dynamic_hour_width).toInt(), (y1 + dynamic_hour_height).toInt())
                            canvas.drawRect(bounds,mPaint)
                            dynamicLayout_hour = DynamicLayout(text, mTimeTextPaint,mTimeTextPaint.measureText(text).toInt(), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
                            val xPos = (bounds.centerX() - dynamicLayout_hour.width / 2);
                            canvas.save()
                            canvas.translate(xPos.toFloat(),y1);
                            dynamicLayout_hour.draw(canvas)
                            canvas.restore()

                        }

                        if(!isBottom) {
                            // The minutes are drawn only in the split layout, centred in the box
                            // measured from "00".
                            text = SimpleDateFormat("mm", Locale.getDefault()).format(mCalendar.time)
                            val mPaint = Paint()
                            mPaint.setColor(Color.TRANSPARENT)
                            var bounds =   Rect(x2.toInt(), y2.toInt(), (x2 + dynamic_min_width).toInt(), (y2 + dynamic_min_height).toInt())
                            canvas.drawRect(bounds,mPaint)
                            dynamicLayout_min = DynamicLayout(text, mTimeTextPaint,mTimeTextPaint.measureText(text).toInt(), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
                            val xPos = (bounds.centerX() - dynamicLayout_min.width / 2);
                            canvas.save()
                            canvas.translate(xPos.toFloat(),y2);
                            dynamicLayout_min.draw(canvas)
                            canvas.restore()
                        }

                        // The date uses the device locale, for example "Jan,Thu 05", with its
                        // top-left corner at (x3, y3).
                        text = SimpleDateFormat("MMM,EE dd", Locale.getDefault()).format(mCalendar.time)
                        dynamicLayout_date = DynamicLayout(text, mDateTextPaint,mDateTextPaint.measureText(text).toInt(), Layout.Alignment.ALIGN_NORMAL, 0f, 0f, false)
                        canvas.save()
                        canvas.translate(x3,y3);
                        dynamicLayout_date.draw(canvas)
                        canvas.restore()
                    }

                    // Shortcut labels, and the overlay under them, are drawn only when the
                    // shortcut toggle preference is on.
                    if(sharedPreferences!!.getBoolean("toggle_button_status",false)) {
                        if(!mAmbient) {
                            canvas?.drawBitmap(mOverlayBitmap, 0f, 0f, null)
                            val canvasWidth = canvas!!.width.toFloat()
                            val centerX = canvas.width / 2F
                            val centerY = canvas.height / 2F
                            val mScale = AnimeAppShortCut.mScale
                            // Shortcut labels are drawn along arcs near the screen edge.
                            var outerInset = 32F * mScale + 10
                            var innerInset = 18F * mScale + 5
                            if (!AnimeAppShortCut.mIsRound) {
                                outerInset = -10F * mScale
                                innerInset = -20F * mScale
                            }
                            val topLeftPath = Path()
                            // The arc ovals use the canvas width for both dimensions; angles run
                            // clockwise from the right, so 210–240° is upper left and 300–330° is
                            // upper right.
                            topLeftPath.addArc(RectF(outerInset, outerInset, canvasWidth - outerInset, canvasWidth - outerInset), 210F, 30F)
                            val topRightPath = Path()
                            topRightPath.addArc(RectF(outerInset, outerInset, canvasWidth - outerInset, canvasWidth - outerInset), 300F, 30F)
                            val bottomLeftPath = Path()
                            // These arcs are drawn on the canvas rotated by 180°, so −30 to −60°
                            // ends up at 150–120° (lower left) and −120 to −150° ends up at 60–30°
                            // (lower right).
                            bottomLeftPath.addArc(RectF(innerInset, innerInset, canvasWidth - innerInset, canvasWidth - innerInset), -30F, -30F)
                            val bottomRightPath = Path()
                            bottomRightPath.addArc(RectF(innerInset, innerInset, canvasWidth - innerInset, canvasWidth - innerInset), -120F, -30F)
                            val topLeft = AnimeAppShortCut.topLeft
                            // The label conditions here match the slot conditions in onTapCommand,
                            // so a corner answers taps only where its label is drawn.
                            if (topLeft > 0 && (!isleft || !isDigital)) {
                                canvas.drawTextOnPath(AnimeAppShortCut.getShortCutType(topLeft), topLeftPath, 0F, 0F, shortcutPaint)
                            }
                            val topRight = AnimeAppShortCut.topRight
                            if (topRight > 0) {
                                if (isDigital) {
                                    if (isBottom || isleft)
                                        canvas.drawTextOnPath(AnimeAppShortCut.getShortCutType(topRight), topRightPath, 0F, 0F, shortcutPaint)
                                } else
                                    canvas.drawTextOnPath(AnimeAppShortCut.getShortCutType(topRight), topRightPath, 0F, 0F, shortcutPaint)
                            }
                            // Bottom labels are drawn on a rotated canvas.
                            canvas.save()
                            canvas.rotate(180F, centerX, centerY)
                            val bottomRight = AnimeAppShortCut.bottomRight
                            if (bottomRight > 0) {
                                if (!isDigital)
                                    canvas.drawTextOnPath(AnimeAppShortCut.getShortCutType(bottomRight), bottomRightPath, 0F, 0F, shortcutPaint)
                                else if (isleft)
                                    canvas.drawTextOnPath(AnimeAppShortCut.getShortCutType(bottomRight), bottomRightPath, 0F, 0F, shortcutPaint)
                            }
                            val bottomLeft = AnimeAppShortCut.bottomLeft
                            if (bottomLeft > 0) {
                                if (isDigital) {
                                    if (!isBottom && !isleft)
                                        canvas.drawTextOnPath(AnimeAppShortCut.getShortCutType(bottomLeft), bottomLeftPath, 0F, 0F, shortcutPaint)
                                } else
                                    canvas.drawTextOnPath(AnimeAppShortCut.getShortCutType(bottomLeft), bottomLeftPath, 0F, 0F, shortcutPaint)
                            }
                            canvas.restore()

                        }
                    }
                }

            }

        }
        /**
         * Clears any pending tick and starts a new one only while visible and interactive; in
         * ambient the face redraws from onTimeTick instead.
         */
        fun updateTimer() {
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME)
            if (isVisible && !mAmbient) {
                mUpdateTimeHandler.sendEmptyMessage(MSG_UPDATE_TIME)
            }
        }

        override fun onInterruptionFilterChanged(interruptionFilter: Int) {

        }

        override fun onPropertiesChanged(properties: Bundle) {
            // Both values default to false when the property is absent.
            mLowBitAmbient = properties.getBoolean(PROPERTY_LOW_BIT_AMBIENT, false)
            mBurnInProtection = properties.getBoolean(PROPERTY_BURN_IN_PROTECTION, false)
        }

        /**
         * Only TAP_TYPE_TAP acts; the other types fall through to the invalidate at the end.
         */
        override fun onTapCommand(tapType: Int, x: Int, y: Int, eventTime: Long) {
            when (tapType) {
                TAP_TYPE_TOUCH-> {

                }
                TAP_TYPE_TOUCH_CANCEL -> {

                }
                TAP_TYPE_TAP-> {
                    if(sharedPreferences.getBoolean("toggle_button_status",false)) {
                        if (!mAmbient) {
                                    var tappedArea: AnimeCheckInteractiveArea? = null
                                    // The first area that contains the point wins, so overlapping
                                    // areas depend on the map's iteration order.
                                    for (entry in AnimeAppShortCut.mInteractiveAreas.entries) {
                                        val area = entry.value
                                        if (area.isInTouchArea(x, y)) {
                                            tappedArea = area
                                            break
                                        }
                                    }
                                    if (tappedArea != null) {
                                    // 11 marks a shortcut slot that is hidden in the current layout.
                                    // A digital slot answers only where onDraw draws its label (isBottom, isleft).
                                    when(tappedArea.mKeyValue){
                                        "SHORTCUT_TLEFT"->{
                                           if(isDigital) {
                                               if(!isleft)
                                                   AnimeAppShortCut.mType = AnimeAppShortCut.sharedPreferences!!.getInt("tl_position", 1)
                                               else
                                                   AnimeAppShortCut.mType = 11
                                           }else
                                               AnimeAppShortCut.mType = AnimeAppShortCut.sharedPreferences!!.getInt("tl_position", 1)
                                        }
                                        "SHORTCUT_TRIGHT"->{
                                            AnimeAppShortCut.mType = if (isDigital && !isBottom && !isleft) 11 else AnimeAppShortCut.sharedPreferences!!.getInt("tr_position", 2)
                                        }
                                        "SHORTCUT_BRIGHT"->{
                                            if(isDigital){
                                                if(isleft)
                                                    AnimeAppShortCut.mType = AnimeAppShortCut.sharedPreferences!!.getInt("br_position", 4)
                                                else
                                                    AnimeAppShortCut.mType = 11
                                            }else
                                                AnimeAppShortCut.mType = AnimeAppShortCut.sharedPreferences!!.getInt("br_position", 4)
                                        }
                                        "SHORTCUT_BLEFT"->{
                                            if(!isDigital || (!isBottom && !isleft))
                                                AnimeAppShortCut.mType = AnimeAppShortCut.sharedPreferences!!.getInt("bl_position", 3)
                                            else
                                                AnimeAppShortCut.mType = 11
                                        }
                                        else -> {

                                        }
                                    }
                                    // Values 1 to 10 each launch a fixed package and activity,
                                    // several of them with a different target when the device
                                    // brand matches; 11 and any other value do nothing.
                                    val mType = AnimeAppShortCut.mType
                                    // Locale.ROOT keeps the lowercase conversion the same on every
                                    // device locale.
                                    val isSamsungDevice: Boolean =
                                        Build.BRAND.lowercase(Locale.ROOT).contains("samsung")
                                    when (mType) {
                                        2 -> {
                                            if (isSamsungDevice)
                                                AnimeAppShortCut.executeShortcut(
                                                    "com.samsung.android.calendar",
                                                    "com.samsung.android.app.calendar.view.daily.DailyActivity"
                                                )
                                            else
                                                AnimeAppShortCut.executeShortcut(
                                                    "com.google.android.wearable.app",
                                                    "com.google.android.clockwork.home.calendar.AgendaActivity"
                                                )
                                        }
                                        1 -> {
                                            if (isSamsungDevice)
                                                AnimeAppShortCut.executeShortcut(
                                                    "com.samsung.android.watch.alarm",
                                                    "com.samsung.android.watch.alarm.activity.AlarmMainActivity"
                                                )
                                            else
                                                AnimeAppShortCut.executeShortcut(
                                                    "com.google.android.deskclock",
                                                    "com.google.android.deskclock.AlarmGatewayActivity"
                                                )
                                        }
                                        9 -> {
                                            if (isSamsungDevice)
                                                AnimeAppShortCut.executeShortcut(
                                                    "com.samsung.android.watch.timer",
                                                    "com.samsung.android.watch.timer.activity.TimerHomeActivity"
                                                )
                                            else
                                                AnimeAppShortCut.executeShortcut(
                                                    "com.google.android.deskclock",
                                                    "com.google.android.deskclock.TimerGatewayActivity"
                                                )
                                        }
                                        7 -> {
                                            if (isSamsungDevice)
                                                AnimeAppShortCut.executeShortcut(
                                                    "com.google.android.apps.wearable.settings",
                                                    "com.samsung.android.clockwork.settings.StMainSettingsActivity"
                                                )
                                            else
                                                AnimeAppShortCut.executeShortcut(
                                                    "com.google.android.apps.wearable.settings",
                                                    "com.google.android.clockwork.settings.MainSettingsActivity"
                                                )
                                        }
                                        10 -> {
                                            AnimeAppShortCut.executeShortcut(
                                                "com.google.android.apps.translate",
                                                "com.google.android.wearable.translate.TigerMainActivity"
                                            )
                                        }
                                        6 -> {
                                            AnimeAppShortCut.executeShortcut(
                                                "com.android.vending",
                                                "com.google.android.finsky.wearmainactivity.WearMainActivity"
                                            )
                                        }
                                        5 -> {
                                            AnimeAppShortCut.executeShortcut(
                                                "com.google.android.apps.maps",
                                                "com.google.android.apps.gmmwearable.TigerMainActivity"
                                            )
                                        }
                                        3 -> {
                                            if (isSamsungDevice)
                                                AnimeAppShortCut.executeShortcut(
                                                    "com.samsung.android.watch.findmyphone",
                                                    "com.samsung.android.watch.findmyphone.ui.main.TigerMainActivity"
                                                )
                                            else
                                                AnimeAppShortCut.executeShortcut(
                                                    "com.google.android.gms",
                                                    "com.google.android.gms.mdm.RingMyPhoneActivity"
                                                )
                                        }
                                        4 -> {
                                            if (isSamsungDevice)
                                                AnimeAppShortCut.executeShortcut(
                                                    "com.samsung.android.watch.flashlight",
                                                    "com.samsung.android.watch.flashlight.FlashLightActivity"
                                                )
                                            else
                                                AnimeAppShortCut.executeShortcut(
                                                    "com.google.android.clockwork.flashlight",
                                                    "com.google.android.clockwork.flashlight.FlashlightActivity"
                                                )
                                        }
                                        8 -> {
                                            if (isSamsungDevice)
                                                AnimeAppShortCut.executeShortcut(
                                                    "com.samsung.android.watch.stopwatch",
                                                    "com.samsung.android.watch.stopwatch.activity.StopwatchActivity"
                                                )
                                            else
                                                AnimeAppShortCut.executeShortcut(
                                                    "com.google.android.deskclock",
                                                    "com.google.android.deskclock.StopwatchActivity"
                                                )
                                        }
                                        else -> {
                                        }
                                    }
                                    }

                        }
                    }
                        // This check is separate from the shortcut check, so a tap that hits both
                        // a shortcut area and a complication triggers both.
                        if(sharedPreferences.getBoolean("toggle_button_complication_status",false)) {
                            val currentTimeMillis = System.currentTimeMillis()
                            var tappedComplicationId = -1
                            for (complicationId in COMPLICATION_IDS) {
                                val complicationData =
                                    mActiveComplicationDataSparseArray!!.get(complicationId)
                                // Only data that is active now and not marked empty or not
                                // configured can take a tap.
                                if(complicationData!=null && complicationData.isActive(currentTimeMillis)) {
                                    if (complicationData.getType() != ComplicationData.TYPE_NOT_CONFIGURED &&
                                        complicationData.getType() != ComplicationData.TYPE_EMPTY) {
                                        val complicationDrawable =
                                            mComplicationDrawableSparseArray!!.get(complicationId)
                                        val complicationBoundsWidth = complicationDrawable.bounds.width()
                                        // A zero width means drawComplicationsBGView hid this
                                        // slot.
                                        if (complicationBoundsWidth <= 0) {
                                            log(this@MeldeZa,"wear","Not a recognized complication id.")
                                        } else {
                                            if (complicationDrawable.bounds.contains(x, y)) {
                                                tappedComplicationId = complicationId
                                                break
                                            }
                                        }
                                    }
                                }
                            }
                            if (tappedComplicationId != -1) {
                                log(this@MeldeZa,"wear","onComplicationTap()")
                                val complicationData = mActiveComplicationDataSparseArray!!.get(tappedComplicationId)
                                if (complicationData != null) {
                                    // A tap action takes priority; without one, data with
                                    // TYPE_NO_PERMISSION opens the complication permission
                                    // request.
                                    if (complicationData.tapAction != null) {
                                        try {
                                            complicationData.tapAction!!.send()
                                        } catch (e: PendingIntent.CanceledException) {
                                            log(this@MeldeZa,"wear","onComplicationTap() tap action error: $e")
                                        }

                                    } else if (complicationData.type == ComplicationData.TYPE_NO_PERMISSION) {
                                        // Watch face does not have permission to receive complication data, so launch permission request.
                                        val componentName = ComponentName(applicationContext,MeldeZa::class.java)
                                        val permissionRequestIntent = ComplicationHelperActivity.createPermissionRequestHelperIntent(applicationContext,componentName)
                                        // A NEW_TASK flag is needed because the activity is
                                        // started from a service context.
                                        permissionRequestIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        try {
                                            startActivity(permissionRequestIntent)
                                        } catch (e: ActivityNotFoundException) {
                                            toast(this@MeldeZa,"Complication not found")
                                        }

                                    }
                                } else {
                                    log(this@MeldeZa,"wear","No PendingIntent for complication $tappedComplicationId.")
                                }
                            }
                        }
                    }
            }
            // Every tap type ends with a redraw.
            invalidate()
        }

        /**
         * Called once a minute, which is the only thing that redraws the face in ambient, since
         * updateTimer stops its loop there.
         */
        override fun onTimeTick() {

            setTimeAndDate()
            invalidate()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            // The time zone receiver is registered only while visible; on becoming visible the
            // zone is read again, since a change while hidden was not received.
            if (visible) {
                if (!mRegisteredTimeZoneReceiver) {
                    mRegisteredTimeZoneReceiver = true
                    val filter = IntentFilter(Intent.ACTION_TIMEZONE_CHANGED)
                    registerReceiver(mTimeZoneReceiver, filter)
                }
                mCalendar.timeZone = TimeZone.getDefault()
                invalidate()
            } else {
                if (mRegisteredTimeZoneReceiver) {
                    mRegisteredTimeZoneReceiver = false
                    unregisterReceiver(mTimeZoneReceiver)
                }
            }

            // Starts or stops the per-tick redraw for the new visibility.
            updateTimer()
        }


        inner class TimeZoneReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Applies the new default zone so the next draw shows local time.
                mCalendar.timeZone = TimeZone.getDefault()
                invalidate()
            }
        }
        val mTimeZoneReceiver = TimeZoneReceiver()
        /**
         * The paint is created when the engine is constructed, so it already exists when onCreate
         * styles it.
         */
        val shortcutPaint: TextPaint = TextPaint()
    }

    /**
     * Shared between the reload receiver, which sets it, and onDraw, which chooses the loading
     * animation while it is true.
     */
    var isInProcess = false
    /**
     * The handler is bound to the current thread's Looper, so the !! throws on a thread without
     * one; it holds the engine weakly so a queued message does not keep the engine reachable.
     */
    class EngineHandler(reference: MeldeZa.Engine) : Handler(Looper.myLooper()!!) {
        val mWeakReference: WeakReference<MeldeZa.Engine> = WeakReference<MeldeZa.Engine>(reference)

        override fun handleMessage(msg: Message) {
            val engine = mWeakReference.get()
            // A cleared reference means the engine is gone, and the message is dropped.
            if (engine != null) {
                when (msg.what) {
                    MSG_UPDATE_TIME -> {
                        engine.invalidate()
                        // The next tick is scheduled only while visible and interactive, matching
                        // updateTimer.
                        if (engine.isVisible && !engine.mAmbient) {
                            val timeMs = System.currentTimeMillis()
                            // Delay = rate - now % rate, which waits for the next multiple of the
                            // rate; with a rate of 1 ms the remainder is always 0, so each tick
                            // follows 1 ms later.
                            val delayMs = INTERACTIVE_UPDATE_RATE_MS - timeMs % INTERACTIVE_UPDATE_RATE_MS
                            engine.mUpdateTimeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, delayMs)
                        }
                    }
                }
            }
        }
    }
}
