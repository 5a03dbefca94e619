/*
 * Parcelable creator for DataBuffer that unmarshals through DataBuffer's Parcel constructor.
 * newArray returns an array of n null slots.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import cn.asus.push.DataBuffer;

/**
 * DataBuffer 的 Parcelable 创建器
 */
public final class DataBufferCreator implements Parcelable.Creator<DataBuffer> {
    @Override
    public final DataBuffer createFromParcel(Parcel parcel) {
        return new DataBuffer(parcel);
    }

    @Override
    public final DataBuffer[] newArray(int n) {
        return new DataBuffer[n];
    }
}
