/*
 * Shows one chat picture full screen, and a tap on it closes the screen.
 */
package com.renbetix.stewardguide.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbetix.stewardguide.R;

/** A chat picture full size: from its local file ("uri") or else from the server ("remotepath"); a tap closes it. */
public class ShowBigImage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image);
        ImageView image = (ImageView) findViewById(R.id.image);
        // A local uri extra wins. The remotepath download through ImageLoader is used only when no
        // uri was passed.
        Uri uri = getIntent().getParcelableExtra("uri");
        if (uri != null) {
            image.setImageURI(uri);
        } else {
            ImageLoader.getInstance().displayImage(getIntent().getStringExtra("remotepath"), image);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
