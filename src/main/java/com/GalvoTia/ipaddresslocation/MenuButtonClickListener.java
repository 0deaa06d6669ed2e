/*
 * Opens the bottom-sheet menu when the menu button is tapped. It hands itself to a new
 * BottomSheetMenuItemListener so that listener can reach the main activity.
 */
package com.GalvoTia.ipaddresslocation;

import android.view.View;

import com.velsarex.bottomsheetmenu.BottomSheetMenu;

public final class MenuButtonClickListener implements View.OnClickListener
{
	public final MainActivity activity;
    
    public MenuButtonClickListener(MainActivity activity) 
	{
        this.activity = activity;
    }
	
    @Override
    public void onClick(View menuButton) 
	{
        new BottomSheetMenu.Builder(activity.
			mainActivity, new BottomSheetMenuItemListener(this)).show();
    }
}
