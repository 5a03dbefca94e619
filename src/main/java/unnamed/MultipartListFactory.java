/*
 * Kotlin no-argument function returning a new empty ArrayList of multipart parts on each invoke;
 * MallRepository.uploadImages uses its shared instance as a lazy initializer.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import okhttp3.MultipartBody;

public final class MultipartListFactory extends Lambda<ArrayList<MultipartBody.Part>>
        implements Function0<ArrayList<MultipartBody.Part>> {

    public static final MultipartListFactory instance = new MultipartListFactory();

    @Override
    public final ArrayList<MultipartBody.Part> invoke() {
        return new ArrayList<>();
    }

    public MultipartListFactory() {
        super(0);
    }
}
