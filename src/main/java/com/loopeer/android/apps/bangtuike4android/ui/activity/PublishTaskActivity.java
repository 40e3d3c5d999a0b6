/*
 * Publishes a new task, or edits one passed in the intent, by gathering link, category, bonus,
 * start and end times, note, one topic tag and a credit limit into one PublishTaskParams that
 * views and network callbacks write to. onCreate binds views and creates the services and params
 * before anything reads them. It then starts separate requests for tags, the user's credits and
 * the server's read-count formula, whose callbacks may return in any order. Typing a link fetches
 * a title and image preview. Submit checks the link, then sends a create request, or an update
 * request when a task was passed in.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.laputapp.http.Response;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.Navigator;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.api.params.PublishTaskParams;
import com.loopeer.android.apps.bangtuike4android.api.service.AccountService;
import com.loopeer.android.apps.bangtuike4android.api.service.TaskService;
import com.loopeer.android.apps.bangtuike4android.model.Credits;
import com.loopeer.android.apps.bangtuike4android.model.FilterItem;
import com.loopeer.android.apps.bangtuike4android.model.Product;
import com.loopeer.android.apps.bangtuike4android.model.SimpleTask;
import com.loopeer.android.apps.bangtuike4android.model.Task;
import com.loopeer.android.apps.bangtuike4android.model.TaskCategory;
import com.loopeer.android.apps.bangtuike4android.model.TaskFetch;
import com.loopeer.android.apps.bangtuike4android.model.TaskRemain;
import com.loopeer.android.apps.bangtuike4android.model.enums.FilterType;
import com.loopeer.android.apps.bangtuike4android.model.enums.UploadImageType;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BangTuiKeBaseActivity;
import com.loopeer.android.apps.bangtuike4android.ui.activity.base.BaseToolbarActivity;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeekBarWithIndicator;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItem;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateListItemEdit;
import com.loopeer.android.apps.bangtuike4android.ui.view.SeparateTopicListItem;
import com.loopeer.android.apps.bangtuike4android.util.ActionUtils;
import com.loopeer.android.apps.bangtuike4android.util.DialogUtils;
import com.loopeer.android.apps.bangtuike4android.util.ImageDisplayUtils;
import com.loopeer.android.apps.bangtuike4android.util.InputLengthFilterUtils;
import com.loopeer.android.apps.bangtuike4android.util.StringUtils;
import com.loopeer.android.apps.bangtuike4android.util.TimeUtils;
import com.loopeer.android.librarys.multitagview.MultiTagView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

public class PublishTaskActivity extends BaseToolbarActivity implements BaseToolbarActivity.MenuListener {
    /**
     * Log tag, used only when logging the id returned by an update.
     */
    private String TAG = PublishTaskActivity.class.getName();

    /**
     * Duration in milliseconds of the cover slide animation, and also the delay before the preview
     * heights are measured on the first resume.
     */
    private static final int ANIMATOR_DURATION = 300;
    @Bind(R.id.scroll_container)
    ScrollView mScrollContainer;
    @Bind(R.id.list_links)
    SeparateListItemEdit mListLinks;
    @Bind(R.id.list_type)
    SeparateListItem mListType;
    @Bind(R.id.list_time_start)
    SeparateListItem mListTimeStart;
    @Bind(R.id.list_time_end)
    SeparateListItem mListTimeEnd;
    @Bind(R.id.list_leave_msg)
    SeparateListItemEdit mListLeaveMsg;
    @Bind(R.id.list_topic_tag)
    SeparateTopicListItem mListTopic;
    @Bind(R.id.btn_submit)
    TextView mBtnSubmit;
    @Bind(R.id.container)
    LinearLayout mContainer;
    @Bind(R.id.clean)
    ImageView clean;
    @Bind(R.id.cover)
    LinearLayout cover;
    @Bind(R.id.cover_container)
    FrameLayout coverContainer;
    @Bind(R.id.cover_text)
    TextView mCoverText;
    @Bind(R.id.vs_task_info)
    ViewSwitcher mVSTaskInfo;
    @Bind(R.id.vs_task_credits)
    ViewSwitcher mVSTaskCredits;
    @Bind(R.id.task_info_title)
    LinearLayout mTaskInfoContainer;
    @Bind(R.id.task_info_url)
    FrameLayout mTaskUrlContainer;
    @Bind(R.id.seekbar_with_indicator)
    SeekBarWithIndicator mSeekBarWithIndicator;
    @Bind(R.id.task_text)
    TextView mTaskText;
    @Bind(R.id.task_avatar)
    SimpleDraweeView mTaskAvatar;
    @Bind(R.id.list_add_award)
    TextView mListAddAward;
    @Bind(R.id.ed_credit)
    EditText mEdCredit;
    @Bind(R.id.tv_read_count)
    TextView mTvReadCount;
    @Bind(R.id.task_close)
    ImageView mTaskInfoClose;

    /**
     * Height of the cover container, saved when the cover expands so that collapsing can restore
     * it.
     */
    private int mCoverContainerHeight;
    private Calendar mInitCalendar;
    private Calendar mStartCalendar;
    private Calendar mEndCalendar;
    private PublishTaskParams mPublishTaskParams;
    private TaskService mTaskService;
    private AccountService mAccountService;
    /**
     * Task passed in for editing, later replaced by the fetched detail. Null means a new task,
     * which decides create versus update on submit and whether the clipboard link is used.
     */
    private Task mTask;

    /**
     * Pickers of the most recently shown date-time dialog, read by its confirm button and by
     * recordDateTime.
     */
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;

    /**
     * Set once an existing task is passed in; it stops the Product event from being posted when
     * the remain request returns.
     */
    private boolean isEditTask =false;

    private ClipboardManager cmb;

    /**
     * Result extra key under which the submitted credit limit is returned as a double.
     */
    public static String TASK_LIMIT_CREDIT = "task_limit_credit";

    private String cutClipUrl;//剪贴板中截取出的链接

    /**
     * Read-count formula built from the server's rexpr, or a default. Its two variables are the
     * credit limit and the bonus as a fraction.
     */
    private Expression expression;
    /**
     * The formula's letters in order of appearance. Characters 0 and 1 name the credit and bonus
     * variables; null means the default names a and b.
     */
    private String expressionVar;
    private String expressionString;
    private double mAwardDouble;//转化为小数的奖励点

    private MultiTagView multiTag1;
    private MultiTagView multiTag2;

    /**
     * Static reference to the live instance, set at the end of onCreate. onDestroy clears it only
     * if it still points here, so an older instance does not clear a newer one.
     */
    public static BangTuiKeBaseActivity activity = null;

    private ViewGroup rootView;

    //相对于已经选择的标签
    public ArrayList<String> selectedTag = new ArrayList<>();
    /**
     * Normalized names of every tag the server offers, shown in the second tag view.
     */
    public ArrayList<String> canSelectTags = new ArrayList<>();
    /**
     * Maps a normalized tag name to its server id. A name missing here is a custom tag and gets
     * tagId 0.
     */
    public Map<String, Integer> canSelectTagsMap = new HashMap<>();

    /**
     * Taken from the extra_from_code intent flag. After a successful create it sends the user to
     * the property screen instead of the success screen.
     */
    private boolean formProperty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_task);

        // Views must be bound before init and parseIntent, since parseIntent may call updateView,
        // which writes into them.
        ButterKnife.bind(this);
        // Creates the services and the params object; parseIntent, initView and every request
        // below need them.
        init();
        parseIntent();
        setToolbar();
        // Runs after parseIntent, so a new task gets a start of now and an end seven days later.
        // For an edited task, the fetched detail overwrites these through setData when it arrives.
        initView();
        // Tags, credits and the formula are fetched independently, and their callbacks may
        // complete in any order.
        getTags();
        setFilterView();
        getCredits();
        activity = this;

        // Shows a loading indicator and fetches the read-count formula; the seek bar and credit
        // field get their listeners only when that reply carries data.
        showPopUp();
    }

    /**
     * Called from the formula callback, because both texts computed here need the expression. The
     * upper text stores the chosen progress as the credit limit and refreshes the submit button.
     * The lower text shows the expected read count for that limit and the current bonus.
     */
    private void setSeekBar() {
        mSeekBarWithIndicator.setChangeListener(new SeekBarWithIndicator.OnProgressListener() {
            @Override
            public String changeUpText(int progress) {
                mPublishTaskParams.creditLimit = String.valueOf(progress);
                updateBtn();
                return getString(R.string.task_publish_choice_credit, progress);
            }

            @Override
            public String changeDownText(int progress) {
                return getString(R.string.task_publish_except_readcount, getReadCount(mPublishTaskParams.creditLimit));
            }
        });
        // The read-count line is hidden when the server sent no formula.
        mSeekBarWithIndicator.setDownTextVisalbe(mShowReadCount);
        mSeekBarWithIndicator.setSeekBarMin(0);
        mSeekBarWithIndicator.setSeekBarMax(980);
        mSeekBarWithIndicator.setSeekBarPostion(60);
    }

    /**
     * Evaluates the formula with the credit limit and the bonus as a fraction, then truncates to
     * int. The bonus placeholder text counts as 0, the 100% text as 1, and a bonus such as 20%
     * becomes 0.20. With the default formula 2.5a/(1+b), a limit of 60 and a 20% bonus give
     * 2.5*60/1.2 = 125.
     */
    public int getReadCount(String progress) {//获取readcount
        if (getString(R.string.task_publish_reward).equals(mPublishTaskParams.getBonus()))
            mAwardDouble = 0;
        else if (getString(R.string.percent_100).equals(mPublishTaskParams.getBonus()))
            mAwardDouble = 1;
        else
            mAwardDouble = Double.valueOf("0." + mPublishTaskParams.getBonus().replaceAll("%", ""));
        // An empty limit counts as 0. Variable names come from expressionVar when the server
        // supplied a formula, otherwise a and b.
        return (int) expression.setVariable(expressionVar == null ? "a":String.valueOf(expressionVar.charAt(0)), TextUtils.isEmpty(progress) ? 0 : Double.valueOf(progress))
                .setVariable(expressionVar == null ? "b":String.valueOf(expressionVar.charAt(1)), mAwardDouble)
                .evaluate();
    }

    /**
     * Each server tag name goes through the same normalization for both the list and the map key,
     * so a name picked in the tag view finds its id. setupTags runs even when no data came back,
     * so the tag views get their listeners either way.
     */
    private void getTags() {
        mTaskService.getTaskTags(new BaseHttpCallback<List<SimpleTask.TagsEntity>>() {
            @Override
            public void onRequestComplete(Response<List<SimpleTask.TagsEntity>> response) {
                super.onRequestComplete(response);
                if (isFinishing()) return;

                if (response.mData != null) {
                    for (SimpleTask.TagsEntity s : response.mData) {
                        canSelectTags.add(StringUtils.handleTagsWithOutSizeLimit(s.name));
                        canSelectTagsMap.put(StringUtils.handleTagsWithOutSizeLimit(s.name), s.id);
                    }
                }
                setupTags();
            }
        });
    }

    /**
     * multiTag1 holds the chosen tag and multiTag2 lists the server's tags. If the detail request
     * returned first, selectedTag already holds the edited task's tag, and it is preselected
     * instead of showing the add button.
     */
    private void setupTags() {
        multiTag1 = mListTopic.getMultiTag1();
        multiTag2 = mListTopic.getMultiTag2();
        mListTopic.setmMultiTag2Data(canSelectTags);

        if (selectedTag.isEmpty()) {
            multiTag1.setShowAddButton(true);
        } else {
            multiTag1.setSelectedTags(selectedTag);
            multiTag1.setSelectedTag(selectedTag.get(0));
        }

        // The window's root view, into which showPopMenu places its delete popup.
        rootView = (ViewGroup) multiTag1.getRootView();

        multiTag1.setTagChangeListener(new MultiTagView.TagChangeListener() {
            @Override
            public void onTagAdd(String tag) {
                // A typed tag replaces any current selection, so only one tag is kept. It is
                // highlighted in the server list only if it matches a server name exactly.
                selectedTag.clear();
                selectedTag.add(tag);

                multiTag1.updateTags(selectedTag);
                multiTag1.setSelectedTag(tag);
                multiTag1.setShowAddButton(false);
                if (canSelectTags.contains(tag)) {
                    multiTag2.setSelectedTag(tag);
                }
                mPublishTaskParams.manualTags = tag;

                //没有对应tagId时设为0
                if (canSelectTagsMap.get(tag) == null) {
                    mPublishTaskParams.tagId = 0;
                } else {
                    mPublishTaskParams.tagId = canSelectTagsMap.get(tag);
                }
            }

            @Override
            public void onTagEditChange() {

            }

            @Override
            public void onTagClick(View view, final String tag) {

                // Tapping the chosen tag offers to delete it.
                showPopMenu(view, tag);
            }
        });

        multiTag2.setTagChangeListener(new MultiTagView.TagChangeListener() {
            @Override
            public void onTagAdd(String tag) {

            }

            @Override
            public void onTagEditChange() {

            }

            @Override
            public void onTagClick(View view, String tag) {
                // A server tag is accepted only while nothing is selected. The current tag has to
                // be removed through the delete popup first.
                if (selectedTag.isEmpty()) {
                    selectedTag.add(tag);

                    multiTag1.addAlterTag(tag);
                    multiTag1.setSelectedTag(tag);
                    multiTag2.setSelectedTag(tag);
                    multiTag1.setShowAddButton(false);
                    mPublishTaskParams.manualTags = tag;

                    //没有对应tagId时设为0
                    if (canSelectTagsMap.get(tag) == null) {
                        mPublishTaskParams.tagId = 0;
                    } else {
                        mPublishTaskParams.tagId = canSelectTagsMap.get(tag);
                    }
                } else {
                    showToast("只能选择一个标签");
                }
            }
        });
    }

    /**
     * Places a delete popup centered above the tapped tag at its screen position. For example, a
     * tag at x 100 that is 80 wide, with a popup 60 wide, gives leftMargin 100 + (40 - 30) = 110.
     * topMargin is the tag's top minus the popup's height.
     */
    private void showPopMenu(View pointView, final String tag) {

        int[] position = new int[2];
        pointView.getLocationOnScreen(position);
        // Only one popup at a time: any earlier one is removed first.
        removeDeleteView();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final View view = View.inflate(this, R.layout.view_popup_window_delete_tag, null);
        // Measuring with an unspecified size gives the popup's natural size before it is attached,
        // which the centering below needs.
        view.measure(0, 0);
        layoutParams.leftMargin = position[0] + (pointView.getWidth() / 2 - view.getMeasuredWidth() / 2);
        layoutParams.topMargin = position[1] - view.getMeasuredHeight();
        rootView.addView(view, layoutParams);
        TextView sure = (TextView) view.findViewById(android.R.id.text1);
        // Confirming clears the tag everywhere: the selection, both tag views and the params,
        // whose tagId goes back to 0.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rootView.removeView(view);
                selectedTag.remove(tag);
                multiTag1.updateTags(selectedTag);
                multiTag2.setSelectedTags(selectedTag);
                multiTag1.setShowAddButton(true);
                mPublishTaskParams.manualTags = null;
                mPublishTaskParams.tagId = 0;
            }
        });
        view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.push_bottom_in));
    }

    /**
     * Finds the popup by the id of its confirm view, android.R.id.text1. onClick calls this first,
     * so any click closes an open popup.
     */
    private void removeDeleteView() {
        View view = rootView.findViewById(android.R.id.text1);
        if (view != null) {
            rootView.removeView(view);
        }
    }

    /**
     * False while the cover is collapsed; it flips at the end of each cover animation.
     */
    private boolean mShowOrCover;
    /**
     * Whether read counts are shown; set false when the server supplies no formula.
     */
    private boolean mShowReadCount = true;

    /**
     * Fetches remaining-task info, whose rexpr is the read-count formula. Only when data arrives
     * does it build the expression, attach the seek bar and credit field listeners, and hide the
     * loading indicator. For a new task it also posts a Product event on the default EventBus.
     */
    private void showPopUp() {
        showProgressLoading("");
        mTaskService.getTaskRemain(new BaseHttpCallback<TaskRemain>() {
            @Override
            public void onRequestComplete(Response<TaskRemain> response) {
                super.onRequestComplete(response);
                if (response.mData != null){
                    if (!isEditTask){
                        EventBus.getDefault().post(new Product());
                    }
                    initExpression(response.mData.rexpr);
                    setSeekBar();
                    setEditCredit();
                    dismissProgressLoading();
                }
            }
        });
    }

    /**
     * Chooses which ViewSwitcher direction the credit switch takes next. It starts false, so the
     * first press calls showPrevious.
     */
    private  boolean mCreditSwitcher;

    /**
     * Keeps the typed credit between 20 and 1000. Values above 1000 are replaced on every change;
     * values below 20, or an empty field, are replaced only when the field loses focus or any
     * bound view is clicked.
     */
    private void setEditCredit() {
        mEdCredit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus){
                    judgeCreditMin();
                }
            }
        });

        mEdCredit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    if ( Integer.parseInt(s.toString().trim()) > 1000 ){
                        s = String.valueOf(1000);
                        // Setting the text runs this watcher again with 1000, and that pass stores
                        // the value and updates the read count.
                        mEdCredit.setText(s);
                        showToast(R.string.task_publish_credit_limit_toast);
                    }
                    mPublishTaskParams.creditLimit = s.toString().trim();
                    // The read count is shown with a trailing plus, or left blank when the server
                    // sent no formula.
                    mTvReadCount.setText((mShowReadCount ? getReadCount(mPublishTaskParams.creditLimit) + "+":""));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * An empty or below-20 limit is reset to 20 through the field, so 5 becomes 20. The new text
     * reaches the params through the field's watcher once setEditCredit has attached it.
     */
    private void judgeCreditMin() {
        if (TextUtils.isEmpty(mPublishTaskParams.creditLimit) || Integer.parseInt(mPublishTaskParams.creditLimit) < 20 ){
            mEdCredit.setText(String.valueOf(20));
            showToast(R.string.task_publish_credit_limit_toast);
        }
    }

    /**
     * With no formula from the server, read counts are hidden and 2.5a/(1+b) is still used for the
     * seek bar text. For a formula containing letters, the variable names are its letters:
     * 3x/(1+y) gives expressionVar xy, so x takes the credit limit and y the bonus.
     */
    private void initExpression(String exp) {
        expressionString = exp;
        if (expressionString == null) {
            mShowReadCount = false;
            expression = new ExpressionBuilder("2.5a/(1+b)")
                    .variables("a", "b")
                    .build();
        } else if (expressionString.matches(".*[a-zA-Z].*")) {
            expressionVar = expressionString.replaceAll("[^a-z^A-Z]", "");
            expression = new ExpressionBuilder(expressionString)
                    .variables(String.valueOf(expressionVar.charAt(0)), String.valueOf(expressionVar.charAt(1)))
                    .build();
        }
    }


    private void initData() {
        try {
            cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            String clipUrl = cmb.getText().toString();
            if (clipUrl.contains("http") && mTask == null) {
                int cutIndex = clipUrl.indexOf("http");
                cutClipUrl = clipUrl.substring(cutIndex);

                ClipData clip = ClipData.newPlainText("text", cutClipUrl);
                cmb.setPrimaryClip(clip);

                mListLinks.setText2(cutClipUrl);
                clean.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        mTaskService = ServiceFactory.getTaskService();
        mPublishTaskParams = new PublishTaskParams();
        mAccountService = ServiceFactory.getAccountService();
    }

    /**
     * A serialized Task under extra_object switches to edit mode and starts loading its details;
     * otherwise the empty params are shown.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        formProperty = intent.getBooleanExtra("extra_from_code", false);
        mTask = (Task) intent.getSerializableExtra("extra_object");
        if (mTask != null) {
            getTaskDetail();//获取之前发布的任务的信息
            isEditTask = true;
        } else{
            updateView();
        }
    }

    private void setToolbar() {
        setHomeAsFinish(true);
        setOnMenuClickListener(this);

    }

    /**
     * Sets the start to now and the end to seven days later, both formatted by
     * TimeUtils.formatDefault02, before refreshing the fields. mInitCalendar is left pointing
     * seven days ahead.
     */
    private void initView() {
        initCalendar();
        mPublishTaskParams.startTime = TimeUtils.formatDefault02(mInitCalendar);
        mPublishTaskParams.endTime = TimeUtils.formatDefault02(mInitCalendar);
        mInitCalendar.add(Calendar.DATE, 7);
        mPublishTaskParams.endTime = TimeUtils.formatDefault02(mInitCalendar);
        updateView();
    }

    private void setFilterView() {
        initTextWatcher();
    }

    /**
     * Once the current time is past the task's creation time, the link, the start time and the
     * preview close button are locked.
     */
    private void getTaskStatus() {
        long now = TimeUtils.getNow();
        long createTime = TimeUtils.getLongByDateFormat(mTask.createdAt);
        if (now > createTime) {
            mListLinks.setDoubleEnable(false);
            mListTimeStart.setDoubleEnable(false);
            mTaskInfoClose.setEnabled(false);

        }
    }

    private void initTextWatcher() {
        mListLinks.getText2().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPublishTaskParams.url = s.toString().trim();
                if ((mPublishTaskParams.url).length() > 7) {
                    clean.setVisibility(View.VISIBLE);
                    showTaskTitleAndCover(mPublishTaskParams.url);
                } else {
                    clean.setVisibility(View.GONE);
                }
                // Submit is re-evaluated after every link change, since the link in the params has
                // changed.
                updateBtn();
            }
        });

        mListLeaveMsg.getText2().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPublishTaskParams.note = s.toString();
            }
        });
        // Limits the note input with an InputLengthFilterUtils built with 280.
        mListLeaveMsg.getText2().setFilters(new InputFilter[]{new InputLengthFilterUtils(280)});
    }

    /**
     * Copies a fetched task into the params. The credit limit is truncated to a whole number, so
     * 60.7 becomes 60.
     */
    private void setData(Task task) {
        mPublishTaskParams.taskId = task.id;
        mPublishTaskParams.url = task.url;
        mPublishTaskParams.category = task.categoryName.toString();
        mPublishTaskParams.bonus = task.bonus.toString();
        mPublishTaskParams.creditLimit = String.valueOf((int) (task.creditLimit));
        mPublishTaskParams.shareLimit = task.shareLimit;
        mPublishTaskParams.startTime = task.startTime;
        mPublishTaskParams.endTime = task.endTime;
        mPublishTaskParams.note = task.note;
        updateView();
    }

    /**
     * Pushes every params field to its view, the link included, then re-evaluates submit.
     */
    private void updateView() {
        mListLinks.setText2(mPublishTaskParams.url);
        clean.setVisibility(View.GONE);
        mListType.setText2(mPublishTaskParams.getCategory());
        mListAddAward.setText(mPublishTaskParams.getBonus());
        mListTimeStart.setText2(mPublishTaskParams.startTime);
        mListTimeEnd.setText2(mPublishTaskParams.endTime);
        mListLeaveMsg.setText2(mPublishTaskParams.note);
        updateBtn();
    }

    /**
     * Same as updateView but leaves the link field untouched; onActivityResult uses it after a
     * filter choice.
     */
    private void updateViewWithOutLinks() {
        clean.setVisibility(View.GONE);
        mListType.setText2(mPublishTaskParams.getCategory());
        mListAddAward.setText(mPublishTaskParams.getBonus());
        mListTimeStart.setText2(mPublishTaskParams.startTime);
        mListTimeEnd.setText2(mPublishTaskParams.endTime);
        mListLeaveMsg.setText2(mPublishTaskParams.note);
        updateBtn();
    }

    /**
     * Any exception from the enable check is printed, and the button keeps its previous state.
     */
    private void updateBtn() {
        try {
            mBtnSubmit.setEnabled(mPublishTaskParams.isBtnEnable());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the editMenu item from the base toolbar class is visible, shows the user's current
     * credits as its title.
     */
    private void getCredits() {
        mAccountService.getCredits(new BaseHttpCallback<Credits>() {
            @Override
            public void onRequestComplete(Response<Credits> response) {
                super.onRequestComplete(response);
                final Credits mCredits = response.mData;
                if (mCredits != null && editMenu.isVisible()) {
                    editMenu.setTitle(getString(R.string.task_point, mCredits.current));
                }
            }
        });
    }

    /**
     * The fetched task replaces mTask and feeds the params, the lock state and the category
     * lookup. Its tag goes into selectedTag: if the tag views already exist it is selected now,
     * otherwise setupTags selects it when the tags arrive.
     */
    protected void getTaskDetail() {
        showProgressLoading("");
        mTaskService.getTaskDetail(mTask.id, new BaseHttpCallback<Task>(this) {
            @Override
            public void onRequestComplete(Response<Task> response) {
                // Nothing is touched once the activity is finishing.
                if (isFinishing()) return;
                super.onRequestComplete(response);
                mTask = response.mData;
                setData(mTask);
                getTaskStatus();
                getCategorys();

                if (mTask.manualTags != null) {
                    selectedTag.add(mTask.manualTags);
                    if (multiTag1 != null) {
                        multiTag1.setSelectedTags(selectedTag);
                        multiTag1.setSelectedTag(mTask.manualTags);
                    }
                }

            }
        });
    }

    /**
     * On success, shows the server message and opens either the property screen or the success
     * screen with the new id and tips, then finishes. On failure, only the loading indicator is
     * hidden.
     */
    private void doSubmit() {
        showProgressLoading("");
        mTaskService.taskSubmit(mPublishTaskParams, new BaseHttpCallback<SimpleTask>() {
            @Override
            public void onRequestComplete(Response<SimpleTask> response) {
                super.onRequestComplete(response);
                dismissProgressLoading();
                showToast(response.mMsg);
                if (formProperty) {
                    Navigator.startPropertyActivity(PublishTaskActivity.this);
                } else {
                    Navigator.startPublishSuccessActivity(PublishTaskActivity.this, response.mData.id, response.mTips);
                }
                finish();
            }

            @Override
            public void onRequestFailure(Response<SimpleTask> response) {
                super.onRequestFailure(response);
                dismissProgressLoading();
            }
        });
    }

    /**
     * Update variant: on success it logs the returned id and finishes without opening another
     * screen.
     */
    private void taskSubmitUpdate() {
        showProgressLoading("");
        mTaskService.taskSubmitUpdate(mPublishTaskParams, new BaseHttpCallback<SimpleTask>() {
            @Override
            public void onRequestComplete(Response<SimpleTask> response) {
                super.onRequestComplete(response);
                dismissProgressLoading();
                showToast(response.mMsg);
                getTaskResult(response.mData);
                finish();
            }

            @Override
            public void onRequestFailure(Response<SimpleTask> response) {
                super.onRequestFailure(response);
                dismissProgressLoading();
            }
        });
    }

    private void getTaskResult(SimpleTask data) {
        String id = data.id;
        Log.d(TAG, "task id: " + id);
    }

    /**
     * Finds the category whose id equals the edited task's category, stores it as a CATEGORY
     * FilterItem and refreshes the views.
     */
    private void getCategorys() {
        mTaskService.getTaskCategories(new BaseHttpCallback<List<TaskCategory>>() {
            @Override
            public void onRequestComplete(Response<List<TaskCategory>> response) {
                if (isFinishing()) return;
                super.onRequestComplete(response);
                for (TaskCategory taskCategory : response.mData) {
                    if (taskCategory.id.equals(mTask.category)) {
                        FilterItem categoryItem = new FilterItem(taskCategory.id, taskCategory.name, FilterType.CATEGORY);
                        mPublishTaskParams.setCategory(categoryItem);
                        updateView();
                    }
                }
            }
        });
    }

    /**
     * MenuListener callbacks: there is nothing to save and no right-hand title.
     */
    @Override
    public void doActionSave() {

    }

    @Override
    public String getRightTitle() {
        return "";
    }

    /**
     * Applies the filter screen's choice. A category replaces the category. A bonus replaces the
     * bonus and recomputes the read count in both the text and the seek bar, because the count
     * depends on the bonus.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20000:
                    FilterItem filterItem = (FilterItem) data.getSerializableExtra("extra_filter_content");
                    switch (filterItem.filterType) {
                        case CATEGORY_DEFAULT:
                            mPublishTaskParams.setCategory(filterItem);
                            break;
                        case REWARD_ALL:
                            mPublishTaskParams.setBonus(filterItem);
                            mTvReadCount.setText((mShowReadCount ? getReadCount(mPublishTaskParams.creditLimit) + "+" : ""));
                            mSeekBarWithIndicator.setDownText(Integer.valueOf(mPublishTaskParams.creditLimit));
                            break;
                    }
                    updateViewWithOutLinks();
                    break;
            }
        }
    }

    /**
     * Fresh Calendar for the current time. The date dialogs reset it before opening so their
     * default is now.
     */
    private void initCalendar() {
        mInitCalendar = Calendar.getInstance();
    }

    private Calendar mRecordCalendar;//用于自定义dialog，在dismix时保留上次选择的日期

    /**
     * Only the link is checked, with URLUtil.isValidUrl; an invalid link shows a toast and blocks
     * submit.
     */
    private boolean checkInputContentValid() {
        boolean isValid = true;
        if (!URLUtil.isValidUrl(mPublishTaskParams.url)) {
            isValid = false;
            showToast(R.string.url_failed);
        }
        return isValid;
    }

    /**
     * Single handler for every bound click, dispatched on the view's id.
     */
    @OnClick({R.id.btn_submit, R.id.cover, R.id.list_links, R.id.clean,
            R.id.list_add_award, R.id.list_type, R.id.tv_wechat_official_linke,
            R.id.tv_what_is_credit_max, R.id.list_time_start, R.id.list_time_end, R.id.iv_publish_task_credit_switch, R.id.task_close,
            R.id.list_leave_msg})
    public void onClick(View v) {
        // Every click first closes any tag delete popup and applies the credit minimum of 20,
        // before the click's own action.
        removeDeleteView();
        judgeCreditMin();
        switch (v.getId()) {
            case R.id.btn_submit:
                ActionUtils.action(this, ActionUtils.TUI_TASK_PUBLISH_SUBMIT);
                // The result carrying the credit limit is set before validation, so it is already
                // in place when a submit callback calls finish.
                setResult(RESULT_OK, new Intent().putExtra(TASK_LIMIT_CREDIT, Double.valueOf(mPublishTaskParams.creditLimit)));
                if (checkInputContentValid()) {
                    if (mTask == null) doSubmit();
                    else taskSubmitUpdate();
                }
                break;
            case R.id.list_add_award:
                // The container is handed to the app's blur observable before the filter screen
                // opens.
                BangTuiKeApp.getInstance().getBlurImageObservable().updateBg(mContainer);
                Navigator.startTaskFilterActivityForResult(this, FilterType.REWARD_ALL);
                break;
            case R.id.list_type:
                BangTuiKeApp.getInstance().getBlurImageObservable().updateBg(mContainer);
                Navigator.startTaskFilterActivityForResult(this, FilterType.CATEGORY_DEFAULT);
                break;
            case R.id.clean:
                mListLinks.setText2("");
                break;
            case R.id.task_close:
                // Closing the preview shows the URL child again and shrinks the switcher to the
                // URL container's height.
                mVSTaskInfo.showPrevious();
                showTaskUrl();
                break;
            case R.id.tv_wechat_official_linke:
                ActionUtils.action(this, ActionUtils.TUI_TASK_PUBLISH_HOW_TO_GET_LINKURL);
                Navigator.startHowToUploadActivity(this, UploadImageType.URL);
                break;
            case R.id.tv_what_is_credit_max:
                ActionUtils.action(this, ActionUtils.TUI_TASK_PUBLISH_WHAT_IS_CREDIT_LIMIT);
                DialogUtils.checkConfirmDialog(this,
                        getString(R.string.what_is_max_credit),
                        getString(R.string.i_know), new DialogUtils.DialogListener() {
                            @Override
                            public void oKBtn() {
                            }

                        });
                break;
            case R.id.iv_publish_task_credit_switch://积分上限转化
                // Toggles between the two credit inputs. The typed field, the read count and the
                // seek bar text are all refreshed from the params before the state flips.
                if (mCreditSwitcher){
                    mVSTaskCredits.showNext();
                }else {
                    mVSTaskCredits.showPrevious();
                }
                mEdCredit.setText(String.valueOf(mPublishTaskParams.creditLimit));
                mTvReadCount.setText((mShowReadCount ? getReadCount(mPublishTaskParams.creditLimit) + "+" : ""));
                mSeekBarWithIndicator.setDownText(Integer.parseInt(mPublishTaskParams.creditLimit));
                mCreditSwitcher = !mCreditSwitcher;
                break;
            case R.id.list_time_start:
                initCalendar();//用于让默认为当前日期
                mStartCalendar = mInitCalendar;
                showDateTimeDialog(mListTimeStart, mStartCalendar);
                break;
            case R.id.list_time_end:
                // Before any start dialog, the end dialog defaults to now; after one, it starts
                // from mRecordCalendar, the last confirmed dialog value. The calendar only matters
                // when the end field is empty.
                if (mStartCalendar == null) {
                    initCalendar();//用于让默认为当前日期
                    mEndCalendar = mInitCalendar;
                } else {
                    mEndCalendar = mRecordCalendar;
                }
                showDateTimeDialog(mListTimeEnd, mEndCalendar);
                break;
            case R.id.cover:
                // Expanding: after the slide, the container grows by half the cover's height, so
                // 400 with a 100-tall cover gives 450. The old height is saved for collapsing.
                if (!mShowOrCover) {
                    ObjectAnimator objectAnimator = moveCoverContainerAnimator(cover, true);
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mShowOrCover = !mShowOrCover;
                            ViewGroup.LayoutParams layoutParams = coverContainer.getLayoutParams();
                            mCoverContainerHeight = coverContainer.getHeight();
                            layoutParams.height = mCoverContainerHeight + cover.getHeight() / 2;
                            coverContainer.requestLayout();
                            mCoverText.setText(R.string.task_publish_cover_dispree);
                            mCoverText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_double_arrow_up, 0, 0);
                        }
                    });
                    objectAnimator.start();
                } else {
                    // Collapsing slides the cover back and restores the saved height.
                    ObjectAnimator objectAnimator = moveCoverContainerAnimator(cover, false);
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            mShowOrCover = !mShowOrCover;
                            ViewGroup.LayoutParams layoutParams = coverContainer.getLayoutParams();
                            layoutParams.height = mCoverContainerHeight;
                            coverContainer.requestLayout();
                            mCoverText.setText(R.string.task_publish_cover_show);
                            mCoverText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_double_arrow_down, 0, 0);

                        }
                    });
                    objectAnimator.start();
                }
                break;
        }
    }

    /**
     * Saves the dialog's chosen date and time. The minute spinner's index, 0 to 3, maps to 0 or 30
     * minutes via (index % 2) * 30, so index 3 gives 30. API 23 and above use getHour and
     * getMinute; older versions use the deprecated getters.
     */
    private void recordDateTime() {
        mRecordCalendar = Calendar.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mRecordCalendar.set(mDatePicker.getYear(), mDatePicker.getMonth(),
                    mDatePicker.getDayOfMonth(), mTimePicker.getHour(), (mTimePicker.getMinute() % 2) * 30);
        } else {
            mRecordCalendar.set(mDatePicker.getYear(), mDatePicker.getMonth(),
                    mDatePicker.getDayOfMonth(), mTimePicker.getCurrentHour(), (mTimePicker.getCurrentMinute() % 2) * 30);
        }

    }

    /**
     * Builds a date and 24-hour time dialog for the start or end field. An existing yyyy-MM-dd
     * HH:mm value seeds the pickers: the month is shifted to the picker's zero-based month, and
     * the minute is divided by 30 to pick spinner index 0 or 1. An empty value seeds only the
     * date, from calendar.
     */
    private void showDateTimeDialog(final SeparateListItem timeView, Calendar calendar) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final Dialog dialog;
        final View view = View.inflate(this, R.layout.dialog_date_time_view, null);
        mDatePicker = (DatePicker) view.findViewById(R.id.date_picker);
        mTimePicker = (TimePicker) view.findViewById(R.id.time_picker);
        mTimePicker.setIs24HourView(true);
        setTimePickerInterval(mTimePicker);
        Button button = (Button) view.findViewById(R.id.btn_submit);
        builder.setView(view);
        String dateString = timeView == mListTimeStart ? getStartDay() : getEndDay();
        if (!TextUtils.isEmpty(dateString)) {
            String[] date = getDate(dateString);
            mDatePicker.init(Integer.valueOf(date[0]), Integer.valueOf(date[1]) - 1, Integer.valueOf(date[2]), null);
            mTimePicker.setCurrentHour(getHour(dateString));
            mTimePicker.setCurrentMinute(getMinute(dateString) / 30);
        } else {
            mDatePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        }
        mTimePicker.setIs24HourView(true);
        dialog = builder.create();
        dialog.show();
        // Confirm formats the pickers back into yyyy-MM-dd HH:mm, stores the result as start or
        // end, records it for the end dialog, refreshes the views and closes.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringBuffer sb = new StringBuffer();
                sb.append(String.format("%d-%02d-%02d", mDatePicker.getYear(),
                        mDatePicker.getMonth() + 1,
                        mDatePicker.getDayOfMonth()));
                sb.append(" ");

                sb.append(String.format("%02d:%02d", mTimePicker.getCurrentHour(), (mTimePicker.getCurrentMinute() % 2) * 30));
                if (timeView == mListTimeStart) {
                    updateStartTime(sb.toString());
                } else {
                    updateEndTime(sb.toString());
                }
                recordDateTime();
                updateView();
                dialog.dismiss();
            }
        });
    }

    /**
     * Splits the first ten characters on dashes into year, month and day strings.
     */
    private String[] getDate(String dateString) {
        return dateString.substring(0, 10).split("-");
    }

    private int getHour(String dateString) {
        // The hour is at characters 11 and 12 of yyyy-MM-dd HH:mm.
        String hour = dateString.substring(11, 13);
        return Integer.valueOf(hour);
    }

    private int getMinute(String dateString) {
        // The minute is at characters 14 and 15.
        String minute = dateString.substring(14, 16);
        return Integer.valueOf(minute);
    }

    private void updateStartTime(String time) {
        if (isEditAbleAll()) {
            mPublishTaskParams.startTime = time;
        } else {
            mPublishTaskParams.startTime = time;
        }
    }

    private void updateEndTime(String time) {
        if (isEditAbleAll()) {
            mPublishTaskParams.endTime = time;
        } else {
            mPublishTaskParams.endTime = time;
        }
    }

    private String getStartDay() {
        return isEditAbleAll() ?
                mPublishTaskParams.startTime : mPublishTaskParams.startTime;
    }

    private String getEndDay() {
        return isEditAbleAll() ? mPublishTaskParams.endTime
                : mPublishTaskParams.endTime;
    }

    private boolean isEditAbleAll() {
        return false;
    }

    /**
     * Turns the minute spinner into half-hour steps: its range becomes 0 to 3, with labels 00, 30,
     * 00, 30 so that there are four labels for four positions. The spinner is found through
     * reflection by the platform's internal minute id. If that fails, the exception is printed and
     * the picker keeps its normal minutes.
     */
    @SuppressLint("NewApi")
    private void setTimePickerInterval(TimePicker timePicker) {
        final int TIME_PICKER_INTERVAL = 30;
        try {
            NumberPicker minutePicker = (NumberPicker) timePicker.findViewById(
                    Class.forName("com.android.internal.R$id").getField("minute").getInt(null));
            minutePicker.setMinValue(0);
            minutePicker.setMaxValue(3);
            List<String> displayedValues = new ArrayList<>();
            for (int i = 0; i < 60; i += TIME_PICKER_INTERVAL) {
                displayedValues.add(String.format("%02d", i));
            }
            for (int i = 0; i < 60; i += TIME_PICKER_INTERVAL) {
                displayedValues.add(String.format("%02d", i));
            }
            minutePicker.setDisplayedValues(displayedValues.toArray(new String[0]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Applies the fetched preview title and image on the thread that built the activity. The
     * message carries nothing; only the stored mTaskTitle and mTaskImage are read.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            mTaskText.setText(mTaskTitle);
            ImageDisplayUtils.displayImage(mTaskAvatar, mTaskImage);

            super.handleMessage(msg);
        }
    };

    /**
     * On the first resume only, waits ANIMATOR_DURATION so layout has run and the measured heights
     * are set. It then records the preview and URL container heights, shrinks the switcher to the
     * URL height and reads the clipboard link.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isFirst) {
            mVSTaskInfo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTaskInfoContainerMeasuredHeight = mTaskInfoContainer.getMeasuredHeight();
                    mTaskUrlContainerMeasuredHeight = mTaskUrlContainer.getMeasuredHeight();
                    showTaskUrl();
                    initData();

                }
            }, ANIMATOR_DURATION);
            // Flipped right away, so a resume during the delay does not schedule a second run.
            isFirst = !isFirst;
        }
    }

    private boolean isFirst = true;


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(ActionUtils.PUBLISH_TASK);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The preview callbacks check for null, so a reply after destroy no longer updates views
        // through the handler.
        handler = null;
        if (activity == this) activity = null;
    }


    /**
     * Slides the view down by its own height, or back up when isStartAnimation is false. A view
     * with top 200 that is 100 tall moves on y from 200 to 300. The listener added here only calls
     * the base behavior in both callbacks.
     */
    public ObjectAnimator moveCoverContainerAnimator(final View view, boolean isStartAnimation) {
        float topY = view.getTop();
        float movetoY = topY + view.getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "y", isStartAnimation ? topY : movetoY, isStartAnimation ? movetoY : topY);
        animator.setInterpolator(new OvershootInterpolator());
        animator.setDuration(ANIMATOR_DURATION);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });

        return animator;
    }


    /**
     * Latest preview title and image URL, written by the fetch callback and read by the handler. A
     * failed fetch keeps the previous image.
     */
    private String mTaskTitle;
    private String mTaskImage;

    /**
     * Heights measured once after the first resume; the preview switcher is resized to one or the
     * other.
     */
    private int mTaskInfoContainerMeasuredHeight;
    private int mTaskUrlContainerMeasuredHeight;

    /**
     * Requests a preview of the link. A missing reply or an empty title shows a fixed failure
     * title, a failure with code 1 shows the server's message, and other failures change nothing.
     * When something is shown, the switcher moves to its preview child and takes the preview
     * container's height.
     */
    private void showTaskTitleAndCover(String path) {//获取titile and image
        mTaskService.getCurlFetch(path, new BaseHttpCallback<TaskFetch>() {
            @Override
            public void onRequestComplete(Response<TaskFetch> response) {
                super.onRequestComplete(response);

                if (response.mData == null) {
                    mTaskTitle = "预览失败";
                } else {
                    if (TextUtils.isEmpty(response.mData.title)) {
                        mTaskTitle = "预览失败";
                    } else {
                        mTaskImage = response.mData.image;
                        mTaskTitle = response.mData.title;
                    }
                }
                if (handler != null) handler.sendMessage(new Message());
                // Child 0 is the URL view and child 1 the preview; showNext runs only while the
                // switcher is still on 0.
                if (mVSTaskInfo.getDisplayedChild() == 0) mVSTaskInfo.showNext();
                mVSTaskInfo.getLayoutParams().height = mTaskInfoContainerMeasuredHeight;
                mVSTaskInfo.requestLayout();
            }

            @Override
            public void onRequestFailure(Response response) {
                if (response.mCode == 1) {
                    mTaskTitle = response.mMsg;
                    if (handler != null) handler.sendMessage(new Message());
                    if (mVSTaskInfo.getDisplayedChild() == 0) mVSTaskInfo.showNext();
                    mVSTaskInfo.getLayoutParams().height = mTaskInfoContainerMeasuredHeight;
                    mVSTaskInfo.requestLayout();
                }
            }
        });
    }

    /**
     * Sizes the switcher to the URL container's measured height.
     */
    private void showTaskUrl() {
        mVSTaskInfo.getLayoutParams().height = mTaskUrlContainerMeasuredHeight;
        mVSTaskInfo.requestLayout();
    }


}
