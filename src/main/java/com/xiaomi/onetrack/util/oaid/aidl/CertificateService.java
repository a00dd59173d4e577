/*
 * Declares a Binder client for a remote service that answers one identifier query built from three
 * strings. Stub.asInterface turns an IBinder into a CertificateService: it returns the local
 * object when the binder lives in this process and a Proxy otherwise. The Proxy packs the
 * arguments into a Parcel, makes a synchronous transaction and reads back one string.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public interface CertificateService extends IInterface {

    public static abstract class Stub extends Binder implements CertificateService {

        public static CertificateService
        asInterface(IBinder iBinder) {
            if (iBinder == null) return null;
            // queryLocalInterface returns an object only for a binder implemented in this process.
            // A remote binder gives null and is wrapped in a Proxy.
            final IInterface iin = iBinder.queryLocalInterface(Base64DecryptUtils.decrypt(new byte[]{}, 162));
            if (iin != null && iin instanceof CertificateService) {
                return (CertificateService) iin;
            } else {
                return new Proxy(iBinder);
            }
        }

        public static class Proxy implements CertificateService {

            public IBinder mRemote;

            public Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Writes pkg, dataValue and sign in that order after the interface token, so the
             * service must read them in the same order. Any failure, including a remote exception
             * rethrown by readException, is printed and gives null.
             */
            public String queryIdentifier(String pkg, String dataValue, String sign) {
                String value = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 245));
                    data.writeString(pkg);
                    data.writeString(dataValue);
                    data.writeString(sign);
                    mRemote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                    reply.readException();
                    value = reply.readString();
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // Parcels come from a shared pool, so both are returned here in finally
                    // whether or not the call succeeded.
                    data.recycle();
                    reply.recycle();
                }

                return value;
            }

        }
    }
}
