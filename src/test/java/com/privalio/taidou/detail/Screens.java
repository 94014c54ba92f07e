package com.privalio.taidou.detail;

import static com.privalio.taidou.TestSupport.tap;
import static com.privalio.taidou.TestSupport.texts;
import static com.privalio.taidou.TestSupport.until;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.privalio.taidou.R;
import com.privalio.taidou.TestSupport;
import com.privalio.taidou.activity.MainActivity;

/** Steps the article, search and history tests share: finding and tapping rows of the feed. */
final class Screens {
    private Screens() {
    }

    /** The row of list whose title view (titleId) reads title, or null. */
    static View row(RecyclerView list, int titleId, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), titleId).contains(title)) return list.getChildAt(i);
        }
        return null;
    }

    /** Taps the feed's article with this title; returns the screen it starts. */
    static Intent tapInFeed(MainActivity main, String title) {
        View[] found = {null};
        until(() -> (found[0] = feedRow(main.getWindow().getDecorView(), title)) != null);
        tap(found[0].findViewById(R.id.layout_item_info));
        return shadowOf(main).getNextStartedActivity();
    }

    static Intent openFromFeed(String title) {
        return tapInFeed(TestSupport.main(), title);
    }

    private static View feedRow(View view, String title) {
        if (view instanceof RecyclerView && view.getId() == R.id.recyclerview_channel) {
            return row((RecyclerView) view, R.id.tv_title_name, title);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = feedRow(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }
}
