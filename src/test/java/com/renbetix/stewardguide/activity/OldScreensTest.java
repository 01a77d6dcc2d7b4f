package com.renbetix.stewardguide.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renbetix.stewardguide.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Opens each older screen that is built, with the extras its callers give, and checks that a
 * view of its own layout is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    private static Activity open(Class<? extends Activity> screen, int viewId, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View view = activity.findViewById(viewId);
        assertNotNull(view);
        assertTrue(view.isShown());
        return activity;
    }

    @Test
    public void opensUserintegralActivity() {
        open(UserintegralActivity.class, R.id.back);
    }

    @Test
    public void opensBrandCommodityListActivity() {
        open(BrandCommodityListActivity.class, R.id.back, "brandId", "1", "brandName", "品牌");
    }

    @Test
    public void opensClientActivity() {
        open(ClientActivity.class, R.id.back);
    }

    @Test
    public void opensStayPaymentActivity() {
        open(StayPaymentActivity.class, R.id.back, "order_status", "4");
    }

    @Test
    public void opensChatActivity() {
        open(ChatActivity.class, R.id.mRelativeLayout_other);
    }

    @Test
    public void opensShowBigImage() {
        open(ShowBigImage.class, R.id.image);
    }

    @Test
    public void opensClientCarActivity() {
        open(ClientCarActivity.class, R.id.swipeToLoadLayout, "userid", "u1");
    }

    @Test
    public void opensChooseTagTwoActivity() {
        open(ChooseTagTwoActivity.class, R.id.back);
    }

    @Test
    public void opensStayPaymentDetailsActivity() {
        open(StayPaymentDetailsActivity.class, R.id.back, "orderId", "o1", "order_statu", "1");
    }

    @Test
    public void opensStoreActivity() {
        open(StoreActivity.class, R.id.back);
    }

    @Test
    public void opensPayAboutActivity() {
        open(PayAboutActivity.class, R.id.swipeToLoadLayout, "toUserId", "u1");
    }

    @Test
    public void opensAddSucceedActivity() {
        open(AddSucceedActivity.class, R.id.bnt);
    }

    @Test
    public void opensSpecialistDetailsActivity() {
        open(SpecialistDetailsActivity.class, R.id.back, "userid", "u1", "helper_type", "1", "friendId", "f1");
    }

    @Test
    public void opensClinetDetailsActivity() {
        open(ClinetDetailsActivity.class, R.id.client_photo, "userid", "u1");
    }

    @Test
    public void opensCreateBeforehandOrderActivity() {
        open(CreateBeforehandOrderActivity.class, R.id.back);
    }

    @Test
    public void opensSearchActivity() {
        open(SearchActivity.class, R.id.history, "type", "1");
    }

    @Test
    public void opensInformationDeilActivity() {
        open(InformationDeilActivity.class, R.id.mRelativeLayout, "nid", "n1", "url", "http://api.example:8889/tNewsController.do?viewNewsContent&nid=n1", "coverPic", "");
    }

    @Test
    public void opensBrandIntroduceActivity() {
        open(BrandIntroduceActivity.class, R.id.mWebView, "brandId", "1", "brandName", "品牌");
    }

    @Test
    public void opensCombinationActivity() {
        open(CombinationActivity.class, R.id.text_push, "commodityId", "g1");
    }

    @Test
    public void opensReplaceBuyOrderDetailActivity() {
        open(ReplaceBuyOrderDetailActivity.class, R.id.back, "orderId", "o1", "isRead", "1");
    }

    @Test
    public void opensOrderMainActivity() {
        open(OrderMainActivity.class, R.id.back, "userid", "u1");
    }

    @Test
    public void opensBrandListActivity() {
        open(BrandListActivity.class, R.id.back);
    }

    @Test
    public void opensNewPrudectActivity() {
        open(NewPrudectActivity.class, R.id.back, "type", "1", "title", "新品");
    }

    @Test
    public void opensRetreatMoneyDetailActivity() {
        open(RetreatMoneyDetailActivity.class, R.id.back, "orderId", "o1", "order_statu", "4");
    }

    @Test
    public void opensClientCollectActivity() {
        open(ClientCollectActivity.class, R.id.back, "userid", "u1");
    }

    @Test
    public void opensContactsListActivity() {
        open(ContactsListActivity.class, R.id.mClearEditText);
    }

    @Test
    public void opensQueryPushActivity() {
        open(QueryPushActivity.class, R.id.back);
    }

    @Test
    public void opensMyMainActivity() {
        open(MyMainActivity.class, R.id.back);
    }

    @Test
    public void opensSortModeActivity() {
        open(SortModeActivity.class, R.id.close);
    }

    @Test
    public void opensNewShoppingActivity() {
        open(NewShoppingActivity.class, R.id.text_new_title, "type", "1", "title", "新品");
    }

    @Test
    public void opensSearchConditionActivity() {
        open(SearchConditionActivity.class, R.id.radioGroup);
    }

    @Test
    public void opensFullClientDetailsActivityH5Activity() {
        open(FullClientDetailsActivityH5Activity.class, R.id.title, "userid", "u1", "stageValue", "1");
    }

    @Test
    public void opensSpecialistActivity() {
        open(SpecialistActivity.class, R.id.back, "helper_type", "1");
    }

    @Test
    public void opensPushActivity() {
        open(PushActivity.class, R.id.flowLayout, "nid", "n1", "url", "", "coverPic", "", "newsType", "1");
    }

    @Test
    public void opensStayPrivilegeDetailsActivity() {
        open(StayPrivilegeDetailsActivity.class, R.id.back, "orderId", "o1", "order_statu", "0");
    }

    @Test
    public void opensReplaceBuyActivity() {
        open(ReplaceBuyActivity.class, R.id.title);
    }

    @Test
    public void opensFiltrateCommodityActivity() {
        open(FiltrateCommodityActivity.class, R.id.back);
    }

    @Test
    public void opensInformationActivity() {
        open(InformationActivity.class, R.id.mListView);
    }

    @Test
    public void opensMySpaceActivity() {
        open(MySpaceActivity.class, R.id.back);
    }

    @Test
    public void opensCombinationDetailsActivity() {
        open(CombinationDetailsActivity.class, R.id.back);
    }

    @Test
    public void opensStayRrivilegeActivity() {
        open(StayRrivilegeActivity.class, R.id.back, "order_status", "0", "userid", "u1");
    }

    @Test
    public void opensAddClientActivity() {
        open(AddClientActivity.class, R.id.et_client_name);
    }

    @Test
    public void opensNotionActivity() {
        open(NotionActivity.class, R.id.back, "type", "1");
    }

    @Test
    public void opensChooseTagThreeActivity() {
        open(ChooseTagThreeActivity.class, R.id.tag5);
    }

    @Test
    public void opensContactsActivity() {
        open(ContactsActivity.class, R.id.mClearEditText);
    }

    @Test
    public void opensHelperMainActivity() {
        open(HelperMainActivity.class, R.id.back);
    }

    @Test
    public void opensChooseTagOneActivity() {
        open(ChooseTagOneActivity.class, R.id.checkbox01);
    }

    @Test
    public void opensStatisticsActivity() {
        open(StatisticsActivity.class, R.id.back);
    }

    @Test
    public void opensClienStatisticsActivity() {
        open(ClienStatisticsActivity.class, R.id.lineChart);
    }
}
