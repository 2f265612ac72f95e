/*
 * Turns a raw IBinder into IAdvertisingIdService: null gives null, and a same-process object
 * registered under the descriptor is returned directly. Any other binder is wrapped in
 * AdvertisingIdServiceProxy, so its calls go through transactions.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends BaseStub implements IAdvertisingIdService {

    public static IAdvertisingIdService asInterface(IBinder binder) {
        if (binder == null) return null;

        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.identifier.WRAPPER_internal.IAdvertisingIdService");
        return localInterface instanceof IAdvertisingIdService ?
                (IAdvertisingIdService) localInterface :
                new AdvertisingIdServiceProxy(binder);
    }
}
