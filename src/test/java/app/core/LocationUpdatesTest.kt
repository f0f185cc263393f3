/*
 * Registers location updates through ActionDispatcher kind 3 against a LocationService that logs
 * each call's code, key and request. With the callback feature a fresh Registration goes out under
 * code 88; without it code 59 is used and an existing Registration for the key is reused.
 */
package app.core

import com.google.android.gms.common.Feature
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.TaskCompletionSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocationUpdatesTest {
    private val service = stubs.LocationService()
    private val request = LocationRequest.Builder(1000L).build()
    private val listener = Any()
    private val key = j4.ListenerKey(listener, "Loc")

    private fun register(client: x4.LocationClient, holder: c0.ListenerHolder): TaskCompletionSource<Void?> =
        TaskCompletionSource<Void?>().also { ActionDispatcher(3, holder, request).accept(client, it) }

    @Test
    fun callbackFeatureSendsFreshRegistration() {
        val client = x4.LocationClient(arrayOf(Feature("location_updates_with_callback", 1)), service)
        val holder = c0.ListenerHolder(h2.KeyedListener(listener, key))
        assertTrue(register(client, holder).task.isComplete)
        assertEquals(listOf(88), service.calls.map { it.code })
        // The key sent is the ListenerKey type, "@", then the listener's identity hash code.
        assertEquals("Loc@${System.identityHashCode(listener)}", service.calls[0].key)
        assertEquals(request, service.calls[0].request)
        // The map entry must hold the very holder passed in, found through an equal ListenerKey.
        assertSame(holder, client.registrations[key]!!.holder)
    }

    @Test
    fun withoutFeatureRegistrationIsReusedWithListenerSwapped() {
        val client = x4.LocationClient(null, service)
        val first = h2.KeyedListener(listener, key)
        val holder = c0.ListenerHolder(first)
        register(client, holder)
        val second = h2.KeyedListener(listener, key)
        // A new holder for the same key: the stored Registration keeps the first holder, now
        // pointing at the second listener, and the first listener's fields are cleared.
        assertTrue(register(client, c0.ListenerHolder(second)).task.isComplete)
        assertEquals(listOf(59, 59), service.calls.map { it.code })
        assertEquals(1, client.registrations.size)
        assertSame(holder, client.registrations[key]!!.holder)
        assertSame(second, holder.listener)
        assertNull(first.listener)
        assertNull(first.key)
    }
}
