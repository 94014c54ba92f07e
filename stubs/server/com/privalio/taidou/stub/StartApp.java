// The app's start command (not part of the app): `mvn -q test -Dtest=StartApp` starts the API server
// stand-in, launches MainActivity under Robolectric with the app's own GlobleApplication and manifest,
// runs the main looper until the home tab shows its data, prints the texts on screen and writes a
// screenshot to target/screenshots/start.png.
package com.privalio.taidou.stub;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privalio.taidou.R;
import com.privalio.taidou.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    private static final int WIDTH = 720, HEIGHT = 1280;

    @Test
    public void start() throws Exception {
        System.out.println("API server stand-in: " + ApiServer.shared().url());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();

        // the home tab has its data once the channel tabs are there and the shown channel lists rows
        runUntil(() -> {
            RecyclerView list = shownList(decor);
            return list != null && list.getChildCount() > 0;
        }, 20_000);
        // then give the row images (Glide, from the server) time to arrive
        int[] last = {-1};
        long[] stableSince = {System.currentTimeMillis()};
        runUntil(() -> {
            int n = loadedImages(decor);
            if (n != last[0]) {
                last[0] = n;
                stableSince[0] = System.currentTimeMillis();
            }
            return n > 0 && System.currentTimeMillis() - stableSince[0] > 1500;
        }, 15_000);

        System.out.println("---- texts on screen ----");
        printTexts(decor);

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        decor.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, WIDTH, HEIGHT);
        // the lists fade their rows in (a layout animation, started by the first drawing) which a
        // drawing by hand does not move on; on a device it is over by now
        decor.draw(new Canvas(bitmap));
        endAnimations(decor);
        bitmap.eraseColor(0);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/start.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("---- screenshot: " + out.getAbsolutePath());
    }

    /** Runs the main looper (and its clock, for frames and posted delays) until cond holds. */
    private static void runUntil(BooleanSupplier cond, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the home tab did not get its data in time");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The channel list that is on screen (the home tab's current ViewPager page). */
    private static RecyclerView shownList(View view) {
        if (view instanceof RecyclerView && view.getId() == R.id.recyclerview_channel && onScreen(view)) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int loadedImages(View view) {
        int n = 0;
        if (view instanceof ImageView && onScreen(view)) {
            Drawable d = ((ImageView) view).getDrawable();
            n = d == null ? 0 : 1;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) n += loadedImages(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    private static boolean onScreen(View view) {
        Rect rect = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(rect) && rect.intersects(0, 0, WIDTH, HEIGHT);
    }

    private static void endAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) endAnimations(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && onScreen(view) && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
