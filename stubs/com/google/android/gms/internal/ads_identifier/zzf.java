package com.google.android.gms.internal.ads_identifier;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the advertising-id service interface: the id, code 6's flag and the limit flag.
 */
public interface zzf extends IInterface {

    String zzc() throws RemoteException;

    boolean zzd() throws RemoteException;

    boolean zze(boolean value) throws RemoteException;
}
