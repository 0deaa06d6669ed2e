/*
 * Builds and handles the main screen's bottom-sheet menu. On creation it picks one of two menu
 * layouts from the B preference and hides the activity's banner and native ad views. When an item
 * is chosen it opens the support-mail dialog or launches another screen, then shows those ad views
 * again. All activity state is reached through the MenuButtonClickListener that created this
 * listener.
 */
package com.GalvoTia.ipaddresslocation;

import android.app.Dialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.GalvoTia.defaults.browser.BActivity;
import com.GalvoTia.defaults.browser.FileStore;
import com.GalvoTia.defaults.subscription.SubscriptionFragment;
import com.GalvoTia.ipaddresslocation.ui.activity.OtherApplicationsFragment;
import com.GalvoTia.ipaddresslocation.ui.activity.Settings;
import com.velsarex.bottomsheetmenu.BottomSheetMenu;

import config.PrefsHolder;

import supportmail.CharacterCountReducer;
import supportmail.CloseDialogClickListener;
import supportmail.SendButtonClickListener;
import supportmail.SendCooldownTimer;

public final class BottomSheetMenuItemListener implements BottomSheetMenu.BottomSheetMenuListener
{
	public final MenuButtonClickListener menuButtonClickListener;
	
	public BottomSheetMenuItemListener(MenuButtonClickListener menuButtonClickListener)
	{
		this.menuButtonClickListener = menuButtonClickListener;
	}
	
	@Override
	public void onCreateBottomSheetMenu(MenuInflater inflater, Menu menu) 
	{
		// A missing preference defaults to false, which gives the plain menu layout.
		boolean enableB = PrefsHolder.getBoolean("B", false);
		if(enableB)
		{
			inflater.inflate(R.menu.option_bottomb, menu);
			
			// The override touches only item 0, and only when that item is action_b.
			if(menu.getItem(0).getItemId() == R.id.action_b)
			{
				menu.getItem(0).setTitle(FileStore.decodeBase64(""));
				menu.getItem(0).setIcon(R.drawable.xb_bt);
			}
		}
		else
		{
			inflater.inflate(R.menu.option_bottom, menu);
		}
		
		// Ads are hidden while the sheet is open. Either view may be null, so each is checked
		// before use.
		if(menuButtonClickListener.activity.admobBanner != null)
		{
			menuButtonClickListener.activity.admobBanner.setVisibility(View.GONE);
		}
		
		if(menuButtonClickListener.activity.nativeAdsContainer != null)
		{
			menuButtonClickListener.activity.nativeAdsContainer.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onBottomSheetMenuItemSelected(MenuItem item) 
	{
		MainActivity host = menuButtonClickListener.activity;
		
		switch (item.getItemId()) 
		{
			case R.id.action_support:
			{
				// The dialog is stored on the activity so MailResultHandler can dismiss it and
				// clear the field when a send result arrives.
				host.dialog = new Dialog(host.mainActivity, android.R.style.Theme_Light);
				Dialog dialog = host.dialog;
				
				MainActivity activity = host.mainActivity;
				// This handler receives the 100101 or 100102 result from the mail sender started
				// by the send button.
				final MailResultHandler handler = host.adStateListener;
				
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.supportmail);
				
				final EditText mail1 = dialog.findViewById(R.id.mail1);
				final EditText mail2 = dialog.findViewById(R.id.mail2);
				
				final EditText fieldSubject = dialog.findViewById(R.id.subject);
				final EditText fieldMessage = dialog.findViewById(R.id.message);
				
				final TextView messageSize = dialog.findViewById(R.id.size);
				CharacterCountReducer charCounter = new CharacterCountReducer(messageSize, fieldMessage);
				
				fieldMessage.addTextChangedListener(charCounter);
				
				TextView headerx = dialog.findViewById(R.id.headerx);
				headerx.setText(R.string.support_page);
				
				TextView header = dialog.findViewById(R.id.header);
				header.setText(PrefsHolder.prefs.getString("MAIL", ""));
				
				Button close = dialog.findViewById(R.id.closeButton);
				close.setOnClickListener(new CloseDialogClickListener(dialog));
				
				Button send = dialog.findViewById(R.id.sendButton);
				String sendText = send.getText().toString();
				
				// LAST_MAIL_SEND holds a time in seconds, compared against currentTimeMillis
				// divided by 1000. It reads 0 when nothing was stored.
				long lastMailSend = PrefsHolder.prefs.getLong("LAST_MAIL_SEND", 0L);
				
				long currentTime = System.currentTimeMillis() / 1000;
				// Seconds to wait after the last sent mail
				long waitSeconds = SendButtonClickListener.WAIT_SECONDS;
				
				// Example: mail sent at 1000 s, wait 60 s, now 1030 s. Since 1030 < 1060, the
				// button is disabled.
				if(currentTime < lastMailSend + waitSeconds)
				{
					send.setEnabled(false);
					// The remaining wait is converted to milliseconds: (1060 − 1030) × 1000 =
					// 30000 ms in the example above. The timer also receives the original button
					// label and the last send time.
					SendCooldownTimer cooldownTimer = new SendCooldownTimer((lastMailSend + waitSeconds - currentTime) * 1000, send, sendText, lastMailSend);
					cooldownTimer.start();
				}
				
				// The click listener is attached even while the button is disabled. A disabled
				// view receives no clicks, so it takes effect once the button is enabled again.
				send.setOnClickListener(new SendButtonClickListener(mail1, mail2, activity, fieldSubject, fieldMessage, handler));
				
				dialog.show();
				
				break;
			}
			case R.id.action_otheritems:
			{
				// These screens use request code 0; only the subscription screen passes the
				// activity's own subscriptionRequestCode.
				host.startActivityForResult(new Intent(host.mainActivity, OtherApplicationsFragment.class), 0);
				
				break;
			}
			case R.id.action_b:
			{
				host.startActivityForResult(new Intent(host.mainActivity, BActivity.class), 0);
				
				break;
			}
			case R.id.action_configuration:
			{
				final Intent intent = new Intent(host.mainActivity, Settings.class);
				// Settings is opened through the activity's settingsLauncher instead of
				// startActivityForResult, so its result goes to that launcher.
				host.settingsLauncher.launch(intent);
				
				break;
			}
			case R.id.action_subscribe:
			{
				host.startActivityForResult(new Intent(host.mainActivity, SubscriptionFragment.class), host.subscriptionRequestCode);
				
				break;
			}
		}
		
		// Ad views are shown again after every selection, including an item id that matches no
		// case.
		View adBanner = host.admobBanner;
		if(adBanner != null)
		{
			adBanner.setVisibility(View.VISIBLE);
		}
		
		View nativeAdsContainer = host.nativeAdsContainer;
		if(nativeAdsContainer != null)
		{
			nativeAdsContainer.setVisibility(View.VISIBLE);
		}
	}
}
