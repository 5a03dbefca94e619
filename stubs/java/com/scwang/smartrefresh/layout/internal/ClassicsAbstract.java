// Stand-in for SmartRefreshLayout 1.x's internal.ClassicsAbstract: the spinner-and-title row shared by ClassicsHeader and ClassicsFooter.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public abstract class ClassicsAbstract<T extends ClassicsAbstract<T>> extends LinearLayout implements RefreshInternal {
    protected final ProgressBar progressView;
    protected final TextView titleView;
    /**
     * This starts at 0, so the finished state is left at once, while the library's classic header
     * and footer default to 500 ms.
     */
    private int finishDuration;

    public ClassicsAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int size = dp(20);
        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = dp(10);
        addView(titleView, titleParams);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @SuppressWarnings("unchecked")
    public T setDrawableSize(float size) {
        LayoutParams params = (LayoutParams) progressView.getLayoutParams();
        params.width = dp(size);
        params.height = params.width;
        progressView.setLayoutParams(params);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setFinishDuration(int delay) {
        finishDuration = delay;
        return (T) this;
    }

    protected void show(String title, boolean busy) {
        titleView.setText(title);
        progressView.setVisibility(busy ? VISIBLE : GONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            titleView.setTextColor(colors[1]);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return finishDuration;
    }
}
