/*
 * View contract for the advice upload screen: shows upload results and advice types, and reports
 * submit success, camera permission and loading state.
 */
package unnamed;

import cn.elveno.app.bean.AdviceTypeBean;
import cn.elveno.app.bean.UploadResultBean;

import java.util.List;

public interface AdviceUploadView extends BaseView {
    void showUploadResults(List<? extends UploadResultBean> list);

    void showAdviceTypes(List<? extends AdviceTypeBean> list);

    void onSubmitSuccess();

    void requestCameraPermissionSuccess();

    void setLoading(boolean z);
}
