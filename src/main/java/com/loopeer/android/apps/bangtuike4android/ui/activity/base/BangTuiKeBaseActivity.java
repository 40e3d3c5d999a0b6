/*
 * Shared base for the app's screens. Once a layout is set, it binds the optional toolbar views,
 * locks the screen to portrait, installs the toolbar as the action bar and applies any title
 * passed in the intent. Titles go to the custom title view when there is one, and otherwise to the
 * toolbar. Lifecycle hooks report resume and pause to Umeng analytics and point the app's
 * current-activity reference at the resumed screen. They also send a "resume" tip request when the
 * screen returns after onStop found the whole app in the background.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.laputapp.ui.BaseActivity;
import com.loopeer.android.apps.bangtuike4android.BangTuiKeApp;
import com.loopeer.android.apps.bangtuike4android.R;
import com.loopeer.android.apps.bangtuike4android.api.ServiceFactory;
import com.loopeer.android.apps.bangtuike4android.api.callback.BaseHttpCallback;
import com.loopeer.android.apps.bangtuike4android.util.AccountUtils;
import com.loopeer.android.apps.bangtuike4android.util.DeviceUtils;
import com.loopeer.android.apps.bangtuike4android.util.LocationUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BangTuiKeBaseActivity extends BaseActivity {

    @Nullable
    @Bind(R.id.toolbar)
    protected Toolbar mToolbar;

    @Nullable
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;

    /**
     * When true, the Home/Up item finishes this activity instead of using the default handling.
     * Only setHomeAsFinish sets it.
     */
    private boolean mHomeAsFinish;
    /**
     * Starts true, so the first onResume sends no tip. onStop clears it when the app has left the
     * foreground, and the next onResume sends one tip and sets it back to true.
     */
    private boolean isActive = true;

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Binding has to follow super.setContentView because the toolbar views exist only once the
        // layout is inflated.
        ButterKnife.bind(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setupToolbar();
        // The intent title is applied after setupToolbar, so onTitleChanged can route it to the
        // toolbar views. An absent or empty extra keeps the default title.
        String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    private void setupToolbar() {
        if (mToolbar == null) return;
        setSupportActionBar(mToolbar);

        try {
            // The Up arrow appears only for activities that declare a parent in the manifest. A
            // NameNotFoundException leaves it hidden.
            if (NavUtils.getParentActivityName(this, getComponentName()) != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // With a custom title view present, the action bar's own title is hidden so the text is
        // not shown twice.
        if (mToolbarTitle != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The custom title view wins over the toolbar title. When the layout has neither view, the
        // title only reaches the framework.
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
            return;
        }
        if (mToolbar != null) {
            mToolbar.setTitle(title);
            return;
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showToast(int msgId) {
        Toast.makeText(this, msgId, Toast.LENGTH_SHORT).show();
    }

    public void setHomeAsFinish(boolean homeAsFinish){
        // With no action bar yet, this does nothing and does not even store the flag.
        if (getSupportActionBar()!= null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(homeAsFinish);
            mHomeAsFinish = homeAsFinish;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                if (mHomeAsFinish){
                    finish();
                    result = true;
                }else {
                    result = super.onOptionsItemSelected(item);
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Marks this activity as current for app-wide code. clearReferences undoes this on pause
        // and destroy.
        BangTuiKeApp.getInstance().setCurrentActivity(this);
        if(!isActive) {
            isActive = true;
            LocationUtils locationUtils=new  LocationUtils();
            Location location =locationUtils.getLocation(getApplicationContext()) ;
            // A missing location is sent as 0,0. The plain BaseHttpCallback means the reply is not
            // inspected here.
            ServiceFactory.getCommonService().justGetTip(BangTuiKeApp.getAppInfo().version,
                    BangTuiKeApp.getInstance().channelId,
                    DeviceUtils.getDeviceModel(),
                    "Android",
                    AccountUtils.getCurrentAccountId(),
                    "resume",
                    getClass().getSimpleName(),
                    "",
                    "0",
                    location == null ? 0 : location.getLatitude(),
                    location == null ? 0 : location.getLongitude(),
                    new BaseHttpCallback()
            );
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        clearReferences();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Inactivity is flagged only when the whole app process has left the foreground, so moving
        // between this app's own screens sends no tip.
        if (!isAppOnForeground()) {
            isActive = false;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearReferences();
    }

    private void clearReferences() {
        Activity currActivity = BangTuiKeApp.getInstance().getCurrentActivity();
        // The shared reference is cleared only if it still points here. This keeps the entry of a
        // newer screen that resumed before this one was destroyed.
        if (this.equals(currActivity))
            BangTuiKeApp.getInstance().setCurrentActivity(null);
    }
    /**
     * Returns true only when a running process named after this package has foreground importance.
     * A null process list counts as background.
     */
    public boolean isAppOnForeground() {

        boolean isOnForeground = false;
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                //The name of the process that this object is associated with.
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isOnForeground = true;
                    break;
                }
            }
        }
        return isOnForeground;
    }
}
