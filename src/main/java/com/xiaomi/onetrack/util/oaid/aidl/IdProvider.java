/*
 * Defines a Binder interface for fetching OAID and VAID values, with per-package variants and a
 * limit flag, plus both ends of its transport. Stub.onTransact serves incoming calls by
 * transaction code: 1 getOaid, 2 getVaid, 3 isLimited, 4 getOaidForPackage, 5 getVaidForPackage.
 * Proxy sends the same codes from the client side. Both ends must agree on the codes, on the
 * interface token, and on the order of arguments and results in each Parcel. Proxy methods swallow
 * failures and return null for strings or false for isLimited.
 */
package com.xiaomi.onetrack.util.oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public interface IdProvider extends IInterface {

    String getOaid();

    String getVaid();

    boolean isLimited();

    String getOaidForPackage(String packageName);

    String getVaidForPackage(String packageName);

    public static abstract class Stub
            extends Binder
            implements IdProvider {
        /**
         * Returns the in-process implementation when the binder has one registered under the
         * descriptor, so calls skip marshalling; otherwise it wraps the binder in a Proxy. A null
         * binder gives null.
         */
        public static IdProvider
        asInterface(IBinder iBinder) {
            if (iBinder == null) return null;
            final IInterface iin = iBinder.queryLocalInterface(Base64DecryptUtils.decrypt(new byte[]{}, 171));
            if (iin != null && iin instanceof IdProvider) {
                return (IdProvider) iin;
            } else {
                return new Proxy(iBinder);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = Base64DecryptUtils.decrypt(new byte[]{}, 179);
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != 4) {
                            if (code != 5) {
                                // This code is answered with the descriptor string alone, with no
                                // token check and no exception header.
                                if (code != 1598968902) {
                                    return super.onTransact(code, data, reply, flags);
                                }
                                reply.writeString(descriptor);
                                return true;
                            }
                            // Code 5 reads one string argument, the package name, and writes a
                            // string result.
                            data.enforceInterface(descriptor);
                            String _result = this.getVaidForPackage(data.readString());
                            reply.writeNoException();
                            reply.writeString(_result);
                            return true;
                        }
                        // Code 4 has the same layout as code 5 but returns the OAID.
                        data.enforceInterface(descriptor);
                        String _result = this.getOaidForPackage(data.readString());
                        reply.writeNoException();
                        reply.writeString(_result);
                        return true;
                    }
                    // Code 3 sends the boolean as an int, 1 for true and 0 for false.
                    // Proxy.isLimited reads any non-zero value as true.
                    data.enforceInterface(descriptor);
                    boolean _result = this.isLimited();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // Code 2 takes no arguments and returns the VAID string.
                data.enforceInterface(descriptor);
                String _result = this.getVaid();
                reply.writeNoException();
                reply.writeString(_result);
                return true;
            }
            // Reached only for code 1, the last case left in the chain: it takes no arguments and
            // returns the OAID string.
            data.enforceInterface(descriptor);
            String _result = this.getOaid();
            reply.writeNoException();
            reply.writeString(_result);
            return true;
        }

        /**
         * Client side. Each method builds a request Parcel and sends it synchronously with flags
         * 0, so the call blocks until the reply arrives. The result is read after readException.
         */
        public static class Proxy implements IdProvider {

            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return null;
            }

            @Override
            public String getOaid() {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Any exception from the transaction, including a remote one rethrown by
                    // readException, is printed and leaves result null.
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 200));
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getVaid() {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 82));
                    this.mRemote.transact(2, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public boolean isLimited() {
                // Defaults to false, so a failed or throwing call reads as not limited.
                boolean limited = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 171));
                    this.mRemote.transact(3, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        limited = true;
                    }
                    // The parcels are recycled both on the success path and in the catch block
                    // rather than in a finally, so each path must release its own pair.
                    reply.recycle();
                    data.recycle();
                } catch (Throwable e) {
                    reply.recycle();
                    data.recycle();
                }
                return limited;
            }

            @Override
            public String getOaidForPackage(String packageName) {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The package name follows the token, matching the single readString for code
                    // 4 in onTransact.
                    data.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 34));
                    data.writeString(packageName);
                    this.mRemote.transact(4, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public String getVaidForPackage(String packageName) {
                String result = null;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Same layout as getOaidForPackage, sent with code 5.
                    data.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 84));
                    data.writeString(packageName);
                    this.mRemote.transact(5, data, reply, 0);
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }
    }


}
