// The host's part of starting the app, under Robolectric: launches an activity, follows the activities it
// starts, clicks and types by view id name, waits for the app's background work, and draws the screen to a PNG.
package cn.elveno.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public final class AppDriver {
    private static final List<AppDriver> STARTED = new ArrayList<>();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** Starts the manifest's launcher activity, with a deep link as its data when one is given. */
    public static AppDriver launch(String deepLink) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        Intent intent = new Intent(main).setClassName(RuntimeEnvironment.getApplication(), name);
        if (deepLink != null && !deepLink.isEmpty()) intent.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(deepLink));
        return start(intent);
    }

    public static AppDriver start(Intent intent) {
        AppDriver d = new AppDriver();
        STARTED.add(d);
        d.open(intent);
        d.settle(1500);
        return d;
    }

    /** Destroys the screens of every started app, newest first, as the system does when their task is removed. */
    public static void closeAll() {
        for (AppDriver d : STARTED) {
            while (!d.stack.isEmpty()) {
                ActivityController<? extends Activity> c = d.stack.pop();
                if (!c.get().isDestroyed()) c.destroy();
            }
        }
        STARTED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Activity current() {
        return stack.peek().get();
    }

    /** Lets the main looper and the app's background threads work for about ms, following started and finished activities. */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            follow();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        follow();
    }

    private void follow() {
        Deque<Intent> started = new ArrayDeque<>();
        Intent next;
        while ((next = nextStarted()) != null) {
            // Robolectric hands the newest first: open them oldest first, as Android stacks them.
            if (next.getComponent() != null) started.push(next);
        }
        while (!started.isEmpty()) {
            open(started.pop());
            shadowOf(Looper.getMainLooper()).idle();
        }
        while (stack.size() > 1 && current().isFinishing()) {
            stack.pop().pause().stop().destroy();
            stack.peek().resume();
        }
    }

    private Intent nextStarted() {
        for (ActivityController<? extends Activity> c : stack) {
            Intent i = shadowOf(c.get()).getNextStartedActivity();
            if (i != null) return i;
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            if (!stack.isEmpty() && !current().isFinishing()) stack.peek().pause();
            stack.push(Robolectric.buildActivity(cls, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The latest dialog shown over the current screen; one over a screen beneath it is hidden, as on a device. */
    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing() || d.getWindow() == null) return null;
        Context owner = d.getContext();
        while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        return !(owner instanceof Activity) || owner == current() ? d : null;
    }

    public View view(String idName) {
        Activity a = current();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no view id " + idName);
        Dialog dialog = dialog();
        View v = dialog != null ? dialog.findViewById(id) : null;
        if (v == null) v = a.findViewById(id);
        if (v == null) throw new IllegalStateException("view " + idName + " is not on " + a.getClass().getSimpleName());
        return v;
    }

    public void click(String idName) {
        view(idName).performClick();
        settle(800);
    }

    /** Clicks row `index` of the RecyclerView with that id. */
    public void clickItem(String idName, int index) {
        RecyclerView list = (RecyclerView) view(idName);
        layOut(list, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        if (holder == null) throw new IllegalStateException("no row " + index + " in " + idName);
        holder.itemView.performClick();
        settle(800);
    }

    /** Measures and lays the list out 1080 px wide and at most maxHeight high, so that its rows exist as on a screen. */
    public static RecyclerView layOut(RecyclerView list, int maxHeight) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    public void type(String idName, String text) {
        ((TextView) view(idName)).setText(text);
        settle(300);
    }

    /** Presses the keyboard's search/done key on a text field. */
    public void enter(String idName) {
        ((TextView) view(idName)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(800);
    }

    /** Whether a shown text view (on the current screen or a dialog over it) contains the text. */
    public boolean shows(String text) {
        Dialog dialog = dialog();
        return (dialog != null && shows(dialog.getWindow().getDecorView(), text))
                || shows(current().getWindow().getDecorView(), text);
    }

    /** Whether v, or a shown view inside it, is a text view containing the text. */
    public static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (shows(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Draws the current screen (and a dialog shown over it) to dir/name.png. */
    public File screenshot(File dir, String name) throws IOException {
        View root = current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            canvas.translate((bitmap.getWidth() - d.getWidth()) / 2f, (bitmap.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
