/*
 * Encodes and decodes versioned fields in an Android Parcel, each framed as a length int, a key
 * int, then its payload. writeField first closes the open field, whose reserved length closeField
 * back-patches, then reserves a new zero length and writes the key. seekToField walks frames from
 * readPosition by their stored lengths until the tag is found or passed. createChild opens a
 * nested reader or writer on the same parcel sharing the base caches.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

public class ParcelVersionedParcel extends VersionedParcelBase {

    // 当前写的key为多少
    public int currentKey = -1;
    // 存放key的位置
    public final SparseIntArray positions = new SparseIntArray();
    // 写数据的来源
    public final Parcel parcel;
    // 最开始的位置
    public final int startPosition;
    // 读取的位置
    public int readPosition;
    // 当前读取的Tag
    public int currentTag = -1;
    // 可读取区间的结束位置
    public final int size;
    // 前缀
    public final String prefix;

    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new CacheMap<String, Method>(),
                new CacheMap<String, Method>(),
                new CacheMap<String, Class>());
    }

    public ParcelVersionedParcel(Parcel parcel, int startPosition, int size,
                                 String prefix, CacheMap<String, Method> readCache,
                                 CacheMap<String, Method> writeCache,
                                 CacheMap<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.readPosition = 0;
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.size = size;
        this.readPosition = this.startPosition;
        this.prefix = prefix;
    }

    @Override
    public VersionedParcelBase createChild() {
        // The child starts at the parcel's current position and ends at readPosition, the end of
        // the field just found, or at this object's end if no frame was read; its prefix gains two
        // spaces per level.
        return new ParcelVersionedParcel(parcel, parcel.dataPosition(),
                readPosition == startPosition ? size : readPosition, prefix + "  ",
                readCache, writeCache, parcelizerCache);
    }

    @Override
    public boolean seekToField(int currentTag) {
        while (true) {
            // Reaching the end still reports a match on the last frame read, since reading it can
            // move readPosition exactly to size.
            if (this.readPosition >= this.size) {
                return this.currentTag == currentTag;
            } else if (this.currentTag == currentTag) {
                return true;
            } else {
                // Tags compare as decimal strings: the initial -1 sorts below any non-negative
                // tag, so the first frame is read; current 9 against requested 10 stops, while 10
                // against 9 keeps reading.
                int compareResult = String.valueOf(this.currentTag).compareTo(String.valueOf(currentTag));
                if (compareResult > 0) {
                    return false;
                } else {
                    this.parcel.setDataPosition(this.readPosition);
                    int length = this.parcel.readInt();
                    this.currentTag = this.parcel.readInt();
                    // The length covers the whole frame, header included, so this lands on the
                    // next frame; the parcel stays at the current payload.
                    this.readPosition += length;
                }
            }
        }
    }

    @Override
    public void writeField(int currentKey) {
        closeField();
        this.currentKey = currentKey;
        this.positions.put(this.currentKey, this.parcel.dataPosition());
        writeInt(0); // positions内读取的默认数据，后续做数据Replace
        writeInt(this.currentKey);
    }

    /*
     * 关闭指定的存储空间块，同时把该区间段也计算进去
     */
    @Override
    public void closeField() {
        // 当已经写过
        if (this.currentKey >= 0) {
            // Example: placeholder at 100 and current position 140 writes 40, both header ints
            // plus 32 payload bytes, then restores 140.
            int position = this.positions.get(this.currentKey);// 之前由positions映射而来的数据
            int currentPosition = this.parcel.dataPosition();
            this.parcel.setDataPosition(position);
            this.parcel.writeInt(currentPosition - position);
            this.parcel.setDataPosition(currentPosition);
        }
    }

    @Override
    public void writeInt(int value) {
        this.parcel.writeInt(value);
    }

    @Override
    public void writeString(String value) {
        this.parcel.writeString(value);
    }

    @Override
    public void writeBoolean(boolean value) {
        this.parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] value) {
        if (value != null) {
            // The explicit length, or -1 for null, lets readByteArray size the array before
            // Parcel.readByteArray fills it.
            this.parcel.writeInt(value.length);
            this.parcel.writeByteArray(value);
        } else {
            this.parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, this.parcel, 0);
    }

    // 序列化
    @Override
    public void writeParcelable(Parcelable v) {
        this.parcel.writeParcelable(v, 0);
    }

    @Override
    public boolean readBoolean() {
        return this.parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int length = this.parcel.readInt();
        if (length < 0) {
            return null;
        }
        byte[] value = new byte[length];
        this.parcel.readByteArray(value);
        return value;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
    }

    @Override
    public int readInt() {
        return this.parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return this.parcel.readParcelable(ParcelVersionedParcel.class.getClassLoader());
    }

    @Override
    public String readString() {
        return this.parcel.readString();
    }
}
