/*
 * Hand-written Binder contract for controlling the speech service across processes: queue phrases,
 * and set or read the cache directory and voice name. Stub receives transactions and dispatches
 * each code to the implementing object; Proxy turns calls into Parcels and sends them through a
 * remote IBinder. Both sides write or check the same descriptor token first and must agree on the
 * transaction codes and on the order in which arguments and results are written.
 */
package xyz.selsaro.voicelibrary;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SpeechAIDL extends IInterface {
    void speech(java.util.List<java.lang.String> participles) throws RemoteException;

    void setFileDir(String dir) throws RemoteException;

    String getCurrentFileDir() throws RemoteException;

    void setVoiceName(String name) throws RemoteException;

    String getCurrentVoiceName() throws RemoteException;

    abstract class Stub extends Binder implements SpeechAIDL {
        /**
         * Must be identical on client and service; enforceInterface rejects any parcel whose
         * leading token differs.
         */
        private static final String DESCRIPTOR = "xyz.selsaro.voicelibrary.SpeechAIDL";
        /**
         * Codes are numbered upward from FIRST_CALL_TRANSACTION, so reordering or inserting
         * entries changes the wire protocol for clients already built against it.
         */
        static final int TRANSACTION_speech = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_setFileDir = FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_getCurrentFileDir = FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setVoiceName = FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_getCurrentVoiceName = FIRST_CALL_TRANSACTION + 4;

        public Stub() {
            // Registering the descriptor lets queryLocalInterface in asInterface return this
            // object for callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in gives null out. In the same process the Stub itself is returned and calls are
         * direct; otherwise calls go through a Proxy and are marshalled.
         */
        public static SpeechAIDL asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof SpeechAIDL))) {
                return ((SpeechAIDL) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // The interface query is answered with the descriptor and no token check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_speech: {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<java.lang.String> participles;
                    // Reads the list in the form Proxy.speech writes it with writeStringList.
                    participles = data.createStringArrayList();
                    this.speech(participles);
                    // The exception header goes before any result so that the proxy's
                    // readException can consume it first.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setFileDir: {
                    data.enforceInterface(DESCRIPTOR);
                    String dir = data.readString();
                    setFileDir(dir);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentFileDir: {
                    data.enforceInterface(DESCRIPTOR);
                    String currentFileDir = getCurrentFileDir();
                    reply.writeNoException();
                    // The result follows the exception header; Proxy reads the two in that same
                    // order.
                    reply.writeString(currentFileDir);
                    return true;
                }
                case TRANSACTION_setVoiceName: {
                    data.enforceInterface(DESCRIPTOR);
                    String name = data.readString();
                    setVoiceName(name);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getCurrentVoiceName: {
                    data.enforceInterface(DESCRIPTOR);
                    String currentVoiceName = getCurrentVoiceName();
                    reply.writeNoException();
                    reply.writeString(currentVoiceName);
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side. Each call obtains two Parcels, writes the token and arguments, and calls
         * transact with flags 0, which waits for the reply. readException then rethrows any
         * exception sent back by the service, and both Parcels are recycled in finally even if
         * transact fails.
         */
        private static class Proxy implements SpeechAIDL {

            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Not part of SpeechAIDL; it only exposes the descriptor.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void speech(java.util.List<java.lang.String> participles) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringList(participles);
                    mRemote.transact(TRANSACTION_speech, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setFileDir(String dir) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(dir);
                    mRemote.transact(TRANSACTION_setFileDir, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getCurrentFileDir() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getCurrentFileDir, _data, _reply, 0);
                    _reply.readException();
                    // Read only after readException succeeds, mirroring the stub's write order.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setVoiceName(String name) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    mRemote.transact(TRANSACTION_setVoiceName, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getCurrentVoiceName() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getCurrentVoiceName, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }
}
