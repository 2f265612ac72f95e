/*
 * Checks how AdvertisingIdServiceStub.asInterface chooses what to hand back: null for a null
 * binder, the object itself when it is a local stub registered under the descriptor, and an
 * AdvertisingIdServiceProxy for any other binder. The proxy is then driven against a hand-written
 * Binder that answers by transaction code. Each assertion therefore fixes which code a proxy
 * method sends and how it reads the reply, including an exception written into the reply.
 */
package com.google.android.gms.internal.ads_identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdBinderTest {
    /**
     * Must equal both the token the proxy writes and the one attachInterface registers; a mismatch
     * makes enforceInterface in the fake service fail.
     */
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.WRAPPER_internal.IAdvertisingIdService";

    @Test
    public void localServiceAsIsRemoteThroughProxy() throws Exception {
        assertNull(AdvertisingIdServiceStub.asInterface(null));

        AdvertisingIdServiceStub local = new AdvertisingIdServiceStub() {
            public String getId() { return "local"; }
            public boolean zzd() { return false; }
            public boolean isLimitAdTrackingEnabled(boolean value) { return value; }
        };
        // Registering the stub under DESCRIPTOR lets queryLocalInterface find it, so asInterface
        // returns it directly instead of wrapping it.
        local.attachInterface(local, DESCRIPTOR);
        assertSame(local, AdvertisingIdServiceStub.asInterface(local));

        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(DESCRIPTOR);
                if (code == 6) {
                    // Parcel.readException on the caller's side rethrows a SecurityException
                    // written here, which is how the zzd call ends in the catch below.
                    reply.writeException(new SecurityException("not allowed"));
                    return true;
                }
                reply.writeNoException();
                if (code == 1) reply.writeString("ad-id-42");
                if (code == 2) reply.writeInt(1);
                return true;
            }
        };
        IAdvertisingIdService proxy = AdvertisingIdServiceStub.asInterface(service);
        assertTrue(proxy instanceof AdvertisingIdServiceProxy);
        assertEquals("ad-id-42", proxy.getId());
        // The service replies 1 for code 2, which reads back as true, so this passes only if the
        // proxy returns the reply and not its argument.
        assertTrue(proxy.isLimitAdTrackingEnabled(false));
        try {
            proxy.zzd();
            fail("the service's exception is thrown here");
        } catch (SecurityException expected) {
            assertFalse(expected.getMessage().isEmpty());
        }
    }
}
