/*
 * Draws a pill-shaped percentage bar in onDraw: a pink track across the whole view, then the
 * filled part in one colour or a left-to-right gradient, then the value such as 45% centred on
 * top. The setters only store state and call invalidate, so the next draw picks it up.
 */
package cn.elveno.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded bar showing a percentage (0 to 100) with the number written across it.
 */
public class ColorFullProgress extends View {
    private static final int TRACK_COLOR = 0xFFFFC2CB;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private int progressColor = 0xFFFF314D;
    private Integer progressEndColor;
    private int textColor = Color.WHITE;

    public ColorFullProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 9sp turned into pixels with the font scale, so the label follows the user's text size
        // setting.
        paint.setTextSize(9 * context.getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(int progress) {
        // Clamped so the fill never passes the ends: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * With an end colour the bar runs from the first colour to it; null keeps it one colour.
     */
    public void setProgressColor(int color, Integer endColor) {
        progressColor = color;
        progressEndColor = endColor;
        invalidate();
    }

    public void setProgressTxtColor(int color) {
        textColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setShader(null);
        paint.setColor(TRACK_COLOR);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Fill width is proportional: at 300px wide and 45%, right = 300 * 45 / 100 = 135.
        rect.right = getWidth() * progress / 100f;
        if (progressEndColor != null) {
            // The gradient ends at the fill's right edge, so the whole colour range shows at any
            // progress.
            paint.setShader(new LinearGradient(0, 0, rect.right, 0, progressColor, progressEndColor, Shader.TileMode.CLAMP));
        } else {
            paint.setColor(progressColor);
        }
        canvas.drawRoundRect(rect, radius, radius, paint);
        // The shader is cleared again so the text is drawn in plain textColor rather than the
        // gradient.
        paint.setShader(null);
        paint.setColor(textColor);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // drawText places the baseline, so subtracting half of ascent plus descent centres the
        // glyphs vertically.
        canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2f, paint);
    }
}
