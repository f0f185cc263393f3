/*
 * Checks under Robolectric what each ActionDispatcher constructor builds and how it then behaves:
 * preferences editors, holder reset, context values, scanner events, backend factories, font
 * results, camera opening and a primitive constructor registry. Each test reads the result through
 * primary or a method.
 */
package app.core

import android.content.SharedPreferences
import android.graphics.Typeface
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import androidx.core.provider.FontsContractCompat.FontRequestCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import java.security.GeneralSecurityException
import java.util.concurrent.Executor
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
class ActionDispatcherTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun keysetEditorWritesIntoNamedOrDefaultPreferences() {
        (ActionDispatcher(context, "keyset", "prefs").primary as SharedPreferences.Editor).putString("k", "named").commit()
        (ActionDispatcher(context, "keyset", null).primary as SharedPreferences.Editor).putString("k", "default").commit()
        // The named editor wrote the "prefs" file and the null-named one wrote the default
        // preferences, so each value is read back from its own file.
        assertEquals("named", context.getSharedPreferences("prefs", 0).getString("k", null))
        assertEquals("default", PreferenceManager.getDefaultSharedPreferences(context).getString("k", null))
        // A null second argument must fail at construction with NullPointerException.
        assertThrows(NullPointerException::class.java) { ActionDispatcher(context, null, "prefs") }
    }

    @Test
    fun resetClearsHolderAndHandsOnValue() {
        val holder = a7.Holder(true, "old")
        var handed: String? = null
        ActionDispatcher(6, holder, n3.ValueListener { handed = it }).reset("value")
        // After reset the flag is cleared, the held value nulled, and the argument handed on to
        // the listener as is.
        assertEquals(listOf(false, null, "value"), listOf(holder.isSet, holder.current, handed))
    }

    @Test
    fun getBuildsValueFromContextAndProvider() {
        val value = p5.ProvidedValue()
        // Kind 9 must build a ContextValue holding that exact context and the provider's instance,
        // checked by identity.
        val made = ActionDispatcher(9, f6.ContextHolder(context), Provider { value }).get() as w3.ContextValue
        assertSame(context, made.context)
        assertSame(value, made.value)
    }

    @Test
    fun scannerEventsReachListenerUntilCancelled() {
        val messenger = stubs.HostMessenger()
        val channel = "dev.example.mobile_scanner/scanner/event"
        val dispatcher = ActionDispatcher(messenger)
        // The stream is opened before posting, so the first two events are expected on the
        // channel.
        messenger.deliver(channel, "listen")
        dispatcher.postOnMainThread(mapOf("a" to 1))
        dispatcher.postOnMainThread(mapOf("b" to 2))
        shadowOf(Looper.getMainLooper()).idle()
        messenger.deliver(channel, "cancel")
        dispatcher.postOnMainThread(mapOf("c" to 3))
        shadowOf(Looper.getMainLooper()).idle()
        // Only a and b are sent, in posting order; c, posted after cancel, never reaches the
        // channel.
        assertEquals(listOf(mapOf("a" to 1), mapOf("b" to 2)), messenger.sent[channel])
    }

    @Test
    fun backendFactoryComesFromManifest() {
        val dispatcher = ActionDispatcher(context)
        // The "cct" name must resolve to a factory, while an undeclared name gives null rather
        // than an exception.
        assertNotNull(dispatcher.getBackendFactory("cct"))
        assertNull(dispatcher.getBackendFactory("unknown"))
    }

    @Test
    fun fontResultReachesCallbackThroughExecutor() {
        val delivered = ArrayList<Any>()
        val callback = object : FontRequestCallback() {
            override fun onTypefaceRetrieved(typeface: Typeface) {
                delivered += typeface
            }

            override fun onTypefaceRequestFailed(status: Int) {
                delivered += status
            }
        }
        val queued = ArrayList<Runnable>()
        // This executor only queues, so nothing reaches the callback until the queued tasks are
        // run by hand.
        val dispatcher = ActionDispatcher(7, callback, Executor { queued += it })
        dispatcher.onFontResult(w1.TypefaceResult(Typeface.DEFAULT, 0))
        // A null typeface with status 3 should end in onTypefaceRequestFailed with 3, after the
        // default typeface's onTypefaceRetrieved.
        dispatcher.onFontResult(w1.TypefaceResult(null, 3))
        assertEquals(emptyList<Any>(), delivered)
        queued.forEach { it.run() }
        assertEquals(listOf<Any>(Typeface.DEFAULT, 3), delivered)
    }

    @Test
    fun openCameraOpensKnownCameraAndFailsUnknown() {
        val manager = context.getSystemService(CameraManager::class.java)!!
        // Only camera "0" is registered with the manager, so "9" is unknown.
        shadowOf(manager).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val opened = ArrayList<String>()
        val callback = object : CameraDevice.StateCallback() {
            override fun onOpened(camera: CameraDevice) {
                opened += camera.id
            }

            override fun onDisconnected(camera: CameraDevice) = Unit

            override fun onError(camera: CameraDevice, error: Int) = Unit
        }
        // The callbacks go through a main-looper handler, so onOpened is checked only after the
        // looper is idled.
        val dispatcher = ActionDispatcher(Provider { manager }, y.HandlerCompat(Handler(Looper.getMainLooper())))
        dispatcher.openCamera("0", callback)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("0"), opened)
        // An unknown id must throw IllegalArgumentException from openCamera itself.
        assertThrows(IllegalArgumentException::class.java) { dispatcher.openCamera("9", callback) }
    }

    @Test
    fun registryKeepsOneConstructorPerKey() {
        val dispatcher = ActionDispatcher()
        val first = x5.PrimitiveConstructor(String::class.java, Int::class.java)
        dispatcher.registerPrimitiveConstructor(first)
        dispatcher.registerPrimitiveConstructor(x5.PrimitiveConstructor(Long::class.java, Int::class.java))
        // Re-registering the same instance adds nothing; String/Int and Long/Int are different
        // keys, so the map holds 2.
        dispatcher.registerPrimitiveConstructor(first)
        val constructors = dispatcher.primary as Map<*, *>
        assertEquals(2, constructors.size)
        val other = x5.PrimitiveConstructor(String::class.java, Int::class.java)
        // A distinct instance under an existing key is rejected with GeneralSecurityException, and
        // the first one stays mapped.
        assertThrows(GeneralSecurityException::class.java) { dispatcher.registerPrimitiveConstructor(other) }
        assertSame(first, constructors[x5.ConstructorKey(String::class.java, Int::class.java)])
        assertThrows(NullPointerException::class.java) { dispatcher.registerPrimitiveConstructor(null) }
        @Suppress("UNCHECKED_CAST")
        val copy = ActionDispatcher(x5.PrimitiveRegistry(constructors as Map<Any?, Any?>, emptyMap()))
        assertThrows(GeneralSecurityException::class.java) { copy.registerPrimitiveConstructor(other) }
    }
}
