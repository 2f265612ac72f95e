/*
 * Shared base for binder proxies. Subclasses build a request with obtainAndWriteInterfaceToken and
 * pass it to transactAndReadException, which takes ownership of the request and hands back a reply
 * the caller must recycle.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Base binder proxy: writes the interface token and performs the transactions.
public class BaseProxy implements IInterface {

    private final IBinder remote;
    private final String descriptor;

    protected final Parcel obtainAndWriteInterfaceToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * The request parcel is recycled on every exit through the finally block; the reply is
     * recycled here only when a RuntimeException escapes, such as one rethrown by readException.
     */
    protected final Parcel transactAndReadException(int methodId, Parcel parcel) throws RemoteException {
        Parcel ret = Parcel.obtain();
        try {
            // Flag 0 makes a blocking two-way call, so the reply is filled before readException
            // inspects it.
            remote.transact(methodId, parcel, ret, 0);
            ret.readException();
            return ret;
        } catch (RuntimeException e) {
           ret.recycle();
           throw e;
        } finally {
            parcel.recycle();
        }
    }

    protected BaseProxy(IBinder binder, String descriptor) {
        this.remote = binder;
        this.descriptor = "com.google.android.gms.ads.identifier.WRAPPER_internal.IAdvertisingIdService";
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

}
