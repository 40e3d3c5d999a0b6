// Stand-in for MeiQia's chat screen (the customer-service chat SDK is not served): a plain screen
// that shows the client id and name it was opened with; no agent is reached.
package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.meiqia.core.MQManager;

import java.util.HashMap;

public class MQChatStandInActivity extends Activity {

    static final String EXTRA_CLIENT_ID = "extra_client_id";
    static final String EXTRA_CLIENT_INFO = "extra_client_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String clientId = getIntent().getStringExtra(EXTRA_CLIENT_ID);
        if (clientId == null) {
            clientId = MQManager.getInstance(this).getCurrentClientId();
        }
        HashMap<?, ?> info = (HashMap<?, ?>) getIntent().getSerializableExtra(EXTRA_CLIENT_INFO);
        Object name = info != null ? info.get("name") : null;
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(16);
        text.setText("在线客服\n客户 ID：" + clientId + (name != null ? "\n" + name : ""));
        setContentView(text);
        setTitle("在线客服");
    }
}
