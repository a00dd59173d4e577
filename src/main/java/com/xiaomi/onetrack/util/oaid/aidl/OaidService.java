/*
 * Declares a Binder client for a service that returns an OAID and reports whether it is supported.
 * The Proxy uses transaction code 1 for getOaid and 2 for isSupported, writing only the interface
 * token. Both methods catch every Throwable, so callers always get a value: null for the OAID and
 * false for support.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface OaidService extends IInterface {

    String getOaid();

    boolean isSupported();

    final class Proxy implements OaidService {
        private IBinder mRemote;

        public Proxy(IBinder iBinder) {
            this.mRemote = iBinder;
        }

        @Override
        public String getOaid() {
            String result = null;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 47));
                // A remote exception is rethrown by readException and caught below, which leaves
                // result null.
                this.mRemote.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
                result = null;
            }
            data.recycle();
            reply.recycle();
            return result;
        }

        @Override
        public IBinder asBinder() {
            return this.mRemote;
        }

        @Override
        public boolean isSupported() {
            boolean supported = false;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 249));
                this.mRemote.transact(2, data, reply, 0);
                reply.readException();
                // The support flag comes back as an int, and any non-zero value means supported.
                if (reply.readInt() != 0) {
                    supported = true;
                }
            } catch (Throwable e) {
                // a failed call is reported as unsupported
            }
            // The catch above swallows every Throwable, so this recycling runs on success and
            // failure alike.
            data.recycle();
            reply.recycle();
            return supported;
        }
    }
}
