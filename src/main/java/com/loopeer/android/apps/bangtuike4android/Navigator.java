/*
 * Acts as the app's single launcher for its screens. Most methods build one Intent for a fixed
 * target activity, put arguments under the shared EXTRA_* keys and start it. Some instead start
 * for a result with a REQUEST_CODE_* value, add task flags, or set a transition animation. The
 * target activities read the same key strings back, so the keys and request codes are a contract
 * between launcher and receiver; changing a value here changes what every receiver must look up.
 * Methods that cast their Context to Activity need a real Activity. Methods that add
 * FLAG_ACTIVITY_NEW_TASK can also be called from an application or service context. A few members
 * finish the current activity or return a result instead of starting one. There is no mutable
 * state; every member is static.
 */
package com.loopeer.android.apps.bangtuike4android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.laputapp.model.TipsEntity;
import com.loopeer.android.apps.bangtuike4android.api.params.PersonInfoParams;
import com.loopeer.android.apps.bangtuike4android.api.params.QuickLoginParams;
import com.loopeer.android.apps.bangtuike4android.model.Account;
import com.loopeer.android.apps.bangtuike4android.model.AccountForTransfer;
import com.loopeer.android.apps.bangtuike4android.model.Ads;
import com.loopeer.android.apps.bangtuike4android.model.Promotion;
import com.loopeer.android.apps.bangtuike4android.model.ScanQrCode;
import com.loopeer.android.apps.bangtuike4android.model.ShareContent;
import com.loopeer.android.apps.bangtuike4android.model.TakeTaskBase;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.model.enums.FilterType;
import com.loopeer.android.apps.bangtuike4android.model.enums.FriendNumType;
import com.loopeer.android.apps.bangtuike4android.model.enums.MyTaskType;
import com.loopeer.android.apps.bangtuike4android.model.enums.NoticeType;
import com.loopeer.android.apps.bangtuike4android.model.enums.PasswordType;
import com.loopeer.android.apps.bangtuike4android.model.enums.ProductType;
import com.loopeer.android.apps.bangtuike4android.model.enums.TaskStatisticType;
import com.loopeer.android.apps.bangtuike4android.model.enums.UploadImageType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AboutActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AccountBindActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AccountSettingActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AdsActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AppStateActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.AreaActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.BindPhoneActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.BindPhoneCodeActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.CommentActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.CreditExchangeCrashActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.CreditsDetailActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.CreditsOrMoneyChargeDetailActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.FeedBackActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.FollowedPersonActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.FriendInvitedActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.FriendNumberActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.GoodDetailActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.GoodDetailActivityOld;
import com.loopeer.android.apps.bangtuike4android.ui.activity.GuideActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.HelpSharePartnerActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.HowToUploadActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.InvoiceActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.LocationActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.LoginActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.LoginPhoneActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MailBindActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MainActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MessageCenterActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MoneyOrCreditSelectActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MyCreditsActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MyTaskListActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.MyWalletActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.NewComeImageActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.NotifActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PasswordEditActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PasswordFindActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PayActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PayCheckPhoneActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoComplemented;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoEditActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoEditFirstActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonInfoEditSecondActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonTagActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PersonTaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PopupActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PopupWebViewActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PropertyActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PropertySelectTaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PropertyTimePickActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PropertyUseHistoryActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ProperyOrderHistoryActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PublishTaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.PublishTaskSuccessActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.RankActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.RecommendCargoActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.RegisterActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ReportActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.RuleDescriptionActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ScanQrCodeActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ScoreMallActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ScoreMallActivityOld;
import com.loopeer.android.apps.bangtuike4android.ui.activity.SettingsActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ShareActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.ShareWeChatContactsActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.SmartShareActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.SubjectTaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskDetailActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TaskFilterActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TeamworkGuideActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TopicActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TransactionChartActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TransferCreditSuccessActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TransferCreditsCountActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.TransferQueryIDActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.UploadFriendImageActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.UploadTaskImageActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.UserAgreementActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.WithdrawBindActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.WithdrawCheckActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.WithdrawCountActivity;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.librarys.imagegroupview.ImageScaleActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds only static constants and static methods, so callers use it without an instance and calls
 * can run in any order.
 */
public class Navigator {

    /**
     * Generic key for the single model object a screen receives. Launchers below store an Account,
     * a Task, a ShareContent or a PersonInfoParams under it, so each receiver must read it back as
     * the type its own launcher wrote.
     */
    public static final String EXTRA_OBJECT = "extra_object";
    public static final String EXTRA_QUICKLOGIN_PARAMS = "extra_quicklogin_params";
    public static final String EXTRA_SHOW_PASSWORD = "extra_show_password";
    public static final String EXTRA_PHONE = "extra_phone";
    public static final String EXTRA_PHONE_COUNTRY = "extra_phone_country";
    public static final String EXTRA_TIPS = "extra_tips";
    public static final String EXTRA_DESC = "extra_publish_desc";
    public static final String EXTRA_DESC_MAX_LENGTH = "extra_desc_max_length";
    public static final String EXTRA_STRING = "extra_string";
    public static final String EXTRA_STRING_ARRAY = "extra_string_array";
    public static final String EXTRA_IS_HOME = "extra_is_home";
    public static final String EXTRA_IS_VIEW_TODAY = "extra_is_view_today";
    public static final String EXTRA_SHOW_SWITCH_MENU = "extra_show_switch_menu";
    public static final String EXTRA_LABEL_ARRAY = "extra_label_array";
    /**
     * EXTRA_TYPE is not type-stable: startAccountBindActivity writes an int under it and
     * startPropertyTaskSelect writes a String, so a reader must use the getter matching its
     * launcher.
     */
    public static final String EXTRA_TYPE = "extra_type";
    /**
     * EXTRA_ID carries different identifiers depending on the target: an account id for
     * PersonInfoActivity, a task id for the task, comment, upload and publish-success screens, and
     * a user id for PersonTaskActivity.
     */
    public static final String EXTRA_ID = "extra_id";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_TASK_STATISTIC_TYPE = "extra_task_statistic_type";
    public static final String EXTRA_PRODUCT_ID = "extra_product_id";
    public static final String EXTRA_FILTER_TYPE = "extra_filter_type";
    public static final String EXTRA_CREDITS_COUNT = "extra_credits_count";
    public static final String EXTRA_MY_TASK_TYPE = "extra_my_task_type";
    public static final String EXTRA_FILTER_CONTENT = "extra_filter_content";
    /**
     * Unlike most keys here, its string has no extra_ prefix; the image screen that reads it must
     * use exactly this string.
     */
    public static final String EXTRA_IMAGE_URL = "image_url";
    public static final String EXTRA_FROM_CODE = "extra_from_code";
    public static final String EXTRA_FRIEND_NUM_TYPE = "extra_friend_num_type";
    public static final String EXTRA_FRIEND_NUM = "extra_friend_num";
    public static final String EXTRA_PASSWORD_TYPE = "extra_password_type";
    /**
     * EXTRA_ENUM_TYPE is shared across unrelated values: a NoticeType for the message center, a
     * ProductType for the payment screens and a plain String in startCreditsOrMoneyChargeDetail.
     */
    public static final String EXTRA_ENUM_TYPE = "extra_enum_type";
    public static final String EXTRA_TAG_ID = "extra_tag_id";
    public static final String EXTRA_UPLOAD_IMAGE = "extra_upload_image";
    public static final String EXTRA_NEWCOME_IMAGE_LIST = "extra_newcome_image_list";
    /**
     * Holds an AccountForTransfer in the credit-transfer launchers but an Account in
     * startWithdrawCheck, so its meaning depends on the screen being opened.
     */
    public static final String EXTRA_TINY_ACCOUNT = "extra_tiny_account";
    public static final String EXTRA_SHARE_PIC_OR_LINK = "extra_share_pic_or_link";
    public static final String EXTRA_PUSH_TYPE = "extra_push_type";
    public static final String EXTRA_PUSH_CONTENT = "extra_push_centent";
    public static final String EXTRA_IS_WXCONTACTS = "extra_is_wxcontacts";
    public static final String EXTRA_FROM_NOTIFICATION = "extra_from_notification";
    public static final String EXTRA_SHARE_FROM_CODE = "extra_share_from_code";
    public static final String EXTRA_SCAN_QRCODE = "extra_scan_qrcode";
    public static final String EXTRA_TASK_ID = "extra_task_id";
    public static final String EXTRA_TAB_POSTION = "extra_tab_postion";
    public static final String EXTRA_HIGHTLIGHT = "extra_hightlight";
    public static final String EXTRA_TAB_SECOND_POSTION = "extra_tab_second_postion";
    /**
     * EXTRA_MONEY holds a String in startMainActivity and the payment launchers, but an int in the
     * two withdraw launchers; a receiver must read it with the matching getter or it gets the
     * default value.
     */
    public static final String EXTRA_MONEY = "extra_money";
    public static final String EXTRA_DIALOG_REGIST = "extra_dialog_regist";
    public static final String EXTRA_PROMOTION = "extra_promotion";
    public static final String EXTRA_FROM_TASKDETAIL = "extra_from_taskdetail";
    public static final String EXTRA_WEBVIEW_URL = "extra_webview_url";
    /**
     * Another key whose string lacks the extra_ prefix; the ads screen must look up this exact
     * spelling.
     */
    public static final String EXTRA_ADSMOUDLE = "adsmoudle";
    public static final String EXTRA_SHARE_PIC = "extra_share_pci";

    /**
     * Request codes come back to the launching activity's or fragment's onActivityResult, where
     * they are compared against these constants to tell which child screen returned.
     */
    public static final int REQUEST_CODE_PUBLISH_DESC = 20000;
    public static final int REQUEST_CODE_PUBLISH_CATEGORY = 20001;
    public static final int REQUEST_CODE_PUBLISH_ADDRESS = 20002;
    public static final int REQUEST_CODE_VENUE_BOOK_TIME = 20003;
    public static final int REQUEST_CODE_PUBLISH_DESC_ALTER = 20004;
    public static final int REQUEST_CODE_FILTER = 20000;
    public static final int REQUEST_CODE_TASK_UPLOAD_IMAGE = 20014;
    public static final int REQUEST_CODE_PUBLISH_TASK = 20016;
    /**
     * Not a request code despite its place in this group: a shared delay in milliseconds (500,
     * half a second) for callers that wait before acting.
     */
    public static final int COMMON_DELAY_MILLIMS = 500;

    /**
     * Request codes for the account-binding, area, date, location and camera flows; they sit in
     * the 20008 to 20015 range alongside the publish codes above.
     */
    public static final int REQUEST_CODE_ACCOUNT_BINDING = 20010;
    public static final int REQUEST_CODE_ACCOUNT_BINDING_PHONE = 20011;
    public static final int REQUEST_CODE_ACCOUNT_BINDING_EMAILL = 20015;
    public static final int REQUEST_CODE_ACCOUNT_AREA = 20012;
    public static final int REQUEST_CODE_DATE_FILTER = 20013;
    public static final int REQUEST_CODE_LOCATION = 20008;
    public static final int REQUEST_CODE_CAMERA = 20009;

    /**
     * Key under which a fragment tag string can be passed or stored.
     */
    public static final String FRAGMENT_TAG = "fragment_tag";
    /**
     * Absolute HTTP address of a JPEG image, compiled into the app; pointing the image elsewhere
     * means changing this constant and shipping a new build.
     */
    public static final String BG_URL = "http://api.shop.example/static/images/account_background.jpg";


    /**
     * Because firstTab is declared Integer, Java resolves putExtra to its Serializable overload;
     * the boxed value still sits in the extras. A null firstTab stores null, so a reader using
     * getIntExtra gets its default. No task flag is added, so the context must be an Activity.
     */
    public static void startMainActivity(Context context, Integer firstTab) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB_POSTION, firstTab);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this variant start MainActivity from a non-Activity context. It
     * also passes the tab and a boolean highlight flag for the receiver to read.
     */
    public static void startMainActivityNewTask(Context context, Integer firstTab, boolean showHightLight) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_TAB_POSTION, firstTab);
        intent.putExtra(EXTRA_HIGHTLIGHT, showHightLight);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sends no tab extra, so MainActivity falls back to whatever default it uses when
     * EXTRA_TAB_POSTION is absent; the NEW_TASK flag makes any Context acceptable.
     */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK, CLEAR_TASK and CLEAR_TOP are added only when isCleanTask is true; otherwise this is
     * a plain start that needs an Activity context.
     */
    public static void startMainActivity(Context context, boolean isCleanTask) {
        Intent intent = new Intent(context, MainActivity.class);
        if (isCleanTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    /**
     * Same flag handling as the two-argument overload, plus an int under EXTRA_DIALOG_REGIST and a
     * String under EXTRA_MONEY. The extras are added whether or not the task is cleared.
     */
    public static void startMainActivity(Context context, boolean isCleanTask, int showDialog, String moneyOrCredit) {
        Intent intent = new Intent(context, MainActivity.class);
        if (isCleanTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra(EXTRA_DIALOG_REGIST, showDialog);
        intent.putExtra(EXTRA_MONEY, moneyOrCredit);
        context.startActivity(intent);
    }

    /**
     * Plain start with no extras; without a task flag it needs an Activity context.
     */
    public static void startGuideActivity(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    /**
     * Targets an activity of another installed app by explicit package and class name and passes a
     * custom-scheme URI as data. setFlags replaces any flags rather than adding to them. If that
     * component is missing, startActivity throws ActivityNotFoundException, which this method does
     * not catch.
     */
    public static void startWeChatMomentsActivity(Context context) {
        Intent intent = new Intent("android.intent.action.VIEW");
        ComponentName cn=new ComponentName("com.tencent.mm","com.tencent.mm.plugin.base.stub.WXCustomSchemeEntryActivity");
        intent.setData(Uri.parse("weixin://dl/moments"));
        intent.setFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
        intent.setComponent(cn);
        context.startActivity(intent);
    }

    /**
     * Opens the other app at its launcher activity with the standard MAIN action and LAUNCHER
     * category. NEW_TASK places it in its own task, so this can be called from any Context.
     */
    public static void startWeChatActivity(Context context) {
        Intent intent = new Intent();
        ComponentName cmp=new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
        intent.setComponent(cmp);
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Plain starts with no extras; both need an Activity context because no task flag is set.
     */
    public static void startNotifActivity(Context context) {
        context.startActivity(new Intent(context, NotifActivity.class));
    }

    public static void startMessageCenterActivity(Context context) {
        context.startActivity(new Intent(context, MessageCenterActivity.class));
    }

    /**
     * The NoticeType goes under the shared EXTRA_ENUM_TYPE key, which MessageCenterActivity reads
     * to choose what to show.
     */
    public static void startMessageCenterActivity(Context context, NoticeType noticeType) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.putExtra(EXTRA_ENUM_TYPE, noticeType);
        context.startActivity(intent);
    }

    /**
     * Starts through the application context, which has no activity task of its own, so
     * FLAG_ACTIVITY_NEW_TASK is required. The passed context only supplies the package for the
     * component.
     */
    public static void startMessageCenterActivityNewTask(Context context, NoticeType noticeType) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.putExtra(EXTRA_ENUM_TYPE, noticeType);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    public static void startAccountBindActivity(Context context) {
        context.startActivity(new Intent(context, AccountBindActivity.class));
    }

    /**
     * The int type goes under EXTRA_TYPE; the no-argument overload above sends nothing, leaving
     * AccountBindActivity on its default.
     */
    public static void startAccountBindActivity(Context context, int type) {
        Intent intent = new Intent(context, AccountBindActivity.class);
        intent.putExtra(EXTRA_TYPE,type);
        context.startActivity(intent);
    }

    public static void startFriendInvitedActivity(Context context) {
        context.startActivity(new Intent(context, FriendInvitedActivity.class));
    }

    /**
     * The cast requires context to be an Activity, or a ClassCastException is thrown. The chosen
     * area comes back to that activity's onActivityResult with REQUEST_CODE_ACCOUNT_AREA (20012).
     */
    public static void startAreaActivity(Context context) {
        Intent intent = new Intent(context, AreaActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_ACCOUNT_AREA);
    }

    public static void startScoreMallActivity(Context context) {
        context.startActivity(new Intent(context, ScoreMallActivity.class));
    }

    public static void startOldScoreMallActivity(Context context) {
        context.startActivity(new Intent(context, ScoreMallActivityOld.class));
    }

    /**
     * Passes the statistic type and three booleans, then overrides the pending transition with (0,
     * 0) so the screen switch has no animation. The override must come right after startActivity
     * to apply, and the cast means context must be an Activity.
     */
    public static void startTransactionChartActivity(Context context, TaskStatisticType taskStatisticType, boolean isViewToday, boolean showSwitchMenu,boolean isHome) {
        context.startActivity(new Intent(context, TransactionChartActivity.class)
                .putExtra(EXTRA_TASK_STATISTIC_TYPE, taskStatisticType)
                .putExtra(EXTRA_IS_VIEW_TODAY, isViewToday)
                .putExtra(EXTRA_IS_HOME,isHome)
                .putExtra(EXTRA_SHOW_SWITCH_MENU, showSwitchMenu));

        ((Activity)context).overridePendingTransition(0, 0);
    }

    /**
     * The current and old product-detail screens read the same EXTRA_PRODUCT_ID key and differ
     * only in the target class.
     */
    public static void startGoodDetailActivity(Context context, String productId) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID,productId);
        context.startActivity(intent);
    }

    public static void startOldGoodDetailActivity(Context context, String productId) {
        Intent intent = new Intent(context, GoodDetailActivityOld.class);
        intent.putExtra(EXTRA_PRODUCT_ID,productId);
        context.startActivity(intent);
    }

    public static void startRankActivity(Context context) {
        context.startActivity(new Intent(context, RankActivity.class));
    }

    /**
     * Starts the filter screen for a result with REQUEST_CODE_FILTER (20000), delivered to the
     * casting Activity. The FilterType tells the filter screen which filter set to offer.
     */
    public static void startTaskFilterActivityForResult(Context context, FilterType type) {
        Intent intent = new Intent(context, TaskFilterActivity.class);
        intent.putExtra(EXTRA_FILTER_TYPE,type);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_FILTER);
    }

    /**
     * Launching through the support Fragment makes the result arrive at this fragment's
     * onActivityResult instead of only the host activity's. The fragment must be attached, since
     * getActivity supplies the Context for the intent.
     */
    public static void startTaskFilterActivityForResult(Fragment fragment, FilterType type) {
        Intent intent = new Intent(fragment.getActivity(), TaskFilterActivity.class);
        intent.putExtra(EXTRA_FILTER_TYPE, type);
        fragment.startActivityForResult(intent, REQUEST_CODE_FILTER);
    }

    public static void startMyTaskListActivity(Context context, MyTaskType type) {
        Intent intent = new Intent(context, MyTaskListActivity.class);
        intent.putExtra(EXTRA_MY_TASK_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * Same as startMyTaskListActivity but adds NEW_TASK, so callers without an Activity, such as
     * notification handlers, can use it.
     */
    public static void startMyTaskListActivityNewTask(Context context, MyTaskType type) {
        Intent intent = new Intent(context, MyTaskListActivity.class);
        intent.putExtra(EXTRA_MY_TASK_TYPE,type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startRegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        context.startActivity(intent);
    }

    /**
     * The prefilled phone goes under EXTRA_PHONE; the no-argument overload sends none, so the
     * register screen starts empty.
     */
    public static void startRegisterActivity(Context context, String phone) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        context.startActivity(intent);
    }

    /**
     * Adds NEW_TASK, unlike the phone overload below, so only this variant is usable from a
     * non-Activity context.
     */
    public static void startLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * No task flag here, so the context passed with a phone number must be an Activity.
     */
    public static void startLoginActivity(Context context, String phone) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        context.startActivity(intent);
    }

    public static void startLoginFastActivity(Context context) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Both fast-login overloads add NEW_TASK; this one also prefills the phone under EXTRA_PHONE.
     */
    public static void startLoginFastActivity(Context context, String phone) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * AccountUtils.logout is called before the intent is sent. NEW_TASK combined with CLEAR_TASK
     * then removes every activity in the existing task, so Back cannot return to screens opened
     * under the previous session.
     */
    public static void startLoginFastActivityWithCleanAuth(Context context) {
        AccountUtils.logout();

        Intent intent = new Intent(context, LoginPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The int fromTaskDetail lets the login screen know where it was opened from; NEW_TASK makes
     * any Context acceptable.
     */
    public static void startPhoneLoginActivity(Context context,int fromTaskDetail) {
        Intent intent = new Intent(context, LoginPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_FROM_TASKDETAIL,fromTaskDetail);
        context.startActivity(intent);
    }

    /**
     * Casts to Activity and starts for a result with REQUEST_CODE_ACCOUNT_BINDING_PHONE (20011),
     * so the caller handles the outcome under that code. The PasswordType selects which password
     * flow the screen runs.
     */
    public static void startPasswordFindActivity(Context context, PasswordType passwordType) {
        Intent intent = new Intent(context, PasswordFindActivity.class);
        intent.putExtra(EXTRA_PASSWORD_TYPE, passwordType);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_ACCOUNT_BINDING_PHONE);
    }

    /**
     * Forwards the QuickLoginParams object and an int origin code to the phone-binding screen; the
     * same two values are later passed on by startBindPhoneCodeActivity.
     */
    public static void startBindPhoneActivity(Context context, QuickLoginParams quickLoginParams, int fromCode) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        intent.putExtra(EXTRA_QUICKLOGIN_PARAMS, quickLoginParams);
        intent.putExtra(EXTRA_FROM_CODE, fromCode);
        context.startActivity(intent);
    }

    /**
     * Second step of phone binding: it forwards the same QuickLoginParams and origin code, plus an
     * int show-password flag, the phone number and its country string, each under its own key.
     */
    public static void startBindPhoneCodeActivity(Context context, QuickLoginParams quickLoginParams, int showPassword, String phone, String country, int fromCode) {
        Intent intent = new Intent(context, BindPhoneCodeActivity.class);
        intent.putExtra(EXTRA_QUICKLOGIN_PARAMS, quickLoginParams);
        intent.putExtra(EXTRA_SHOW_PASSWORD, showPassword);
        intent.putExtra(EXTRA_PHONE, phone);
        intent.putExtra(EXTRA_PHONE_COUNTRY, country);
        intent.putExtra(EXTRA_FROM_CODE, fromCode);
        context.startActivity(intent);
    }

    /**
     * Casts to Activity and starts for a result with REQUEST_CODE_ACCOUNT_BINDING_EMAILL (20015).
     */
    public static void startMailBindActivity(Context context) {
        Intent intent = new Intent(context, MailBindActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_ACCOUNT_BINDING_EMAILL);
    }

    public static void startPasswordEditActivity(Context context) {
        Intent intent = new Intent(context, PasswordEditActivity.class);
        context.startActivity(intent);
    }

    /**
     * Casts to Activity and starts for a result with REQUEST_CODE_LOCATION (20008), returned to
     * that activity's onActivityResult.
     */
    public static void startLocationActivity(Context context) {
        Intent intent = new Intent(context, LocationActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_LOCATION);
    }

    public static void startFriendNumber(Context context) {
        Intent intent = new Intent(context, FriendNumberActivity.class);
        context.startActivity(intent);
    }

    public static void startSettings(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * The account id goes under EXTRA_ID, the same key task screens use for task ids.
     */
    public static void startPersonInfoActivity(Context context, String accountId) {
        Intent intent = new Intent(context, PersonInfoActivity.class);
        intent.putExtra(EXTRA_ID, accountId);
        context.startActivity(intent);
    }

    /**
     * The Account goes under the generic EXTRA_OBJECT key; the edit screen must read it back as an
     * Account.
     */
    public static void startPersonInfoEditActivity(Context context, Account account) {
        Intent intent = new Intent(context, PersonInfoEditActivity.class);
        intent.putExtra(EXTRA_OBJECT, account);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK allows this start from a context that is not an Activity.
     */
    public static void startPersonInfoEditComplemented(Context context) {
        Intent intent = new Intent(context, PersonInfoComplemented.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // both callers pass the application context
        context.startActivity(intent);
    }

    /**
     * First step of the person-info edit flow, given the Account under EXTRA_OBJECT.
     */
    public static void startPersonInfoEditFirstActivity(Context context, Account account) {
        Intent intent = new Intent(context, PersonInfoEditFirstActivity.class);
        intent.putExtra(EXTRA_OBJECT, account);
        context.startActivity(intent);
    }

    /**
     * Second step receives a PersonInfoParams, not an Account, under the same EXTRA_OBJECT key, so
     * the two steps read different types from one key.
     */
    public static void startPersonInfoEditSecondActivity(Context context, PersonInfoParams params) {
        Intent intent = new Intent(context, PersonInfoEditSecondActivity.class);
        intent.putExtra(EXTRA_OBJECT, params);
        context.startActivity(intent);
    }

    /**
     * Opens the publish screen with no Task extra.
     */
    public static void startPublishTaskActivity(Context context) {
        Intent intent = new Intent(context, PublishTaskActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes an existing Task under EXTRA_OBJECT so the publish screen can start from it.
     */
    public static void startPublishTaskActivity(Context context, Task task) {
        Intent intent = new Intent(context, PublishTaskActivity.class);
        intent.putExtra(EXTRA_OBJECT, task);
        context.startActivity(intent);
    }

    public static void startPublishTaskActivity(Context context, boolean formProperty) {
        Intent intent = new Intent(context, PublishTaskActivity.class);
        context.startActivity(intent);
    }


    /**
     * Takes an Activity directly, so no cast is needed; the result returns with
     * REQUEST_CODE_PUBLISH_TASK (20016).
     */
    public static void startPublishTaskActivityForResult(Activity context, Task task) {
        Intent intent = new Intent(context, PublishTaskActivity.class);
        intent.putExtra(EXTRA_OBJECT, task);
        context.startActivityForResult(intent, REQUEST_CODE_PUBLISH_TASK);
    }

    /**
     * Works for any activity class that reads EXTRA_TITLE. The class must be declared in the
     * manifest, or startActivity throws ActivityNotFoundException.
     */
    public static void startTitleActivity(Context context, Class<?> cls, String title) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    /**
     * Starts TaskActivity with a fade-in/fade-out pair; finishTaskActivity uses the same pair on
     * exit so both directions look alike. The cast requires an Activity context.
     */
    public static void startTaskActivity(Context context) {
        Intent intent = new Intent(context, TaskActivity.class);
        context.startActivity(intent);

        ((Activity) context).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * finish is called first and the transition override right after it, which is when the
     * override takes effect for the closing animation.
     */
    public static void finishTaskActivity(Context context) {
        ((Activity) context).finish();

        ((Activity) context).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Starts the upload screen for the given task id and expects a result under
     * REQUEST_CODE_TASK_UPLOAD_IMAGE (20014).
     */
    public static void startUploadTaskImageActivityForResult(Activity activity, String taskId) {
        Intent intent = new Intent(activity, UploadTaskImageActivity.class);
        intent.putExtra(Navigator.EXTRA_ID, taskId);
        activity.startActivityForResult(intent, Navigator.REQUEST_CODE_TASK_UPLOAD_IMAGE);
    }

    /**
     * The FriendNumType goes under EXTRA_FRIEND_NUM_TYPE for the upload screen to read.
     */
    public static void startUploadFriendImageActivity(Context context, FriendNumType friendNumType) {
        Intent intent = new Intent(context, UploadFriendImageActivity.class);
        intent.putExtra(Navigator.EXTRA_FRIEND_NUM_TYPE, friendNumType);
        context.startActivity(intent);
    }

    /**
     * Remote-image overload: the URL goes under EXTRA_IMAGE_URL.
     */
    public static void startImageScaleActivity(Context context, String url) {
        Intent intent = new Intent(context, ImageScaleActivity.class);
        intent.putExtra(Navigator.EXTRA_IMAGE_URL, url);
        context.startActivity(intent);
    }

    /**
     * Local-image overload: it uses two literal keys that are not among the constants above, a Uri
     * and a true boolean marking the image as local. The target screen must look them up by
     * exactly these strings.
     */
    public static void startImageScaleActivity(Context context, Uri localUri) {
        Intent intent = new Intent(context, ImageScaleActivity.class);
        intent.putExtra("image_local_url", localUri);
        intent.putExtra("extra_image_is_local", true);
        context.startActivity(intent);
    }

    /**
     * Uses the literal key "taskId" rather than EXTRA_TASK_ID, so ReportActivity must read that
     * exact string.
     */
    public static void startReportActivity(Context context, String taskId) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    public static void startPersonTagActivity(Context context) {
        Intent intent = new Intent(context, PersonTagActivity.class);
        context.startActivity(intent);
    }

    /**
     * Casts to Activity and starts for a result with REQUEST_CODE_PUBLISH_CATEGORY (20001). The
     * ArrayList goes in through putExtra's Serializable overload, since ArrayList is Serializable.
     */
    public static void startPersonTagActivity(Context context, ArrayList<String> labels) {
        Intent intent = new Intent(context, PersonTagActivity.class);
        intent.putExtra(EXTRA_LABEL_ARRAY, labels);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PUBLISH_CATEGORY);
    }

    /**
     * Sends the label list to TopicActivity with the same request code, 20001, as
     * startPersonTagActivity; a caller using both receives either result under that one code.
     */
    public static void startTopicActivity(Context context, ArrayList<String> labels) {
        Intent intent = new Intent(context, TopicActivity.class);
        intent.putExtra(EXTRA_LABEL_ARRAY, labels);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PUBLISH_CATEGORY);
    }

    public static void startFeedbackActivity(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    public static void startAboutActivity(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    /**
     * ACTION_CALL places the call directly instead of opening a dialer, and the platform requires
     * the CALL_PHONE permission for it. The number is appended after "tel:" as given, with no
     * escaping.
     */
    public static void startPhoneActivity(Context context, String phoneNumber) {
        context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
    }

    public static void startMyCreditsActivity(Context context) {
        context.startActivity(new Intent(context, MyCreditsActivity.class));
    }

    /**
     * Passes the share content and an int origin code, then applies the fade pair; the cast
     * requires an Activity context. finishShareActivity closes with the same pair.
     */
    public static void startShareActivity(Context context, ShareContent shareContent, int fromWhere, HashMap<String, Bitmap> hashMap) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra(Navigator.EXTRA_OBJECT, shareContent);
        intent.putExtra(Navigator.EXTRA_SHARE_FROM_CODE, fromWhere);
        context.startActivity(intent);

        ((Activity) context).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Carries three values to the share screen: the ShareContent under EXTRA_OBJECT, the task's
     * share entity under EXTRA_SHARE_PIC_OR_LINK and a boolean under EXTRA_IS_WXCONTACTS.
     */
    public static void startSmartShareActivity(Context context, ShareContent shareContent, TakeTaskBase.AndroidTaskShareEntity taskShareEntity, boolean isWXContacts) {
        Intent intent = new Intent(context, SmartShareActivity.class);
        intent.putExtra(Navigator.EXTRA_OBJECT, shareContent);
        intent.putExtra(Navigator.EXTRA_SHARE_PIC_OR_LINK, taskShareEntity);
        intent.putExtra(Navigator.EXTRA_IS_WXCONTACTS, isWXContacts);
        context.startActivity(intent);

        ((Activity) context).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Same fade-in entry as the other share launchers, with only the ShareContent passed.
     */
    public static void startShareWXContactsActivity(Context context, ShareContent shareContent) {
        Intent intent = new Intent(context, ShareWeChatContactsActivity.class);
        intent.putExtra(Navigator.EXTRA_OBJECT, shareContent);
        context.startActivity(intent);

        ((Activity) context).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Mirror of the share launchers: it finishes and then applies the same fade pair so the exit
     * matches the entry.
     */
    public static void finishShareActivity(Context context) {
        ((Activity) context).finish();

        ((Activity) context).overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    public static void startTaskDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    /**
     * Adds a TipsEntity under EXTRA_TIPS alongside the task id; the one-argument overload leaves
     * it absent.
     */
    public static void startTaskDetailActivity(Context context, String id, TipsEntity tips) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TIPS,tips);
        context.startActivity(intent);
    }

    /**
     * Starts through the application context with NEW_TASK, so it can open a task detail from
     * places without an Activity.
     */
    public static void startTaskDetailActivityNewTask(Context context, String id) {
        Intent intent = new Intent(context, TaskDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ID, id);
        context.getApplicationContext().startActivity(intent);
    }

    public static void startCommentActivity(Context context, String id) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    public static void startTeamworkGuideActivity(Context context) {
        context.startActivity(new Intent(context, TeamworkGuideActivity.class));
    }

    public static void startRuleDescriptionActivity(Context context) {
        context.startActivity(new Intent(context, RuleDescriptionActivity.class));
    }

    /**
     * Same screen as startRuleDescriptionActivity, but NEW_TASK makes it callable from a
     * non-Activity context.
     */
    public static void startFAQNewTask(Context context){
        Intent intent = new Intent(context, RuleDescriptionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startCreditsDetailActivity(Context context) {
        context.startActivity(new Intent(context, CreditsDetailActivity.class));
    }

    public static void startAppStateActivity(Context context) {
        context.startActivity(new Intent(context, AppStateActivity.class));
    }

    public static void startHowToUploadActivity(Context context, UploadImageType type) {
        Intent intent = new Intent(context, HowToUploadActivity.class);
        intent.putExtra(EXTRA_UPLOAD_IMAGE, type);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK variant of startHowToUploadActivity, with the same UploadImageType extra.
     */
    public static void startHowToUploadActivityNewTask(Context context, UploadImageType type) {
        Intent intent = new Intent(context, HowToUploadActivity.class);
        intent.putExtra(EXTRA_UPLOAD_IMAGE, type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startUserAgreementActivity(Context context) {
        context.startActivity(new Intent(context, UserAgreementActivity.class));
    }

    /**
     * The Promotion goes under EXTRA_PROMOTION for PopupActivity to read.
     */
    public static void startPopupActivity(Context context, Promotion mPromotion) {
        Intent intent = new Intent(context, PopupActivity.class);
        intent.putExtra(EXTRA_PROMOTION, mPromotion);
        context.startActivity(intent);
    }

    /**
     * The URL goes under EXTRA_WEBVIEW_URL for the web-view screen to load.
     */
    public static void startPopupWebview(Context context,String url) {
        Intent intent = new Intent(context, PopupWebViewActivity.class);
        intent.putExtra(EXTRA_WEBVIEW_URL, url);
        context.startActivity(intent);
    }

    public static void openWeb(Context context,String url){
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url.trim());
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * Not a launcher: it returns a string to whichever activity started this one and closes it.
     * setResult must come before finish for the result to be delivered with RESULT_OK.
     */
    public static void selectLocation(Context context,String value) {
        Activity activity = (Activity) context;
        final Intent intent = new Intent();
        intent.putExtra(Navigator.EXTRA_STRING, value);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * The image link list goes under EXTRA_NEWCOME_IMAGE_LIST.
     */
    public static void startNewComeImage(Context mContext, ArrayList<String> link){
        Intent intent = new Intent(mContext, NewComeImageActivity.class);
        intent.putExtra(EXTRA_NEWCOME_IMAGE_LIST, link);
        mContext.startActivity(intent);
    }

    /**
     * Like openWeb but without trimming, and with NEW_TASK so any Context can call it.
     */
    public static void startActivityWithUrl(Context mContext, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static void startTransferQueryID(Context context){
        Intent intent = new Intent(context,TransferQueryIDActivity.class);
        context.startActivity(intent);
    }

    /**
     * The recipient AccountForTransfer goes under EXTRA_TINY_ACCOUNT for the amount screen.
     */
    public static void startTransferCreditsCount(Context context,AccountForTransfer tinyAccount){
        Intent intent = new Intent(context,TransferCreditsCountActivity.class);
        intent.putExtra(EXTRA_TINY_ACCOUNT,tinyAccount);
        context.startActivity(intent);
    }

    /**
     * Passes the same recipient plus the transferred credit count as a String under
     * EXTRA_CREDITS_COUNT.
     */
    public static void startTransferCreditSuccess(Context context,AccountForTransfer tinyAccount,String creditCount){
        Intent intent = new Intent(context,TransferCreditSuccessActivity.class);
        intent.putExtra(EXTRA_TINY_ACCOUNT,tinyAccount);
        intent.putExtra(EXTRA_CREDITS_COUNT,creditCount);
        context.startActivity(intent);
    }

    public static void startRecommendCargo(Context context){
        Intent intent = new Intent(context, RecommendCargoActivity.class);
        context.startActivity(intent);
    }

    /**
     * The Ads object goes under EXTRA_ADSMOUDLE for AdsActivity to read.
     */
    public static void startADsActivity(Context context,Ads ads){
        Intent intent = new Intent(context,AdsActivity.class);
        intent.putExtra(EXTRA_ADSMOUDLE,ads);
        context.startActivity(intent);
    }

    /**
     * The int tag id and a title string tell SubjectTaskActivity which subject's tasks to list.
     */
    public static void startSubjectTaskActivity(Context context,int tag_id ,String title){
        Intent intent = new Intent(context,SubjectTaskActivity.class);
        intent.putExtra(EXTRA_TAG_ID,tag_id);
        intent.putExtra(EXTRA_TITLE,title);
        context.startActivity(intent);
    }

    /**
     * The only launcher here that catches failures. A null link, or one no activity can handle,
     * throws inside the try; the stack trace is printed and the exception is swallowed, so nothing
     * opens and the caller is not told.
     */
    public static void startSchemeActivity(Context mContext, String link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            mContext.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Enters with push_bottom_in and exit animation 0, so the current screen stays still while the
     * new one slides up. finishScanQrcodeLogin reverses this with slide_out_bottom.
     */
    public static void startScanQrcodeLogin(Context mContext, ScanQrCode scanQrCode){
        Intent intent = new Intent(mContext, ScanQrCodeActivity.class);
        intent.putExtra(EXTRA_SCAN_QRCODE,scanQrCode);
        ((Activity)mContext).startActivity(intent);
        ((Activity) mContext).overridePendingTransition(R.anim.push_bottom_in,0);
    }

    /**
     * Finishes first, then animates only the closing screen out toward the bottom, matching the
     * entry animation of startScanQrcodeLogin.
     */
    public static void finishScanQrcodeLogin(Context mContext){
        ((Activity) mContext).finish();
        ((Activity) mContext).overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    /**
     * The user id goes under EXTRA_ID and the nickname under EXTRA_TITLE, which the task list can
     * use as its heading.
     */
    public static void startPersonTaskActivity(Context context, String userId,String nickName) {
        Intent intent = new Intent(context, PersonTaskActivity.class);
        intent.putExtra(EXTRA_ID, userId);
        intent.putExtra(EXTRA_TITLE, nickName);
        context.startActivity(intent);
    }

    public static void startFollowedPersonActivity(Context context){
        context.startActivity(new Intent(context,FollowedPersonActivity.class));
    }

    /**
     * The Account goes under EXTRA_OBJECT, the same key the person-info edit screens use.
     */
    public static void startAccountSettingActivity(Context context,Account mAccount) {
        Intent intent = new Intent(context,AccountSettingActivity.class);
        intent.putExtra(EXTRA_OBJECT,mAccount);
        context.startActivity(intent);
    }

    /**
     * Both payment launchers open PayActivity with EXTRA_ENUM_TYPE and EXTRA_MONEY. This one adds
     * the credit count, while startGoodPaymentActivity adds a product id instead, so the extra the
     * launcher did not set reads as null.
     */
    public static void startPaymentActivity(Context context, ProductType type,String money,String credit){
        Intent intent = new Intent(context,PayActivity.class);
        intent.putExtra(EXTRA_ENUM_TYPE,type);
        intent.putExtra(EXTRA_MONEY,money);
        intent.putExtra(EXTRA_CREDITS_COUNT,credit);
        context.startActivity(intent);
    }

    /**
     * Product purchase variant of the payment launcher: it sends the product id where
     * startPaymentActivity sends a credit count.
     */
    public static void startGoodPaymentActivity(Context context, ProductType type, String productId,String money){
        Intent intent = new Intent(context,PayActivity.class);
        intent.putExtra(EXTRA_ENUM_TYPE,type);
        intent.putExtra(EXTRA_MONEY,money);
        intent.putExtra(EXTRA_PRODUCT_ID,productId);
        context.startActivity(intent);
    }

    /**
     * The ProductType under EXTRA_ENUM_TYPE tells the selection screen what is being bought.
     */
    public static void startMoneyOrCreditSelectActivity(Context context,ProductType productType){
        Intent intent = new Intent(context,MoneyOrCreditSelectActivity.class);
        intent.putExtra(EXTRA_ENUM_TYPE,productType);
        context.startActivity(intent);
    }

    public static void startMyWalletActivity(Context context) {
        context.startActivity(new Intent(context,MyWalletActivity.class));
    }

    /**
     * Writes a String, not an enum, under EXTRA_ENUM_TYPE, so this screen must read it with
     * getStringExtra.
     */
    public static void startCreditsOrMoneyChargeDetail(Context context,String type) {
        Intent intent = new Intent(context,CreditsOrMoneyChargeDetailActivity.class);
        intent.putExtra(EXTRA_ENUM_TYPE,type);
        context.startActivity(intent);
    }

    /**
     * Passes the task id, product id and product description under three keys for the time-pick
     * screen.
     */
    public static void startPropertyTimePickActivity(Context context,String taskId,String productId,String productDesc) {
        Intent intent = new Intent(context,PropertyTimePickActivity.class);
        intent.putExtra(EXTRA_TASK_ID,taskId);
        intent.putExtra(EXTRA_PRODUCT_ID,productId);
        intent.putExtra(EXTRA_DESC,productDesc);
        context.startActivity(intent);
    }

    /**
     * Writes its type as a String under EXTRA_TYPE, unlike the int that startAccountBindActivity
     * writes under the same key.
     */
    public static void startPropertyTaskSelect(Context context,String productId,String desc,String title,String type) {
        Intent intent = new Intent(context,PropertySelectTaskActivity.class);
        intent.putExtra(EXTRA_PRODUCT_ID,productId);
        intent.putExtra(EXTRA_DESC,desc);
        intent.putExtra(EXTRA_TITLE,title);
        intent.putExtra(EXTRA_TYPE,type);
        context.startActivity(intent);
    }

    public static void startPropertyActivity(Context context) {
        Intent intent = new Intent(context,PropertyActivity.class);
        context.startActivity(intent);
    }

    public static void startPropertyUseHistoryActivity(Context context) {
        Intent intent = new Intent(context,PropertyUseHistoryActivity.class);
        context.startActivity(intent);
    }

    public static void startPropertyOrderHistoryActivity(Context context){
        Intent intent = new Intent(context,ProperyOrderHistoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * Forwards all four payment values, money, credit, product id and ProductType, under the same
     * keys PayActivity receives, so the phone check can pass them on unchanged.
     */
    public static void startPayCheckPhoneActivity(Context context,String mMoney,String mCredit,String mProductId,ProductType mProductType){
        Intent intent = new Intent(context,PayCheckPhoneActivity.class);
        intent.putExtra(EXTRA_MONEY,mMoney);
        intent.putExtra(EXTRA_CREDITS_COUNT,mCredit);
        intent.putExtra(EXTRA_PRODUCT_ID,mProductId);
        intent.putExtra(EXTRA_ENUM_TYPE, mProductType);
        context.startActivity(intent);
    }

    /**
     * Here EXTRA_MONEY carries an int amount rather than a String.
     */
    public static void startWithdrawBindActivity(Context context,int inputMoney){
        Intent intent = new Intent(context,WithdrawBindActivity.class);
        intent.putExtra(EXTRA_MONEY,inputMoney);
        context.startActivity(intent);
    }

    /**
     * Sends the int amount under EXTRA_MONEY and an Account under EXTRA_TINY_ACCOUNT, the key the
     * transfer screens use for AccountForTransfer.
     */
    public static void startWithdrawCheck(Context context,int inputMoney,Account mAccounnt){
        Intent intent = new Intent(context,WithdrawCheckActivity.class);
        intent.putExtra(EXTRA_MONEY,inputMoney);
        intent.putExtra(EXTRA_TINY_ACCOUNT,mAccounnt);
        context.startActivity(intent);
    }

    public static void startWithdrawCountActivity(Context context) {
        context.startActivity(new Intent(context, WithdrawCountActivity.class));
    }

    public static void startCreditExchangeCrash(Context context) {
        context.startActivity(new Intent(context, CreditExchangeCrashActivity.class));
    }

    /**
     * Passes the new task's id and its tips under the same keys TaskDetailActivity reads.
     */
    public static void startPublishSuccessActivity(Context context, String id, TipsEntity mTips) {
        Intent intent = new Intent(context, PublishTaskSuccessActivity.class);
        intent.putExtra(Navigator.EXTRA_ID, id);
        intent.putExtra(EXTRA_TIPS, mTips);
        context.startActivity(intent);
    }

    public static void startInvoiceActivity(Context context) {
        context.startActivity(new Intent(context, InvoiceActivity.class));
    }

    /**
     * The Task goes under EXTRA_OBJECT for the share-partner screen.
     */
    public static void startHelpSharePartnerActivity(Context context,Task task){
        Intent intent = new Intent(context, HelpSharePartnerActivity.class);
        intent.putExtra(EXTRA_OBJECT, task);
        context.startActivity(intent);
    }
}
