package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Base binder proxy: writes the interface token and performs the transactions.
public class zza implements IInterface {

    private final IBinder zza;
    private final String zzb;

    /**
     * Every request parcel starts with the interface token so the remote side can check that the
     * call targets the expected interface.
     */
    protected final Parcel zza() {
        Parcel obtainingFor = Parcel.obtain();
        obtainingFor.writeInterfaceToken(zzb);
        return obtainingFor;
    }

    /**
     * Sends one call and returns the reply, which the caller must recycle; the request parcel is
     * always recycled here, even on failure.
     */
    protected final Parcel zzb(int methodId, Parcel parcel) throws RemoteException {
        Parcel ret = Parcel.obtain();
        try {
            zza.transact(methodId, parcel, ret, 0);
            // Turns an exception written by the remote side into a thrown exception here, before
            // the caller reads any result.
            ret.readException();
            return ret;
        } catch (RuntimeException e) {
           ret.recycle();
           throw e;
        } finally {
            parcel.recycle();
        }
    }

    protected zza(IBinder binder, String descriptor) {
        this.zza = binder;
        this.zzb = "com.google.android.gms.ads.identifier.WRAPPER_internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return zza;
    }

}
