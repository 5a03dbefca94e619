/*
 * Binds each logistics company to an item_logistics_company row, showing only its name;
 * BaseRecyclerAdapter does the inflation, extra rows and click handling.
 */
package cn.elveno.app.ui.adapter;

import android.content.Context;

import cn.elveno.app.R;
import cn.elveno.app.bean.LogisticsCompanyBean;

import java.util.List;

import unnamed.BaseRecyclerAdapter;
import unnamed.CommonViewHolder;

/**
 * Logistics companies to pick for a return parcel.
 */
public class LogisticsCompanyListAdapter extends BaseRecyclerAdapter<LogisticsCompanyBean> {

    public LogisticsCompanyListAdapter(Context context, List<? extends LogisticsCompanyBean> listData) {
        super(context, R.layout.item_logistics_company, listData);
    }

    @Override
    public void convert(CommonViewHolder holder, LogisticsCompanyBean item) {
        // A missing item or name writes an empty label, so a recycled row never keeps an older
        // company's name.
        holder.setText(R.id.mTvCompanyName, item == null || item.name == null ? "" : item.name);
    }
}
