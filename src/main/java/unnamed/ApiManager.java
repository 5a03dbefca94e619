package unnamed;

/**
 * ApiClient under the name the home and category presenters use.
 */
public final class ApiManager extends ApiClient {
    public static final ApiManager Companion = new ApiManager();

    public static ApiManager getInstance() {
        return Companion;
    }
}
