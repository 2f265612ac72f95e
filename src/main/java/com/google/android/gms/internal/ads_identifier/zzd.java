package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy used when the service lives in another process; each call writes its arguments and reads a
 * single typed result.
 */
public final class zzd extends zza implements zzf {

    zzd(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.WRAPPER_internal.IAdvertisingIdService");
    }

    @Override
    public final boolean zze(boolean value) throws RemoteException {
        Parcel data = zza();
        zzc.zza(data, value);
        // Transaction code 2; the reply carries one boolean, read through zzc.
        Parcel reply = zzb(2, data);
        boolean resultBool = zzc.zzb(reply);
        reply.recycle();
        return resultBool;
    }

    @Override
    public final String zzc() throws RemoteException {
        // Transaction code 1 has no arguments; its reply carries a single string.
        Parcel reply = zzb(1, zza());
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean zzd() throws RemoteException {
        // Transaction code 6 has no arguments and returns one boolean.
        Parcel reply = zzb(6, zza());
        boolean resultBool = zzc.zzb(reply);
        reply.recycle();
        return resultBool;
    }
}
