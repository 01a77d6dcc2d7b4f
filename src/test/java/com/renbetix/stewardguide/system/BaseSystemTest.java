/*
 * Exercises the shared building blocks other screens depend on, each test standing alone under
 * Robolectric: the sortable photo grid and activity registry through DraggableTestActivity,
 * manifest meta-data, Utility emptiness rules, preference flags cached to a file, the header-aware
 * recycler adapter, the numeric wheel, and the DialogUtils factories. Several tests start
 * DraggableTestActivity with setup(), which runs it through create, start and resume, so its
 * layout and its registration with the task manager are in place before any check.
 */
package com.renbetix.stewardguide.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseRecyclerAdapter;
import com.renbetix.stewardguide.system.draggable.BGASortableNinePhotoLayout;
import com.renbetix.stewardguide.system.draggable.DraggableTestActivity;
import com.renbetix.stewardguide.system.utils.ActivityTaskManager;
import com.renbetix.stewardguide.system.utils.DialogUtils;
import com.renbetix.stewardguide.system.utils.JsonSaveFile;
import com.renbetix.stewardguide.system.utils.MyApplication;
import com.renbetix.stewardguide.system.utils.PreferenceUtils;
import com.renbetix.stewardguide.system.utils.SimpleGlideModule;
import com.renbetix.stewardguide.system.utils.Utility;
import com.renbetix.stewardguide.system.wheelview.NumericWheelAdapter;
import com.renbetix.stewardguide.system.wheelview.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * The base part's screen and the shared rules that the other screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSystemTest {

    @Test
    public void draggableScreenShowsItsPhotosAndKeepsTheMaximum() {
        Activity activity = Robolectric.buildActivity(DraggableTestActivity.class).setup().get();
        BGASortableNinePhotoLayout photos = activity.findViewById(R.id.snpl_moment_add_photos);
        assertNotNull(photos);
        assertEquals(View.VISIBLE, photos.getVisibility());
        // The activity's layout starts the grid with eight photos.
        assertEquals(8, photos.getItemCount());
        // 8 + 8 offered, 9 at most
        photos.addMoreData(new ArrayList<>(photos.getData()));
        // Offering another eight fills only up to the ninth slot; removing one then leaves eight.
        assertEquals(9, photos.getItemCount());
        photos.removeItem(0);
        assertEquals(8, photos.getItemCount());
    }

    @Test
    public void activitiesAreRegisteredByNameAndClosedByName() {
        ActivityController<DraggableTestActivity> controller = Robolectric.buildActivity(DraggableTestActivity.class).setup();
        // setup() has already registered the activity, so the manager reports the app as alive.
        assertTrue(MyApplication.activityTaskManager.isAppaLive(RuntimeEnvironment.getApplication()));
        // Activities are keyed by simple class name; removing by that name finishes the registered
        // instance.
        ActivityTaskManager.removeActivity("DraggableTestActivity");
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void glideModuleIsNamedInTheManifest() throws Exception {
        // GET_META_DATA is required, or metaData comes back null.
        android.content.pm.ApplicationInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getApplicationInfo(RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
        // The manifest entry is keyed by the module's fully qualified class name, with the value
        // "GlideModule".
        assertEquals("GlideModule", info.metaData.getString(SimpleGlideModule.class.getName()));
    }

    @Test
    public void emptinessCoversTextJsonAndCollections() {
        // Null, whitespace-only text, an empty JSONObject and an empty collection all count as
        // empty, while a Long of 0 does not: a zero number is still a value.
        assertTrue(Utility.isEmpty(null));
        assertTrue(Utility.isEmpty(""));
        assertTrue(Utility.isEmpty("  "));
        assertTrue(Utility.isEmpty(new JSONObject()));
        assertTrue(Utility.isEmpty(Collections.emptyList()));
        assertFalse(Utility.isEmpty("a"));
        assertFalse(Utility.isEmpty(Long.valueOf(0)));
        assertTrue(Utility.isNotEmpty(Arrays.asList(1)));
    }

    @Test
    public void coverFlagsSurviveClearedPreferences() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        PreferenceUtils.setPrefString(context, "coverMainFlag", "Y");
        PreferenceUtils.setPrefString(context, "cocerClientFlag", "N");
        // getJsonObject gathers the cover flags from preferences; the value stored under
        // "cocerClientFlag" is expected back under the JSON key "coverClientFLag".
        JsonSaveFile file = new JsonSaveFile(context, "cover.text");
        file.writeCache(file.getJsonObject());
        // Clearing the default preferences leaves the cache file alone, so the flags are still
        // readable afterwards.
        PreferenceUtils.clearPreference(context, android.preference.PreferenceManager.getDefaultSharedPreferences(context));
        JSONObject saved = new JSONObject(file.readCache());
        assertEquals("Y", saved.getString("coverMainFlag"));
        assertEquals("N", saved.getString("coverClientFLag"));
        // A file that was never written reads back as an empty string.
        assertEquals("", new JsonSaveFile(context, "never.text").readCache());
    }

    @Test
    public void recyclerAdapterCountsTheHeaderApart() {
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>() {
            @Override
            public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
                return new Holder(new View(parent.getContext()));
            }

            @Override
            public void onBind(RecyclerView.ViewHolder viewHolder, int realPosition, String data) {
                viewHolder.itemView.setTag(data);
            }
        };
        // With no header the count is the list size, 2; a header adds one row, giving 3, and takes
        // TYPE_HEADER at position 0.
        adapter.setList(new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals(2, adapter.getItemCount());
        adapter.setHeaderView(new View(RuntimeEnvironment.getApplication()));
        assertEquals(3, adapter.getItemCount());
        assertEquals(BaseRecyclerAdapter.TYPE_HEADER, adapter.getItemViewType(0));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), BaseRecyclerAdapter.TYPE_NORMAL);
        // Adapter position 2 minus the one header gives real position 1, so onBind receives "b".
        adapter.onBindViewHolder(holder, 2);
        assertEquals("b", holder.itemView.getTag());
    }

    @Test
    public void cyclicWheelWrapsAndNumbersCarryTheirLabel() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        // Values 1 to 12 are formatted with "%02d" and followed by "月": index 2 holds 3 and reads
        // "03月", while index 12 is past the last of the twelve items and gives null.
        NumericWheelAdapter adapter = new NumericWheelAdapter(RuntimeEnvironment.getApplication(), 1, 12, "%02d", "月");
        wheel.setViewAdapter(adapter);
        assertEquals("03月", adapter.getItemText(2).toString());
        assertNull(adapter.getItemText(12));
        // While not cyclic, the out-of-range index 14 is ignored and the wheel stays at 0; once
        // cyclic, 14 wraps modulo 12 to 2.
        wheel.setCurrentItem(14);
        assertEquals(0, wheel.getCurrentItem());
        wheel.setCyclic(true);
        wheel.setCurrentItem(14);
        assertEquals(2, wheel.getCurrentItem());
    }

    /**
     * Each factory returns its dialog unshown; this shows it and checks that it is up.
     */
    private static void assertShows(android.app.Dialog dialog) {
        dialog.show();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void sharedDialogsInflateTheirLayouts() {
        // Most factories get null listeners here, so only building and showing are checked, not
        // button actions.
        DraggableTestActivity activity = Robolectric.buildActivity(DraggableTestActivity.class).setup().get();
        assertShows(DialogUtils.appUpgrade(activity, activity, "修复问题", "http://app.example/a.apk"));
        assertShows(DialogUtils.joinSuccess(activity, "一号店", ""));
        assertShows(DialogUtils.visitInfoDialog(activity, "说明"));
        assertShows(DialogUtils.privacyAgreementDialog(activity));
        assertShows(DialogUtils.experienceAccountHint(activity));
        assertShows(DialogUtils.hintUserExprice(activity, false));
        assertShows(DialogUtils.getPhoto(activity, null));
        assertShows(DialogUtils.ticketScopeDialog(activity, null, "1"));
        assertShows(DialogUtils.greetingCardTextEditDialog(activity, "新年快乐"));
        // These two pop-ups are only checked for being built, not shown; goldTime even gets a null
        // first argument.
        assertNotNull(DialogUtils.mainClassifyPop(activity, activity.getLayoutInflater(), new String[]{"全部"}, new String[]{"0"}));
        assertNotNull(DialogUtils.goldTime(null, activity.getLayoutInflater(), new String[]{"一月", "二月", "三月"}));
        assertShows(DialogUtils.captureSuccessHint(activity, "6901234567892", null));
        assertShows(DialogUtils.calendarDialog(activity, activity.getLayoutInflater(), java.util.Calendar.getInstance(), null));
        // The callback is handed the code image and text views to fill before the dialog shows.
        assertShows(DialogUtils.newOrderCode(activity, activity.getLayoutInflater(), (image, text) -> text.setText("¥10")));
        assertShows(DialogUtils.orderCode(activity, activity.getLayoutInflater(), (image, text) -> { }));
        assertShows(DialogUtils.showPushPermission(activity, activity));
        assertShows(DialogUtils.taskPushContentType(activity, activity, null));
        assertShows(DialogUtils.minProgramCode(activity, new com.renbetix.stewardguide.card.listener.OnMinProgramCodeListener() {
            @Override
            public void getDialogView(android.widget.TextView amount, android.widget.TextView give, android.widget.ImageView code) {
            }

            @Override
            public void onDialogDismissListener() {
            }
        }));
        assertShows(DialogUtils.videoTailorHint(activity));
        assertShows(DialogUtils.deleteWeChatCard(activity, null));
        assertShows(DialogUtils.photoOrContact(activity, "1", null, "1"));
        assertShows(DialogUtils.newCommodityHint(activity, "3"));
        assertShows(DialogUtils.centurieInfoDialog(activity, "1"));
        // showDialogShare returns nothing, so the dialog it showed is fetched from ShadowDialog's
        // record of the latest one.
        DialogUtils.showDialogShare(activity, activity, null, null, "1", null, null);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(DialogUtils.sharePromotion(activity, null, null));
        // These helpers return nothing; the test only needs them to run without throwing.
        DialogUtils.updateLogisticsNo(activity, null);
        DialogUtils.cancelDialog(activity, "确定取消吗？");
        DialogUtils.removeLoginDialog(activity, "您的账号在其它设备登录，请重新登录");
        // The activity's own progress indicator is opened and closed last, after the other
        // dialogs.
        activity.showProgress();
        activity.closeProgress();
    }
}
