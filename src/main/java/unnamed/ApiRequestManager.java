package unnamed;

/**
 * ApiClient under the name most presenters use.
 */
public final class ApiRequestManager extends ApiClient {
    public static final ApiRequestManager Companion = new ApiRequestManager();

    public static ApiRequestManager getInstance() {
        return Companion;
    }
}
