/*
 * DataCallback that keeps the IBinder given to its constructor and returns that same object from
 * asBinder.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy implements DataCallback {

    public static DataCallback sDefaultImpl;
    public IBinder remote;

    public RemoteServiceProxy(IBinder paramIBinder) {
        this.remote = paramIBinder;
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
