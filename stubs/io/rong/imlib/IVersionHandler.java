/* Stand-in for RongCloud's version binder interface (io.rong.imlib.IVersionHandler), which can't
 * be had here: one call, getVersion (transaction 1), answered by Stub in the service's process
 * and asked through VersionHandlerProxy from another (the reply: no exception, then 0 for none
 * or 1 and the AppVersion). */
package io.rong.imlib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import io.rong.imlib.model.AppVersion;

public interface IVersionHandler extends IInterface {
    String DESCRIPTOR = "io.rong.imlib.IVersionHandler";

    AppVersion getVersion() throws RemoteException;

    abstract class Stub extends Binder implements IVersionHandler {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IVersionHandler asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IVersionHandler ? (IVersionHandler) local : new VersionHandlerProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            AppVersion version = getVersion();
            reply.writeNoException();
            if (version == null) {
                reply.writeInt(0);
            } else {
                reply.writeInt(1);
                version.writeToParcel(reply, 0);
            }
            return true;
        }
    }
}
