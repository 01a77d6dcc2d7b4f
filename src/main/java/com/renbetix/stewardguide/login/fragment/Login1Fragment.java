/*
 * Shows one page of a three-page intro, where the type argument picks the image, title and text at
 * the same index of three parallel arrays.
 */
package com.renbetix.stewardguide.login.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renbetix.stewardguide.R;
import com.renbetix.stewardguide.base.BaseFragment;

public class Login1Fragment extends BaseFragment {


    private View view;
    private ImageView iv_img;
    private TextView tv_title;
    private TextView tv_content;
    private int[] resource = {R.mipmap.log_in_image_1, R.mipmap.log_in_image_2, R.mipmap.log_in_image_3};
    private String[] titleStr = {"支付即营销", "任务体系", "百人团"};
    private String[] contentStr = {"从支付动作开始，持续维护顾客", "简单工作每日做，成长看得见", "打造自己的100个高质量顾客"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_login1, container, false);
        // init must run before fillView, because fillView writes into the views that init finds.
        init();
        fillView();
        return view;
    }

    private void init() {

        iv_img = view.findViewById(R.id.iv_img);
        tv_title = view.findViewById(R.id.tv_title);
        tv_content = view.findViewById(R.id.tv_content);

    }

    private void fillView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // type defaults to 0 when it is absent and must be 0, 1 or 2; for example, type 1
            // shows the second image with its title and text. Without arguments, the views keep
            // their layout contents.
            int type = bundle.getInt("type", 0);

            iv_img.setImageResource(resource[type]);
            tv_title.setText(titleStr[type]);
            tv_content.setText(contentStr[type]);
        }

    }


}
