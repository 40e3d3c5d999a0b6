/*
 * Carries a QR token and a URL, both as plain strings.
 */
package com.loopeer.android.apps.bangtuike4android.model;

import com.laputapp.model.BaseModel;

public class ScanQrCode extends BaseModel{

    public String qr_token;
    public String url;

}
