/*
 * Hosts the libgdx game and handles the ads and the exit prompt around it. onCreate starts
 * MainGame with a messenger that posts game events to the handler. It also stores the screen's
 * longer and shorter sides in static fields, prepares the exit dialog, and reads config values
 * that decide which ad slots are active. Pressing Back shows the exit dialog and, when the first
 * flag is '1', a pop-up ad.
 */
package com.obvitor.studio.dont.pileup;

import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.obvitor.studio.common.api.AppConnect;
import com.obvitor.studio.dont.pileup.assets.Callback;
import com.obvitor.studio.dont.pileup.screen.MainGame;
import com.obvitor.studio.newyeartetris.R;

public class MainActivity extends AndroidApplication {
    public static int maxDimension; //屏幕最大边长度
    public static int minDimension;

    public ExitDialog exitDialog; // 退出确认对话框
    String adAppId;
    private int pendingCount = 0;
    
    /**
     * Created with the field initializers, before handler exists; its messages reach MainHandler
     * only once onCreate has assigned handler.
     */
    private Callback messenger = new ActivityMessenger(this);
    byte[] adFlags;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        AppConnect.getInstance(this);
    	AppConnect.getInstance(this).setCrashReport(false);
    	
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useGL20 = false; //使用GL1.x
        initialize(new MainGame(messenger, getPackageName()), config);
        
        //获取屏幕分辩率
    	Display display = getWindowManager().getDefaultDisplay();
    	// For a 720 x 1280 display, maxDimension becomes 1280 and minDimension 720 in either
    	// orientation; ExitDialog sizes itself from minDimension.
    	maxDimension = display.getWidth() > display.getHeight() ? display.getWidth() : display.getHeight();
    	minDimension = display.getWidth() < display.getHeight() ? display.getWidth() : display.getHeight();
    	
        // Created here on the main thread, so game messages sent through the messenger are handled
        // on that thread.
        handler = new MainHandler(this);
        
        exitDialog = new ExitDialog(this);
        exitDialog.loadMessage();
        exitDialog.setOkListener(new ExitOkListener(this));
        
      //应用推荐
        AppConnect.getInstance(this).initPopAd(this);  //请先在这里初始化

        adAppId = AppConnect.getInstance(this).getConfig("AD_APP_ID", "YOUR_AD_APP_ID");
        // An empty config value is treated the same as a missing one.
        if (adAppId == null || adAppId.equals("")) {
        	adAppId = "YOUR_AD_APP_ID";
        }
        
        // The remote flag string is read byte by byte. Index 0 gates the exit pop ad, index 1 the
        // banner, and index 2 becomes MainGame.moreGamesFlag. A null value, or one shorter than
        // three characters, falls back to "2222".
        String tempFlags = AppConnect.getInstance(this).getConfig("newyear_360_14", "2222");
        if (tempFlags == null || tempFlags.length() < 3) {
        	tempFlags = "2222";
        }
        // Later checks compare single bytes with the character '1'; for example "1102" turns on
        // the pop ad and the banner and sets moreGamesFlag to '0'.
        adFlags = tempFlags.getBytes();
        System.out.println("ad1=" + adFlags[0] + ", ad2=" + adFlags[1]);
        
        MainGame.moreGamesFlag = adFlags[2];
        
        //广告
        if (adFlags[1] == '1') {
    		LayoutInflater mInflater = LayoutInflater.from(this);
    		View view = mInflater.inflate(R.layout.main, null);
    		// The banner view is added on top of the game view rather than replacing it, spanning
    		// the full width at its own height.
    		addContentView(view,
    		    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    		LinearLayout adLayout = view.findViewById(R.id.ad);
    		AppConnect.getInstance(this).showBannerAd(this, adLayout);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back shows the dialog, but the event still goes on to super.onKeyDown, as every other
        // key does.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitDialog != null) {
                exitDialog.show();
                if (adFlags[0] == '1') {
                	 //退出推荐（插屏）
                	AppConnect.getInstance(this).showPopAd(this);
                }
                System.out.println("adShowFlag=" + adFlags[0]);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
