/*
 * Client-side Binder proxy for IVersionHandler. getVersion writes the call into a Parcel, sends it
 * as transaction 1 through the remote IBinder, and reads back an AppVersion or null.
 */
package io.rong.imlib;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import io.rong.imlib.model.AppVersion;

class VersionHandlerProxy implements IVersionHandler {
    private IBinder binder;

    VersionHandlerProxy(IBinder proxy) {
        this.binder = proxy;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    @Override
    public AppVersion getVersion() throws RemoteException {
        AppVersion version;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("io.rong.imlib.IVersionHandler");
            binder.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, before the result is
            // read.
            reply.readException();
            // A leading 0 means the remote returned null; any other value means a parcelled
            // AppVersion follows.
            if (reply.readInt() != 0) {
                version = AppVersion.CREATOR.createFromParcel(reply);
            } else {
                version = null;
            }

        } finally {
            // Both parcels are recycled even when transact or reading throws.
            reply.recycle();
            data.recycle();
        }
        return version;
    }
}
