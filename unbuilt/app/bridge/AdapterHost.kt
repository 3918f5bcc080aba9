/*
 * Puts many unrelated objects behind one class that implements many callback and builder
 * interfaces. Each constructor sets `kind` to a tag and `target` to the object it wraps. Each
 * interface method then casts `target` to the type it needs and forwards the call. A method called
 * on an instance from a different constructor fails with a ClassCastException, so each constructor
 * must be paired with the methods of its role. The roles include marker options, SharedPreferences
 * storage with scrambled keys and values, a gauge builder, cipher lookup across security
 * providers, menu and toolbar callbacks, a compare-and-set lifecycle holder and window-insets
 * handling for an action mode bar.
 */
package app.bridge

import A0.BindTarget
import A0.ViewEvent
import B2.BaseProxy
import B2.ParcelHelper
import B3.Callback
import B3.CipherFactory
import B3.ProviderAdapter
import B6.CallbackAdapter
import D0.UnknownStateError
import E6.Listener
import G0.ResourceCompat
import I7.GaugeCallback
import J2.CapType
import J2.MarkerOptionsData
import K.BuilderCompat
import K.RectCompat
import K7.GaugeBuilder
import K7.GaugeHandle
import K7.InstrumentType
import K7.SharedState
import M7.Aggregator
import M8.ConnectionFactory
import M8.InstrumentHint
import N2.ResultAware
import N2.ResultEmitter
import N2.ResultSource
import N7.NoopHandler
import O7.Validation
import P8.TaskScheduler
import Q6.Builder
import Q6.Observable
import Q7.ViewKey
import Q8.ConnectionStore
import Q8.PoolListener
import R7.CallbackRegistration
import R7.Defaults
import R7.MeasurementSet
import R7.ViewState
import S.ActionListener
import S.ContentPayload
import S.InsetsBuilder20
import S.InsetsBuilder29
import S.InsetsBuilder30
import S.InsetsBuilder31
import S.InsetsBuilder34
import S.InsetsBuilder35
import S.InsetsBuilder36
import S.InsetsBuilderBase
import S.InsetsListener
import S.RootInsetsReader
import S.Sink
import S.ViewCompatStore
import S.WindowInsetsValue
import S7.DropAggregator
import S7.StorageEntry
import T.NodeInfo
import T.NodeProvider26
import T.NodeProviderBase
import X8.CollectionsUtil
import Y.InitialState
import Y.LifecycleState
import Y.LoadingState
import Y.ProgressState
import Y.ReadyState
import Z2.TypefaceView
import A8.UnsetMarker
import android.content.ClipData
import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.SystemClock
import android.util.Base64
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.I
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import c3.LifecycleAware
import com.cashfree.pg.core.api.CFTheme
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import app.prefs.ContextFactory
import app.prefs.EditTextHelper
import e1.PostedAction
import g3.Supplier
import i3.TimeSource
import i3.UptimeSource
import j.BehaviorHost
import java.lang.reflect.Method
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import k1.KeyValueStore
import k2.ContentWrapper
import k3.CachedProvider
import k3.InstanceFactory
import l6.Disposable
import l6.Holder
import n.ItemCallback
import n.MenuCallback
import n.MenuEntry
import n.MenuHost
import n.MenuModel
import n.MenuPresenterImpl
import n.SubMenuModel
import o.ActionMenuPresenter
import o.MenuChangeListener
import o.MenuItemListener
import o.ViewUtilsApi29
import o.ViewUtilsBase
import o2.Callback2
import p2.ParcelableHolder
import p2.Preconditions
import r2.BinderTarget
import r2.ServiceProxy
import z8.StateFlowHolder

open class AdapterHost : ViewEvent, Callback, Listener, Builder, ResultAware,
    Sink, LifecycleAware, Observer<Any?>, Supplier,
    InsetsListener, MenuItemListener, KeyValueStore, Disposable, MenuChangeListener, MenuCallback, MenuHost, Callback2 {

    /**
     * Tag set by each constructor to record which role this instance plays; toString reads it and
     * handles only the value 6 specially, treating that instance as a gauge builder.
     */
    @JvmField
    val kind: Int

    /**
     * The wrapped object, fixed at construction; its runtime type depends on the constructor used,
     * and methods cast it without checking.
     */
    @JvmField
    val target: Any?

    companion object {

        /** Security provider names, tried in this order. */
        private const val GMS_CORE_OPENSSL = "GmsCore_OpenSSL"
        private const val ANDROID_OPENSSL = "AndroidOpenSSL"
        private const val CONSCRYPT = "Conscrypt"
        // Shared slot for an instance; @Volatile makes a write from one thread visible to readers
        // on other threads.
        @Volatile @JvmField var instance: AdapterHost?    = null

        /** URL-safe Base64 of [s], with the first two characters moved behind the reversed remainder. */
        @JvmStatic
        fun scramble(s: String): String {
            // Flag 8 is Base64.URL_SAFE, so the encoded text uses '-' and '_' in place of '+' and
            // '/'.
            val encoded = Base64.encodeToString(s.toByteArray(), 8)
            // With fewer than three characters there is too little to rotate, so the encoding is
            // stored as is; getString uses the same cutoff to decide whether to undo the rotation.
            if (encoded.length < 3) {
                return encoded
            }
            // Worked example: encoded "abcdef" becomes "cdef" reversed to "fedc" plus "ab", giving
            // "fedcab".
            return StringBuilder().append(encoded.substring(2)).reverse().append(encoded.substring(0, 2)).toString()
        }
    }

    /**
     * Pairs any tag with any object; the caller must pick a target whose type matches the methods
     * it will later call.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Tag 21: builds a chain of providers from the context, a time source and an uptime source,
     * each wrapped by CachedProvider.of; the outermost provider becomes the target.
     */
    constructor(context: Context) {
        kind = 21
        val contextFactory = InstanceFactory(context)
        val clock = CachedProvider.of(TimeSource.INSTANCE)
        val uptime = UptimeSource(contextFactory)
        val creationContext = CachedProvider.of(ContextFactory(contextFactory, clock, uptime))
        target = CachedProvider.of(ProviderAdapter(25, creationContext))
    }

    /**
     * Tag 24: opens the named preferences file in mode 0; putString, getString, removeAll and
     * clearTransactionId all read or write this file.
     */
    constructor(context: Context, s: String) {
        kind = 24
        target = context.getSharedPreferences(s, 0)
    }

    /**
     * Tag 4: wraps an image view, tints it right away and later plays its animations.
     */
    constructor(n1: AppCompatImageView, theme: CFTheme) {
        kind = 4
        target = n1
        val colors = intArrayOf(Color.parseColor(theme.primaryTextColor), -1)
        // The state list uses the theme's primary text colour while the view is enabled and -1
        // (opaque white) while it is disabled; the second row matches any state that lacks
        // state_enabled.
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled), intArrayOf(-android.R.attr.state_enabled))
        n1.imageTintList = ColorStateList(states, colors)
    }

    /**
     * Tag 1: holds a plain string that getQuery returns.
     */
    constructor(query: String) {
        kind = 1
        target = query
    }

    /**
     * The tag is the given number; 3, 10, 12 and 13 get specific targets, and every other number
     * gets an empty HashSet.
     */
    constructor(i: Int) {
        kind = i
        when (i) {
            3 -> {
                // Default marker options: visible, fully opaque, anchored at the centre and not
                // clickable; the setters below change them one at a time.
                val options = MarkerOptionsData()
                options.visible = true
                options.transparency = 0.0f
                options.anchorU = 0.5f
                options.anchorV = 0.5f
                options.clickable = false
                target = options
            }
            10 -> target = LinkedHashSet<Any?>()
            // From API 26 the node provider subclass is used; both variants receive this instance,
            // so they can call back into createNodeInfo, findFocus and performAction.
            12 -> target = if (Build.VERSION.SDK_INT >= 26) {
                NodeProvider26(this)
            } else {
                NodeProviderBase(this)
            }
            // Starts in InitialState; currentState and updateState read and change it.
            13 -> target = StateFlowHolder(InitialState.INSTANCE)
            else -> target = HashSet<Any?>()
        }
    }

    /**
     * Tag 7: builds a connection factory from the timeouts and flags, then a connection store that
     * shares the same task scheduler and uses minutes as its time unit.
     */
    constructor(
        connectTimeout: Int,
        readTimeout: Int,
        writeTimeout: Int,
        pingInterval: Int,
        retryOnFailure: Boolean,
        fastFallback: Boolean,
        routes: AdapterHost
    ) {
        kind = 7
        val unit = TimeUnit.MINUTES
        val taskRunner = TaskScheduler.INSTANCE
        val factory = ConnectionFactory(
            taskRunner, connectTimeout, readTimeout, writeTimeout, pingInterval, retryOnFailure, fastFallback, routes
        )
        val listener = PoolListener.NONE
        target = ConnectionStore(taskRunner, unit, listener, factory)
    }

    /**
     * Tag 6: the builder starts as a plain gauge; buildWithCallback later switches it to an
     * observable gauge.
     */
    constructor(state: SharedState, name: String, description: String, unit: String, advice: InstrumentHint) {
        kind = 6
        val builder = GaugeBuilder(name, InstrumentType.GAUGE, 1, state)
        builder.description = description
        builder.unit = unit
        builder.advice = advice
        target = builder
    }

    /**
     * Tag 18: wraps the edit text in a helper.
     */
    constructor(text: EditText) {
        kind = 18
        target = EditTextHelper(text)
    }

    /**
     * Tag 11: holds a content-info builder that setExtras, setLinkUri, setFlags and build then
     * fill in and finish.
     */
    constructor(data: ClipData, flags: Int) {
        kind = 11
        target = BuilderCompat.create(data, flags)
    }

    /**
     * Tries the named transformation on each installed provider in the companion's order and
     * returns the first instance that works. Example: if only AndroidOpenSSL and Conscrypt are
     * installed and AndroidOpenSSL fails, the Conscrypt instance is returned.
     */
    @Throws(GeneralSecurityException::class) override fun create(s: String): Any? {
        val list: MutableList<Provider> = ArrayList()
        for (str in arrayOf(GMS_CORE_OPENSSL, ANDROID_OPENSSL,
                CONSCRYPT)) {
            // Providers that are not installed return null and are skipped.
            val provider: Provider? = Security.getProvider(str)
            if (provider != null) {
                list.add(provider)
            }
        }
        var e3: java.lang.Exception? = null
        for (provider2 in list) {
            try {
                return (target as CipherFactory).getInstance(s, provider2)
            } catch (e2: Exception) {
                // Only the first failure is kept, so it becomes the cause of the final exception.
                if (e3 == null) {
                    e3 = e2
                }
            }
        }
        // Reached when every listed provider failed, or when none was installed; in the second
        // case the cause is null.
        throw GeneralSecurityException("No good Provider found.", e3)
    }
    override fun bindTo(program: BindTarget) {  }
    override fun setExtras(bundle: Bundle?) {
        BuilderCompat.setExtras(target as ContentInfo.Builder, bundle)
    }
    override fun setLinkUri(uri: Uri) {
        BuilderCompat.setLinkUri(target as ContentInfo.Builder, uri)
    }
    override fun setFlags(i: Int) {
        BuilderCompat.setFlags(target as ContentInfo.Builder, i)
    }
    override fun build(): ContentPayload {
        return ContentPayload(ContentWrapper((target as ContentInfo.Builder).build()))
    }
    /**
     * Copies the list held in target into a new ArrayList, so the result does not change if that
     * list is modified later.
     */
    override fun then(i: ResultSource): Any? {
        val arrayList = ArrayList<Any?>()
        arrayList.addAll(target as List<Any?>)
        return CollectionsUtil.resultOf(arrayList)
    }
    /**
     * Sends the held parcelable to the remote service as a one-way call and reports a null result
     * once the transaction has been sent.
     */
    override fun accept(o1: Any?, o3: Any?) {
        val j = o3 as ResultEmitter
        val proxy: BaseProxy = (o1 as BinderTarget).getService() as ServiceProxy
        val data = target as ParcelableHolder
        val parcel = Parcel.obtain()
        parcel.writeInterfaceToken(proxy.descriptor)
        val marker = ParcelHelper.marker
        // Writes 1 before the payload as a presence flag, so the receiver knows a non-null
        // parcelable follows.
        parcel.writeInt(1)
        data.writeToParcel(parcel, 0)
        try {
            // Code 1 with no reply parcel and flag 1 (IBinder.FLAG_ONEWAY) returns without waiting
            // for the remote side.
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            // Recycling in finally returns the parcel to the pool even if transact throws; in that
            // case setResult is never reached.
            parcel.recycle()
        }
        j.setResult(null)
    }
    override fun getQuery(): String {
        return target as String
    }
    /**
     * A non-null height selects the width-and-height path; otherwise only the width is stored. A
     * width is required on both paths, and a null one throws from the !! operator.
     */
    override fun setPosition(n1: LatLng, f1: Float?, f2: Float?) {
        val n2 = target as MarkerOptionsData
        if (f2 != null) {
            val width = f1!!
            val f3 = f2
            // Position and bounds exclude each other, so setting a position after
            // positionFromBounds fails this check.
            Preconditions.checkState("Position has already been set using positionFromBounds", n2.bounds == null)
            Preconditions.checkArgument("Width must be non-negative", width >= 0.0f)
            Preconditions.checkArgument("Height must be non-negative", f3 >= 0.0f)
            n2.position = n1
            n2.width = width
            n2.height = f3
            return
        }
        val f32 = f1!!
        Preconditions.checkState("Position has already been set using positionFromBounds", n2.bounds == null)
        Preconditions.checkArgument("Width must be non-negative", f32 >= 0.0f)
        n2.position = n1
        n2.width = f32
        // A width-only position stores -1 as the height.
        n2.height = -1.0f
    }
    override fun setAnchor(f1: Float, f2: Float) {
        val n1 = target as MarkerOptionsData
        n1.anchorU = f1
        n1.anchorV = f2
    }
    override fun setPositionFromBounds(q: LatLngBounds) {
        val n1 = target as MarkerOptionsData
        val n2: LatLng? = n1.position
        // The reverse of the check in setPosition: bounds cannot be set once a position exists.
        Preconditions.checkState("Position has already been set using position: " + n2, n2 == null)
        n1.bounds = q
    }
    override fun setZIndex(s: Float) {
        (target as MarkerOptionsData).zIndex = s
    }
    override fun detach() {
        (target as Holder).current = null
    }
    override fun clearTransactionId() {
        val edit = (target as SharedPreferences).edit()
        // The key is scrambled the same way as in putString, so it matches the stored entry;
        // commit writes synchronously.
        edit.remove(scramble("TXN_ID"))
        edit.commit()
    }
    /**
     * Notifies the toolbar's listeners only while its presenter is missing or its overflow menu is
     * not showing, and then always forwards the change to the toolbar's own callback if one is
     * set.
     */
    override fun onModeChange(l: MenuModel) {
        val n1 = target as Toolbar
        val k4 = n1.m.presenter
        if (k4 == null || !k4.isOverflowShowing()) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so listeners that are added or
            // removed during the loop do not break it.
            val iterator: Iterator<Any?> = (n1.S_3.providers as
                    CopyOnWriteArrayList<ActionListener>).iterator()
            while (iterator.hasNext()) {
                (iterator.next() as I).a.t()
            }
        }
        val d0 = n1.d0
        d0?.onModeChange(l)
    }
    /**
     * Schedules the hover action for the menu after the hovered one, 200 ms from now.
     */
    override fun onHoverEnter(l: MenuModel, n_: ItemCallback) {
        val n1 = target as MenuPresenterImpl
        val r: Handler = n1.handler
        // A null token clears every pending callback, including those posted for other menus.
        r.removeCallbacksAndMessages(null)
        val t1 = n1.showingMenus
        val size = t1.size
        var i1 = 0
        while (true) {
            if (i1 < size) {
                // Finds the entry whose menu is the hovered one by identity; no match sets the
                // index to -1 and nothing is posted.
                if (l === (t1[i1] as MenuEntry).menu) {
                    break
                } else {
                    i1++
                }
            } else {
                i1 = -1
                break
            }
        }
        if (i1 == -1) {
            return
        }
        // Example: with showing menus [A, B, C], hovering B gives C, and hovering C gives null
        // because no menu follows it.
        i1++
        val e: MenuEntry? = if (i1 < t1.size) t1[i1] as MenuEntry else null
        // Posting with the hovered menu as token lets onHoverExit cancel exactly this action with
        // removeCallbacksAndMessages(l).
        r.postAtTime(PostedAction(this, e, n_, l, 2), l, SystemClock.uptimeMillis() + 200L)
    }
    override fun onHoverExit(l: MenuModel, item: MenuItem) {
        (target as MenuPresenterImpl).handler.removeCallbacksAndMessages(l)
    }
    override fun onItemSelected(l: MenuModel, item: MenuItem): Boolean {
        return false
    }
    /**
     * The presenter's own root menu is not forwarded; any other menu must be a submenu, and the
     * result comes from the callback, or is false when there is none.
     */
    override fun onSubMenuOpened(l: MenuModel): Boolean {
        val n1 = target as ActionMenuPresenter
        if (l === n1.menu) {
            return false
        }
        (l as SubMenuModel).item
        val q = n1.callback
        if (q != null) {
            return q.onSubMenuOpened(l)
        }
        return false
    }
    /**
     * Switches the builder to an observable gauge, builds its descriptor, and registers the
     * callback with the shared state. The returned handle holds the same shared state and
     * registration.
     */
    override fun buildWithCallback(a: GaugeCallback): Observable {
        val n1 = target as GaugeBuilder
        n1.type = InstrumentType.OBSERVABLE_GAUGE
        val b = n1.buildDescriptor()
        val b1 = n1.sharedState
        val d2 = b1.environment
        val list = ArrayList<Any?>()
        for (entry in b1.registries.entries) {
            val key = entry.key as ViewKey
            val value = entry.value as ViewState
            for (storage in key.selector.select(b, d2) as List<StorageEntry>) {
                val drop = DropAggregator.INSTANCE
                val view = storage.view
                // Storages whose view uses the drop aggregator are skipped.
                if (drop !== view.aggregator) {
                    val cardinality = Defaults.cardinality
                    Validation.check(view, NoopHandler.INSTANCE, b)
                    val aggregator = view.aggregator as Aggregator
                    throw NullPointerException()
                }
            }
        }
        val e = MeasurementSet(b, list)
        val adapter = CallbackAdapter(a, 15, e)
        val singletonList = Collections.singletonList(e)
        val registration = CallbackRegistration(singletonList, adapter)
        val b2 = n1.sharedState
        // The callbacks list is shared, so additions happen under the shared lock.
        synchronized(b2.lock) { b2.callbacks.add(registration) }
        return GaugeHandle(n1.sharedState, registration)
    }
    override fun putString(key: String, value: String) {
        val edit = (target as SharedPreferences).edit()
        // Both key and value are scrambled; apply writes asynchronously, unlike the commit calls
        // in the removal methods.
        edit.putString(scramble(key), scramble(value))
        edit.apply()
    }
    /** Reverses [scramble] on the stored value; a missing entry reads as an empty string. */
    override fun getString(key: String): String {
        // Looks up the scrambled key, because putString stored it under that form.
        val str = (target as SharedPreferences).getString(scramble(key), null)
        return if (str == null) {
            ""
        } else if (str.length < 3) {
            // Values shorter than three characters were stored without rotation, so they decode
            // directly.
            String(Base64.decode(str, 8))
        } else {
            // Undoes scramble by moving the last two characters to the front and reversing the
            // rest: "fedcab" becomes "ab" plus "cdef", giving "abcdef".
            val str2 = str.substring(str.length - 2) + StringBuilder(
                str.substring(0, str.length - 2)
            ).reverse().toString()
            String(Base64.decode(str2, 8))
        }
    }
    /**
     * Collects all removals in one editor and commits once, so they are written together.
     */
    override fun removeAll(ss: Array<String>) {
        val edit = (target as SharedPreferences).edit()
        for (str in ss) {
            edit.remove(scramble(str))
        }
        edit.commit()
    }
    /**
     * Sets a fixed unit and returns this, so calls can be chained.
     */
    override fun applyUnit(): Builder {
        (target as GaugeBuilder).unit = "1"
        return this
    }
    override fun applyDescription(): Builder {
        (target as GaugeBuilder).description = "The number of items queued"
        return this
    }
    fun playPrimaryAnimation() {
        val n1 = target as AppCompatImageView
        // The drawable is expected to be Animatable; if it is not, the cast on the next line
        // throws.
        n1.setImageDrawable(ResourceCompat.getDrawable(n1.context, 2131230832))
        (n1.drawable as Animatable).start()
    }
    fun playSecondaryAnimation() {
        val n1 = target as AppCompatImageView
        n1.setImageDrawable(ResourceCompat.getDrawable(n1.context, 2131230831))
        (n1.drawable as Animatable).start()
    }
    override fun setClickable(x: Boolean) {
        (target as MarkerOptionsData).clickable = x
    }
    /**
     * Stores the value in the shared holder; detach clears the same field.
     */
    override fun attach(b: io.flutter.embedding.engine.renderer.k) {
        (target as Holder).current = b
    }
    override fun onMenuClosed(l: MenuModel, b: Boolean) {
        // Closing a submenu first closes its whole root menu, passing false, before the callback
        // hears of it.
        if (l is SubMenuModel) {
            l.parentMenu.getRoot().close(false)
        }
        val q = (target as ActionMenuPresenter).callback
        q?.onMenuClosed(l, b)
    }

    override fun setImage(m: CapType) {
        (target as MarkerOptionsData).image = m
    }
    override fun setTransparency(f: Float) {
        val n1 = target as MarkerOptionsData
        // Both ends are allowed, so 0 and 1 pass.
        Preconditions.checkArgument("Transparency must be in the range [0..1]", f >= 0.0f && f <= 1.0f)
        n1.transparency = f
    }
    override fun setBearing(f: Float) {
        (target as MarkerOptionsData).bearing = ((f % 360.0f) + 360.0f) % 360.0f
    }
    override fun setVisible(visible: Boolean) {
        (target as MarkerOptionsData).visible = visible
    }
    /**
     * Marks any pending font callback as cancelled so a late result cannot replace this typeface.
     * It recalculates only when a different instance is given, compared by identity.
     */
    override fun applyTypeface(y: Typeface?) {
        val n1 = target as TypefaceView
        val callback = n1.fontCallback
        if (callback != null) {
            callback.cancelled = true
        }
        if (n1.typeface !== y) {
            n1.typeface = y
            n1.recalculate(false)
        }
    }

    /**
     * Acts only when a lifecycle owner is present and the fragment shows a dialog; it then moves
     * the fragment's view into that dialog.
     */
    override fun onChanged(value: Any?) {
        val owner = value as LifecycleOwner?
        val fragment = target as DialogFragment
        if (owner != null && fragment.mShowsDialog) {
            val view = fragment.requireView()
            if (view.parent != null) {
                // The view must not already sit in a parent; it can have only one parent, and the
                // dialog is about to become it.
                throw IllegalStateException("DialogFragment can not be attached to a container view")
            }
            if (fragment.mDialog != null) {
                // Level 3 is Log.DEBUG, so this message is written only when debug logging is
                // enabled for the fragment manager.
                if (FragmentManager.isLoggingEnabled(3)) {
                    Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + fragment.mDialog)
                }
                fragment.mDialog.setContentView(view)
                return
            }
        }
    }

    override fun onReset() {
        // do nothing
    }

    override fun toString(): String {
        return when (kind) {
            6 -> (target as GaugeBuilder).describe(javaClass.simpleName)
            else -> super.toString()
        }
    }

    /**
     * Default node-provider hooks for the providers built under tag 12; subclasses override them
     * to supply nodes and handle actions.
     */
    open fun createNodeInfo(i: Int): NodeInfo? {
        return null
    }

    open fun findFocus(i: Int): NodeInfo? {
        return null
    }

    open fun performAction(i: Int, i2: Int, bundle: Bundle?): Boolean {
        return false
    }

    fun currentState(): LifecycleState? {
        val holder = target as StateFlowHolder<*>
        val value = StateFlowHolder.stateUpdater.get(holder)
        // The holder uses UnsetMarker for "no value", and this method reports that as null.
        return (if (value === UnsetMarker.MARKER) null else value) as LifecycleState?
    }

    /** Merges [newState] into the held state and retries until the compare-and-set succeeds. */
    fun updateState(newState: LifecycleState) {
        val holder = target as StateFlowHolder<*>
        var current: Any?
        var next: Any?
        do {
            current = StateFlowHolder.stateUpdater.get(holder)
            next = UnsetMarker.MARKER
            if (current === next) {
                current = null
            }
            var state = current as LifecycleState?
            if (if (state is ReadyState) false else state != InitialState.INSTANCE) {
                if (state !is ProgressState) {
                    if (state !is LoadingState) {
                        throw UnknownStateError()
                    }
                } else if (newState.level > state.level) {
                    state = newState
                }
            } else {
                state = newState
            }
            if (current == null) {
                current = next
            }
            if (state != null) {
                next = state
            }
        } while (!holder.compareAndSet(current, next))
    }
    /**
     * While the action mode bar is shown, fits the insets to the window and copies the resulting
     * top, left and right into the bar's margins. It sizes a status guard view to the top margin
     * and may zero the top inset passed on. The insets are rebuilt only when that top changed, and
     * are then dispatched to the view.
     */
    override fun onApplyInsets(view: View, v0: WindowInsetsValue): WindowInsetsValue {
        var windowInsetsCompat2: WindowInsetsValue = v0
        val d2 = v0.getTop()
        val n1 = target as BehaviorHost

        val w1 = n1.context
        var d3 = v0.getTop()
        val showGuard: Boolean
        val actionModeView = n1.actionModeView
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams =
                n1.actionModeView.layoutParams as ViewGroup.MarginLayoutParams
            val shown = n1.actionModeView.isShown
            var updateParams = true
            if (shown) {
                if (n1.tempRect1 == null) {
                    n1.tempRect1 = Rect()
                    n1.tempRect2 = Rect()
                }
                val rect = n1.tempRect1
                val rect2 = n1.tempRect2
                rect.set(
                    v0.getLeft(),
                    v0.getTop(),
                    v0.getRight(),
                    v0.getBottom()
                )
                val if1 = n1.subDecor
                // From API 29 the fit is computed directly; older versions reach
                // View.computeFitSystemWindows through reflection.
                if (Build.VERSION.SDK_INT >= 29) {
                    val initialized = ViewUtilsBase.initialized
                    ViewUtilsApi29.computeFitSystemWindows(if1, rect, rect2)
                } else {
                    // The flag is set before the lookup, so a missing method is looked up only
                    // once and later calls skip the reflection step.
                    if (!ViewUtilsBase.initialized) {
                        ViewUtilsBase.initialized = true
                        try {
                            ViewUtilsBase.computeMethod = View::class.java.getDeclaredMethod(
                                    "computeFitSystemWindows",
                                Rect::class.java, Rect::class.java)
                            if (!ViewUtilsBase.computeMethod.isAccessible) {
                                ViewUtilsBase.computeMethod.isAccessible = true
                            }
                        } catch (noSuchMethodException: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method: Method? = ViewUtilsBase.computeMethod
                    if (method != null) {
                        try {
                            method.invoke(
                                if1, rect, rect2
                            )
                        } catch (exception: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", exception)
                        }
                    }
                }
                val i6 = rect.top
                val i7 = rect.left
                val i8 = rect.right
                val if2 = n1.subDecor
                val a1 = ViewCompatStore.viewMap
                val v02 = RootInsetsReader.read(if2)
                // The guard's side margins come from the root's insets, or 0 when the root reports
                // none.
                val i9 = if (v02 == null) 0 else v02.getLeft()
                val i10 = if (v02 == null) 0 else v02.getRight()
                val z: Boolean
                // The margins change only when they differ, and the result later decides whether
                // the bar's layout params are set again.
                if (marginLayoutParams.topMargin == i6 && marginLayoutParams.leftMargin == i7 && marginLayoutParams.rightMargin == i8) {
                    z = false
                } else {
                    marginLayoutParams.topMargin = i6
                    marginLayoutParams.leftMargin = i7
                    marginLayoutParams.rightMargin = i8
                    z = true
                }
                // The guard is created on first use with a positive top, starts hidden, and is as
                // tall as the bar's top margin.
                if (i6 > 0 && n1.statusGuard == null) {
                    n1.statusGuard = View(w1)
                    n1.statusGuard.visibility = View.GONE
                    val layoutParams = FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51)
                    layoutParams.leftMargin = i9
                    layoutParams.rightMargin = i10
                    n1.subDecor.addView(n1.statusGuard, -1, layoutParams)
                } else {

                    val view2 = n1.statusGuard
                    if (view2 != null) {
                        val layoutParams2 = view2.layoutParams as ViewGroup.MarginLayoutParams
                        val height = layoutParams2.height
                        val topMargin = marginLayoutParams.topMargin
                        // The guard's params are reapplied only when its height or side margins
                        // differ, because setting layout params requests a new layout.
                        if (height != topMargin || layoutParams2.leftMargin != i9 || layoutParams2.rightMargin != i10) {
                            layoutParams2.height = topMargin
                            layoutParams2.leftMargin = i9
                            layoutParams2.rightMargin = i10
                            n1.statusGuard.layoutParams = layoutParams2
                        }
                    }
                }
                val guard = n1.statusGuard
                val hasGuard = guard != null
                // The colour is chosen only while the guard is not yet visible, based on whether
                // the window uses a light status bar.
                if (hasGuard && guard.visibility != View.VISIBLE) {
                    val view3 = n1.statusGuard
                    // Pick the guard colour by whether the window uses a light status bar.
                    view3.setBackgroundColor(
                        if ((view3.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0)
                            w1.getColor(2131099654)
                        else
                            w1.getColor(2131099653)
                    )
                }
                // Without overlay mode, an existing guard sets the top inset passed on to 0; this
                // later differs from the original top and triggers the rebuild below.
                if (!n1.overlayActionMode && hasGuard) {
                    d3 = 0
                }
                showGuard = hasGuard
                updateParams = z
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0
                showGuard = false
            } else {
                showGuard = false
                updateParams = false
            }
            if (updateParams) {
                n1.actionModeView.layoutParams = marginLayoutParams
            }
        } else {
            showGuard = false
        }
        val view4 = n1.statusGuard
        if (view4 != null) {
            view4.visibility = if (showGuard) View.VISIBLE else View.GONE
        }

        // The newest builder the running SDK supports is chosen, and only the system window top is
        // replaced, keeping left, right and bottom.
        if (d2 != d3) {
            val b2 = v0.getLeft()
            val c1 = v0.getRight()
            val a2 = v0.getBottom()
            val sdk = Build.VERSION.SDK_INT
            val builder: InsetsBuilderBase = if (sdk >= 36) {
                InsetsBuilder36(v0)
            } else if (sdk >= 35) {
                InsetsBuilder35(v0)
            } else if (sdk >= 34) {
                InsetsBuilder34(v0)
            } else if (sdk >= 31) {
                InsetsBuilder31(v0)
            } else if (sdk >= 30) {
                InsetsBuilder30(v0)
            } else if (sdk >= 29) {
                InsetsBuilder29(v0)
            } else {
                InsetsBuilder20(v0)
            }
            builder.setSystemWindowInsets(RectCompat.of(b2, d3, c1, a2))
            windowInsetsCompat2 = builder.build()
        }
        val a3 = ViewCompatStore.viewMap
        val rootWindowInsets = windowInsetsCompat2.toWindowInsets()
        if (rootWindowInsets != null) {
            // The view's own handler sees the final insets; if it returns a different object, that
            // result is wrapped and returned in its place.
            val onApplyWindowInsets = view.onApplyWindowInsets(rootWindowInsets)
            if (onApplyWindowInsets != rootWindowInsets) {
                windowInsetsCompat2 = WindowInsetsValue.from(onApplyWindowInsets, view)
            }
        }
        return windowInsetsCompat2
    }
}
