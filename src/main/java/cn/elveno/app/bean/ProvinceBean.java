/*
 * Holds one picker row with id, pid, name and level.
 */
package cn.elveno.app.bean;

import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;

public class ProvinceBean extends BaseBean implements IPickerViewData {

    public int id;
    public int pid;
    public String name;
    public int level;

    /**
     * Returns an empty string when name is null or empty, so the picker never receives null.
     */
    @Override
    public String getPickerViewText() {
        return TextUtils.isEmpty(name) ? "" : name;
    }
}
