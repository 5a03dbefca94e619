package unnamed;

/**
 * The return-parcel form: company, tracking number typed or scanned.
 */
public interface FillLogisticsView extends BaseView {

    void setLoading(boolean isLoading);

    void showScanPrompt();

    void submitSuccess();
}
