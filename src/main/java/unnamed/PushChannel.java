/*
 * Binder interface whose single call delivers a DataBuffer together with a DataCallback and may
 * throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import cn.asus.push.DataBuffer;

public interface PushChannel extends IInterface {

    void deliver(DataBuffer data, DataCallback callback) throws RemoteException;
}
