/*
 * Client side of a binder interface. Each method gets a token-stamped parcel from BaseProxy,
 * writes any argument, and sends it with a fixed transaction code. It then reads one value from
 * the reply and recycles the reply. BaseProxy recycles the request parcel, so only the reply is
 * freed here.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends BaseProxy implements IAdvertisingIdService {

    /**
     * Package-private, so instances come from AdvertisingIdServiceStub.asInterface when the binder
     * has no matching local interface.
     */
    AdvertisingIdServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.identifier.WRAPPER_internal.IAdvertisingIdService");
    }

    @Override
    public final boolean isLimitAdTrackingEnabled(boolean value) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelHelper.writeBoolean(data, value);
        // Transaction code 2; the reply carries one boolean, read through ParcelHelper.
        Parcel reply = transactAndReadException(2, data);
        boolean resultBool = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return resultBool;
    }

    @Override
    public final String getId() throws RemoteException {
        // Code 1 carries only the interface token; the reply's single string is copied out before
        // the parcel is recycled.
        Parcel reply = transactAndReadException(1, obtainAndWriteInterfaceToken());
        String id = reply.readString();
        reply.recycle();
        return id;
    }

    @Override
    public final boolean zzd() throws RemoteException {
        Parcel reply = transactAndReadException(6, obtainAndWriteInterfaceToken());
        boolean resultBool = ParcelHelper.readBoolean(reply);
        reply.recycle();
        return resultBool;
    }
}
