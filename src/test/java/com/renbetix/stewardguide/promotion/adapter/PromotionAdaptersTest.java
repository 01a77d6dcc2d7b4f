/*
 * Checks three list adapters of the promotion screens under Robolectric, driving
 * PersonFilterAdapter through real inflated rows and calling the static text helpers of
 * PromotionAdapter and PromotionPushPersonAdapter directly. The filter adapter's check state lives
 * on the same PromotionPushFilter list the test keeps, so clicks and reset can be read back from
 * that list. The time test parses entities with Gson and passes a server time string taken from
 * the same clock as the entity times.
 */
package com.renbetix.stewardguide.promotion.adapter;

import android.widget.FrameLayout;
import android.view.View;

import com.google.gson.Gson;
import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.promotion.entity.PromotionPushFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PromotionAdaptersTest {

    /**
     * Milliseconds in one day, 86,400,000; the long literal keeps products such as 3 * DAY in long
     * arithmetic when added to a timestamp.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void pushFilterIsSingleChoiceAndResetsToAll() {
        PersonFilterAdapter adapter = new PersonFilterAdapter(RuntimeEnvironment.getApplication());
        List<PromotionPushFilter> list = new ArrayList<>();
        // Only the first entry, "全部" (all) with value "", starts checked, so getCheckData reports
        // "" before any click.
        list.add(new PromotionPushFilter("全部", "", true));
        list.add(new PromotionPushFilter("未推送", "0"));
        list.add(new PromotionPushFilter("已推送", "1"));
        adapter.setData(list);
        assertEquals("", adapter.getCheckData());

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Position 2 with no convertView inflates a fresh row; clicking its name view checks "已推送"
        // and, the filter being single choice, clears the flag on the list's first entry.
        View row = adapter.getView(2, null, parent);
        row.findViewById(R.id.tv_filter_name).performClick();
        assertEquals("1", adapter.getCheckData());
        assertEquals(false, list.get(0).isChecked());

        // reset moves the check back to the first entry, so the value falls back to "".
        adapter.reset();
        assertEquals("", adapter.getCheckData());
        assertEquals(true, list.get(0).isChecked());
    }

    @Test
    public void promotionRowTellsStatusAndTimeFromServerTime() {
        Gson gson = new Gson();
        long now = System.currentTimeMillis();
        // A begin time three days past the passed server time reads "3天后开始"; an end time equal to
        // it reads "今天结束", and one two days earlier reads "2天前结束".
        PromotionEntity pending = gson.fromJson("{\"actStatus\":\"2\",\"beginTime\":" + (now + 3 * DAY) + "}", PromotionEntity.class);
        assertEquals("待开始", PromotionAdapter.statusText(pending.getActStatus()));
        assertEquals("3天后开始", PromotionAdapter.timeText(pending, String.valueOf(now)));

        PromotionEntity running = gson.fromJson("{\"actStatus\":\"1\",\"endTime\":" + now + "}", PromotionEntity.class);
        assertEquals("今天结束", PromotionAdapter.timeText(running, String.valueOf(now)));

        PromotionEntity ended = gson.fromJson("{\"actStatus\":\"3\",\"endTime\":" + (now - 2 * DAY) + "}", PromotionEntity.class);
        assertEquals("已结束", PromotionAdapter.statusText(ended.getActStatus()));
        assertEquals("2天前结束", PromotionAdapter.timeText(ended, String.valueOf(now)));

        // An empty server time string yields empty time text.
        assertEquals("", PromotionAdapter.timeText(running, ""));
    }

    @Test
    public void pushPersonStatusNames() {
        // Status codes "0", "2" and "3" map to not pushed, viewed and bought.
        assertEquals("未推送", PromotionPushPersonAdapter.statusText("0"));
        assertEquals("已浏览", PromotionPushPersonAdapter.statusText("2"));
        assertEquals("已购买", PromotionPushPersonAdapter.statusText("3"));
    }
}
