package app.core

import com.google.android.gms.location.LocationRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CompletableFuture

@RunWith(RobolectricTestRunner::class)
class LocationUpdatesTest {
    private val service = stubs.LocationService()
    private val request = LocationRequest.Builder(1000L).build()
    private val listener = Any()
    private val key = j4.g(listener, "Loc")

    private fun register(client: x4.h_2, holder: c0.e_2): CompletableFuture<Any?> =
        CompletableFuture<Any?>().also { ActionDispatcher(3, holder, request).accept(client, it) }

    @Test
    fun callbackFeatureSendsFreshRegistration() {
        val client = x4.h_2(arrayOf(h4.c_2("location_updates_with_callback", 1)), service)
        val holder = c0.e_2(h2.f_2(listener, key))
        assertTrue(register(client, holder).isDone)
        assertEquals(listOf(88), service.calls.map { it.code })
        assertEquals("Loc@${System.identityHashCode(listener)}", service.calls[0].key)
        assertEquals(request, service.calls[0].request)
        assertSame(holder, client.z[key]!!.c)
    }

    @Test
    fun withoutFeatureRegistrationIsReusedWithListenerSwapped() {
        val client = x4.h_2(null, service)
        val first = h2.f_2(listener, key)
        val holder = c0.e_2(first)
        register(client, holder)
        val second = h2.f_2(listener, key)
        assertTrue(register(client, c0.e_2(second)).isDone)
        assertEquals(listOf(59, 59), service.calls.map { it.code })
        assertEquals(1, client.z.size)
        assertSame(holder, client.z[key]!!.c)
        assertSame(second, holder.l)
        assertNull(first.b)
        assertNull(first.c)
    }
}
