/*
 * Vertical stack of horizontal rows of circular user avatars, seven cells per row, expanded one
 * row at a time. setAvatarList builds the first row and ends it with a "more" arrow when the list
 * exceeds a row. Every cell carries its list index as a tag and shares one click handler. Clicking
 * the arrow turns it into the next avatar and appends a divider plus another row, again capped by
 * an arrow while more than a row remains; clicking an avatar opens that user's profile. mShowCount
 * is the shared cursor: the number of avatars placed so far and the tag the next arrow must carry.
 */
package com.loopeer.android.apps.bangtuike4android.ui.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.model.ShareUserAvatar;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class AvatarView extends LinearLayout implements View.OnClickListener {
    /**
     * List size at which the last row gets an extra arrow whose click only shows a toast.
     */
    private static int AVATAR_MAX_SIZE = 50;
    /**
     * Cells per row, and also the divisor used for the avatar size.
     */
    private static int AVATAR_COUNT_EACH_CUM = 7;
    private final int avatarPadding;
    private final Context context;
    private int mShowCount = 0;
    private ArrayList<String> holderUserId;
    private int listSize;
    private List<ShareUserAvatar> shareUserAvatars;
    private int windowWidth;
    private int avatarSize;
    /**
     * A single params object shared by every avatar cell, created in setAvatarList.
     */
    private ViewGroup.LayoutParams avatarLayoutParams;
    private int listCumCount;

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
        holderUserId = new ArrayList<>();
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        windowWidth = wm.getDefaultDisplay().getWidth();
        // Each avatar is a seventh of the screen width, and its padding is a seventh of that. On a
        // 1080-pixel screen this gives 154-pixel cells with 22-pixel padding.
        avatarSize = windowWidth / AVATAR_COUNT_EACH_CUM;
        avatarPadding = avatarSize / 7;
    }

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setAvatarList(final List<ShareUserAvatar> avatarList) {
        shareUserAvatars = avatarList;
        avatarLayoutParams = new ViewGroup.LayoutParams(avatarSize, avatarSize);
        listSize = avatarList.size();
        listCumCount = listSize / AVATAR_COUNT_EACH_CUM;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        // Longer than one row: six avatars tagged 0 to 5, then an arrow tagged 6. This leaves
        // mShowCount at 6, so the arrow's tag equals the cursor.
        if (listSize > AVATAR_COUNT_EACH_CUM) {
            for (; mShowCount < AVATAR_COUNT_EACH_CUM - 1; mShowCount++) {
                SimpleDraweeView simpleDraweeView = getSimpleDraweeViewAvatarHolder(avatarList.get(mShowCount));
                linearLayout.addView(simpleDraweeView);
            }
            SimpleDraweeView simpleDraweeViewArrowHolder = getSimpleDraweeViewPlaceHolder(R.drawable.ic_taskdetail_avatar_more);
            linearLayout.addView(simpleDraweeViewArrowHolder);
            simpleDraweeViewArrowHolder.setTag(mShowCount);
            addView(linearLayout);
        } else {
            // Fits in one row: every avatar is shown, each tagged with its index, because the
            // holder reads mShowCount before the increment.
            for (ShareUserAvatar avatar : avatarList) {
                SimpleDraweeView simpleDraweeView = getSimpleDraweeViewAvatarHolder(avatar);
                linearLayout.addView(simpleDraweeView);
                mShowCount++;
            }
            addView(linearLayout);
        }
    }


    @NonNull
    private SimpleDraweeView getSimpleDraweeViewAvatarHolder(ShareUserAvatar avatar) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        simpleDraweeView.setLayoutParams(avatarLayoutParams);
        simpleDraweeView.setPadding(avatarPadding, avatarPadding, avatarPadding, avatarPadding);
        GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources());
        GenericDraweeHierarchy hierarchy = genericDraweeHierarchyBuilder.setPlaceholderImage(getResources().getDrawable(R.drawable.ic_placeholder_avator), ScalingUtils.ScaleType.CENTER_CROP)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setRoundingParams(RoundingParams.asCircle())
                .build();
        simpleDraweeView.setHierarchy(hierarchy);
        simpleDraweeView.setTag(mShowCount);
        // A null or empty URL keeps only the placeholder; otherwise the request is resized to the
        // cell size before display.
        if (!TextUtils.isEmpty(avatar.avatar)) {
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatar.avatar))
                    .setResizeOptions(new ResizeOptions(avatarSize, avatarSize)).build();
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(simpleDraweeView.getController())
                    .setImageRequest(request)
                    .build();
            simpleDraweeView.setController(controller);
        }
        simpleDraweeView.setOnClickListener(this);
        return simpleDraweeView;
    }

    @NonNull
    private SimpleDraweeView getSimpleDraweeViewPlaceHolder(int resource) {
        SimpleDraweeView simpleDraweeView = new SimpleDraweeView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(windowWidth / (AVATAR_COUNT_EACH_CUM + 2), windowWidth / (AVATAR_COUNT_EACH_CUM + 2));
        simpleDraweeView.setLayoutParams(layoutParams);
        simpleDraweeView.setPadding(avatarPadding, avatarPadding, avatarPadding, avatarPadding);
        GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(getResources());
        GenericDraweeHierarchy hierarchy = genericDraweeHierarchyBuilder.setPlaceholderImage(getResources().getDrawable(resource), ScalingUtils.ScaleType.FIT_CENTER)
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setRoundingParams(RoundingParams.asCircle())
                .build();
        simpleDraweeView.setHierarchy(hierarchy);
        simpleDraweeView.setOnClickListener(this);
        return simpleDraweeView;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        int tag = (Integer) v.getTag();

        try {
            // An arrow is recognised when its tag plus one is a multiple of seven and also equals
            // the cursor. With seven or fewer avatars, the last cell is tagged 6 but the cursor is
            // 7, so that click opens a profile instead.
            if ((tag + 1) % AVATAR_COUNT_EACH_CUM == 0 && mShowCount == tag) {
                // The arrow cell becomes the avatar at its own index, resized to a full avatar
                // cell, and the cursor moves past it.
                LinearLayout.LayoutParams lp = new LayoutParams(avatarSize, avatarSize);
                ((SimpleDraweeView) v).setLayoutParams(lp);
                ImageDisplayUtils.displayImage(((SimpleDraweeView) v), shareUserAvatars.get(mShowCount).avatar);
                mShowCount++;
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);

                int mOldCount = mShowCount;
                // More than a row still remains, so six more avatars and a new arrow are added.
                // For 20 avatars, the first click fills indices 7 to 12 and tags the arrow 13. The
                // second click turns 13 into an avatar and fills 14 to 19.
                if (listSize - mOldCount > AVATAR_COUNT_EACH_CUM) {
                    // Stops one short of a full row so the arrow takes the seventh slot.
                    while (mShowCount < AVATAR_COUNT_EACH_CUM + mOldCount - 1) {
                        SimpleDraweeView simpleDraweeView = getSimpleDraweeViewAvatarHolder(shareUserAvatars.get(mShowCount));
                        linearLayout.addView(simpleDraweeView);
                        mShowCount++;
                    }
                    SimpleDraweeView simpleDraweeViewArrowHolder = getSimpleDraweeViewPlaceHolder(R.drawable.ic_taskdetail_avatar_more);
                    simpleDraweeViewArrowHolder.setTag(mShowCount);
                    linearLayout.addView(simpleDraweeViewArrowHolder);
                } else if (listSize - mOldCount <= AVATAR_COUNT_EACH_CUM) {
                    while (mShowCount < listSize) {
                        SimpleDraweeView simpleDraweeView = getSimpleDraweeViewAvatarHolder(shareUserAvatars.get(mShowCount));
                        linearLayout.addView(simpleDraweeView);
                        mShowCount++;
                    }
                    // At exactly AVATAR_MAX_SIZE, a final arrow is tagged listSize + 1. Since 51 +
                    // 1 is not a multiple of seven, its click reaches the toast branch.
                    if (listSize == AVATAR_MAX_SIZE) {
                        SimpleDraweeView simpleDraweeViewArrowHolder = getSimpleDraweeViewPlaceHolder(R.drawable.ic_taskdetail_avatar_more);
                        simpleDraweeViewArrowHolder.setTag(listSize + 1);
                        linearLayout.addView(simpleDraweeViewArrowHolder);
                    }
                }
                // A two-pixel, full-width divider goes above each new row.
                View kid = new View(context);
                kid.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2));
                kid.setBackgroundColor(context.getResources().getColor(R.color.color_DCDCDC));
                addView(kid);
                addView(linearLayout);
            } else if (tag == listSize + 1) {
                BangTuiKeApp.showToast(R.string.task_share_user_more_toast);
            } else {
                Navigator.startPersonInfoActivity(context, shareUserAvatars.get(tag).id);
            }
        } catch (Exception e) {
            Navigator.startPersonInfoActivity(context, shareUserAvatars.get(tag).id);
            e.printStackTrace();
        }
    }
}
