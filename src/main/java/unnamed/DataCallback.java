/*
 * Binder-style callback interface that delivers a DataBuffer through its single call method.
 */
package unnamed;

import android.os.IInterface;

import cn.asus.push.DataBuffer;

public interface DataCallback extends IInterface {
    void call(DataBuffer data);
}
