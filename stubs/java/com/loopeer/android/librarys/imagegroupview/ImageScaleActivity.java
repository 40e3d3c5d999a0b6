// Stand-in for the image-group library's ImageScaleActivity (the library is not served): shows one
// image full screen, the remote "image_url" or, with "extra_image_is_local", the local Uri
// "image_local_url"; a tap closes it. Opened by ImageGroupView with "image_position", it also offers
// "删除", which finishes with RESULT_OK and "image_position" = [that position].
package com.loopeer.android.librarys.imagegroupview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

public class ImageScaleActivity extends Activity {

    static final String EXTRA_POSITION = "image_position";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        SimpleDraweeView image = new SimpleDraweeView(this);
        image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        Intent intent = getIntent();
        if (intent.getBooleanExtra("extra_image_is_local", false)) {
            ImageDisplayHelper.displayImage(image, (Uri) intent.getParcelableExtra("image_local_url"),
                    getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
        } else {
            ImageDisplayHelper.displayImage(image, intent.getStringExtra("image_url"));
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        final int position = intent.getIntExtra(EXTRA_POSITION, -1);
        if (position >= 0) {
            Button delete = new Button(this);
            delete.setId(android.R.id.button1);
            delete.setText("删除");
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<Integer> positions = new ArrayList<>();
                    positions.add(position);
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_POSITION, positions));
                    finish();
                }
            });
            root.addView(delete, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        setContentView(root);
    }
}
