/*
 * Settings screen with two switches built in code, one for quick reply and one for SMS quick
 * reply, each showing and writing its own stored preference. Turning a switch on also asks for
 * what that feature needs at runtime: overlay permission for quick reply, and SMS receive and send
 * permissions for SMS reply.
 */
package com.beldezo.ios.main.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.hexati.lockscreentemplate.util.PreferencesUtils;
import com.lockscreen.ios11.locker.R;

import static android.Manifest.permission.RECEIVE_SMS;
import static android.Manifest.permission.SEND_SMS;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Build.VERSION.SDK_INT;

public class QuickReplySettings extends Activity implements CompoundButton.OnCheckedChangeListener {

	private Switch quickReply;

	@Override
	protected void onCreate(Bundle state) {
		super.onCreate(state);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// Only this switch is kept, because the change handler tells the two switches apart by
		// comparing against it.
		this.quickReply = addSwitch(root, R.string.quick_reply, PreferencesUtils.isQuickReplyEnabled(this));
		addSwitch(root, R.string.sms_quick_reply, PreferencesUtils.isSmsQuickReplyEnabled(this));
		setContentView(root);
	}

	private Switch addSwitch(LinearLayout root, int text, boolean checked) {
		Switch view = new Switch(this);
		view.setText(text);
		view.setChecked(checked);
		view.setOnCheckedChangeListener(this);
		root.addView(view);
		return view;
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean checked) {
		if (view == this.quickReply) {
			// The preference is saved whether or not the permission is then granted;
			// SettingsManager.isQuickReplyConfigured checks both.
			PreferencesUtils.setQuickReplyEnabled(this, checked);
			if (checked && SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
				startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
			}
		} else {
			PreferencesUtils.setSmsQuickReplyEnabled(this, checked);
			// Asks only when at least one of the two permissions is missing; turning the switch
			// off requests nothing.
			if (checked && SDK_INT >= 23 && (checkSelfPermission(RECEIVE_SMS) != PERMISSION_GRANTED || checkSelfPermission(SEND_SMS) != PERMISSION_GRANTED)) {
				requestPermissions(new String[] {RECEIVE_SMS, SEND_SMS}, 1);
			}
		}
	}
}
