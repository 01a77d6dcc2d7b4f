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
public class TmpOneTest {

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
    public void opensReplaceBuyOrderDetailActivity() {
        open(ReplaceBuyOrderDetailActivity.class, R.id.back, "orderId", "o1", "isRead", "1");
    }
    @Test
    public void opensSearchConditionActivity() {
        open(SearchConditionActivity.class, R.id.radioGroup);
    }
}
