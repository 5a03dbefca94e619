/*
 * Builds one text tag per size option for a flow layout, styled as selected or not.
 */
package unnamed

import androidx.core.content.ContextCompat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.elveno.app.R
import cn.elveno.app.bean.GoodsDetailBean
import com.qiyukf.unicorn.widget.flowlayout.FlowLayout
import com.qiyukf.unicorn.widget.flowlayout.TagAdapter

class SizeTagAdapter(private val mContext: Context, mDatas: List<GoodsDetailBean.GoodsSizeBean>): TagAdapter<GoodsDetailBean.GoodsSizeBean>(mDatas) {
    override fun getView(parent: FlowLayout?, position: Int, t: GoodsDetailBean.GoodsSizeBean?): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_flow_tag_goods_size, parent, false) as TextView
        view.text = t?.item?:""
        // The condition reduces to t == null or t.isCheck: a checked size, or a missing bean, gets
        // the red background with btn_color_bg text; an unchecked size gets gray with black text.
        if (!(t != null && !t.isCheck)) {
            view.setBackgroundResource(R.drawable.red_shape_big)
            view.setTextColor(ContextCompat.getColor(mContext,R.color.btn_color_bg))
        } else {
            view.setBackgroundResource(R.drawable.gray_shape_big)
            view.setTextColor(ContextCompat.getColor(mContext,R.color.black))
        }
        return view
    }
}
