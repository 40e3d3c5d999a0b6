package com.loopeer.android.apps.bangtuike4android.ui.activity.base;

/**
 * Shared base of the address pickers opened from the person edit screens. The choice goes back
 * through Navigator.selectLocation.
 */
public abstract class PersonEditSelectAddressBaseActivity extends BangTuiKeBaseActivity {
}
