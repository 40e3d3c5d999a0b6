/*
 * Screens with a single save action in the toolbar extend this class. The menu item's title and
 * its click handling come from a MenuListener, and Home is set to finish the screen.
 */
package com.loopeer.android.apps.bangtuike4android.ui.activity.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.loopeer.android.apps.bangtuike4android.R;

public class BaseToolbarActivity extends BangTuiKeBaseActivity {
    private MenuListener mMenuListener;
    protected MenuItem editMenu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHomeAsFinish(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        editMenu= menu.findItem(R.id.action_save);
        // The listener is used without a null check, so setOnMenuClickListener must run before the
        // options menu is created.
        editMenu.setTitle(mMenuListener.getRightTitle());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id= item.getItemId();
        switch (id){
            // Save is consumed here. Every other item, including Home, goes to the base class
            // handling.
            case R.id.action_save:
                mMenuListener.doActionSave();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    public interface MenuListener{
        String getRightTitle();
        void doActionSave();
    }
    public void setOnMenuClickListener(MenuListener menuListener) {
        mMenuListener = menuListener;
    }
}
