/*
 * Shows another user's profile, fetched by the account id in the launching intent, and lets the
 * viewer follow or unfollow that user. onCreate binds the views, shows a loading indicator, reads
 * the id and starts one request. The request's callback stores the returned AccountOtherPerson in
 * a field, and setData fills the views from it. Optional rows are only switched to visible when
 * their value is present and are never hidden again. onClick and the follow callbacks read and
 * change that same object, and updateFollowBtn redraws the button from its isFollowed flag.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.laputapp.utilities.Collections;
import com.laputapp.widget.ForegroundLinearLayout;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.model.AccountOtherPerson;
import com.loopeer.android.apps.bangtuike4android.model.enums.SexType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemTwoText;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.DisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;
import com.loopeer.android.apps.bangtuike4android.util.UriUtils;
import com.loopeer.android.librarys.multitagview.MultiTagView;

import java.util.ArrayList;

public class PersonInfoActivity extends BangTuiKeBaseActivity {

    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.account_image_bg)
    SimpleDraweeView mAccountImageBg;
    @Bind(R.id.img_avatar)
    SimpleDraweeView mImgAvatar;
    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.layout_account)
    LinearLayout mLayoutAccount;
    @Bind(R.id.header_layout)
    LinearLayout mHeaderLayout;
    @Bind(R.id.item_age)
    SeparateListItemTwoText mItemAge;
    @Bind(R.id.item_sex)
    SeparateListItemTwoText mItemSex;
    @Bind(R.id.item_industry)
    SeparateListItemTwoText mItemIndustry;
    @Bind(R.id.item_company)
    SeparateListItemTwoText mItemCompany;
    @Bind(R.id.item_career)
    SeparateListItemTwoText mItemCareer;
    @Bind(R.id.item_area)
    SeparateListItemTwoText mItemArea;
    @Bind(R.id.item_labels)
    SeparateListItemTwoText mItemLabels;
    @Bind(R.id.avatar_influence)
    ImageView avatarInfluence;
    @Bind(R.id.tv_wx_offical)
    TextView tvWxOffical;
    @Bind(R.id.avatar_wxoffical)
    ImageView avatarWxoffical;
    @Bind(R.id.tag_view_normal)
    MultiTagView mMultiTagViewTag;
    @Bind(R.id.item_labels_contain)
    LinearLayout labelsContain;
    @Bind(R.id.item_read_count)
    SeparateListItemTwoText itemReadCount;
    @Bind(R.id.poster_container)
    LinearLayout posterContainer;
    @Bind(R.id.item_his_task)
    ForegroundLinearLayout itemHisTask;
    @Bind(R.id.follow)
    Button btnFollow;

    /**
     * This id comes from the "extra_id" intent extra and is null if the extra is absent. It is
     * sent with the detail request and compared with the signed-in account id to decide whether
     * the follow button is shown.
     */
    private String mAccountId;
    private AccountService mAccountService;
    /**
     * This field stays null until a response with data arrives. After that, only its isFollowed
     * flag is changed, by the follow and unfollow callbacks.
     */
    private AccountOtherPerson accountOtherPerson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        // The loading indicator is dismissed at the end of setData, or once a response carries no
        // data.
        showProgressLoading("");
        // init has to run before doGetData because the request goes through mAccountService.
        init();
        setToolbar();
        // parseIntent has to run before doGetData, or the request would be sent with a null id.
        parseIntent();
        doGetData();
    }

    private void init() {
        mAccountService = ServiceFactory.getAccountService();
    }

    private void parseIntent() {
        mAccountId = getIntent().getStringExtra("extra_id");
    }

    /**
     * Starts the asynchronous detail request. Its result is handled only in the callback, so
     * onCreate returns while the loading indicator is still showing.
     */
    void doGetData() {
        mAccountService.getOtherPersonDetail(mAccountId, new BaseHttpCallback<AccountOtherPerson>() {
            @Override
            public void onRequestComplete(Response<AccountOtherPerson> response) {
                super.onRequestComplete(response);
                // Views are left untouched once the activity is finishing. A null mData leaves
                // accountOtherPerson unset and dismisses the loading indicator.
                if (!isFinishing() && response.mData != null) {
                    accountOtherPerson = response.mData;
                    setData();
                } else {
                    dismissProgressLoading();
                }
            }
        });
    }

    /**
     * Copies every profile value into the views and ends by dismissing the loading indicator. The
     * background image comes from a fixed address rather than from the profile.
     */
    private void setData() {
        mAccountImageBg.setImageURI(UriUtils.setUriParse("http://api.sample.example/static/images/account_background.jpg"));
        mImgAvatar.setImageURI(UriUtils.setUriParse(accountOtherPerson.avatar));
        // An isFollowed-style flag equal to 1 makes the link text visible. The text is only
        // replaced when officialAccount is non-empty. For example, "abc" gives the operate string,
        // a space, then an underlined "abc".
        if (accountOtherPerson.wechatPublicAccountOperator == 1) {
            tvWxOffical.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(accountOtherPerson.officialAccount)) {
                tvWxOffical.setText(Html.fromHtml(getString(R.string.account_wechat_account_operate).concat(" ")
                        .concat("<u>" + accountOtherPerson.officialAccount) + "</u>"));
            }
        }
        // Any nonzero value shows a badge. For instance, an operator flag of 2 shows the badge at
        // the next line but not the link text, which needs exactly 1.
        avatarInfluence.setVisibility(accountOtherPerson.isInfluencer == 0 ? View.GONE : View.VISIBLE);
        avatarWxoffical.setVisibility(accountOtherPerson.wechatPublicAccountOperator == 0 ? View.GONE : View.VISIBLE);
        mTvUsername.setText(accountOtherPerson.nickname);
        if (!TextUtils.isEmpty(accountOtherPerson.company)) {
            mItemCompany.setVisibility(View.VISIBLE);
            mItemCompany.setText2(accountOtherPerson.company);
        }
        if (!TextUtils.isEmpty(accountOtherPerson.birthday)) {
            mItemAge.setVisibility(View.VISIBLE);
            // TimeUtils derives the displayed age from the birthday string. The row stays as the
            // layout left it when the birthday is empty.
            mItemAge.setText2(TimeUtils.getAgeByYear(accountOtherPerson.birthday));
        }
        if (accountOtherPerson.gender != null) {
            mItemSex.setVisibility(View.VISIBLE);
            // Every gender value other than FEMALE is shown with MALE's name.
            mItemSex.setText2(accountOtherPerson.gender == SexType.FEMALE ? SexType.FEMALE.getName() : SexType.MALE.getName());
        }
        // This row's visibility is not changed here, and a null read count is shown as "0".
        itemReadCount.setText2(accountOtherPerson.shareReadCount == null ? "0" : accountOtherPerson.shareReadCount);
        setViewData(mItemIndustry, accountOtherPerson.industry);
        setViewData(mItemCareer, accountOtherPerson.career);
        setViewData(mItemArea, accountOtherPerson.area);
        // The comma-or-similar split is done by StringUtils. Every resulting tag is also passed as
        // selected, so all tags render in the selected state.
        if (TextUtils.isEmpty(accountOtherPerson.label)) {
            labelsContain.setVisibility(View.GONE);
        } else {
            ArrayList<String> labelList = StringUtils.stringToList(accountOtherPerson.label);
            mMultiTagViewTag.updateTags(labelList);
            mMultiTagViewTag.setSelectedTags(labelList);
        }

        if (!Collections.isEmpty(accountOtherPerson.tasksThumbnail)) {
            itemHisTask.setVisibility(View.VISIBLE);
            // One params object is shared by every thumbnail: a 50dp square with a 15dp left
            // margin, converted to pixels by DisplayUtils.
            AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(DisplayUtils.dip2px(this, 50), DisplayUtils.dip2px(this, 50));
            params.setMargins(DisplayUtils.dip2px(this, 15), 0, 0, 0);
            // One new image view is appended per thumbnail URL. The container is not cleared
            // first, so the new views add to whatever it already holds.
            for (String taskPoster : accountOtherPerson.tasksThumbnail) {
                SimpleDraweeView simpleDraweeView = new SimpleDraweeView(this);
                simpleDraweeView.setLayoutParams(params);
                simpleDraweeView.setImageURI(Uri.parse(taskPoster));
                posterContainer.addView(simpleDraweeView);
            }
        }
        // On the viewer's own profile the follow button is hidden. TextUtils.equals also treats
        // two nulls as equal.
        if (TextUtils.equals(mAccountId, AccountUtils.getCurrentAccountId())) {
            btnFollow.setVisibility(View.GONE);
        } else {
            updateFollowBtn();
        }
        collapsingToolbar.setTitle(accountOtherPerson.nickname);
        // The expanded title is transparent, so the nickname only appears, in white, once the
        // toolbar has collapsed.
        collapsingToolbar.setExpandedTitleColor(Color.TRANSPARENT);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        dismissProgressLoading();
    }

    /**
     * When isFollowed is 0, the button shows the accent background, white text and the "follow"
     * label. Any other value gives a white background, black text and the "followed" label. The
     * button is then made visible.
     */
    private void updateFollowBtn() {
        btnFollow.setBackgroundResource(accountOtherPerson.isFollowed == 0 ? R.color.theme_accent : R.color.white);
        btnFollow.setTextColor(getResources().getColor(accountOtherPerson.isFollowed == 0 ? R.color.white : R.color.black));
        btnFollow.setText(accountOtherPerson.isFollowed == 0 ? R.string.follow : R.string.followed);
        btnFollow.setVisibility(View.VISIBLE);
    }

    /**
     * A null or empty value leaves the row untouched. The row is not hidden here, so it keeps
     * whatever visibility it already had.
     */
    private void setViewData(SeparateListItemTwoText view, String data) {
        if (!TextUtils.isEmpty(data)) {
            view.setVisibility(View.VISIBLE);
            view.setText2(data);
        }
    }

    private void setToolbar() {
        setHomeAsFinish(true);
    }

    /**
     * These four ids match the views that the binder wires to this method. VdsAgent.onClick is
     * called with every click before the switch dispatches it.
     */
    @OnClick({R.id.img_avatar, R.id.tv_wx_offical, R.id.item_his_task, R.id.follow})
    @Instrumented
    void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.img_avatar:
                // A null or empty avatar is passed on as an empty string.
                Navigator.startImageScaleActivity(this, TextUtils.isEmpty(accountOtherPerson.avatar)?"":accountOtherPerson.avatar);
                break;
            case R.id.item_his_task:
                Navigator.startPersonTaskActivity(this, accountOtherPerson.getId(), accountOtherPerson.nickname);
                break;
            case R.id.follow:
                // The follow toggle runs only inside the listener handed to
                // AccountUtils.checkLogin.
                AccountUtils.checkLogin(this, new AccountUtils.onLoginListener() {
                    @Override
                    public void onLoginDo() {
                        // When isFollowed is 1, a confirmation dialog is shown before unfollowing.
                        // When it is 0, the user is followed straight away. Any other value does
                        // nothing.
                        if (1 == accountOtherPerson.isFollowed){
                            DialogUtils.checkConfirmDialog(PersonInfoActivity.this,R.string.followed_dialog_message,R.string.dialog_cancel,R.string.dialog_confirm,new DialogUtils.DialogListener(){
                                @Override
                                public void oKBtn() {
                                    mAccountService.unFollowUser(accountOtherPerson.id, new BaseHttpCallback<String>() {
                                        @Override
                                        public void onRequestComplete(Response<String> response) {
                                            super.onRequestComplete(response);
                                            // When the request completes, the local flag is set
                                            // and the button is redrawn. The response body is not
                                            // inspected.
                                            accountOtherPerson.isFollowed = 0;
                                            updateFollowBtn();
                                        }
                                    });
                                }
                            });
                        }else if (accountOtherPerson.isFollowed == 0){
                            mAccountService.followUser(accountOtherPerson.id, new BaseHttpCallback<String>() {
                                @Override
                                public void onRequestComplete(Response<String> response) {
                                    super.onRequestComplete(response);
                                    // Setting the flag to 1 makes the next tap take the unfollow
                                    // path with its confirmation dialog.
                                    accountOtherPerson.isFollowed = 1;
                                    updateFollowBtn();
                                    showToast(R.string.follow_success);
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.tv_wx_offical:
                // A viewer who is an operator is taken to their own profile. Anyone else gets a
                // popup web view loading the URL from a string resource.
                if (AccountUtils.getCurrentAccount().wechatPublicAccountOperator == 1) {
                    Navigator.startPersonInfoActivity(this, AccountUtils.getCurrentAccountId());
                } else {
                    Navigator.startPopupWebview(this, PersonInfoActivity.this.getString(R.string.account_wechat_account_operate_url));
                }
                break;
        }
    }
}
