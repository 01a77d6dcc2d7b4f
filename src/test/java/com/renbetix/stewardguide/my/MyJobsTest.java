/*
 * Each test starts the local backend, then uses reflection on `BackendServer.endpoints()` to reach
 * its private `data` object. The tests seed, read and edit the server's tables directly through
 * it. `setUp` gives guide u1 a fresh token both in that guide's row and in the app's preferences,
 * together with its user, store and shopkeeper ids, so the screens' requests are made as u1 of
 * store s1. Tests drive screens with clicks and `Backend.await` on conditions over views and table
 * rows. Every row a test changes is put back in a `finally` block, because the tables outlive a
 * single test.
 */
package com.renbetix.stewardguide.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.backend.Backend;
import com.renbetix.stewardguide.info.activity.InfoActivity;
import com.renbetix.stewardguide.info.activity.InformationDetailActivity;
import com.renbetix.stewardguide.info.activity.MaterialDetailActivity;
import com.renbetix.stewardguide.info.activity.MaterialListActivity;
import com.renbetix.stewardguide.login.activity.MainActivity;
import com.renbetix.stewardguide.my.activity.MyCollectActivity;
import com.renbetix.stewardguide.my.activity.MyGoldActivity;
import com.renbetix.stewardguide.my.activity.MySetActivity;
import com.renbetix.stewardguide.my.activity.PushSetActivity;
import com.renbetix.stewardguide.promotion.activity.PromotionDetailActivity;
import com.renbetix.stewardguide.promotion.activity.PromotionListActivity;
import com.renbetix.stewardguide.promotion.entity.PromotionEntity;
import com.renbetix.stewardguide.statistics.activity.CommodityStatisticsActivity;
import com.renbetix.stewardguide.statistics.activity.MoneyStatisticsActivity;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.talk.activity.HoldActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import stub.backend.BackendServer;
import stub.backend.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The "my" part's jobs (My tab, push switches, reviews, gold, topics, collections, materials,
 * promotions, talk scripts, WeChat cards, filed customers, sales statistics) through the app's
 * screens against the backend stand-in on 127.0.0.1:8889, logged in as guide u1 of store s1.
 */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    /**
     * Runs after every test, before the next `setUp`.
     */
    @After
    public void settle() {
        Backend.settle();
    }


    /**
     * Set up again for every test from the application, so preference writes and reads go to the
     * same store.
     */
    private Context context;
    /**
     * The table store the server answers from. Maps returned by `first` are edited in place and
     * later restored with `clear` and `putAll`, which is how tests change what the server replies.
     */
    private Data data;
    /**
     * The token both the guide row and the preferences hold for this test.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // The backend is started first, since the reflection below reads a field of its endpoints
        // object.
        Backend.start();
        context = RuntimeEnvironment.getApplication();
        // The field is private and found by name, so renaming it makes `setUp` throw
        // `NoSuchFieldException` for every test.
        Field f = BackendServer.endpoints().getClass().getDeclaredField("data");
        f.setAccessible(true);
        data = (Data) f.get(BackendServer.endpoints());
        // What a login of guide u1 (13800000001) leaves: its token on the stand-in and in the prefs.
        token = "my-jobs-" + System.nanoTime();
        // `System.nanoTime` makes the token different for each test. The guide row stores it, so
        // requests sent with it are answered as u1.
        Map<String, Object> guide = data.first("guides", "userId", "u1");
        guide.put("token", token);
        // These preference keys are what the screens read for the guide, token, store and
        // shopkeeper. The key N is set to Y as it stands.
        PreferenceUtils.setPrefString(context, "user_id", "u1");
        PreferenceUtils.setPrefString(context, "token", token);
        PreferenceUtils.setPrefString(context, "store_id", "s1");
        PreferenceUtils.setPrefString(context, "shopkeeper", "r1");
        PreferenceUtils.setPrefString(context, "N", "Y");
    }

    /**
     * Unlike a helper that fills in the class, this one passes the intent on as given, so every
     * caller builds an intent that names the activity.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Throws `ClassCastException` if the view is not a `TextView`, and `NullPointerException` if
     * the id is missing from the activity.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A depth-first search in child order that returns the first `TextView` whose whole text
     * equals `text`, or null. Buttons are `TextView`s too, so a row's "删除" button can be found
     * this way.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void theMyTabShowsTheGuideAndTheStore() {
        // Switching to the My tab with the `rb_my` button triggers its first load.
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        main.findViewById(R.id.rb_my).performClick();
        // the tab's first load is posted with a short delay
        Backend.await(() -> {
            // Each check idles the main looper 20 ms forward, so the delayed load and the reply
            // handling run between checks.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return "张敏".equals(text(main, R.id.tv_guide_name));
        });
        assertEquals("人民广场旗舰店", text(main, R.id.tv_store_name));
        // Besides showing the guide's name, the tab stores it in the preference `name1`.
        assertEquals("张敏", PreferenceUtils.getPrefString(context, "name1", ""));
        // the hint counts the store's goods on sale that u1 has not reviewed yet (other test runs
        // sharing this stand-in may change the goods meanwhile, so the count itself is not compared)
        ListView rows = main.findViewById(R.id.mListView);
        // Row 1 is the one with the "N件商品待点评" hint. `hintOf` returns 0 while it is absent, so the
        // wait ends once a positive count shows.
        Backend.await(() -> hintOf(rows.getAdapter().getView(1, null, rows)) > 0);
    }

    @Test
    public void theMyTabAndSettingsOfferTheUpgrade() {
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        main.findViewById(R.id.rb_my).performClick();
        ListView rows = main.findViewById(R.id.mListView);
        Backend.await(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // Row 5 is the settings row, and it has to show the version text from the upgrade
            // reply before it is clicked.
            return find(rows.getAdapter().getView(5, null, rows), "有新版本更新 v1.2.0") != null;
        });
        // Clicking row 5 starts `MySetActivity`. `getNextStartedActivity` takes that intent off
        // the queue and reopens it as a real activity.
        rows.performItemClick(null, 5, 5);
        MySetActivity set = open(MySetActivity.class, Shadows.shadowOf(main).getNextStartedActivity());
        assertEquals("有新版本更新 v1.2.0", text(set, R.id.tv_version));
        // The dialog shown before the click is kept so the wait demands a newer dialog, one that
        // contains the upgrade view.
        Dialog before = ShadowDialog.getLatestDialog();
        set.findViewById(R.id.mRelativeLayout_version).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.tv_upgrade) != null);
    }

    @Test
    public void pushSwitchesOpenFromSettingsAndAChangeIsSaved() {
        MySetActivity set = open(MySetActivity.class, new Intent(context, MySetActivity.class));
        set.findViewById(R.id.tv_notification).performClick();
        // `peekNextStartedActivity` leaves the intent queued, so the `getNextStartedActivity`
        // after the wait still returns it.
        Backend.await(() -> Shadows.shadowOf(set).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(set).getNextStartedActivity();
        assertEquals(PushSetActivity.class.getName(), next.getComponent().getClassName());

        PushSetActivity push = open(PushSetActivity.class, next);
        // The seed data has the order switch on and the important-day switch off.
        assertTrue(((CheckBox) push.findViewById(R.id.order_checkbox)).isChecked());
        CheckBox importantDay = push.findViewById(R.id.port_checkbox);
        assertTrue(!importantDay.isChecked());
        importantDay.performClick();
        // A click toggles the switch and sends the change. The success toast "修改成功" marks the
        // reply.
        Backend.await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> row = data.first("pushAuth", "userId", "u1");
        assertEquals("Y", row.get("importantDaySwitch"));
        // Set back to N so later tests see the seeded state of the switch.
        row.put("importantDaySwitch", "N");
    }

    @Test
    public void readATopicLikeCollectAndCommentOnIt() {
        InformationDetailActivity detail = open(InformationDetailActivity.class,
                new Intent(context, InformationDetailActivity.class).putExtra("nid", "news1"));
        // news1 has one like (u2) and one "meh" (u3) in the seed data
        Backend.await(() -> "1".equals(text(detail, R.id.text_good)) && "1".equals(text(detail, R.id.text_change)));
        // Everything u1 adds to news1 below is removed in `finally`, even when an assertion fails
        // halfway.
        try {
            detail.findViewById(R.id.text_good).performClick();
            Backend.await(() -> data.first("newsFeels", "userId", "u1", "newsId", "news1") != null);
            // A like is stored as feel "1" in a `newsFeels` row for u1 and news1.
            assertEquals("1", data.first("newsFeels", "userId", "u1", "newsId", "news1").get("feel"));

            detail.findViewById(R.id.text_collect).performClick();
            Backend.await(() -> data.first("newsCollects", "userId", "u1", "newsId", "news1") != null);

            detail.findViewById(R.id.text_comment).performClick();
            // The comment button opens a dialog, and the latest dialog is that one.
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.comment)).setText("很实用 的搭配");
            dialog.findViewById(R.id.submit).performClick();
            // The row is matched on the exact comment text, including its inner space.
            Backend.await(() -> data.first("newsComments", "userId", "u1", "comment", "很实用 的搭配") != null);
        } finally {
            // Feels and comments are cleared for u1 on every topic, but collects only for news1.
            data.table("newsFeels").removeAll(data.where("newsFeels", "userId", "u1"));
            data.table("newsCollects").removeAll(data.where("newsCollects", "userId", "u1", "newsId", "news1"));
            data.table("newsComments").removeAll(data.where("newsComments", "userId", "u1"));
        }
    }

    @Test
    public void aTurnedTopicDetailKeepsOneDetail() {
        // The controller is kept so the activity can be recreated, as on a configuration change.
        org.robolectric.android.controller.ActivityController<InformationDetailActivity> turned = Robolectric.buildActivity(
                InformationDetailActivity.class, new Intent(context, InformationDetailActivity.class).putExtra("nid", "news1")).setup();
        turned.recreate();
        // Fragments restored after recreation and any added again by the new activity would both
        // be in the content container, so a count of 1 means only one detail is attached.
        int details = 0;
        for (android.support.v4.app.Fragment f : turned.get().getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.content) details++;
        }
        assertEquals(1, details);
    }

    @Test
    public void myCollectedTopicsListAndDeleteOne() {
        // A copy of the seeded collect nc1, taken before it is deleted, so `finally` can insert it
        // again.
        Map<String, Object> row = new LinkedHashMap<>(data.first("newsCollects", "id", "nc1"));
        MyCollectActivity collect = open(MyCollectActivity.class, new Intent(context, MyCollectActivity.class));
        ListView list = collect.findViewById(R.id.swipe_target);
        // Reads the activity's own `adapter` field and waits for the single collect of u1.
        Backend.await(() -> collect.adapter.getCount() == 1);
        try {
            View rowView = list.getAdapter().getView(0, null, list);
            assertNotNull(find(rowView, "三步学会叠穿"));
            // The row's "删除" button deletes the collect and triggers the toast "删除成功".
            find(rowView, "删除").performClick();
            Backend.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(data.first("newsCollects", "id", "nc1"));
        } finally {
            // Inserted only if it is gone, so a failure before the delete does not duplicate the
            // row.
            if (data.first("newsCollects", "id", "nc1") == null) data.insert("newsCollects", row);
        }
    }

    @Test
    public void promotionsListByStatusAndOpenOne() {
        PromotionListActivity promotions = open(PromotionListActivity.class,
                new Intent(context, PromotionListActivity.class).putExtra("name", "促销活动"));
        ListView list = promotions.findViewById(R.id.swipe_target);
        // store s1 has three acts: one running, one to come, one ended
        Backend.await(() -> list.getAdapter().getCount() == 3);
        TabLayout tabs = promotions.findViewById(R.id.mTabLayout);
        // Tab 1 narrows the list to the running act, the one with `actStatus` "1".
        tabs.getTabAt(1).select();
        Backend.await(() -> list.getAdapter().getCount() == 1);
        PromotionEntity running = (PromotionEntity) list.getAdapter().getItem(0);
        assertEquals("羊绒大衣限时折扣", running.getTitle());
        assertEquals("1", running.getActStatus());

        // Clicking the first row starts `PromotionDetailActivity`, which is then opened with the
        // same intent.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = Shadows.shadowOf(promotions).getNextStartedActivity();
        assertEquals(PromotionDetailActivity.class.getName(), next.getComponent().getClassName());
        PromotionDetailActivity detail = open(PromotionDetailActivity.class, next);
        assertEquals("羊绒大衣限时折扣", text(detail, R.id.tv_title));
    }

    @Test
    public void talkScriptsGroupedByTypeAndSearched() {
        HoldActivity hold = open(HoldActivity.class,
                new Intent(context, HoldActivity.class).putExtra("phoneNo", "13900000001"));
        ExpandableListView list = hold.findViewById(R.id.listView);
        // Two groups, one per script type, arrive once the expandable adapter is set.
        Backend.await(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2);
        // the first type holds 8 scripts, of which the first 5 come with the list
        assertEquals(5, list.getExpandableListAdapter().getChildrenCount(0));
        // "more" under the fifth script loads the rest of the type
        list.getExpandableListAdapter().getChildView(0, 4, true, null, list).findViewById(R.id.tv_load_more).performClick();
        Backend.await(() -> list.getExpandableListAdapter().getChildrenCount(0) == 8);

        EditText search = hold.findViewById(R.id.et_search);
        search.setText("圣诞");
        // Sends the keyboard's search action to the box, just as pressing search on the keyboard
        // would.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Backend.await(() -> list.getExpandableListAdapter().getGroupCount() == 1);
        // The search for "圣诞" leaves one type holding one script.
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void goodsSalesRankedByQuantityThisWeekAndMonth() {
        // the seeded sales: coat g4 3 + 1 and knit g5 5 in the last days, dress g1 2 some weeks ago
        long day = 24L * 3600 * 1000, now = System.currentTimeMillis();
        List<Map<String, Object>> sales = data.where("goodsSales", "storeId", "s1");
        for (Map<String, Object> sale : sales) {
            // `saleDate` is rewritten relative to now: g1 becomes 20 days old and every other sale
            // 2 days old, so only g1 falls outside the week but inside the month.
            sale.put("saleDate", now - ("g1".equals(sale.get("goodsId")) ? 20 : 2) * day);
        }
        CommodityStatisticsActivity stats = open(CommodityStatisticsActivity.class, new Intent(context, CommodityStatisticsActivity.class));
        ListView list = stats.findViewById(R.id.listview);
        // The week view ranks by quantity, so g5 (5) comes before g4 (3 + 1 = 4), and g1 is
        // absent.
        Backend.await(() -> list.getAdapter().getCount() == 2);
        assertNotNull(find(list.getAdapter().getView(0, null, list), "高领针织衫"));
        assertNotNull(find(list.getAdapter().getView(1, null, list), "羊绒大衣"));

        // The month view adds g1 (2) as the third and last row.
        stats.findViewById(R.id.month).performClick();
        Backend.await(() -> list.getAdapter().getCount() == 3);
        assertNotNull(find(list.getAdapter().getView(2, null, list), "真丝印花连衣裙"));
    }

    @Test
    public void aGoodsItemsTalkScriptsByClass() {
        Activity talk = open(com.renbetix.stewardguide.talk.activity.GoodsTalkListActivity.class,
                new Intent(context, com.renbetix.stewardguide.talk.activity.GoodsTalkListActivity.class).putExtra("goodsId", "g4"));
        // Two lists: script classes on the left and the selected class's scripts on the right.
        ListView classes = talk.findViewById(R.id.mListView_classify);
        ListView talks = talk.findViewById(R.id.mListView_talk);
        // "推荐" (the coat's own scripts) first, then the two classes
        Backend.await(() -> classes.getAdapter().getCount() == 3 && talks.getAdapter().getCount() == 2);
        assertNotNull(find(talks.getAdapter().getView(0, null, talks), "这款羊绒大衣采用内蒙古山羊绒，轻盈又保暖"));

        // Row 2 of the classes is the second class. Clicking its checkbox replaces the two scripts
        // with that class's own two.
        View objections = classes.getAdapter().getView(2, null, classes);
        objections.findViewById(R.id.cb_classify).performClick();
        Backend.await(() -> talks.getAdapter().getCount() == 2
                && find(talks.getAdapter().getView(0, null, talks), "一件好大衣可以穿很多年，算下来每天不到一块钱") != null);
    }

    @Test
    public void salesRankingOfTheStoreThisMonth() {
        // An order by u1 in store s1 dated now, so u1 has a sale this month.
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderId", "my-jobs-order");
        order.put("guideId", "u1");
        order.put("storeId", "s1");
        order.put("createDate", System.currentTimeMillis());
        // The table list is kept so `finally` removes the order from the same list it was inserted
        // into.
        List<Map<String, Object>> orders = data.table("orders");
        data.insert("orders", order);
        try {
            MoneyStatisticsActivity money = open(MoneyStatisticsActivity.class, new Intent(context, MoneyStatisticsActivity.class));
            ListView list = money.findViewById(R.id.oneself_listView);
            Backend.await(() -> list.getAdapter().getCount() > 0);
            // Checks only the start and end of the ranking text; u1 is expected to rank first.
            assertTrue(text(money, R.id.ranking).startsWith("本月您已成交"));
            assertTrue(text(money, R.id.ranking).endsWith("排名第1"));
        } finally {
            orders.remove(order);
        }
    }

    /**
     * Returns the largest item count among `RecyclerView`s with the given id anywhere under
     * `root`, or 0 if there is none or it has no adapter yet. The maximum is used because more
     * than one view in the tree may carry the id.
     */
    private static int items(View root, int id) {
        int n = 0;
        if (root.getId() == id && root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            n = Math.max(n, ((RecyclerView) root).getAdapter().getItemCount());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) n = Math.max(n, items(((ViewGroup) root).getChildAt(i), id));
        }
        return n;
    }

    @Test
    public void theTopicCentreOpensFromHomeWithItsCategories() {
        MainActivity main = open(MainActivity.class, new Intent(context, MainActivity.class));
        // "More" on the home page starts `InfoActivity` with its categories in the serializable
        // extra `list`.
        main.findViewById(R.id.tv_more_info).performClick();
        Backend.await(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ((List<?>) next.getSerializableExtra("list")).size());

        InfoActivity info = open(InfoActivity.class, next);
        // The decor view is searched because the lists live inside the fragments of the page, not
        // directly in the activity's layout.
        View root = info.getWindow().getDecorView();
        // the first category ("新品推荐") holds one topic; its row shows its views and its type's name
        Backend.await(() -> items(root, R.id.swipe_target) == 1);
        // A null click count is shown as 0, so the expected text is "浏览0次" in that case.
        Object views = data.first("news", "id", "news1").get("clickNum");
        Backend.await(() -> find(root, "浏览" + (views == null ? 0 : views) + "次") != null);
        // The row's type name begins with the first category, "新品推荐".
        assertTrue(((TextView) root.findViewById(R.id.tv_info_name)).getText().toString().startsWith("新品推荐"));
    }

    @Test
    public void goldCoinsOfThisMonthWithTheirTotal() {
        // A record of 15 gold dated now, so the current month has at least one.
        Map<String, Object> rec = new LinkedHashMap<>();
        rec.put("userId", "u1");
        rec.put("taskName", "邀请顾客入会");
        rec.put("goldNum", 15L);
        rec.put("completeTime", System.currentTimeMillis());
        data.insert("goldRecords", rec);
        try {
            // Expected values are worked out the way the screen groups them: every u1 record whose
            // completion time formats to the same yyyy-MM as now counts. For example, an earlier
            // 15 plus the new 15 gives a total of 30 and a count of 2.
            String month = new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date());
            long total = 0;
            int count = 0;
            for (Map<String, Object> g : data.where("goldRecords", "userId", "u1")) {
                if (month.equals(new java.text.SimpleDateFormat("yyyy-MM").format(new java.util.Date(((Number) g.get("completeTime")).longValue())))) {
                    total += ((Number) g.get("goldNum")).longValue();
                    count++;
                }
            }
            MyGoldActivity gold = open(MyGoldActivity.class, new Intent(context, MyGoldActivity.class));
            ListView list = gold.findViewById(R.id.swipe_target);
            // Copied into effectively final locals so the lambda below can read them.
            int expected = count;
            String sum = String.valueOf(total);
            // the list and the month's total come in two replies
            Backend.await(() -> list.getAdapter().getCount() >= expected && text(gold, R.id.tv_gold_total).contains(sum));
            assertTrue(text(gold, R.id.tv_gold_total).contains(String.valueOf(total)));
            // The record inserted just now is expected in the first row.
            assertNotNull(find(list.getAdapter().getView(0, null, list), "邀请顾客入会"));
        } finally {
            // The map inserted above is removed from the table.
            data.table("goldRecords").remove(rec);
        }
    }

    @Test
    public void materialsListAndOneMaterial() {
        MaterialListActivity materials = open(MaterialListActivity.class, new Intent(context, MaterialListActivity.class));
        RecyclerView list = materials.findViewById(R.id.swipe_target);
        // Two materials fill the recycler once its adapter is set.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        MaterialDetailActivity detail = open(MaterialDetailActivity.class,
                new Intent(context, MaterialDetailActivity.class).putExtra("id", "m1"));
        // Material m1's title and text come from its row in the data.
        Backend.await(() -> "羊绒大衣上新海报".equals(text(detail, R.id.tv_title)));
        assertEquals("冬季羊绒系列，到店试穿有礼", text(detail, R.id.tv_text_content));
    }

    @Test
    public void aWeChatCardsBrowseRecordsAndDeletingTheCard() {
        // Card w5 and its trace rows are kept so `finally` can put back whatever the delete
        // removed.
        Map<String, Object> card = data.first("wxUsers", "id", "w5");
        List<Map<String, Object>> traces = data.where("weixinTraces", "wxUserId", "w5");
        // The page status 1036 is passed to the screen as it stands.
        Intent intent = new Intent(context, com.renbetix.stewardguide.weChatCard.activity.WeChatBrowseRecordActivity.class)
                .putExtra("wxUserId", "w5").putExtra("pageStatus", 1036);
        Activity record = open(com.renbetix.stewardguide.weChatCard.activity.WeChatBrowseRecordActivity.class, intent);
        View root = record.getWindow().getDecorView();
        try {
            // 小鹿 has two browse records and is not filed yet, so the card can be deleted
            // (the list shows them under a header row)
            Backend.await(() -> items(root, R.id.swipe_target) == 3
                    && record.findViewById(R.id.tv_title_right).getVisibility() == View.VISIBLE);
            // The title's right-hand button is shown only once the card may be deleted. `tv_btn1`
            // on the confirm dialog carries out the delete.
            record.findViewById(R.id.tv_title_right).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn1).performClick();
            // The screen closes itself after the delete.
            Backend.await(record::isFinishing);
            assertNull(data.first("wxUsers", "id", "w5"));
            assertTrue(data.where("weixinTraces", "wxUserId", "w5").isEmpty());
        } finally {
            // Traces are inserted again only if missing; `contains` compares the maps by their
            // content.
            if (data.first("wxUsers", "id", "w5") == null) data.insert("wxUsers", card);
            for (Map<String, Object> t : traces) if (!data.table("weixinTraces").contains(t)) data.insert("weixinTraces", t);
        }
    }

    @Test
    public void relateAWeChatCardToACustomer() {
        Map<String, Object> card = data.first("wxUsers", "id", "w5");
        // Copies of the card and customer rows, so `finally` can put back their content in the
        // same map objects the tables hold.
        Map<String, Object> cardBefore = new LinkedHashMap<>(card);
        Map<String, Object> customer = data.first("customers", "customerId", "c3");
        Map<String, Object> customerBefore = new LinkedHashMap<>(customer);
        // `Gson` builds the customer entity the list screen expects in the `customerEntity` extra.
        com.renbetix.stewardguide.customer.entity.CustomerInfoEntity entity = new com.google.gson.Gson().fromJson(
                "{\"customerId\":\"c3\",\"name\":\"吴女士\",\"phoneNo\":\"13900000003\"}",
                com.renbetix.stewardguide.customer.entity.CustomerInfoEntity.class);
        try {
            Activity cards = open(com.renbetix.stewardguide.weChatCard.activity.RelevanceWeChatListActivity.class,
                    new Intent(context, com.renbetix.stewardguide.weChatCard.activity.RelevanceWeChatListActivity.class).putExtra("customerEntity", entity));
            ListView list = cards.findViewById(R.id.swipe_target);
            // only 小鹿 has no customer yet
            Backend.await(() -> list.getAdapter().getCount() == 1);
            View row = list.getAdapter().getView(0, null, list);
            assertNotNull(find(row, "小鹿"));
            // The row's relate button starts the relate screen. Its button in turn sends the link
            // and starts `RelevanceSuccessActivity`.
            row.findViewById(R.id.tv_relevance).performClick();
            Intent next = Shadows.shadowOf(cards).getNextStartedActivity();

            Activity relate = open(com.renbetix.stewardguide.weChatCard.activity.RelevanceWeChatActivity.class, next);
            relate.findViewById(R.id.tv_relevance).performClick();
            Backend.await(() -> Shadows.shadowOf(relate).peekNextStartedActivity() != null);
            assertEquals(com.renbetix.stewardguide.weChatCard.activity.RelevanceSuccessActivity.class.getName(),
                    Shadows.shadowOf(relate).getNextStartedActivity().getComponent().getClassName());
            // Both sides of the link are written: the card gets the customer id and the customer
            // gets the card id.
            assertEquals("c3", card.get("customerId"));
            assertEquals("w5", customer.get("wxUserId"));
        } finally {
            card.clear();
            card.putAll(cardBefore);
            customer.clear();
            customer.putAll(customerBefore);
        }
    }

    @Test
    public void aPromotionsCustomersToPushItTo() throws Exception {
        // The seeded row is turned into JSON and back to get a `PromotionEntity` with the same
        // fields.
        PromotionEntity act = new com.google.gson.Gson().fromJson(
                new com.google.gson.Gson().toJson(data.first("promotions", "id", "pm1")), PromotionEntity.class);
        Activity push = open(com.renbetix.stewardguide.promotion.activity.PromotionPushActivity.class,
                new Intent(context, com.renbetix.stewardguide.promotion.activity.PromotionPushActivity.class)
                        .putExtra("entity", act).putExtra("goodsModelCode", "PRO").putExtra("tagLimit", "0"));
        // The count and header title views are private fields, read by reflection.
        Field count = push.getClass().getDeclaredField("tvCount");
        count.setAccessible(true);
        TextView tvCount = (TextView) count.get(push);
        Field title = push.getClass().getDeclaredField("tvHeaderTitle");
        title.setAccessible(true);
        TextView tvTitle = (TextView) title.get(push);
        // The expected count is every customer of store s1, so it follows the data rather than a
        // fixed number.
        String expected = "共" + data.where("customers", "storeId", "s1").size() + "人";
        // the header shows the act, the list the store's customers
        Backend.await(() -> expected.equals(tvCount.getText().toString()) && "羊绒大衣限时折扣".equals(tvTitle.getText().toString()));

        // an act that has ended (pm3): its info is asked for once, and not again by its count-down
        Field routes = BackendServer.endpoints().getClass().getDeclaredField("routes");
        // The server's private route table is reached so one route can be wrapped with a counter.
        routes.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, java.util.function.Function<Object, Object>> table =
                (Map<String, java.util.function.Function<Object, Object>>) routes.get(BackendServer.endpoints());
        // The original handler is kept to pass requests on to and to restore in `finally`.
        java.util.function.Function<Object, Object> detail = table.get("tGoodsActController.do?getDetail");
        java.util.concurrent.atomic.AtomicInteger asked = new java.util.concurrent.atomic.AtomicInteger();
        // Counts every detail request while still answering it with the original handler.
        table.put("tGoodsActController.do?getDetail", r -> {
            asked.incrementAndGet();
            return detail.apply(r);
        });
        try {
            PromotionEntity ended = new com.google.gson.Gson().fromJson(
                    new com.google.gson.Gson().toJson(data.first("promotions", "id", "pm3")), PromotionEntity.class);
            Activity over = open(com.renbetix.stewardguide.promotion.activity.PromotionPushActivity.class,
                    new Intent(context, com.renbetix.stewardguide.promotion.activity.PromotionPushActivity.class)
                            .putExtra("entity", ended).putExtra("goodsModelCode", "PRO").putExtra("tagLimit", "0"));
            TextView overTitle = (TextView) title.get(over);
            Backend.await(() -> "秋季新品直播".equals(overTitle.getText().toString()));
            // Waits a further second of wall time, so a count-down tick that fetched the detail
            // again would have shown up in the counter.
            long until = System.currentTimeMillis() + 1000;
            Backend.await(() -> System.currentTimeMillis() > until);
            assertEquals(1, asked.get());
        } finally {
            // Puts the original handler back even if an assertion failed.
            table.put("tGoodsActController.do?getDetail", detail);
        }
    }

    @Test
    public void myGoodsReviewsListAndDeleteOne() throws Exception {
        com.renbetix.stewardguide.my.activity.MyRecommendActivity reviews = open(com.renbetix.stewardguide.my.activity.MyRecommendActivity.class,
                new Intent(context, com.renbetix.stewardguide.my.activity.MyRecommendActivity.class));
        RecyclerView list = reviews.findViewById(R.id.swipe_target);
        // At least two reviews are needed, since one is edited and another deleted.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        int shown = list.getAdapter().getItemCount();
        // 编辑 on the newest review (gr1 in the seed data) opens the goods picture editor with its text
        reviews.createDialog(0);
        // With the dialog built for row 0, button 0 starts the goods picture editor with the
        // review's fields as extras.
        reviews.customerMakeBtn(0);
        Backend.await(() -> Shadows.shadowOf(reviews).peekNextStartedActivity() != null);
        Intent edit = Shadows.shadowOf(reviews).getNextStartedActivity();
        // The review row is found through the editor intent's `recommendId`, and a copy of it is
        // kept to restore.
        Map<String, Object> edited = data.first("guideRecommends", "recommendId", edit.getStringExtra("recommendId"));
        Map<String, Object> before = new LinkedHashMap<>(edited);
        assertEquals(edited.get("description"), edit.getStringExtra("description"));
        assertEquals(edited.get("goodsId"), edit.getStringExtra("goodsId"));
        // a new text saved there keeps the review's picture
        try {
            // The editor is opened with the very intent the review screen started.
            Activity editor = open(com.renbetix.stewardguide.goods.activity.CommodityPhotoActivity.class, edit);
            ((EditText) editor.findViewById(R.id.ed_share_text)).setText("面料柔软，版型显瘦，顾客都很喜欢");
            editor.findViewById(R.id.tv_title_right).performClick();
            Backend.await(editor::isFinishing);
            assertEquals("面料柔软，版型显瘦，顾客都很喜欢", edited.get("description"));
            // The first picture URL in the row's `list` stays the same after the text is saved.
            assertEquals(((Map<?, ?>) ((List<?>) before.get("list")).get(0)).get("url"), ((Map<?, ?>) ((List<?>) edited.get("list")).get(0)).get("url"));
        } finally {
            // Restores the review in place, so the table keeps the same map object.
            edited.clear();
            edited.putAll(before);
        }
        Backend.settle();   // the list reloaded after the save ("069")

        // the second (older, gr2 in the seed data) review: its row's dialog, then 删除
        reviews.createDialog(1);
        // `createDialog(1)` stores the chosen row in the private `clickEntity`, and its recommend
        // id names the row that will be deleted.
        Field clicked = reviews.getClass().getDeclaredField("clickEntity");
        clicked.setAccessible(true);
        String id = ((com.renbetix.stewardguide.my.entity.TGuideRecommendInfoVO) clicked.get(reviews)).getRecommendId();
        Map<String, Object> review = data.first("guideRecommends", "recommendId", id);
        try {
            // Button 1 of that row's dialog deletes the review, so the list shrinks by one.
            reviews.customerMakeBtn(1);
            Backend.await(() -> list.getAdapter().getItemCount() == shown - 1);
            assertNull(data.first("guideRecommends", "recommendId", id));
        } finally {
            // Inserted again only if the delete removed it.
            if (data.first("guideRecommends", "recommendId", id) == null) data.insert("guideRecommends", review);
        }
    }

    @Test
    public void goldRankingAndExchangeRecords() {
        Activity ranking = open(com.renbetix.stewardguide.my.activity.GoldRankingActivity.class,
                new Intent(context, com.renbetix.stewardguide.my.activity.GoldRankingActivity.class));
        // u1 has earned the most gold of the store's guides
        Backend.await(() -> "张敏".equals(text(ranking, R.id.tv_first_name)));
        // The ranking header shows the store of the guide who ranks first.
        assertEquals("人民广场旗舰店", text(ranking, R.id.tv_store));

        Activity exchanges = open(com.renbetix.stewardguide.my.activity.GoldExchangeDetailActivity.class,
                new Intent(context, com.renbetix.stewardguide.my.activity.GoldExchangeDetailActivity.class));
        ListView list = exchanges.findViewById(R.id.swipe_target);
        Backend.await(() -> list.getAdapter().getCount() >= 1);
        // The first exchange record reads "结算10元".
        assertNotNull(find(list.getAdapter().getView(0, null, list), "结算10元"));
    }

    @Test
    public void theFiledCustomersOfTheStore() {
        Activity filed = open(com.renbetix.stewardguide.weChatCard.activity.CustomerFilingListActivity.class,
                new Intent(context, com.renbetix.stewardguide.weChatCard.activity.CustomerFilingListActivity.class));
        // The title counts store s1's customers whose `fileStatus` is "1", so the expected text
        // follows the data.
        String title = "建档顾客(" + data.where("customers", "storeId", "s1", "fileStatus", "1").size() + ")";
        Backend.await(() -> title.equals(text(filed, R.id.tv_title)));
        RecyclerView list = filed.findViewById(R.id.swipe_target);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // 我的建档: the ones this guide filed today (none in the seed data)
        filed.findViewById(R.id.tv_my_filing).performClick();
        // "My filing" counts only the store's filed customers that u1 filed on today's date,
        // formatted yyyy-MM-dd.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        String mine = "建档顾客(" + data.where("customers", "storeId", "s1", "fileStatus", "1", "fileGuideId", "u1", "fileDate", today).size() + ")";
        Backend.await(() -> mine.equals(text(filed, R.id.tv_title)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // 保存 decodes the poster into the gallery
    public void aPromotionsPosterMadeFromATemplate() throws Exception {
        // the native graphics run in a sandbox of their own, whose copy of the stand-in's data is not
        // the one served: log in as a user does
        Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.0";
        // Saving the poster needs the storage permission, which is granted beforehand.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The token is emptied so the wait below ends only on the token written by this login.
        PreferenceUtils.setPrefString(context, "token", "");
        Activity login = open(com.renbetix.stewardguide.login.activity.LoginActivity.class, new Intent(context, com.renbetix.stewardguide.login.activity.LoginActivity.class));
        ((TextView) login.findViewById(R.id.phone)).setText("13800000001");
        ((TextView) login.findViewById(R.id.password)).setText("guide001");
        login.findViewById(R.id.login).performClick();
        // A non-empty token in the preferences marks a finished login.
        Backend.await(() -> PreferenceUtils.getPrefString(context, "token", "").length() > 0);
        PromotionEntity act = new com.google.gson.Gson().fromJson(
                new com.google.gson.Gson().toJson(data.first("promotions", "id", "pm1")), PromotionEntity.class);
        Activity poster = open(com.renbetix.stewardguide.promotion.activity.PosterModuleActivity.class,
                new Intent(context, com.renbetix.stewardguide.promotion.activity.PosterModuleActivity.class)
                        .putExtra("entity", act).putExtra("goodsModelCode", "PRO"));
        // The template list and the QR code image are both filled from replies.
        RecyclerView templates = poster.findViewById(R.id.mRecyclerView);
        android.widget.ImageView code = poster.findViewById(R.id.iv_code);
        // the two templates of a time-limited discount (XSZK), the guide's card and a short link's QR code
        Backend.await(() -> templates.getAdapter() != null && templates.getAdapter().getItemCount() == 2
                && "张敏".equals(text(poster, R.id.tv_name)) && code.getDrawable() != null);
        // The poster's card shows the guide's store.
        assertEquals("人民广场旗舰店", text(poster, R.id.tv_store));

        // the second template, then 分享 makes the poster, shared to WeChat
        templates.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        templates.layout(0, 0, 1080, 600);
        templates.findViewHolderForAdapterPosition(1).itemView.performClick();
        Field path = poster.getClass().getDeclaredField("path");
        path.setAccessible(true);
        // Choosing template 1 ends the poster path with the id of the second template of the act's
        // type.
        assertTrue(((String) path.get(poster)).endsWith("templateId=" + data.where("posterTemplates", "actType", act.getActType()).get(1).get("id")));
        poster.findViewById(R.id.tv_share).performClick();
        // Idles a second of the main looper so the share popup is built after the share button
        // click.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Field popup = poster.getClass().getDeclaredField("popupWindow");
        popup.setAccessible(true);
        ((android.widget.PopupWindow) popup.get(poster)).getContentView().findViewById(R.id.iv_weChat).performClick();
        // The private `posterFile` holds the poster written for the share; its length must be
        // above zero.
        Field file = poster.getClass().getDeclaredField("posterFile");
        file.setAccessible(true);
        java.io.File made = (java.io.File) file.get(poster);
        assertTrue(made.length() > 0);
        // The last share record has to mention the poster's file path.
        List<java.util.HashMap<String, Object>> shares = cn.sharesdk.framework.ShareSDK.getSharedRecords();
        assertTrue(shares.get(shares.size() - 1).toString().contains(made.getPath()));

        // 保存 puts it in the gallery
        ((android.widget.PopupWindow) popup.get(poster)).getContentView().findViewById(R.id.iv_download).performClick();
        // "保存成功" is the toast shown after saving.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The last insert into the content resolver is the gallery entry, and its display name
        // begins with the poster's file name.
        List<org.robolectric.shadows.ShadowContentResolver.InsertStatement> saved = Shadows.shadowOf(poster.getContentResolver()).getInsertStatements();
        assertTrue(saved.get(saved.size() - 1).getContentValues().getAsString(android.provider.MediaStore.Images.Media.DISPLAY_NAME).startsWith(made.getName()));
    }

    @Test
    public void editMyProfileNameAndPhotoAndTheHeaderShowsThem() throws Exception {
        // Row u1 is copied before its hobby is set to two comma-separated values, and the copy is
        // restored in `finally`.
        Map<String, Object> guide = data.first("guides", "userId", "u1");
        Map<String, Object> before = new LinkedHashMap<>(guide);
        guide.put("hobby", "瑜伽,旅行");
        // The controller is kept so the home screen can later be paused and resumed.
        org.robolectric.android.controller.ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        try {
            main.findViewById(R.id.rb_my).performClick();
            Backend.await(() -> {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                return "张敏".equals(text(main, R.id.tv_guide_name));
            });
            // The head area starts the profile screen, which is opened with the same intent.
            main.findViewById(R.id.mRelativeLayout_head).performClick();
            com.renbetix.stewardguide.my.activity.UserInformationH5Activity edit = open(
                    com.renbetix.stewardguide.my.activity.UserInformationH5Activity.class, Shadows.shadowOf(main).getNextStartedActivity());
            // the profile loads: its two hobbies show as tags
            Backend.await(() -> ((ViewGroup) edit.findViewById(R.id.flowLayout3)).getChildCount() == 2);

            // the head photo, picked from the gallery through TakePhoto, is uploaded
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
            // Tapping the head photo opens a dialog, and its `photo` option starts a pick
            // activity.
            edit.findViewById(R.id.head_photo).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.photo).performClick();
            // A 40×40 PNG is written to a temporary file and handed back as the picked image.
            java.io.File picked = java.io.File.createTempFile("head", ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
                android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            // The pick activity's result is delivered as `RESULT_OK` with the file's URI, as the
            // gallery would return it.
            Shadows.shadowOf(edit).receiveResult(Shadows.shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(android.net.Uri.fromFile(picked)));
            // The upload has finished once the guide's `photo` is set and the preference
            // `user_icon` holds the same value.
            Backend.await(() -> !"".equals(guide.get("photo")) && guide.get("photo").equals(PreferenceUtils.getPrefString(context, "user_icon", "")));
            String photo = (String) guide.get("photo");
            // The file name follows "/files/" (7 characters) in the URL: ".../files/a.png" gives
            // "a.png". It must be on the server.
            assertNotNull(BackendServer.endpoints().file(photo.substring(photo.indexOf("/files/") + 7)));

            // 提交: the H5 page (the server's own, whose script this host's WebView doesn't run) saves
            // the name and answers "1" through its bridge; the app then saves the tags
            edit.findViewById(R.id.compile).performClick();
            // Does by hand what the page's own script would do: save the new name on the server.
            guide.put("name", "张敏敏");
            // `demo` is the name the bridge object is registered under in the WebView, and
            // `clickOnAndroid` with "1" is the page's success answer.
            Object page = Shadows.shadowOf((android.webkit.WebView) edit.findViewById(R.id.webView)).getJavascriptInterface("demo");
            java.lang.reflect.Method answer = page.getClass().getDeclaredMethod("clickOnAndroid", String.class);
            answer.setAccessible(true);
            answer.invoke(page, "1");
            Backend.await(edit::isFinishing);
            // After the answer the screen closes, and the new name is in the preference `name1`.
            assertEquals("张敏敏", PreferenceUtils.getPrefString(context, "name1", ""));

            // back on the My tab, the header shows the new name and photo
            home.pause().resume();
            // Pausing and resuming the home screen makes the My tab show the new name.
            Backend.await(() -> "张敏敏".equals(text(main, R.id.tv_guide_name)));
            assertEquals(photo, PreferenceUtils.getPrefString(context, "user_icon", ""));
        } finally {
            guide.clear();
            guide.putAll(before);
        }
    }

    @Test
    public void weChatCardsListedFoundBySearchAndOneDeleted() {
        // Rows w5 and w7 and all their traces are kept so `finally` can put back whatever the
        // deletes removed.
        Map<String, Object> card = data.first("wxUsers", "id", "w5"), wood = data.first("wxUsers", "id", "w7");
        List<Map<String, Object>> traces = data.where("weixinTraces", "wxUserId", "w5");
        traces.addAll(data.where("weixinTraces", "wxUserId", "w7"));
        Activity cards = open(com.renbetix.stewardguide.weChatCard.activity.NewWeChatCardActivity.class,
                new Intent(context, com.renbetix.stewardguide.weChatCard.activity.NewWeChatCardActivity.class));
        ListView list = cards.findViewById(R.id.swipe_target);
        try {
            // u1's four WeChat cards: 小陈 and 阿青 (filed), 小鹿 and 阿木
            Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
            // The search screen is a separate activity, and searching "小" finds two of the four
            // cards.
            Activity search = open(com.renbetix.stewardguide.weChatCard.activity.SearchWeChatCardActivity.class,
                    new Intent(context, com.renbetix.stewardguide.weChatCard.activity.SearchWeChatCardActivity.class));
            EditText box = search.findViewById(R.id.et_search);
            ListView found = search.findViewById(R.id.swipe_target);
            box.setText("小");
            box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            Backend.await(() -> found.getAdapter().getCount() == 2);

            // 选择, tap 小鹿, 删除, 确定
            cards.findViewById(R.id.tv_title_right).performClick();
            // Scans the rows until the one showing that name; the row order is not fixed.
            int deer = 0;
            while (find(list.getAdapter().getView(deer, null, list), "小鹿") == null) deer++;
            // In select mode an item click marks the row. The title button then asks to delete,
            // and `tv_button2` confirms.
            list.performItemClick(list.getAdapter().getView(deer, null, list), deer, 0);
            cards.findViewById(R.id.tv_title_right).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_button2).performClick();
            Backend.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getCount() == 3);
            assertNull(data.first("wxUsers", "id", "w5"));

            // then 阿木 alone: the deleted 小鹿 is no longer picked
            int amu = 0;
            while (find(list.getAdapter().getView(amu, null, list), "阿木") == null) amu++;
            // Only the second card is marked this time; the row deleted before must not be sent
            // again.
            list.performItemClick(list.getAdapter().getView(amu, null, list), amu, 0);
            cards.findViewById(R.id.tv_title_right).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_button2).performClick();
            Backend.await(() -> list.getAdapter().getCount() == 2);
            assertNull(data.first("wxUsers", "id", "w7"));
            // The "该微信名片不存在" toast would show that the deleted card was sent along with this
            // delete.
            assertFalse(ShadowToast.showedToast("该微信名片不存在"));
        } finally {
            if (data.first("wxUsers", "id", "w5") == null) data.insert("wxUsers", card);
            if (data.first("wxUsers", "id", "w7") == null) data.insert("wxUsers", wood);
            for (Map<String, Object> t : traces) if (!data.table("weixinTraces").contains(t)) data.insert("weixinTraces", t);
        }
    }

    @Test
    public void aTalkScriptSharedIsRecordedAsAPush() {
        Map<String, Object> words = data.first("goodsWords", "id", "gw1");
        // The script's push count is kept to check it rises by one and to put it back.
        Object number = words.get("number");
        Activity talk = open(com.renbetix.stewardguide.talk.activity.GoodsTalkListActivity.class,
                new Intent(context, com.renbetix.stewardguide.talk.activity.GoodsTalkListActivity.class).putExtra("goodsId", "g4"));
        ListView talks = talk.findViewById(R.id.mListView_talk);
        try {
            Backend.await(() -> talks.getAdapter() != null && talks.getAdapter().getCount() == 2);
            // 推送 on the first script, 推送 in its editor, then 微信好友
            talks.getAdapter().getView(0, null, talks).findViewById(R.id.tv_push).performClick();
            // The first dialog is the script editor. Its push button opens the share dialog, whose
            // WeChat button shares it.
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_push).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.iv_weChat).performClick();
            Backend.await(() -> data.first("goodsWordPushes", "wordsId", "gw1", "userId", "u1") != null);
            // Each push raises the script's `number` by one and adds a push row for gw1, u1 and
            // g4.
            assertEquals(((Number) number).longValue() + 1, ((Number) words.get("number")).longValue());
            assertEquals("g4", data.first("goodsWordPushes", "wordsId", "gw1").get("goodsId"));
        } finally {
            // Puts the count back and clears every push row, not only the one added here.
            words.put("number", number);
            data.table("goodsWordPushes").clear();
        }
    }

    /** N of an "N件商品待点评" text in the row, or 0. */
    private static int hintOf(View v) {
        // The text must be digits followed by "件商品待点评", so "3件商品待点评" yields 3. Digits beyond the
        // `int` range make `parseInt` throw `NumberFormatException`.
        if (v instanceof TextView && ((TextView) v).getText().toString().matches("\\d+件商品待点评")) {
            return Integer.parseInt(((TextView) v).getText().toString().replace("件商品待点评", ""));
        }
        int n = 0;
        // A non-matching view counts 0, and a group takes the largest count found among its
        // children.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n = Math.max(n, hintOf(((ViewGroup) v).getChildAt(i)));
        return n;
    }
}
