/*
 * Implements several unrelated callbacks and helpers in one class, where the integer `kind` and
 * the two untyped slots `primary` and `secondary` decide what an instance does. Each secondary
 * constructor fixes a kind and what goes in each slot, and every method casts the slots back to
 * the types it expects. The roles include a recorder's video-encoder setup and release callbacks,
 * a remote call that registers location updates over a binder, a lazily cached lookup of transport
 * backends from service metadata, camera opening, font result delivery, an event-channel stream
 * handler, a primitive constructor registry and several flow operators chosen by `kind` in
 * `collect`.
 */
package app.core

import a5.k9
import a5.SharedScheduler
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Typeface
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.media.MediaFormat
import android.os.BaseBundle
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Trace
import android.preference.PreferenceManager
import android.util.Log
import android.view.Surface
import androidx.core.provider.FontsContractCompat.FontRequestCallback
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.base.Preconditions
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import y4.zf
import java.lang.reflect.InvocationTargetException
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import l7.StreamHandler

/**
 * The slots carry all per-instance state, and no constructor checks them. A method called on an
 * instance built with a different layout fails with ClassCastException at its first cast. `kind`
 * only matters to `onSuccess`, `onFailure` and `collect`.
 */
class ActionDispatcher(
    val kind: Int,
    var primary: Any?,
    var secondary: Any?
) : Provider<Any>, StreamHandler, Flow<Any?>, RemoteCall<Any, Any>, FutureCallback<Any?> {

    /**
     * Builds kind 4, with the keyset name in `secondary` and a preferences editor in `primary`. A
     * null name is logged and rejected before any preferences are touched.
     */
    constructor(context: Context, keysetName: String?, prefFileName: String?) : this(4, null, null) {
        if (keysetName == null) {
            a0.Errors.log("keysetName cannot be null")
            throw NullPointerException()
        }
        this.secondary = keysetName
        val applicationContext = context.applicationContext
        // A null file name selects the default shared preferences. Only an editor is kept.
        this.primary = if (prefFileName == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
        } else {
            applicationContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE).edit()
        }
    }

    /**
     * Fills the slots in reverse: the first argument goes to `secondary` and the second to
     * `primary`. `marker` is never read and only keeps this signature apart from the primary
     * constructor.
     */
    constructor(second: Any?, first: Any?, kind: Int, marker: Boolean) : this(kind, first, second)

    /**
     * Kind 16 keeps `source` in `primary` and a new `k9(2)` in `secondary`, then calls `zf.b()`.
     */
    constructor(source: a4.j_2) : this(16, source, k9(2)) {
        zf.b()
    }

    /**
     * Kind 5 keeps the channel in `secondary`, and `primary` stays null until a listener
     * subscribes.
     */
    constructor(messenger: l7.BinaryMessenger) : this(5, null, null) {
        // This instance becomes the stream handler: `onListen` stores the event sink in `primary`
        // and `onCancel` clears it.
        val channel = a4.EventChannel(messenger, "dev.example.mobile_scanner/scanner/event")
        secondary = channel
        channel.setStreamHandler(this)
    }

    /**
     * Kind 15 layout: `primary` maps constructor keys to registered constructors, which
     * `registerPrimitiveConstructor` writes to.
     */
    constructor() : this(15, HashMap<Any?, Any?>(), HashMap<Any?, Any?>())

    /**
     * Copies both registry maps into new HashMaps, so later registrations here leave the
     * registry's own maps unchanged.
     */
    constructor(registry: x5.PrimitiveRegistry) : this(15, HashMap<Any?, Any?>(registry.constructors), HashMap<Any?, Any?>(registry.wrappers))

    /**
     * Kind 2 starts with `secondary` null, which `getBackendFactory` reads as "backend metadata
     * not loaded yet".
     */
    constructor(context: Context) : this(2, context, null)

    constructor(kind: Int) : this(kind, null, null)

    constructor(first: v.j_2, second: v.n_2) : this(13, first, second)

    constructor(upstream: Flow<*>, predicate: k8.DropWhilePredicate) : this(10, upstream, predicate)

    /**
     * Kind 0 keeps a provider rather than a CameraManager, so the manager is fetched only when
     * `openCamera` runs.
     */
    constructor(managerProvider: Provider<*>, compat: y.HandlerCompat) : this(0, managerProvider, compat)

    companion object {
        @JvmStatic
        fun create(): ActionDispatcher {
            // Each call builds a new instance around a fresh `a4.j_2`, going through the kind 16
            // constructor.
            return ActionDispatcher(a4.j_2())
        }
    }

    /**
     * A null result only logs, in both branches. Kind 17 reacts to an encoder becoming releasable,
     * and every other kind treats the result as a newly configured encoder.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            17 -> { // ReadyToRelease
                val encoder = result as g1.VideoEncoder?
                val recorder = secondary as z0.Recorder
                a5.Logger.d("Recorder", "VideoEncoder can be released: $encoder")
                if (encoder != null) {
                    val future: Future<*>? = recorder.releaseTimeout
                    // `cancel(false)` returns true only if the pending release timeout had not yet
                    // run, so this path releases the encoder only after it has beaten that
                    // timeout. It also releases it only while the encoder is still the recorder's
                    // current one.
                    if (future != null && future.cancel(false)) {
                        val current = recorder.videoEncoder
                        if (current != null && current === encoder) {
                            z0.Recorder.releaseEncoder(current)
                        }
                    }
                    // Records the request from `primary` as the released session, then clears the
                    // surface in use before telling the recorder the encoder is gone.
                    recorder.releasedEncoderSession = primary as k9?
                    recorder.setSurfaceInUse(null)
                    recorder.onEncoderReleased(recorder.isPersistentRecordingInProgress())
                }
            }
            else -> { // VideoEncoderCreated
                val encoder = result as g1.VideoEncoder?
                a5.Logger.d("Recorder", "VideoEncoder is created. $encoder")
                if (encoder != null) {
                    val setup = secondary as z0.EncoderSetup
                    // These checks throw IllegalStateException unless this callback belongs to the
                    // recorder's current encoder session and the recorder does not already hold an
                    // encoder.
                    Preconditions.checkState(setup.recorder.encoderSession === primary)
                    Preconditions.checkState(setup.recorder.videoEncoder == null)
                    val recorder = setup.recorder
                    val request = primary as k9
                    val created = request.encoder as g1.VideoEncoder
                    recorder.videoEncoder = created
                    recorder.encoderInfo.set(created.info.get())
                    val format: MediaFormat = recorder.videoEncoder.mediaFormat
                    if (format.containsKey("bitrate")) {
                        format.getInteger("bitrate")
                    }
                    // The surface is only exposed when the request is READY. Otherwise both the
                    // latest surface and the surface in use become null.
                    val surface: Surface? = if (request.state != z0.EncoderState.READY) null else request.surface
                    recorder.latestSurface = surface
                    recorder.setSurfaceInUse(surface)
                    // Through the reversed overload this yields kind 17 with `primary` = request
                    // and `secondary` = recorder, which is the layout the ReadyToRelease branches
                    // of `onSuccess` and `onFailure` read back.
                    Futures.addCallback(
                        Futures.nonCancellationPropagating(request.readyToReleaseFuture as ListenableFuture<Any?>),
                        ActionDispatcher(recorder, request, 17, false),
                        recorder.executor
                    )

                    // These locals are filled under `recorder.lock` and acted on after the lock is
                    // released, so restarting, starting or finalizing a recording never runs while
                    // the lock is held.
                    var pending: z0.Recording? = null
                    var recordingToStart: z0.Recording? = null
                    var paused = false
                    var finalizeError = 0
                    var restartActive = false
                    synchronized(recorder.lock) {
                        // Ordinal 0 only moves to IDLING. Ordinals 1 and 2 share a path, with 2
                        // meaning paused, and likewise 4 and 5, with 5 meaning paused. For
                        // example, ordinal 5 sets both `paused` and `restartActive`, so the code
                        // after the lock restarts the recording, starts the encoder and then
                        // pauses it.
                        val ordinal = recorder.state.ordinal
                        when (ordinal) {
                            0 -> recorder.setState(z0.State.IDLING)
                            1, 2 -> {
                                paused = ordinal == 2
                                if (recorder.activeRecording == null) {
                                    // Inactive with a pending recording: the recording is detached
                                    // from `pendingRecording` and finalized with error 4 once the
                                    // lock is released.
                                    if (recorder.sourceState == z0.SourceState.INACTIVE) {
                                        pending = recorder.pendingRecording
                                        recorder.pendingRecording = null
                                        recorder.leavePendingState()
                                        finalizeError = 4
                                    } else {
                                        // If this returns null, no branch after the lock runs,
                                        // because `pending` is also still null here.
                                        recordingToStart = recorder.makePendingRecordingActive(recorder.state)
                                    }
                                }
                            }
                            3, 7 -> throw AssertionError("Incorrectly invoke onConfigured() in state " + recorder.state)
                            4, 5 -> {
                                paused = ordinal == 5
                                Preconditions.checkState(
                                    recorder.isPersistentRecordingInProgress(),
                                    "Unexpectedly invoke onConfigured() when there's a non-persistent in-progress recording"
                                )
                                restartActive = true
                            }
                            6 -> throw AssertionError("Unexpectedly invoke onConfigured() in a STOPPING state when it's not waiting for a new surface.")
                            8 -> a5.Logger.w("Recorder", "onConfigured() was invoked when the Recorder had encountered error")
                        }
                    }
                    // Order matters here: the recording is restarted before the encoder starts. A
                    // deferred status event is sent once, and its flag is cleared. Pausing comes
                    // last so that it applies to a running encoder.
                    if (restartActive) {
                        recorder.restartRecording(recorder.inProgressRecording, true)
                        recorder.videoEncoder.start()
                        if (recorder.statusUpdatePending) {
                            val active = recorder.inProgressRecording
                            active.sendEvent(z0.StatusEvent(active.options, recorder.recordingStats()), true)
                            recorder.statusUpdatePending = false
                        }
                        if (paused) {
                            recorder.videoEncoder.pause()
                        }
                    } else if (recordingToStart != null) {
                        recorder.startRecording(recordingToStart, paused)
                    } else if (pending != null) {
                        recorder.finalizeRecording(pending, finalizeError)
                    }
                }
            }
        }
    }

    /**
     * `primary` holds the listener holder and `secondary` the location request. The remote
     * client's feature list decides between two binder transactions. Both run inside the
     * registrations lock, so concurrent calls for the same key cannot interleave their map
     * updates.
     */
    override fun accept(client: Any, completion: Any) {
        val completionSource = completion as TaskCompletionSource<Void?>
        val locationClient = client as x4.LocationClient
        val listenerHolder = primary as c0.ListenerHolder
        val locationRequest = secondary as LocationRequest
        val listener = listenerHolder.listener
        val key = listener.key as j4.ListenerKey
        // A listener without a key fails here with NullPointerException, before any registration
        // state changes.
        Objects.requireNonNull(key)
        val features = locationClient.getAvailableFeatures()
        var withCallback = false
        if (features != null) {
            var match: Feature? = null
            for (feature in features) {
                if ("location_updates_with_callback" == feature.name) {
                    match = feature
                    break
                }
            }
            // Callback support needs a feature with exactly this name at version 1 or higher. A
            // null feature list counts as unsupported.
            if (match != null && match.version >= 1L) {
                withCallback = true
            }
        }
        synchronized(locationClient.registrations) {
            var previous = locationClient.registrations[key]
            val current: x4.Registration
            // Without callback support, an existing registration for the key is reused. Its holder
            // swaps in the new listener and detaches the old one by clearing its listener and key.
            // In every other case a new registration replaces the map entry, and in the callback
            // path the replaced one (possibly null) is sent along as `previous`.
            if (previous != null && !withCallback) {
                val holder = previous.holder
                synchronized(holder) {
                    val old = holder.listener
                    if (old !== listener) {
                        old.listener = null
                        old.key = null
                        holder.listener = listener
                    }
                }
                current = previous
                previous = null
            } else {
                current = x4.Registration(listenerHolder)
                locationClient.registrations[key] = current
            }
            if (withCallback) {
                val service: v4.BinderProxy = locationClient.getService()
                val identityHashCode = System.identityHashCode(key.listener)
                // Key format is "<type>@<identity hash>", e.g. type "Loc" and hash 1234 give
                // "Loc@1234".
                val registryKey = "${key.type}@$identityHashCode"
                val registration = x4.RegistrationUpdate(2, previous, current, null, registryKey)
                val callback = x4.ResultCallback(null, completionSource)
                val parcel: Parcel = service.obtainData()
                x4.Parcels.writeOptional(parcel, registration)
                x4.Parcels.writeOptional(parcel, locationRequest)
                parcel.writeStrongBinder(callback)
                service.transact(parcel, 88)
            } else {
                val service: v4.BinderProxy = locationClient.getService()
                val request = x4.RequestData(locationRequest, null, false, false, false, false, Long.MAX_VALUE)
                val callback = x4.RegistrationCallback(completionSource, current)
                val identityHashCode = System.identityHashCode(key.listener)
                val registryKey = "${key.type}@$identityHashCode"
                val update = x4.LocationUpdate(1, request, null, current, null, callback, registryKey)
                val parcel: Parcel = service.obtainData()
                x4.Parcels.writeOptional(parcel, update)
                service.transact(parcel, 59)
            }
        }
    }

    /**
     * The first call loads the backend map and caches it in `secondary`. Failures cache an empty
     * map, so metadata is read at most once per instance. Later calls only look up the name and
     * create a new factory instance by reflection each time.
     */
    fun getBackendFactory(name: String): CctBackendFactory? {
        if (secondary == null) {
            val context = primary as Context
            var bundle: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    bundle = null
                } else {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java),
                        PackageManager.GET_META_DATA
                    )
                    if (serviceInfo != null) {
                        bundle = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        bundle = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                bundle = null
            }

            val map: Map<*, *>
            if (bundle == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                map = Collections.EMPTY_MAP
            } else {
                val backends = HashMap<String, String>()
                // Only String values under keys starting with "backend:" count. Each
                // comma-separated part becomes a backend name that maps to the rest of the key
                // after the 8-character prefix. For example, key "backend:pkg.Factory" with value
                // "cct, alt" maps both "cct" and "alt" to "pkg.Factory". Empty parts are skipped,
                // and a name listed under two keys keeps whichever key the bundle yields last.
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    if (value is String && key.startsWith("backend:")) {
                        val split = value.split(",")
                        split.forEach { part ->
                            val trimmedString = part.trim()
                            if (trimmedString.isNotEmpty()) {
                                backends[trimmedString] = key.substring(8)
                            }
                        }
                    }
                }
                map = backends
            }
            secondary = map
        }

        // An unknown name returns null without reflection. A known class must have an accessible
        // no-argument constructor, and each listed reflection failure is logged and turned into
        // null.
        val cls = (secondary as Map<*, *>)[name] as String? ?: return null
        return try {
            Class.forName(cls)
                .asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor()
                .newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $cls is not found.", e)
            null
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $cls.", e)
            null
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $cls.", e)
            null
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $cls", e)
            null
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $cls", e)
            null
        }
    }

    /**
     * Clears the holder before notifying the listener, so the listener already sees the unset
     * state when it receives `value`.
     */
    fun reset(value: String) {
        (primary as a7.Holder).apply {
            isSet = false
            current = null
        }
        (secondary as n3.ValueListener).onValue(value)
    }

    /**
     * The callback is always invoked through the executor in `secondary`, never on the calling
     * thread. Success passes the typeface, and any other status passes the raw status code to the
     * failure task.
     */
    fun onFontResult(result: w1.TypefaceResult) {
        val executor = secondary as Executor
        val callback = primary as FontRequestCallback
        val status = result.result
        if (status == FontRequestCallback.RESULT_OK) {
            val typeface: Typeface = result.typeface
            executor.execute(z4.CallbackTask(5, callback, typeface))
            return
        }
        executor.execute(h2.RequestFailedTask(callback, status))
    }

    @Throws(CameraAccessException::class)
    fun openCamera(cameraId: String, callback: CameraDevice.StateCallback) {
        val compat = secondary as y.HandlerCompat
        val manager = (primary as Provider<*>).get() as CameraManager
        // The trace section name is the camera label followed by "#openCamera". The `finally`
        // closes the section even when `openCamera` throws CameraAccessException.
        val sectionName = v.CameraTrace.label(cameraId) + "#openCamera"
        try {
            Trace.beginSection(sectionName)
            // API 28 and later take an executor; older versions take the handler from
            // `compat.handler`.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                manager.openCamera(cameraId, compat.executor.value, callback)
            } else {
                manager.openCamera(cameraId, callback, compat.handler)
            }
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Posts to the main looper and returns at once, so the task built from this instance and `map`
     * runs later on the main thread.
     */
    fun postOnMainThread(map: Map<*, *>) {
        Handler(Looper.getMainLooper()).post(i0.MainThreadTask(23, this, map))
    }

    /**
     * Each call asks the provider in `secondary` again and wraps its value, together with the held
     * context, in a new ContextValue.
     */
    override fun get(): Any {
        val context = (primary as f6.ContextHolder).context
        val value = (secondary as Provider<*>).get()
        return w3.ContextValue(context, value as p5.ProvidedValue)
    }

    @Throws(GeneralSecurityException::class)
    fun registerPrimitiveConstructor(constructor: x5.PrimitiveConstructor?) {
        val constructors = primary as HashMap<Any?, Any?>
        if (constructor != null) {
            val key = x5.ConstructorKey(constructor.keyClass, constructor.primitiveClass)
            if (constructors.containsKey(key)) {
                val existing = constructors[key] as x5.PrimitiveConstructor
                if (existing == constructor && constructor == existing) {
                    return
                }
                a0.Errors.securityFailure(key, "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ")
                return
            }
            constructors[key] = constructor
            return
        }
        q7.Errors.nullPointer("primitive constructor must be non-null")
    }

    /**
     * Kind 17 only logs. Other kinds either retry encoder setup or give up.
     */
    override fun onFailure(error: Throwable) {
        when (kind) {
            17 -> { // ReadyToRelease
                a5.Logger.d("Recorder", "Error in ReadyToReleaseFuture: $error")
            }
            else -> { // VideoEncoderCreated
                a5.Logger.e("Recorder", "VideoEncoder Setup error: $error", error)
                val setup = secondary as z0.EncoderSetup
                // Retries are capped by `setup.maxRetries`. Each failure increments `setup.retries`
                // and reschedules after `z0.Recorder.RETRY_SETUP_DELAY_MS` milliseconds on the
                // recorder's executor. Once the cap is reached the recorder moves to ERROR.
                if (setup.retries < setup.maxRetries) {
                    setup.retries++
                    val retry = x.ExecutorTask(3, setup.recorder.executor, a0.DispatcherTask(this, 29))
                    setup.retryFuture =
                        SharedScheduler.get().schedule(retry, z0.Recorder.RETRY_SETUP_DELAY_MS, TimeUnit.MILLISECONDS)
                } else {
                    val recorder = setup.recorder
                    var pending: z0.Recording? = null
                    // Ordinal 0 only drops the stream id to -1 and enters ERROR. For ordinals 1
                    // and 2, the pending recording is also detached and then finalized with error
                    // 7 after the lock is released. Ordinals 3 to 7 are treated as impossible and
                    // throw, and any other ordinal changes nothing.
                    synchronized(recorder.lock) {
                        val ordinal = recorder.state.ordinal
                        when (ordinal) {
                            0, 1, 2 -> {
                                if (ordinal != 0) {
                                    pending = recorder.pendingRecording
                                    recorder.pendingRecording = null
                                }
                                recorder.setStreamId(-1)
                                recorder.setState(z0.State.ERROR)
                            }
                            3, 4, 5, 6, 7 -> throw AssertionError(
                                "Encountered encoder setup error while in unexpected state " + recorder.state + ": " + error
                            )
                        }
                    }
                    if (pending != null) {
                        recorder.finalizeRecording(pending, 7)
                    }
                }
            }
        }
    }

    /**
     * `primary` holds the event sink only between `onListen` and `onCancel`.
     */
    override fun onCancel() {
        primary = null
    }

    override fun onListen(arguments: Any?, sink: l7.EventSink) {
        primary = sink
    }

    /**
     * `kind` picks the operator. Each branch reads its upstream and action from the slots in its
     * own layout, so the slot order differs between kinds 7, 8 and 9.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            7 -> {
                // Collects the upstream, then runs the action with the failure or with null
                val action = secondary as d2.OnCompletionAction
                try {
                    (primary as Flow<*>).collect(collector)
                } catch (error: Throwable) {
                    val throwingCollector = w8.ThrowingCollector(error)
                    // On failure, the action gets a collector built from the error instead of the
                    // downstream collector. The original error is rethrown afterwards, so the
                    // action cannot suppress it.
                    suspendCoroutineUninterceptedOrReturn<Any?> { w8.FlowErrors.invokeSafely(throwingCollector, action, error, it) }
                    throw error
                }
                // The action runs only after a normal completion, with a null cause. The safe
                // collector is released even if the action throws.
                val safeCollector = x8.SafeCollector(collector, coroutineContext)
                try {
                    suspendCoroutineUninterceptedOrReturn<Any?> { action.invoke(safeCollector, null, it) }
                } finally {
                    safeCollector.release()
                }
            }
            8 -> {
                // Runs the action first, then collects the upstream
                val safeCollector = x8.SafeCollector(collector, coroutineContext)
                try {
                    val action = primary as d2.OnStartAction
                    suspendCoroutineUninterceptedOrReturn<Any?> { action.invoke(safeCollector, it) }
                } finally {
                    safeCollector.release()
                }
                (secondary as Flow<*>).collect(collector)
            }
            9 -> {
                // Collects the upstream and hands a caught failure to the action
                val upstream = primary as ActionDispatcher
                // `catchImpl` returns the caught upstream failure, or null when the upstream
                // completed normally. Only a non-null failure reaches the action.
                val failure = suspendCoroutineUninterceptedOrReturn<Any?> { w8.FlowErrors.catchImpl(upstream, collector, it) } as Throwable?
                if (failure != null) {
                    val action = secondary as n.CatchAction
                    suspendCoroutineUninterceptedOrReturn<Any?> { action.invoke(collector, failure, it) }
                }
            }
            10 -> {
                // The flag is created for each `collect` call, so every new collection starts out
                // dropping values again.
                val flag = Ref.BooleanRef()
                (primary as Flow<*>).collect(t7.DropWhileCollector(flag, collector, secondary as k8.DropWhilePredicate))
            }
            11 -> {
                // Collection may be aborted by the adapter itself
                val upstream = primary as ActionDispatcher
                val adapter = FlowCollectorAdapter(2, secondary as d2.TakeWhilePredicate, collector)
                try {
                    upstream.collect(adapter)
                } catch (e: x8.AbortFlowException) {
                    // Only an abort raised by this adapter ends collection quietly. Aborts owned
                    // by other collectors propagate, and `ensureActive` still rethrows if the
                    // coroutine was cancelled meanwhile.
                    if (e.owner !== adapter) {
                        throw e
                    }
                    coroutineContext.ensureActive()
                }
            }
            else -> {
                (primary as Flow<*>).collect(FlowCollectorAdapter(4, collector, secondary as d2.Transform))
            }
        }
    }
}
