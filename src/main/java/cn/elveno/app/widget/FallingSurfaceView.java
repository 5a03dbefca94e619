/*
 * Draws rotating bitmaps that fall down a transparent surface placed above the window, and reports
 * taps that land on one. surfaceCreated starts a thread running run(). On each pass that thread
 * clears the canvas, draws and advances every item, and then, holding the items lock, calls
 * spawnItem, which adds one item every tenth frame. The touch handler tests taps against the same
 * list under that lock. After maxItems spawns the listener's onFinish is posted; a hit calls
 * onHit. Both paths, like surfaceDestroyed, clear running so the loop exits.
 */
package cn.elveno.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import cn.elveno.app.R;

public class FallingSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    public volatile boolean running = true;
    public SurfaceHolder holder;
    public List<FallingItem> items;
    public Matrix matrix;
    public Bitmap bitmap;
    public int bitmapWidth;
    public int bitmapHeight;
    public Paint paint;
    public Random random = new Random();
    private static final String TAG = "Falling";
    public int surfaceHeight;
    public int surfaceWidth;

    public int hitCount = 0;
    public int maxItems = 50;

    public int frameCount = 0;

    public int spawnCount = 0;

    /**
     * Makes sure the delayed finish callback is posted only once per surface; surfaceCreated
     * resets it.
     */
    private volatile boolean finishPosted = false;

    /**
     * Holds the x of the previously spawned item, so the next one is placed to its left or right
     * instead of on top of it.
     */
    public int lastX = 0;

    public OnRedPackListener listener;

    public FallingSurfaceView(Context context) {
        super(context);
    }

    public final void spawnItem() {

        // Once maxItems have spawned, nothing more is added, but the loop keeps drawing until the
        // posted callback clears running two seconds later.
        if (spawnCount >= maxItems) {
            if (listener != null && !finishPosted) {
                finishPosted = true;
                postDelayed(() -> {
                    listener.onFinish();
                    running = false;
                }, 2000);
            }
            return;
        }

        frameCount++;
        // Only every tenth call spawns, so items appear every tenth frame.
        if (frameCount % 10 != 0) return;
        FallingItem item = new FallingItem();
        int left = 0;
        int right = 0;
        // With surfaceWidth 1080, bitmapWidth 100 and lastX 500, left falls in [0, 400) and right
        // = nextInt(481) + 500 falls in [500, 980]. A side with no room stays 0.
        if (lastX > bitmapWidth) {
            left = random.nextInt(lastX - bitmapWidth);
        }
        if (lastX + bitmapWidth - 1 < surfaceWidth) {
            right = random.nextInt(surfaceWidth - lastX - bitmapWidth + 1) + lastX;
        }
        // When both sides are non-zero one is picked at random; otherwise the non-zero one is
        // used, and if both are 0 the item starts at x 0.
        if (left > 0 && right > 0) {
            item.x = random.nextBoolean() ? left : right;
        } else {
            if (left == 0) {
                item.x = right;
            }
            if (right == 0) {
                item.x = left;
            }
        }

        // Clamps x so the whole bitmap stays inside the surface width.
        if (item.x > surfaceWidth - bitmapWidth) {
            item.x = surfaceWidth - bitmapWidth;
        }

        // Starts the item 60 pixels above the top edge so it slides into view.
        item.y = -(100 - 40);
        // Gives a fall speed of 12, 18 or 24 pixels per frame.
        item.speed = 6 * (random.nextInt(3) + 2);
        item.angle = random.nextInt(360);

        lastX = item.x;
        items.add(item);
        spawnCount++;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        initPaint();
        // Resetting both flags lets a recreated surface run and finish again.
        finishPosted = false;
        running = true;
        new Thread(this).start();
    }

    public final void initPaint() {
        paint.setAntiAlias(true);
    }

    public FallingSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new ArrayList<>();
        paint = new Paint();
        bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.deco_red_packet);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        holder = getHolder();
        holder.addCallback(this);
        // Puts the surface above the window, and the translucent format lets the content beneath
        // show through the cleared pixels.
        setZOrderOnTop(true);
        holder.setFormat(PixelFormat.TRANSLUCENT);
        matrix = new Matrix();
    }

    public FallingSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 我们在手机上点击了一次，就去判断一下有没有点在小球中的
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();
                checkHit(x, y);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Tests the point against each item's unrotated bounding box, from (x, y) to x + bitmapWidth
     * and y + bitmapHeight, so rotation is ignored. The first match ends the scan.
     */
    public final void checkHit(int x, int y) {
        Log.d(TAG, "checkInRect");
        boolean hit = false;
        synchronized (items) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                FallingItem item = items.get(i);
                Rect rect = new Rect(item.x, item.y,
                        item.x + bitmapWidth, item.y + bitmapHeight);
                if (rect.contains(x, y)) {
                    hit = true;
                    break;
                }
            }
        }
        // The listener runs outside the lock: onHit hides this view, which waits for the drawing
        // thread's canvas, and that thread may be waiting for the lock.
        if (hit) {
            hitCount++;
            Log.d(TAG, "count: " + hitCount);
            if (listener != null) {
                listener.onHit();
                // Stopping the loop after a hit freezes the animation; without a listener, hits
                // are only counted.
                running = false;
            }
        }
    }

    @Override
    public void run() {
        while (running) {
            System.currentTimeMillis();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                // The size is read once from the first locked canvas, because surfaceChanged
                // leaves it unset; spawnItem depends on it for placement.
                if (surfaceHeight == 0) {
                    surfaceHeight = canvas.getHeight();
                    surfaceWidth = canvas.getWidth();
                }
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            } catch (Exception e) {
                // If lockCanvas fails or returns null, getHeight throws, and the thread ends
                // without posting.
                return;
            }
            //paint拿到图像中，移动角度
            synchronized (items) {
                for (int i = 0; i < items.size(); i++) {
                    FallingItem item = items.get(i);
                    //pivotX, float pivotY设置圆心坐标
                    matrix.setRotate(item.angle, bitmapWidth / 2.0f, bitmapHeight / 2.0f);
                    //设置位置
                    matrix.postTranslate(item.x, item.y);
                    canvas.drawBitmap(bitmap, matrix, paint);
                    // Advances after drawing, so this frame shows the item at its position before
                    // the move.
                    item.setY(item.getY() + item.speed);
                }
            }
            // Posts the frame outside the items lock, so a touch check never waits on the surface.
            holder.unlockCanvasAndPost(canvas);
            synchronized (items) {
                spawnItem();
                if (items.size() > maxItems) {
                    items.remove(0);
                }
            }
        }
    }

    public void setOnRedPackClickListener(OnRedPackListener listener) {
        this.listener = listener;
    }

    public OnRedPackListener getOnRedPackClickListener() {
        return listener;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The loop ends after its current pass.
        running = false;
    }

    /**
     * 小球类
     */
    public class FallingItem {
        /**
         * 纵坐标
         */
        public int y;


        /**
         * 小球的x坐标
         */
        public int x;

        /**
         * 小球的旋转角度
         */
        public int angle;


        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        /**
         * 下落的速度
         */
        public int speed;
    }

    /**
     * onHit runs on the touch thread when a tap hits an item; onFinish runs via postDelayed two
     * seconds after the spawn limit is reached.
     */
    public interface OnRedPackListener {
        void onHit();

        void onFinish();
    }
}
