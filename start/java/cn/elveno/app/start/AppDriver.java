// The host's part of starting the app, under Robolectric: launches an activity, follows the activities it
// starts, clicks and types by view id name, delivers push taps, waits for the app's background work while its
// clock runs, and draws the screen to a PNG.
package cn.elveno.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

public final class AppDriver {
    private static final List<AppDriver> STARTED = new ArrayList<>();
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int toastsSeen = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts().size();

    /** Starts the manifest's launcher activity, with a deep link as its data when one is given. */
    public static AppDriver launch(String deepLink) {
        return start(launcher(deepLink));
    }

    private static Intent launcher(String deepLink) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        Intent intent = new Intent(main).setClassName(RuntimeEnvironment.getApplication(), name);
        if (deepLink != null && !deepLink.isEmpty()) intent.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(deepLink));
        return intent;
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
        for (AppDriver d : STARTED) d.closeScreens();
        STARTED.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void closeScreens() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.pop();
            if (!c.get().isDestroyed()) c.destroy();
        }
    }

    /** Ends the app's screens and opens the launcher again in the same process, its stored preferences kept, as a user reopening the app. */
    public void restart() {
        closeScreens();
        while (nextStarted() != null) continue; // screens the ended ones asked for are not opened
        open(launcher(null));
        settle(1500);
    }

    public Activity current() {
        return stack.peek().get();
    }

    /**
     * Lets the main looper and the app's background threads work for about ms, following started and finished
     * activities. The main looper's clock moves as far as the time waited, so the app's delayed work runs.
     */
    public void settle(long ms) {
        long last = System.currentTimeMillis();
        long end = last + ms;
        shadowOf(Looper.getMainLooper()).idle();
        follow();
        while (last < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            follow();
        }
    }

    /** Waits, the app's clock running, until a view with that id is visible on the current screen, for at most ms. */
    public void await(String idName, long ms) {
        for (long waited = 0; waited < ms && view(idName, false) == null; waited += 100) settle(100);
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

    /** The newest dialog still showing over the current screen; one over a screen beneath it is hidden, as on a device. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (!d.isShowing() || d.getWindow() == null) continue;
            Context owner = d.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (!(owner instanceof Activity) || owner == current()) return d;
        }
        return null;
    }

    /**
     * The view with that id on the dialog over the current screen, else on the screen. Where several carry the id, one
     * that is shown: on screen (not a hidden fragment's, nor a pager's page beside the current one).
     */
    public View view(String idName) {
        View v = view(idName, true);
        if (v == null) throw new IllegalStateException("view " + idName + " is not on " + current().getClass().getSimpleName());
        return v;
    }

    private View view(String idName, boolean hiddenToo) {
        Activity a = current();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        if (id == 0) throw new IllegalArgumentException("no view id " + idName);
        Dialog dialog = dialog();
        List<View> visible = new ArrayList<>();
        if (dialog != null) visible(dialog.getWindow().getDecorView(), id, visible);
        visible(a.getWindow().getDecorView(), id, visible);
        for (View v : visible) if (v.getGlobalVisibleRect(new Rect())) return v;
        if (!visible.isEmpty()) return visible.get(0);
        if (!hiddenToo) return null;
        View v = dialog != null ? dialog.findViewById(id) : null;
        return v != null ? v : a.findViewById(id);
    }

    /** Adds the views with that id inside v that are visible, their parents too. */
    private static void visible(View v, int id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) visible(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    public void click(String idName) {
        view(idName).performClick();
        settle(800);
    }

    /** Clicks the view if it is shown now, on the newest dialog or the screen; otherwise does nothing. */
    public void clickIfShown(String idName) {
        if (view(idName, false) != null) click(idName);
    }

    /** Clicks row `index` of the RecyclerView with that id, or child `index` of another view group (a tag layout). */
    public void clickItem(String idName, int index) {
        View group = view(idName);
        View item;
        if (group instanceof RecyclerView) {
            RecyclerView.ViewHolder holder = layOut((RecyclerView) group, 1920).findViewHolderForAdapterPosition(index);
            item = holder != null ? holder.itemView : null;
        } else {
            item = ((ViewGroup) group).getChildAt(index);
        }
        if (item == null) throw new IllegalStateException("no row " + index + " in " + idName);
        item.performClick();
        settle(800);
    }

    /** Taps tab `index` of a TabLayout or VerticalTabLayout: both hold their tabs in one strip, their first child. */
    public void clickTab(String idName, int index) {
        View tab = ((ViewGroup) ((ViewGroup) view(idName)).getChildAt(0)).getChildAt(index);
        if (tab == null) throw new IllegalStateException("no tab " + index + " in " + idName);
        tab.performClick();
        settle(800);
    }

    /** Sets the stars of a RatingBar; its change listener hears it as it hears a touch. */
    public void rate(String idName, float stars) {
        ((RatingBar) view(idName)).setRating(stars);
        settle(300);
    }

    /** Taps a push notification: JPush's RECEIVE_MESSAGE broadcast to the app's receiver, the href in its extras. */
    public void push(String href) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("type", "notification_opened")
                .putExtra("notificationExtras", "{\"href\":" + JSONObject.quote(href) + "}"));
        settle(800);
    }

    /** The texts of the toasts shown since the last call, as a device shows them. */
    public List<String> newToasts() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        List<String> texts = new ArrayList<>();
        for (; toastsSeen < shown.size(); toastsSeen++) texts.add(ReflectionHelpers.getField(shadowOf(shown.get(toastsSeen)), "text"));
        return texts;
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
