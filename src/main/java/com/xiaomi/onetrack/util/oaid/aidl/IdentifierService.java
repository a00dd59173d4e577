/*
 * Declares a client-only Binder interface with a single OAID query. Its Proxy sends transaction
 * code 3 with only the interface token and reads one string back. Any failure is printed and null
 * is returned instead.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IdentifierService extends IInterface {

    String getOaid();

    final class Proxy implements IdentifierService {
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
                data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 132));
                // Flags 0 make this a blocking call that waits for the reply.
                this.mRemote.transact(3, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The catch takes every Throwable, so both the success and failure paths reach this
            // recycling.
            data.recycle();
            reply.recycle();
            return result;
        }

        @Override
        public IBinder asBinder() {
            return this.mRemote;
        }
    }
}
