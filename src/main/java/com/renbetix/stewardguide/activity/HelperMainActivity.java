/*
 * Entry menu for becoming a helper. Three image buttons open the same SpecialistActivity and
 * differ only by the helper_type extra they pass, while back closes the screen.
 */
package com.renbetix.stewardguide.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.system.utils.MyApplication;

//成为帮手到三层页面（专业到管家，智能管家，邻里和睦）
public class HelperMainActivity extends BaseActivity implements View.OnClickListener {
    private ImageView back;
    private ImageView specialist;
    private ImageView intelligent_people;
    private ImageView same;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helper_main);
        setTitleColor();
        MyApplication.activityTaskManager.putActivity("HelperMainActivity", HelperMainActivity.this);
        init();
        setListener();
    }

    private void init() {
        back = (ImageView) findViewById(R.id.back);
        specialist = (ImageView) findViewById(R.id.specialist);
        intelligent_people = (ImageView) findViewById(R.id.intelligent_people);
        same = (ImageView) findViewById(R.id.same);
    }

    private void setListener() {
        back.setOnClickListener(this);
        specialist.setOnClickListener(this);
        intelligent_people.setOnClickListener(this);
        same.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back closes through closeActivity rather than the system back path.
            case R.id.back:
                closeActivity();
                break;
            // The three choices map to helper_type "0", "1" and "2", in the order specialist,
            // intelligent_people, same.
            case R.id.specialist:
                startAct("0");
                break;
            case R.id.intelligent_people:
                startAct("1");
                break;
            case R.id.same:
                startAct("2");
                break;
        }
    }

    /**
     * Builds the intent and launches it through the two-argument startActivity, with this screen
     * as the second argument. The helper_type string is passed through unchanged.
     */
    private void startAct(String helper_type) {
        Intent intent = new Intent(HelperMainActivity.this, SpecialistActivity.class);
        intent.putExtra("helper_type", helper_type);
        startActivity(intent, HelperMainActivity.this);
    }
}
