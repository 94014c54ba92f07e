package com.privalio.taidou.detail;

import static com.privalio.taidou.detail.Screens.tap;
import static com.privalio.taidou.detail.Screens.until;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.privalio.taidou.R;
import com.privalio.taidou.activity.HistoryActivity;
import com.privalio.taidou.activity.InformationActivity;
import com.privalio.taidou.activity.MainActivity;
import com.privalio.taidou.activity.NewSearchedActivity;
import com.privalio.taidou.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmpShotTest {
    static void shot(View decor, String name) throws Exception {
        for (int i = 0; i < 3; i++) { decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY)); decor.layout(0, 0, 720, 1280); until(() -> true); }
        Thread.sleep(1500); until(() -> true);
        Bitmap b = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xffffffff);
        decor.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("/tmp/detail-" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }

    @Test
    public void shots() throws Exception {
        Screens.reset();
        MainActivity main = Screens.feed();
        Intent a = Screens.tapInFeed(main, "春季菜市场新鲜蔬菜大量上市");
        InformationActivity info = Robolectric.buildActivity(InformationActivity.class, a).setup().get();
        until(() -> ((android.support.v7.widget.RecyclerView) info.findViewById(R.id.recycler_info_comment)).getChildCount() > 0);
        shot(info.getWindow().getDecorView(), "info");
        tap(info, R.id.layout_comment_share);
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "share");
        ShadowDialog.getLatestDialog().dismiss();
        tap(info, R.id.tv_comment);
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "comment");

        Intent si = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("tag", "美食");
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, si).setup().get();
        until(() -> ((ViewGroup) s.findViewById(R.id.tabflow_hottags)).getChildCount() > 0);
        ((EditText) s.findViewById(R.id.edit_search)).setText("早餐");
        tap(s, R.id.layout_search_btn);
        Intent ns = shadowOf(s).getNextStartedActivity();
        ((EditText) s.findViewById(R.id.edit_search)).setText("");
        shot(s.getWindow().getDecorView(), "search");
        NewSearchedActivity n = Robolectric.buildActivity(NewSearchedActivity.class, ns).setup().get();
        until(() -> ((android.support.v7.widget.RecyclerView) n.findViewById(R.id.recyclerview_channel)).getChildCount() > 0);
        shot(n.getWindow().getDecorView(), "results");

        HistoryActivity h = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        until(() -> ((android.support.v7.widget.RecyclerView) h.findViewById(R.id.recyclerview_history)).getChildCount() > 0);
        tap(h, R.id.layout_history_edit);
        tap(((android.support.v7.widget.RecyclerView) h.findViewById(R.id.recyclerview_history)).getChildAt(0));
        shot(h.getWindow().getDecorView(), "history");
        tap(h, R.id.tv_delete_all);
        shot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "clear");
    }
}
