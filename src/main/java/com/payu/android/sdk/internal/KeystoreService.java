/*
 * Describes a binder interface for a keystore service with five calls and supplies both ends of
 * it. Stub's onTransact decodes incoming parcels and calls the abstract methods, while Proxy packs
 * each call into a parcel and sends it through an IBinder. asInterface picks between a local
 * object and a Proxy. Both ends tag parcels with the same descriptor string and must agree on
 * transaction codes and argument order, so changing one side alone breaks the call.
 */
package com.payu.android.sdk.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface KeystoreService extends IInterface {
    int getVersion() throws RemoteException;

    int getInt(String alias, int uid) throws RemoteException;

    int putBytes(String alias, byte[] value, int uid, int flags) throws RemoteException;

    byte[] getBytes(String alias) throws RemoteException;

    int remove(String alias, int uid) throws RemoteException;

    abstract class Stub extends Binder implements KeystoreService {
        /**
         * A null binder yields null. If queryLocalInterface finds an object for the descriptor
         * that is a KeystoreService, it is returned directly and calls skip parceling; any other
         * binder is wrapped in a new Proxy on each call.
         */
        public static KeystoreService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("android.security.keystore");
            if ((iin != null) && (iin instanceof KeystoreService)) {
                return (KeystoreService) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws
                RemoteException {
            // Answers the descriptor query and codes 1 to 5 (getVersion, getBytes, putBytes, getInt,
            // remove), reading the arguments in the order the Proxy writes them. Other codes go to
            // Binder's default handling.
            switch (code) {
                // Writes back the descriptor string so a caller can check which interface this
                // binder serves.
                case INTERFACE_TRANSACTION:
                    reply.writeString("android.security.keystore");
                    return true;
                case FIRST_CALL_TRANSACTION:
                    // enforceInterface reads the token the Proxy wrote first and throws
                    // SecurityException if it is not this descriptor, so every case consumes the
                    // token before any argument.
                    data.enforceInterface("android.security.keystore");
                    int _result = getVersion();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case FIRST_CALL_TRANSACTION + 1: {
                    data.enforceInterface("android.security.keystore");
                    byte[] bytes = getBytes(data.readString());
                    reply.writeNoException();
                    reply.writeByteArray(bytes);
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 2: {
                    data.enforceInterface("android.security.keystore");
                    String alias = data.readString();
                    byte[] value = data.createByteArray();
                    // Java evaluates the two readInt calls left to right, so the first int becomes
                    // uid and the second flags, matching the Proxy's write order after alias and
                    // bytes.
                    int result = putBytes(alias, value, data.readInt(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 3: {
                    data.enforceInterface("android.security.keystore");
                    int result = getInt(data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case FIRST_CALL_TRANSACTION + 4: {
                    data.enforceInterface("android.security.keystore");
                    int result = remove(data.readString(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * On the client side, each method writes the descriptor token and then its arguments. It
         * sends them with a blocking transact (flags 0) and reads the reply in the order
         * Stub.onTransact writes it.
         */
        static final class Proxy implements KeystoreService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int getVersion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.security.keystore");
                    remote.transact(FIRST_CALL_TRANSACTION, data, reply, 0);
                    // readException checks the reply header and rethrows an exception written by
                    // the remote side; on success it leaves the result next in the parcel.
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // The uid argument is ignored; -1 is always sent.
            @Override
            public int getInt(java.lang.String alias, int uid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.security.keystore");
                    data.writeString(alias);
                    data.writeInt(-1);
                    remote.transact(FIRST_CALL_TRANSACTION + 3, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * As in getInt, the uid argument is not sent, and -1 goes in its place.
             */
            @Override
            public int remove(java.lang.String alias, int uid) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.security.keystore");
                    data.writeString(alias);
                    data.writeInt(-1);
                    remote.transact(FIRST_CALL_TRANSACTION + 4, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public byte[] getBytes(java.lang.String alias) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.security.keystore");
                    data.writeString(alias);
                    remote.transact(FIRST_CALL_TRANSACTION + 1, data, reply, 0);
                    reply.readException();
                    // createByteArray reads the length-prefixed array that Stub writes with
                    // writeByteArray; a null array written remotely comes back as null.
                    byte[] _result = reply.createByteArray();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Neither uid nor flags is sent: -1 is written for uid and 1 for flags, after the
             * alias and the bytes.
             */
            @Override
            public int putBytes(String alias, byte[] value, int uid, int flags) throws
                    RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("android.security.keystore");
                    data.writeString(alias);
                    data.writeByteArray(value);
                    data.writeInt(-1);
                    data.writeInt(1);
                    remote.transact(FIRST_CALL_TRANSACTION + 2, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
