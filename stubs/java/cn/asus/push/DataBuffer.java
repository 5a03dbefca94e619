// Stand-in for ASUS push's DataBuffer (the Parcelable its AIDL channel carries); it carries no payload here.
package cn.asus.push;

import android.os.Parcel;
import android.os.Parcelable;

public class DataBuffer implements Parcelable {
    public DataBuffer(Parcel parcel) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
