/*
 * View callbacks for search: matched contacts with a search-more flag passed as a String, and hot
 * search words.
 */
package unnamed;

import cn.elveno.app.bean.SearchContactBean;
import cn.elveno.app.bean.SearchHotWordBean;

import java.util.List;

public interface SearchResultView extends BaseView {

    void showContacts(List<? extends SearchContactBean> data, String isSearchMore);

    void showHotWords(List<? extends SearchHotWordBean> data);
}
