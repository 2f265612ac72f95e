package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the advertising-id service interface: the id, code 6's flag and the limit flag.
 */
public interface IAdvertisingIdService extends IInterface {

    String getId() throws RemoteException;

    boolean zzd() throws RemoteException;

    boolean isLimitAdTrackingEnabled(boolean value) throws RemoteException;
}
