/*
 * Builds a vertical layout in code with the protocol text and Agree and Disagree buttons. Agree
 * saves the consent flag through SharedInfoService, enables user info in HiAd, and asks for
 * PermissionUtil's run-time permissions. Whatever the user answers, the permission callback then
 * starts SplashActivity and closes this screen. Disagree only closes it.
 */
package org.garlebex.hms.media.protocol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.HiAd;

import org.garlebex.hms.media.SplashActivity;
import org.garlebex.util.PermissionUtil;
import org.garlebex.util.SharedInfoService;

/**
 * Shows the ads' privacy protocol; the splash goes on to the ads once it is agreed.
 */
public class ProtocolActivity extends Activity {
    private static final String TAG = "HMS_MEDIA";
    /**
     * Ties the callback to this request; other request codes reach only super.
     */
    private static final int REQUEST_PERMISSIONS = 1;
    public static final String PROTOCOL_TEXT = "This app shows HUAWEI Ads. To show ads that suit you, "
            + "HUAWEI Ads uses your device information and ad interaction data. "
            + "Agree to this privacy protocol to go on.";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(PROTOCOL_TEXT);
        layout.addView(text);

        Button agree = new Button(this);
        agree.setText("Agree");
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "ProtocolActivity -> agree");
                // Saved before the permission dialog, so consent does not depend on which
                // permissions are granted.
                SharedInfoService.getInstance(ProtocolActivity.this).setIsAgreeProtocol(true);
                HiAd.getInstance(ProtocolActivity.this).enableUserInfo(true);
                // The Activity method from API 23; the answer arrives in
                // onRequestPermissionsResult.
                requestPermissions(PermissionUtil.PERMISSIONS, REQUEST_PERMISSIONS);
            }
        });
        layout.addView(agree);

        Button disagree = new Button(this);
        disagree.setText("Disagree");
        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "ProtocolActivity -> disagree");
                // Writes no false flag and makes no HiAd call, so a stored value stays as it was.
                finish();
            }
        });
        layout.addView(disagree);
        setContentView(layout);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not read: denied, partly granted or cancelled requests all continue to
        // the splash.
        if (requestCode == REQUEST_PERMISSIONS) {
            Log.d(TAG, "ProtocolActivity -> permissions answered, back to the splash");
            startActivity(new Intent(this, SplashActivity.class));
            // Closing here keeps Back on the splash from returning to the protocol.
            finish();
        }
    }
}
