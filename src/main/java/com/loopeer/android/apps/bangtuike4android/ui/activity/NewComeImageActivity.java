/*
 * Loads a list of instruction image links and stacks one full-width image view per link inside
 * container. setData shows a loading indicator and requests the instructions from the common
 * service. Only the first instruction's link list is passed to setUpImage, which builds the views
 * and hides the indicator. Each view's height is set once its image's size is known, keeping the
 * image's aspect ratio at screen width.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.model.Instruction;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class NewComeImageActivity extends BangTuiKeBaseActivity {
    @Bind(R.id.ll_container)
    LinearLayout container;

    /**
     * Starting values only; each image's listener overwrites them with that image's size, so they
     * end up holding the size of whichever image loaded last.
     */
    private int height = 1500;
    private int width = 1080;
    private ArrayList<String> imageLinks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_scroll);
        // Must follow setContentView so container can be found in the inflated layout.
        ButterKnife.bind(this);
        setHomeAsFinish(true);
        setData();
    }

    private void setUpImage(ArrayList<String> imageList) {
        // A null list still dismisses the indicator shown by setData; an empty list skips the loop
        // and reaches the dismiss below.
        if (imageList == null) {
            dismissProgressLoading();
            return;
        }
        for (String s : imageList
                ) {
            final SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this);

            // Runs when the final image is set; a null ImageInfo leaves the view at its default
            // layout size.
            ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    if (imageInfo == null) {
                        return;
                    }
                    imageInfo.getQualityInfo();
                    width = imageInfo.getWidth();
                    height = imageInfo.getHeight();
                    // scale the image height so the image fills the screen width
                    float scale = (float) DisplayUtils.getScreenWidth(NewComeImageActivity.this) / width;
                    simpleDraweeView.setLayoutParams(new AppBarLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (height * scale)));
                }
            };
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(s))
                    .setControllerListener(controllerListener)
                    .build();

            GenericDraweeHierarchy hierarchy = simpleDraweeView.getHierarchy();
            // FIT_XY stretches the bitmap to the view's bounds, which keeps the proportions once
            // the height is set from the ratio above.
            hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            simpleDraweeView.setHierarchy(hierarchy);
            simpleDraweeView.setController(controller);
            // Views are added in list order, so images appear top to bottom in the order of the
            // link list.
            container.addView(simpleDraweeView);
        }
        // Hides the indicator once every view is added, before the images themselves have finished
        // loading.
        dismissProgressLoading();
    }

    private void setData() {
        showProgressLoading("");
        ServiceFactory.getCommonService().getInstruction(new BaseHttpCallback<List<Instruction>>() {
            @Override
            public void onRequestComplete(Response<List<Instruction>> response) {
                super.onRequestComplete(response);
                // Any of these cases, including a finishing activity, dismisses the indicator and
                // leaves the container empty.
                if (response.mData == null || response.mData.isEmpty()
                        || response.mData.get(0) == null || isFinishing()) {
                    dismissProgressLoading();
                    return;
                }
                imageLinks = response.mData.get(0).link;
                setUpImage(imageLinks);
            }
        });
    }
}
