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
    private static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.WRAPPER_internal.IAdvertisingIdService";

    @Test
    public void localServiceAsIsRemoteThroughProxy() throws Exception {
        assertNull(zze.zza(null));

        zze local = new zze() {
            public String zzc() { return "local"; }
            public boolean zzd() { return false; }
            public boolean zze(boolean value) { return value; }
        };
        local.attachInterface(local, DESCRIPTOR);
        assertSame(local, zze.zza(local));

        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface(DESCRIPTOR);
                if (code == 6) {
                    reply.writeException(new SecurityException("not allowed"));
                    return true;
                }
                reply.writeNoException();
                if (code == 1) reply.writeString("ad-id-42");
                if (code == 2) reply.writeInt(1);
                return true;
            }
        };
        zzf proxy = zze.zza(service);
        assertTrue(proxy instanceof zzd);
        assertEquals("ad-id-42", proxy.zzc());
        assertTrue(proxy.zze(false));
        try {
            proxy.zzd();
            fail("the service's exception is thrown here");
        } catch (SecurityException expected) {
            assertFalse(expected.getMessage().isEmpty());
        }
    }
}
