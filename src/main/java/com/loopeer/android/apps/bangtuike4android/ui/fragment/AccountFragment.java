/*
 * Shows the signed-in user's account page and sends taps on its rows to other screens. Views are
 * bound after inflation. A cached account is drawn at once and then replaced by a fresh copy from
 * the server on each view creation and resume, and that copy is saved back through AccountUtils.
 * EventBus events reload the account, fetch a promotion, or update the unread-message badge. A
 * promotion fetched that way is opened as a popup on the next onStart, once per promotion id. A QR
 * scan started from the page returns through onActivityResult with request code 0, and its JSON
 * payload decides which screen opens.
 */
package com.loopeer.android.apps.bangtuike4android.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.laputapp.http.Response;
import com.laputapp.ui.BaseFragment;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.CommonService;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.MessageRead;
import com.loopeer.android.apps.bangtuike4android.model.MessageReadEvent;
import com.loopeer.android.apps.bangtuike4android.model.Promotion;
import com.loopeer.android.apps.bangtuike4android.model.PropertyShow;
import com.loopeer.android.apps.bangtuike4android.model.ScanQrCode;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeType;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemShowNumber;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.PrefUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.UriUtils;
import com.umeng.analytics.MobclickAgent;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import de.greenrobot.event.EventBus;

public class AccountFragment extends BaseFragment {
    private static final String TAG = AccountFragment.class.getName();
    /**
     * Set in onCreate, before any view exists, because getPropertyShow and getPopup depend on it.
     */
    private CommonService mCommonService;

    /**
     * Callback for toLogin; it is called when the login check passes.
     */
    interface NormalListener {
        void onNormal();
    }

    @Bind(R.id.account_image_bg)
    SimpleDraweeView mAccountImageBg;
    @Bind(R.id.btn_login)
    Button mBtnLogin;
    @Bind(R.id.layout_login)
    LinearLayout mLayoutLogin;
    @Bind(R.id.img_avatar)
    SimpleDraweeView mImgAvatar;
    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.tv_company)
    TextView mTvCompany;
    @Bind(R.id.layout_account)
    LinearLayout mLayoutAccount;
    @Bind(R.id.header_layout)
    LinearLayout mHeaderLayout;
    @Bind(R.id.tv_task)
    TextView mTvTask;
    @Bind(R.id.tv_share)
    TextView mTvShare;
    @Bind(R.id.tv_collect)
    TextView mTvCollect;
    @Bind(R.id.item_point)
    SeparateListItem mItemPoint;
    @Bind(R.id.item_point_store)
    SeparateListItem mItemPointStore;
    @Bind(R.id.item_scan)
    SeparateListItem mItemScan;
    @Bind(R.id.item_message)
    SeparateListItemShowNumber mItemMessage;
    @Bind(R.id.item_follow_person)
    SeparateListItem mItemFollowPerson;
    @Bind(R.id.avatar_influence)
    ImageView avatarInfluence;
    @Bind(R.id.tv_wx_offical)
    TextView tvWxOffical;
    @Bind(R.id.avatar_wxoffical)
    ImageView avatarWxoffical;
    /**
     * This row and itemWallet are shown only when the server reports the credit mall as open.
     */
    @Bind(R.id.item_property)
    SeparateListItemShowNumber itemProperty;
    @Bind(R.id.item_wallet)
    SeparateListItemShowNumber itemWallet;

    /**
     * The account that setData draws; it is filled from AccountUtils' cached account or from the
     * server response, and later handed to the edit and setting screens.
     */
    private Account mAccount;
    private AccountService mAccountService;
    private SharedPreferences mSharedPreferences;
    /**
     * Written asynchronously by getPopup and read by showPopup; it stays null until a promotion
     * response arrives.
     */
    private Promotion mPromotion;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCommonService = ServiceFactory.getCommonService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so data edited on another screen shows up when the
        // user comes back.
        getPropertyShow();
        getAccountData();
        MobclickAgent.onPageStart(ActionUtils.MINE);
    }

    private void getPropertyShow() {
        mCommonService.getCreditMall(new BaseHttpCallback<PropertyShow>() {
            @Override
            public void onRequestComplete(Response<PropertyShow> response) {
                super.onRequestComplete(response);
                if (response != null && response.mData != null) {
                    // The flag is stored before the view check, so item_point_store still picks
                    // the right mall screen even if the response arrives after the view is
                    // destroyed.
                    PrefUtils.setPropertyShow(BangTuiKeApp.getAppContext(), response.mData.is_mall_opened);
                    // After ButterKnife.unbind the bound fields are null, so a late response
                    // updates only the preference.
                    if (itemProperty == null) return;
                    if (response.mData.is_mall_opened) {
                        itemProperty.setVisibility(View.VISIBLE);
                        itemWallet.setVisibility(View.VISIBLE);
                    } else {
                        itemProperty.setVisibility(View.GONE);
                        itemWallet.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.MINE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The second bind of the same view; it runs before init, which reads mLayoutLogin and the
        // other fields.
        ButterKnife.bind(this, view);
        init();
        initView();
        // Draws the cached account right away; the server request on the next line then overwrites
        // it when a response with data returns.
        if (AccountUtils.getCurrentAccount() != null) {
            mAccount = AccountUtils.getCurrentAccount();
            setData();
        }
        getAccountData();
        // Sticky registration also delivers the most recent event of each handled type that was
        // already posted, so a Promotion posted before this fragment existed still triggers
        // getPopup.
        EventBus.getDefault().registerSticky(this);
    }

    private void initView() {
        mAccountImageBg.setImageURI(UriUtil.parseUriOrNull("http://api.app.example/static/images/account_background.jpg"));
    }

    private void getAccountData() {
        // Uses com.laputapp's BaseHttpCallback rather than the app's own, and passes an empty
        // string as the first argument.
        mAccountService.getAccountDetail("", new com.laputapp.http.BaseHttpCallback<Account>() {
            @Override
            public void onRequestComplete(Response<Account> response) {
                super.onRequestComplete(response);
                // Skips the update when the fragment is hidden or its view is gone, so setData
                // never touches unbound views.
                if (!isVisible()) return;
                if (response.mData != null) {
                    mAccount = response.mData;
                    Log.d(TAG, "Account data updated");
                    // Persists first so other screens reading AccountUtils see the same data that
                    // setData is about to show.
                    saveAccount(response.mData);
                    setData();
                }
            }
        });
    }

    private void saveAccount(Account account) {
        AccountUtils.setCurrentAccount(account);
        AccountUtils.save();
    }

    /**
     * Must run before getAccountData in onViewCreated, because it assigns mAccountService; login
     * state picks which of the login and account layouts is visible.
     */
    private void init() {
        mLayoutLogin.setVisibility(AccountUtils.isLoggedIn() ? View.GONE : View.VISIBLE);
        mLayoutAccount.setVisibility(AccountUtils.isLoggedIn() ? View.VISIBLE : View.GONE);
        mItemScan.setVisibility(AccountUtils.isLoggedIn() ? View.VISIBLE : View.GONE);
        mAccountService = ServiceFactory.getAccountService();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    }

    private void setData() {
        // An empty or null avatar falls back to the local placeholder drawable; otherwise the
        // string is parsed as a URI.
        mImgAvatar.setImageURI(TextUtils.isEmpty(mAccount.avatar) ?
                UriUtils.getUriByLocalDrawable(R.drawable.ic_placeholder_avator) : Uri.parse(mAccount.avatar));
        mTvUsername.setText(mAccount.nickname);
        mTvCompany.setText(mAccount.company);
        // A value of 0 hides the operator line; a non-zero value with an empty officialAccount
        // leaves the text as it was.
        if (mAccount.wechatPublicAccountOperator == 0)
            tvWxOffical.setVisibility(View.GONE);
        else if (!TextUtils.isEmpty(mAccount.officialAccount))
            tvWxOffical.setText(getString(R.string.account_wechat_account_operate).concat(" ").concat(mAccount.officialAccount));
        mItemPoint.setVisibility(mAccount.userCreditIsShow ? View.VISIBLE : View.GONE);
        // Empty name or company becomes INVISIBLE rather than GONE, so the header keeps its layout
        // space.
        setViewInVisibility(mTvUsername, mAccount.nickname);
        setViewInVisibility(mTvCompany, mAccount.company);
        setViewVisibility(avatarInfluence, mAccount.isInfluencer);
        setViewVisibility(avatarWxoffical, mAccount.wechatPublicAccountOperator);
        // This repeats the check from init, so a logged-out user never sees the scan row even if
        // the account has a QR code.
        if (AccountUtils.isLoggedIn()) {
            mItemScan.setVisibility(mAccount.hasQrcode ? View.VISIBLE : View.GONE);
        } else {
            mItemScan.setVisibility(View.GONE);
        }
    }

    /**
     * Treats an int as a flag: 0 gives GONE, any other value, including negatives, gives VISIBLE.
     */
    private void setViewVisibility(View view, int visibility) {
        view.setVisibility((visibility == 0) ? View.GONE : View.VISIBLE);
    }

    /**
     * Text-presence check: "" or null gives INVISIBLE, anything else gives VISIBLE.
     */
    private void setViewInVisibility(View view, String username) {
        view.setVisibility(TextUtils.isEmpty(username) ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind and registerSticky in onViewCreated; after this, EventBus handlers
        // stop arriving and the bound fields are null.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so a promotion fetched while the page was open pops up the next
        // time the fragment starts.
        showPopup();
    }

    boolean checkLogin() {
        // Because this returns true, toLogin always calls normalListener.onNormal and never
        // reaches startRegisterActivity.
        return true;
    }

    void toLogin(NormalListener normalListener) {
        if (!checkLogin()) {
            Navigator.startRegisterActivity(getContext());
        } else normalListener.onNormal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds as soon as the base class has inflated the layout; onViewCreated binds the same
        // view again.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    // Each promotion popup is shown only once
    private void showPopup() {
        // The preference key is "first_popup" plus the id. For id 7 the key "first_popup7" is
        // missing at first, so it defaults to true and the popup opens. The key is written as
        // false first, so later starts skip promotion 7.
        if (mPromotion != null && mSharedPreferences.getBoolean("first_popup" + mPromotion.id, true)) {
            // commit writes synchronously before the popup starts, so a quick restart cannot show
            // the popup twice.
            mSharedPreferences.edit().putBoolean("first_popup" + mPromotion.id, false).commit();
            Navigator.startPopupActivity(getActivity(), mPromotion);
        }
    }

    /**
     * The event's contents are ignored; it only triggers a fresh request for the current
     * promotion.
     */
    public void onEvent(Promotion promotion) {
        getPopup();
    }

    /**
     * Any posted Account only triggers a reload from the server; the posted object itself is not
     * used.
     */
    public void onEvent(Account account) {
        getAccountData();
    }

    public void onEvent(MessageReadEvent messageRead) {
        setMessageNumber(messageRead.mMessageRead);
    }

    private void setMessageNumber(MessageRead messageRead) {
        if (!isVisible()) return;
        // The badge shows unread minus broadcast-unread. If the two strings give 5 and 2, the item
        // shows 3.
        mItemMessage.setTextNotif(StringUtils.strToIntNull(messageRead.unread) - StringUtils.strToIntNull(messageRead.broadcasts_unread));
    }

    private void getPopup() {
        mCommonService.getPromotion(new BaseHttpCallback<Promotion>() {
            @Override
            public void onRequestComplete(Response<Promotion> response) {
                super.onRequestComplete(response);
                // A non-null response replaces mPromotion even when mData is null, which clears
                // any earlier promotion; a failure keeps the previous one.
                if (response != null) {
                    mPromotion = response.mData;
                }
            }

            @Override
            public void onRequestFailure(Response<Promotion> response) {
                // Failures are ignored silently
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.img_avatar,
            R.id.tv_task, R.id.tv_share, R.id.tv_collect, R.id.item_point, R.id.item_scan,
            R.id.item_message, R.id.item_point_store, R.id.item_follow_person,
            R.id.item_account_setting, R.id.item_property, R.id.item_wallet, R.id.item_invited_friend,
            R.id.item_setting, R.id.item_FAQ})
    @Instrumented
    void onClick(final View view) {
        VdsAgent.onClick(this, view);
        // The login button, point store and setting rows act at once; every other id is routed
        // through DialogUtils.isLogin and handled in its oKBtn callback.
        switch (view.getId()) {
            case R.id.btn_login:
                Navigator.startLoginFastActivity(getContext());
                break;
            case R.id.item_point_store:
                ActionUtils.action(getContext(), ActionUtils.MINE_CREDIT_MALL);
                // Records the action key, plus the same key with SIGNUP appended when the user is
                // logged in; the same pattern repeats for setting, avatar, task, share and
                // favorite.
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(getContext(), ActionUtils.MINE_CREDIT_MALL.concat(ActionUtils.SIGNUP));
                }
                // Reads the flag stored by getPropertyShow, so before the first response arrives
                // this picks whatever the preference returns.
                if (PrefUtils.getPropertyShow(getContext()))
                    Navigator.startScoreMallActivity(getContext());
                else
                    Navigator.startOldScoreMallActivity(getContext());
                break;
            case R.id.item_FAQ:
                ActionUtils.action(getContext(), ActionUtils.MINE_CREDIT_FAQ);
                Navigator.startRuleDescriptionActivity(getContext());
                break;
            case R.id.item_setting:
                ActionUtils.action(getContext(), ActionUtils.MINE_SETTING);
                if (AccountUtils.isLoggedIn()) {
                    ActionUtils.action(getContext(), ActionUtils.MINE_SETTING.concat(ActionUtils.SIGNUP));
                }
                Navigator.startSettings(getContext());
                break;
            default:
                DialogUtils.isLogin(getContext(), new DialogUtils.LoginListener() {
                    @Override
                    public void oKBtn() {
                        // view is final so this callback can switch on its id later, after the
                        // dialog logic runs.
                        switch (view.getId()) {
                            case R.id.img_avatar:
                                ActionUtils.action(getContext(), ActionUtils.MINE_AVATAR);
                                if (AccountUtils.isLoggedIn()) {
                                    ActionUtils.action(getContext(), ActionUtils.MINE_AVATAR.concat(ActionUtils.SIGNUP));
                                }
                                Navigator.startPersonInfoEditActivity(getContext(), mAccount);
                                break;
                            case R.id.item_invited_friend:
                                ActionUtils.action(getContext(), ActionUtils.MINE_INVITE_FRIEND);
                                Navigator.startFriendInvitedActivity(getContext());
                                break;
                            case R.id.tv_task:
                                ActionUtils.action(getContext(), ActionUtils.MINE_MY_TASK);
                                if (AccountUtils.isLoggedIn()) {
                                    ActionUtils.action(getContext(), ActionUtils.MINE_MY_TASK.concat(ActionUtils.SIGNUP));
                                }
                                Navigator.startMyTaskListActivity(getActivity(), MyTaskType.MINE);
                                break;
                            case R.id.tv_share:
                                ActionUtils.action(getContext(), ActionUtils.MINE_MY_SHARE);
                                if (AccountUtils.isLoggedIn()) {
                                    ActionUtils.action(getContext(), ActionUtils.MINE_MY_SHARE.concat(ActionUtils.SIGNUP));
                                }
                                Navigator.startMyTaskListActivity(getActivity(), MyTaskType.SHARE);
                                break;
                            case R.id.tv_collect:
                                ActionUtils.action(getContext(), ActionUtils.MINE_MY_FAVORITE);
                                if (AccountUtils.isLoggedIn()) {
                                    ActionUtils.action(getContext(), ActionUtils.MINE_MY_FAVORITE.concat(ActionUtils.SIGNUP));
                                }
                                Navigator.startMyTaskListActivity(getActivity(), MyTaskType.FAVOR);
                                break;
                            case R.id.item_account_setting:
                                Navigator.startAccountSettingActivity(getContext(), mAccount);
                                break;
                            case R.id.item_message:
                                Navigator.startMessageCenterActivity(getActivity(), NoticeType.SYSTEM);
                                break;
                            case R.id.item_scan:
                                // Request code 0 ties the scan result to case 0 in
                                // onActivityResult.
                                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), 0);
                                break;
                            case R.id.item_point:
                                ActionUtils.action(getContext(), ActionUtils.MINE_MY_CREDIT);
                                // Even inside the dialog callback, the credits screen opens only
                                // for a logged-in user; the action is recorded either way.
                                if (AccountUtils.isLoggedIn())
                                    Navigator.startMyCreditsActivity(getContext());
                                break;
                            case R.id.item_wallet:
                                Navigator.startMyWalletActivity(getContext());
                                break;
                            case R.id.item_property:
                                Navigator.startPropertyActivity(getContext());
                                break;
                            case R.id.item_follow_person:
                                Navigator.startFollowedPersonActivity(getContext());
                                break;
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled scan or any other request code does nothing.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case 0:
                    Bundle bundle = data.getExtras();
                    // The scanner returns its decoded text under the "result" extra, which is
                    // parsed as a ScanQrCode JSON object.
                    String result = bundle.getString("result");
                    try {
                        ScanQrCode scanSuccessData = new Gson().fromJson(result, ScanQrCode.class);
                        if (scanSuccessData != null && scanSuccessData.url != null) {
                            // A url containing "/accounts/confirmed" starts scan login. Otherwise
                            // a url containing "BTK" opens the scheme screen. Any other non-null
                            // url is silently ignored.
                            if (scanSuccessData.url.contains("/accounts/confirmed")) {
                                Navigator.startScanQrcodeLogin(getActivity(), scanSuccessData);
                            } else if (scanSuccessData.url.contains("BTK")) {
                                Navigator.startSchemeActivity(getContext(), scanSuccessData.url);
                            }
                        } else {
                            VdsAgent.showToast(Toast.makeText(getActivity(), "无效二维码", Toast.LENGTH_LONG));
                        }
                    } catch (JsonSyntaxException e) {
                        VdsAgent.showToast(Toast.makeText(getActivity(), "无效二维码", Toast.LENGTH_LONG));
                    }
                    break;
            }
    }
}
