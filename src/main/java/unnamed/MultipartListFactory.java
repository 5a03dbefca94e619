package unnamed;

import java.util.ArrayList;

import okhttp3.MultipartBody;

public final class MultipartListFactory extends BaseFunction<ArrayList<MultipartBody.Part>>
        implements ValueFactory<ArrayList<MultipartBody.Part>> {

    public static final MultipartListFactory instance = new MultipartListFactory();

    /**
     * Returns a new empty list on each call, used to collect upload parts.
     */
    @Override
    public final ArrayList<MultipartBody.Part> create() {
        return new ArrayList<>();
    }

    public MultipartListFactory() {
        super(0);
    }
}
