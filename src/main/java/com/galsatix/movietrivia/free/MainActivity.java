/*
 * Hosts the trivia game in one full-screen Android activity and bridges platform callbacks to a
 * MIDlet-style game: lifecycle events drive the midlet, and touch and trackball input on a
 * SurfaceView reach Display.canvas as pointer and key events. On creation it turns the display
 * size into portrait form (width not above height) and picks one of seven size buckets, whose
 * initializer writes nominal sprite and padding sizes into shared static fields. It then
 * overwrites the screen size with the real one and calls recalculate to derive the dependent
 * layout values. Unless the stored purchase flag is set, a banner ad sits under the surface and
 * its height is taken off the game's screen height.
 */
package com.galsatix.movietrivia.free;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class MainActivity extends Activity
{
	public static final String Flurry = "YOUR_FLURRY_API_KEY";
	public static final String BurstlyAppID = "YOUR_BURSTLY_APP_ID";
	public static final String BurstlyEndGameAdID = "YOUR_BURSTLY_AD_ID";
	public static final String AdMobID = "YOUR_ADMOB_AD_UNIT_ID";
	public final static String saveName = "MovieTriviaFree";
	public static final String buyState = "BuyState";
	public static final String URL_REVIEW = "market://details?id=com.galsatix.movietrivia.free";;
	public static final String URL_PROMO = "https://play.google.com/store/apps/developer?id=Example+Developer";
	/**
	 * Static handle to the most recently created activity, so that static helpers such as
	 * openPromo and other game classes can reach it without a reference being passed in.
	 */
	public static MainActivity activity;
	/**
	 * Shared drawing surface; removeBottomAd replaces it with a fresh instance, so callers should
	 * read this field each time rather than keep an old copy.
	 */
	public static SurfaceViewStub surface;
	/**
	 * Static so the game object outlives activity recreation; onCreate builds one only when this
	 * is null, and onDestroy clears it only when the activity is finishing.
	 */
	public static MIDlet midlet;
	private AdView adView = null;
	/**
	 * Set false in onPause and true in onResume, so other code can tell whether the activity is in
	 * the foreground.
	 */
	public boolean isActive = true;
	/**
	 * Read from shared preferences in onCreate; when true, no ad view is created and the surface
	 * fills the window.
	 */
	public boolean fullVersion = false;

	/**
	 * Portrait-normalised display size in pixels: after each update, awidth is the shorter side
	 * and aheight the longer one.
	 */
	int awidth, aheight;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{	
		activity = this;
		// Analytics is initialised before super.onCreate, using the static activity reference set
		// on the line above.
		FlurryAgent.init(activity, Flurry);		
		
		super.onCreate(savedInstanceState);
		
		// Hardware volume keys then adjust the music stream even when no sound is playing.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The no-title request must come before any content view is set, which is why it precedes
		// addBottomAd's setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		surface = new SurfaceViewStub(this);
		// The callback forwards surface size changes to Display.canvas. The surface built later in
		// removeBottomAd gets no such callback.
		surface.getHolder().addCallback(new SurfaceCallback());
		surface.setFocusable(true);
		surface.setFocusableInTouchMode(true);
		
		SharedPreferences settings =  MainActivity.activity.getSharedPreferences(saveName, MODE_PRIVATE);		
		// A missing key reads as false, so a fresh install starts as the ad-supported version.
		fullVersion = settings.getBoolean(buyState, false);
		
		WindowManager mWMgr = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		awidth = mWMgr.getDefaultDisplay().getWidth();
		aheight = mWMgr.getDefaultDisplay().getHeight();		
		// Swapping makes the logic independent of orientation; for example, a 1280x720 landscape
		// reading becomes awidth 720 and aheight 1280.
		if (aheight < awidth) 
		{
			int t = awidth;
			awidth = aheight; 
			aheight = t;
		}
		
		// The bucket is chosen from the longer side only: 1280 selects init1280, 1920 and anything
		// up to 2000 select init1920, and anything above 2000 selects init2560.
		if (aheight <= 480) 
		{ 
			init480(); 
		} else 
		if (aheight <= 854)
		{
			init854(); 
		} else
		if (aheight <= 960) 
		{ 
			init960(); 
		} else
		if (aheight <= 1024) 
		{ 
			init1024();
		} else 
		if (aheight <= 1280)
		{
			init1280(); 
		} else
		if (aheight <= 2000) 
		{ 
			init1920(); 
		} else
		{
			init2560();
		} 
	
		// The bucket initializer wrote nominal screen sizes; these lines replace them with the
		// real display size while keeping the bucket's sprite sizes.
		GameConst.SCREEN_HEIGHT = aheight;
		GameConst.SCREEN_WIDTH = awidth;
		
		DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    // Overrides the adHeight the bucket set. For density 2.0 and awidth 720, 600*2 = 1200 is
	    // greater than 720, so the banner gets 50*2 = 100 px; a 1600 px wide screen at density 2.0
	    // would get 180 px.
	    if(metrics.density * 600 <= awidth) 
	    	Constants.adHeight = (int)(90 * metrics.density);
	    else
	    	Constants.adHeight = (int)(50 * metrics.density);
	    
		if (midlet == null) 
		{   
			midlet = new MT1CApp();
		}
		
		// Only the free version builds an ad view; addBottomAd then decides the layout from
		// fullVersion and adView.
		if(!fullVersion) 
			initAdView();
		
		addBottomAd();
		// This runs after addBottomAd, which may already have called recalculate with the ad
		// height taken off, so the derived values reflect the final SCREEN_HEIGHT.
		recalculate();
	}
	
	/**
	 * Installs the content view: the bare surface for the full version, otherwise a vertical
	 * layout with the surface above the banner. If neither case holds, no content view is set.
	 */
	void addBottomAd()
	{
		if(fullVersion)
			this.setContentView(surface);
		else
		if(adView != null)
		{
			LinearLayout MainLayout = new LinearLayout(this);
			MainLayout.setOrientation(LinearLayout.VERTICAL);
			LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0);
			// The surface gets the exact remaining height; for example, aheight 1280 and adHeight
			// 100 give a 1180 px surface above a 100 px banner.
			p1.height = aheight - Constants.adHeight;
			MainLayout.addView(surface, p1);
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			p.height = Constants.adHeight;
			MainLayout.addView(adView, p);
			adView.loadAd(new AdRequest.Builder().build()); 
			adView.requestLayout();
			this.setContentView(MainLayout);
			// The game lays out only the area above the banner, so SCREEN_HEIGHT is lowered by the
			// ad height before recalculating.
			GameConst.SCREEN_HEIGHT = aheight - Constants.adHeight;
			recalculate();
		}
	}
	
	/**
	 * Switches to the ad-free layout after a purchase. It runs on the UI thread because it
	 * replaces the content view and destroys the ad view, and it rebuilds the canvas and main menu
	 * so they are laid out for the full height.
	 */
	public void removeBottomAd()
	{
		this.runOnUiThread(new Runnable() { public void run() { 
			
			surface = new SurfaceViewStub(activity);
			surface.setFocusable(true);
			surface.setFocusableInTouchMode(true);
			activity.setContentView(surface);
			if(adView != null)
				adView.destroy();
			adView = null;
			 
    		// With the banner gone, the full aheight belongs to the game again.
    		GameConst.SCREEN_HEIGHT = aheight;
    		recalculate();
			
	        // A new canvas is created because the old surface was replaced above.
	        Manager.myCanvas = new aCanvas();
			try 
			{
				Menu.init();
				Manager.MainMenu = BaseForm.CreateMenu(sString.str_MainMenuHeader, Menu.MAIN_MENU);
				
				// Only a main menu that is currently showing is swapped for the rebuilt one. Any
				// other form stays on screen. Errors while rebuilding are ignored so the repaint
				// still happens.
				if(BaseForm.curentForm.typeForm == BaseForm.MENU_FORM)
					if(((MenuForm)BaseForm.curentForm).menuIndex == Menu.MAIN_MENU)
						BaseForm.Set(Manager.MainMenu);
			} catch (Exception e) { }
        	BaseForm.repaintNow();
		}});
	}
	
	/**
	 * Creates the banner view with the smart banner size and the ad unit id; loading happens later
	 * in addBottomAd and onWindowFocusChanged.
	 */
	private void initAdView()
	{
		DisplayMetrics metrics = new DisplayMetrics();   
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		activity.adView = new AdView(activity);
		activity.adView.setAdSize(AdSize.SMART_BANNER);
		activity.adView.setAdUnitId(AdMobID);
	}

	public void onResume() 
	{
		System.out.println("onResume");
		super.onResume();
		try
		{
			// Each resume restarts the midlet; a state-change refusal is only printed, and the
			// activity still marks itself active.
			midlet.startApp();
		} catch (MIDletStateChangeException e)
		{
			e.printStackTrace();
		}
		isActive = true;
		
		// The ad view is paused and resumed together with the activity; it is null in the full
		// version and after removeBottomAd.
		if(adView != null)
			adView.resume();
	}

	public void onPause()
	{
		System.out.println("OnPause");
		isActive = false;
		super.onPause();
		// The midlet is paused on every onPause, after isActive has already been cleared.
		midlet.pauseApp();
		if(adView != null)
			adView.pause();
	}
		
	public void onDestroy()
	{
		super.onDestroy();
		// Only a real finish destroys the midlet. A configuration-change destroy keeps it in the
		// static field for the next onCreate.
		if (isFinishing()) 
		{
			try
			{
				midlet.destroyApp(true);
				midlet = null;
			} catch (MIDletStateChangeException e) { }
		}
		
		// Releases the banner's resources; adView is null in the full version and after
		// removeBottomAd, so nothing is done then.
		if(adView != null)
			adView.destroy();
	}

	@Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        // Only ad-supported layouts react to focus gain; the work is delayed by 1000 ms and run on
        // the surface's message queue.
        if(hasFocus && adView != null && surface != null)
		{
        	surface.postDelayed(new Runnable() { public void run() {
        		try
        		{
        			// Re-applies fullscreen, re-lays out the surface and requests a fresh ad; any
        			// Throwable here is ignored, so a failure leaves the current layout as it is.
        			MainActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	             	surface.requestLayout();	             	
	             	adView.loadAd(new AdRequest.Builder().build());
        		} catch(Throwable e){}
         	}}, 1000);
		}
    }
    
    /**
     * Remeasures the visible frame whenever window attributes change. It acts only after onCreate
     * has set positive sizes, because this callback can fire before that, and the window's decor
     * must not be built before onCreate asks for no title.
     */
    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) 
    {
    	if(aheight > 0 && awidth > 0)
    	{
    	Window window = getWindow();
    	Rect rect = new Rect();
    	window.getDecorView().getWindowVisibleDisplayFrame(rect);
	    	// The visible frame's bottom and right edges are taken as its height and width, which
	    	// matches the frame size only when the frame starts at the origin.
	    	aheight = rect.bottom;
	    	awidth = rect.right;	    	
			if (aheight < awidth) 
			{
				int t = awidth;
				awidth = aheight; 
				aheight = t;
			}
			GameConst.SCREEN_HEIGHT = aheight;
			// With a banner present, the surface's layout height and SCREEN_HEIGHT both leave room
			// for the ad; for example, aheight 1184 and adHeight 100 give 1084.
			if(Constants.adHeight != 0 && surface != null && adView != null)
			{
				surface.getLayoutParams().height = aheight - Constants.adHeight;
				GameConst.SCREEN_HEIGHT= aheight - Constants.adHeight;
			}
			recalculate();
	    	BaseForm.repaintNow();
    	}
		// The base handler is called on every path, including the early case where the sizes are
		// not yet set.
		super.onWindowAttributesChanged(params);
    }
	
	/**
	 * Smallest bucket, used for long sides up to 480 px. Like every bucket initializer, it only
	 * writes sizes into static fields; recalculate must run afterwards to derive positions from
	 * them. It is the only bucket that sets Phone_Setting.HEADER_TOP.
	 */
	void init480()
	{
		Constants.ScreenSize = 0;
		GameConst.SCREEN_WIDTH = 320;
		GameConst.SCREEN_HEIGHT = 480;  
		GameConst.OFFSET_PROGRESS= 3;

		Constants.IMAGE_ICON_HEIGHT = 55;
		Constants.IMAGE_ICON_WIDTH = 55;		
		Constants.IMAGE_HEADER_HEIGHT = 44;
		Constants.IMAGE_CAMERA_HEIGHT = 148;
		Constants.IMAGE_PROGRESS_HEIGHT = 30;
		Constants.IMAGE_PROGRESS_WIDTH = 159;
		Constants.IMAGE_FLASH_BOTTOM_HEIGHT = 161;	
		Constants.IMAGE_FLASH_BOTTOM_WIDTH = 217;	
		Constants.IMAGE_FLASH_TOP_FIRST_HEIGHT = 81;
		Constants.IMAGE_FLASH_TOP_FIRST_WIDTH = 234;
		Constants.SPR_STAR_HEIGHT = 24;
		Constants.SPR_STAR_WIDTH = 26;
		
		Phone_Setting.STAR_WIDTH = 30;		
		Phone_Setting.Score_Offset = 18;
		Phone_Setting.BONUS_STAR_COUNT = 15;

		Constants.SPR_BACK_BOTTOM_HEIGHT = 38;
	 
		Constants.SPR_BACK_TOP_HEIGHT = 28;
		Constants.SPR_MENU_ITEM_CENTER_HEIGHT = 40;
		Constants.SPR_LEFT_TOP_HEIGHT = 40;		
		Constants.SPR_MENU_ITEM_LEFT_HEIGHT = 40;
		Constants.SPR_TOP_HEIGHT = 40;		 
 
		EffectForm.score_x = 129;
		EffectForm.score_y = 126;

		TextBox.outer_pad = 5;
		TextBox.inner_pad = 5;
		GameConst.BUTTON_DY = 5;
		Phone_Setting.HEADER_TOP = -3;
		
		// The ad height set here is replaced in onCreate by the density-based value computed after
		// the bucket runs.
		Constants.adHeight = 50;
	}
		
	/**
	 * Bucket for long sides from 481 to 854 px; it uses the same sprite sizes as init960 and
	 * differs in star width, score offset and ad height.
	 */
	void init854()
	{   
		Constants.ScreenSize = 1;
		GameConst.SCREEN_WIDTH = 480;
		GameConst.SCREEN_HEIGHT = 854;  
		GameConst.OFFSET_PROGRESS= 3;

		Constants.IMAGE_ICON_HEIGHT = 65;
		Constants.IMAGE_ICON_WIDTH = 65;
		Constants.IMAGE_HEADER_HEIGHT = 68;
		Constants.IMAGE_CAMERA_HEIGHT = 257;
		Constants.IMAGE_PROGRESS_HEIGHT = 41;
		Constants.IMAGE_PROGRESS_WIDTH = 214;
		Constants.IMAGE_FLASH_BOTTOM_HEIGHT = 319;	
		Constants.IMAGE_FLASH_BOTTOM_WIDTH = 427;	
		Constants.IMAGE_FLASH_TOP_FIRST_HEIGHT = 156;	
		Constants.IMAGE_FLASH_TOP_FIRST_WIDTH = 453;	
		Constants.SPR_STAR_HEIGHT = 42;
		Constants.SPR_STAR_WIDTH = 42;
		
		Phone_Setting.STAR_WIDTH = 60;		
		Phone_Setting.Score_Offset = 27;
		Phone_Setting.BONUS_STAR_COUNT = 20;

		Constants.SPR_BACK_BOTTOM_HEIGHT = 56;
	 
		Constants.SPR_BACK_TOP_HEIGHT = 56;
		Constants.SPR_MENU_ITEM_CENTER_HEIGHT = 56;
		Constants.SPR_LEFT_TOP_HEIGHT = 52;		
		Constants.SPR_MENU_ITEM_LEFT_HEIGHT = 56;
		Constants.SPR_TOP_HEIGHT = 52;		 
 
		EffectForm.score_x = 250;
		EffectForm.score_y = 250;

		TextBox.outer_pad = 5;
		TextBox.inner_pad = 20;
		GameConst.BUTTON_DY = 5;
		
		Constants.adHeight = 75;
	}
	
	/**
	 * Bucket for long sides from 855 to 960 px.
	 */
	void init960()
	{   
		Constants.ScreenSize = 2;
		GameConst.SCREEN_WIDTH = 540;
		GameConst.SCREEN_HEIGHT = 960;  
		GameConst.OFFSET_PROGRESS= 3;

		Constants.IMAGE_ICON_HEIGHT = 65;
		Constants.IMAGE_ICON_WIDTH = 65;
		Constants.IMAGE_HEADER_HEIGHT = 68;
		Constants.IMAGE_CAMERA_HEIGHT = 257;
		Constants.IMAGE_PROGRESS_HEIGHT = 41;
		Constants.IMAGE_PROGRESS_WIDTH = 214;
		Constants.IMAGE_FLASH_BOTTOM_HEIGHT = 319;	
		Constants.IMAGE_FLASH_BOTTOM_WIDTH = 427;	
		Constants.IMAGE_FLASH_TOP_FIRST_HEIGHT = 156;	
		Constants.IMAGE_FLASH_TOP_FIRST_WIDTH = 453;	
		Constants.SPR_STAR_HEIGHT = 42;
		Constants.SPR_STAR_WIDTH = 42;
		
		Phone_Setting.STAR_WIDTH = 68;		
		Phone_Setting.Score_Offset = 33;
		Phone_Setting.BONUS_STAR_COUNT = 20;

		Constants.SPR_BACK_BOTTOM_HEIGHT = 56;
	 
		Constants.SPR_BACK_TOP_HEIGHT = 56;
		Constants.SPR_MENU_ITEM_CENTER_HEIGHT = 56;
		Constants.SPR_LEFT_TOP_HEIGHT = 52;		
		Constants.SPR_MENU_ITEM_LEFT_HEIGHT = 56;
		Constants.SPR_TOP_HEIGHT = 52;		 
 
		EffectForm.score_x = 250;
		EffectForm.score_y = 250;

		TextBox.outer_pad = 5;
		TextBox.inner_pad = 20;
		GameConst.BUTTON_DY = 5;
		
		Constants.adHeight = 90;
	}
 
	/**
	 * Bucket for long sides from 961 to 1024 px. Unlike the smaller buckets, it sets no SPR_BACK_*
	 * or menu item heights, so recalculate uses whatever those fields already hold.
	 */
	void init1024()
	{   
		Constants.ScreenSize = 3;
		GameConst.SCREEN_WIDTH = 600;
		GameConst.SCREEN_HEIGHT = 1024;  
		GameConst.OFFSET_PROGRESS= 3;
		
		Constants.IMAGE_ICON_HEIGHT = 84;
		Constants.IMAGE_ICON_WIDTH = 84;		
		Constants.IMAGE_HEADER_HEIGHT = 80;
		Constants.IMAGE_CAMERA_HEIGHT = 371;		
		Constants.IMAGE_PROGRESS_HEIGHT = 58;
		Constants.IMAGE_PROGRESS_WIDTH = 251;
		Constants.IMAGE_FLASH_BOTTOM_HEIGHT = 408;	
		Constants.IMAGE_FLASH_BOTTOM_WIDTH = 545;	
		Constants.IMAGE_FLASH_TOP_FIRST_HEIGHT = 200;
		Constants.IMAGE_FLASH_TOP_FIRST_WIDTH = 579;
		Constants.SPR_STAR_HEIGHT = 53;
		Constants.SPR_STAR_WIDTH = 52;
		
		Phone_Setting.STAR_WIDTH = 60;		
		Phone_Setting.Score_Offset = 27;
		Phone_Setting.BONUS_STAR_COUNT = 20;
		
		EffectForm.score_x = 317;
		EffectForm.score_y = 317;
		
		TextBox.outer_pad = 5;
		TextBox.inner_pad = 20;
		GameConst.BUTTON_DY = 15;
		
		Constants.adHeight = 93;
	}

	/**
	 * Bucket for long sides from 1025 to 1280 px; like init1024, it leaves the SPR_BACK_* and menu
	 * item heights as they were.
	 */
	void init1280()
	{   
		Constants.ScreenSize = 4;
		GameConst.SCREEN_WIDTH = 800;
		GameConst.SCREEN_HEIGHT = 1280; 
		GameConst.OFFSET_PROGRESS= 5;
		
		Constants.IMAGE_ICON_HEIGHT = 118;
		Constants.IMAGE_ICON_WIDTH = 109;		
		Constants.IMAGE_HEADER_HEIGHT = 108;		
		Constants.IMAGE_CAMERA_HEIGHT = 475;
		Constants.IMAGE_PROGRESS_HEIGHT = 77;
		Constants.IMAGE_PROGRESS_WIDTH = 335;
		Constants.IMAGE_FLASH_BOTTOM_HEIGHT = 411;	
		Constants.IMAGE_FLASH_BOTTOM_WIDTH = 548;	
		Constants.IMAGE_FLASH_TOP_FIRST_HEIGHT = 190;
		Constants.IMAGE_FLASH_TOP_FIRST_WIDTH = 551;
		Constants.SPR_STAR_HEIGHT = 49;
		Constants.SPR_STAR_WIDTH = 46;
		
		Phone_Setting.STAR_WIDTH = 75;		
		Phone_Setting.Score_Offset = 35;
		Phone_Setting.BONUS_STAR_COUNT = 25;
		
		EffectForm.score_x = 317;
		EffectForm.score_y = 317;
		
		TextBox.outer_pad = 8;
		TextBox.inner_pad = 25;
		GameConst.BUTTON_DY = 20;
		Constants.adHeight = 90;
	}
	
	/**
	 * Bucket for long sides from 1281 to 2000 px.
	 */
	void init1920()
	{   
		Constants.ScreenSize = 5;
		GameConst.SCREEN_WIDTH = 1200;
		GameConst.SCREEN_HEIGHT = 1920; 
		GameConst.OFFSET_PROGRESS= 8;
		
		Constants.IMAGE_ICON_HEIGHT = 177;
		Constants.IMAGE_ICON_WIDTH = 164;		
		Constants.IMAGE_HEADER_HEIGHT = 162;		
		Constants.IMAGE_CAMERA_HEIGHT = 675;
		Constants.IMAGE_PROGRESS_HEIGHT = 114;
		Constants.IMAGE_PROGRESS_WIDTH = 502;
		Constants.IMAGE_FLASH_BOTTOM_HEIGHT = 614;	
		Constants.IMAGE_FLASH_BOTTOM_WIDTH = 811;	
		Constants.IMAGE_FLASH_TOP_FIRST_HEIGHT = 286;
		Constants.IMAGE_FLASH_TOP_FIRST_WIDTH = 828;
		Constants.SPR_STAR_HEIGHT = 82;
		Constants.SPR_STAR_WIDTH = 86;		
		
		Phone_Setting.STAR_WIDTH = 112;		
		Phone_Setting.Score_Offset = 50;
		Phone_Setting.BONUS_STAR_COUNT = 35;

		Constants.SPR_BACK_BOTTOM_HEIGHT = 130;
	 
		Constants.SPR_BACK_TOP_HEIGHT = 110;
		Constants.SPR_MENU_ITEM_CENTER_HEIGHT = 120;
		Constants.SPR_LEFT_TOP_HEIGHT = 120;		
		Constants.SPR_MENU_ITEM_LEFT_HEIGHT = 120;
		Constants.SPR_TOP_HEIGHT = 120;		 

		EffectForm.score_x = 470;
		EffectForm.score_y = 470;
		
		TextBox.outer_pad = 15;
		TextBox.inner_pad = 45;
		GameConst.BUTTON_DY = 30;
		Constants.adHeight = 160;
	}
	
	/**
	 * Bucket for long sides above 2000 px. It shares ScreenSize 5 and the asset sizes of init1920,
	 * and differs only in the nominal screen size and OFFSET_PROGRESS.
	 */
	void init2560()
	{   
		Constants.ScreenSize = 5;
		GameConst.SCREEN_WIDTH = 1600;
		GameConst.SCREEN_HEIGHT = 2560; 
		GameConst.OFFSET_PROGRESS= 10;
		
		Constants.IMAGE_ICON_HEIGHT = 177;
		Constants.IMAGE_ICON_WIDTH = 164;		
		Constants.IMAGE_HEADER_HEIGHT = 162;		
		Constants.IMAGE_CAMERA_HEIGHT = 675;
		Constants.IMAGE_PROGRESS_HEIGHT = 114;
		Constants.IMAGE_PROGRESS_WIDTH = 502;
		Constants.IMAGE_FLASH_BOTTOM_HEIGHT = 614;	
		Constants.IMAGE_FLASH_BOTTOM_WIDTH = 811;	
		Constants.IMAGE_FLASH_TOP_FIRST_HEIGHT = 286;
		Constants.IMAGE_FLASH_TOP_FIRST_WIDTH = 828;
		Constants.SPR_STAR_HEIGHT = 82;
		Constants.SPR_STAR_WIDTH = 86;		
		
		Phone_Setting.STAR_WIDTH = 112;		
		Phone_Setting.Score_Offset = 50;
		Phone_Setting.BONUS_STAR_COUNT = 35;

		Constants.SPR_BACK_BOTTOM_HEIGHT = 130;
	 
		Constants.SPR_BACK_TOP_HEIGHT = 110;
		Constants.SPR_MENU_ITEM_CENTER_HEIGHT = 120;
		Constants.SPR_LEFT_TOP_HEIGHT = 120;		
		Constants.SPR_MENU_ITEM_LEFT_HEIGHT = 120;
		Constants.SPR_TOP_HEIGHT = 120;		 

		EffectForm.score_x = 470;
		EffectForm.score_y = 470;
		
		TextBox.outer_pad = 15;
		TextBox.inner_pad = 45;
		GameConst.BUTTON_DY = 30;		
		Constants.adHeight = 160;
	}
	
	/**
	 * Derives the layout fields from the current SCREEN_WIDTH, SCREEN_HEIGHT and the bucket's
	 * sprite sizes, in dependency order, and then repaints. It is called again whenever the screen
	 * height changes through the ad, window attributes or surface size. SCREEN_WIDTH must be
	 * non-zero, because STAR_SPEED divides by it.
	 */
	void recalculate()
	{
		Constants.ITEM_HEIGHT = Constants.SPR_MENU_ITEM_CENTER_HEIGHT;		
		Phone_Setting.FRAME_TOP = Constants.SPR_TOP_HEIGHT;
		// Soft-key split points at a quarter and three quarters of the width: 480 px gives 120 and
		// 360.
		BaseForm.Soft_Left = GameConst.SCREEN_WIDTH /4;
		BaseForm.Soft_Right = GameConst.SCREEN_WIDTH * 3/4;
		Constants.HIDE_SHOW_SIZE = GameConst.SCREEN_WIDTH * 2;
		// HIDE_SHOW_SIZE is twice the width and HIDE_SIZE half of that, so for 480 px they are 960
		// and 480.
		Constants.HIDE_SIZE = Constants.HIDE_SHOW_SIZE / 2;
		GameConst.SPR_BACK_TOP_HEIGHT = Constants.SPR_BACK_TOP_HEIGHT;
		GameConst.SPR_BACK_BOTTOM_HEIGHT = Constants.SPR_BACK_BOTTOM_HEIGHT;		
		GameConst.HEADER_HEIGHT = GameConst.SPR_BACK_TOP_HEIGHT;	 
		// The game area ends above the bottom back sprite: for 854 px and SPR_BACK_BOTTOM_HEIGHT
		// 56, GAME_HEIGHT is 798.
		GameConst.GAME_HEIGHT = GameConst.SCREEN_HEIGHT - Constants.SPR_BACK_BOTTOM_HEIGHT;
		GameConst.BUTTON_Y = GameConst.SCREEN_HEIGHT - GameConst.BUTTON_DY;
		GameConst.QUESTION_HEIGHT = Constants.SPR_BACK_TOP_HEIGHT;		
		GameConst.QUESTION_IMAGE_TOP = GameConst.QUESTION_TOP + GameConst.QUESTION_HEIGHT;	
		GameConst.QUESTION_IMAGE_HEIGHT = Constants.IMAGE_HEADER_HEIGHT;
		GameConst.QUESTION_TEXT_TOP = GameConst.QUESTION_IMAGE_TOP + GameConst.QUESTION_IMAGE_HEIGHT;
		GameConst.QUESTION_TEXT_BOTTOM = GameConst.SCREEN_HEIGHT - GameConst.SPR_BACK_BOTTOM_HEIGHT;
		GameConst.QUESTION_TEXT_HEIGHT = GameConst.QUESTION_TEXT_BOTTOM - GameConst.QUESTION_TEXT_TOP;
		GameConst.QUESTION_TEXT_WIDTH = GameConst.SCREEN_WIDTH - 4;
		Phone_Setting.ANSWER_ICON_WIDTH = Constants.IMAGE_ICON_WIDTH; 
		GameConst.ANSWER_WIDTH = GameConst.SCREEN_WIDTH - Phone_Setting.ANSWER_ICON_WIDTH;
		// A zero question header height marks the header as hidden.
		GameConst.HIDE_HEADER = GameConst.QUESTION_HEIGHT == 0;
		
		// Centres the star sprite vertically in the question image strip: (68 - 42) / 2 = 13 in
		// the 854 bucket.
		GameConst.STAR_OFFSET = (GameConst.QUESTION_IMAGE_HEIGHT - Constants.SPR_STAR_HEIGHT) / 2;
		GameConst.STAR_Y = GameConst.QUESTION_IMAGE_TOP + GameConst.STAR_OFFSET;		

		GameConst.PROGRESS_X = GameConst.OFFSET_PROGRESS - 1;
		GameConst.PROGRESS_RECT_X = GameConst.PROGRESS_X + GameConst.OFFSET_PROGRESS;
		// The progress bar is inset by OFFSET_PROGRESS on both sides: 214 - 3*2 = 208 in the 854
		// bucket.
		GameConst.PROGRESS_WIDTH = Constants.IMAGE_PROGRESS_WIDTH - GameConst.OFFSET_PROGRESS * 2;
		
		GameConst.SCORE_RECT_Y = (GameConst.QUESTION_IMAGE_HEIGHT - Constants.IMAGE_PROGRESS_HEIGHT) / 2;
		GameConst.SCORE_TO_FILL_Y = GameConst.QUESTION_IMAGE_TOP + GameConst.SCORE_TO_FILL_OFFSET;
		
		EffectForm.top_x = (GameConst.SCREEN_WIDTH - Constants.IMAGE_FLASH_TOP_FIRST_WIDTH) / 2;	
		// Centres the stacked top and bottom flash images vertically; the bottom image then starts
		// right under the top one, raised by top_offset.
		EffectForm.top_y =  (GameConst.SCREEN_HEIGHT - Constants.IMAGE_FLASH_BOTTOM_HEIGHT - Constants.IMAGE_FLASH_TOP_FIRST_HEIGHT) / 2;
		EffectForm.bottom_x = (GameConst.SCREEN_WIDTH - Constants.IMAGE_FLASH_BOTTOM_WIDTH) / 2;		
		EffectForm.bottom_y = EffectForm.top_y + Constants.IMAGE_FLASH_TOP_FIRST_HEIGHT - EffectForm.top_offset;
		
		Phone_Setting.PROGRESS_WIDTH_FRAME = GameConst.SCREEN_WIDTH - Phone_Setting.PROGRESS_X_FRAME * 2;
		Phone_Setting.PROGRESS_Y_FRAME = GameConst.GAME_HEIGHT - Phone_Setting.PROGRESS_HEIGHT_FRAME;	
		Phone_Setting.PROGRESS_X_RECT = Phone_Setting.PROGRESS_X_FRAME + Phone_Setting.FRAME_WIDTH;
		Phone_Setting.PROGRESS_Y_RECT = Phone_Setting.PROGRESS_Y_FRAME;
		Phone_Setting.PROGRESS_WIDTH_RECT = GameConst.SCREEN_WIDTH - Phone_Setting.PROGRESS_X_RECT * 2;
		Phone_Setting.PROGRESS_HEIGHT_RECT = Phone_Setting.PROGRESS_HEIGHT_FRAME - Phone_Setting.FRAME_WIDTH;
		Phone_Setting.PROGRESS_STRING_X = Phone_Setting.PROGRESS_X_RECT + 3;
		Phone_Setting.PROGRESS_TEXT_Y = Phone_Setting.PROGRESS_Y_RECT + 1;
		
		Phone_Setting.ITEM_HEIGHT = Constants.ITEM_HEIGHT;
		// Centres COUNT_VIEW_STAR stars of STAR_WIDTH across the screen; the first star is then
		// placed a third of a star width past that margin.
		Phone_Setting.TOP_OFFSET = (GameConst.SCREEN_WIDTH - Phone_Setting.STAR_WIDTH * Phone_Setting.COUNT_VIEW_STAR)/2;
		Phone_Setting.STAR_X = Phone_Setting.TOP_OFFSET + Phone_Setting.STAR_WIDTH /3;
		Phone_Setting.SCORE_X = GameConst.SCREEN_WIDTH - Phone_Setting.Score_Offset;	
		
		Phone_Setting.ANSWER_ICON_HEIGHT = Constants.IMAGE_ICON_HEIGHT;
		// The answer text starts past the icon plus a gap that grows with the square of the bucket
		// index: 65 + 1 + 1 = 67 for the 854 bucket, 109 + 1 + 16 = 126 for the 1280 bucket.
		Phone_Setting.ANSWER_TEXT_LEFT = Phone_Setting.ANSWER_ICON_WIDTH + 1 + Constants.ScreenSize*Constants.ScreenSize;
		Phone_Setting.ICON_TO_BOTTOM = Phone_Setting.ANSWER_ICON_HEIGHT / 2;
		Phone_Setting.ICON_WIDTH_2 = Phone_Setting.ANSWER_ICON_WIDTH / 2;
		Phone_Setting.ICON_TEXT_BOTTOM = Phone_Setting.ICON_TO_BOTTOM + 2;
		
		Phone_Setting.LOADING_Y = GameConst.GAME_HEIGHT / 2 - Phone_Setting.ITEM_HEIGHT;
		Phone_Setting.POPCORN_WIDTH = GameConst.SCREEN_WIDTH - 23;
		Phone_Setting.POPCORN_HEIGHT = GameConst.GAME_HEIGHT - 24; 
		Phone_Setting.POPCORN_LAST_HEIGHT = GameConst.GAME_HEIGHT;
		
		// Integer division: 10000 / 480 gives 20, so narrower screens get a larger star speed.
		Phone_Setting.STAR_SPEED = 10000/GameConst.SCREEN_WIDTH;
		Phone_Setting.STARS_Y = GameConst.HEADER_HEIGHT + 10;
		Phone_Setting.STARS_WIDTH = GameConst.SCREEN_WIDTH;
		Phone_Setting.STARS_HEIGHT = GameConst.GAME_HEIGHT - Phone_Setting.STARS_Y;

		Phone_Setting.PARCE_WIDTH = GameConst.SCREEN_WIDTH/4;
		// The taller of the answer icon and the menu item.
		Phone_Setting.ITEM_HEIGHT_2 = (Phone_Setting.ANSWER_ICON_HEIGHT > Phone_Setting.ITEM_HEIGHT)? Phone_Setting.ANSWER_ICON_HEIGHT : Phone_Setting.ITEM_HEIGHT;

		Phone_Setting.CREDITS_UP_Y = GameConst.HEADER_HEIGHT + Phone_Setting.ITEM_HEIGHT - GameConst.GAME_HEIGHT;		
		Phone_Setting.CREDITS_FREE = Phone_Setting.ITEM_HEIGHT / 3;
		Phone_Setting.CREDITS_DOWN = Phone_Setting.ITEM_HEIGHT;
		Phone_Setting.CREDITS_UP = - Phone_Setting.CREDITS_DOWN;
 		
		// One popcorn slot per 32x32 cell: for 480x854 that is 15 * 26 = 390.
		Phone_Setting.MAX_POPCORN = (GameConst.SCREEN_HEIGHT/32)*(GameConst.SCREEN_WIDTH/32);
		Phone_Setting.REEL_HEIGHT = Phone_Setting.ITEM_HEIGHT;
		
		// Header width after removing the arrow areas on both sides.
		Phone_Setting.WIDTH_HEADER = GameConst.SCREEN_WIDTH - (Phone_Setting.ARRAWS_H*3 + Phone_Setting.ARRAWS_W + Phone_Setting.ARRAWS_X)*2;
		Phone_Setting.PROGRES_MENU_X_ITEM = Constants.PROGRES_MENU_X_ITEM;
		Phone_Setting.PROGRES_MENU_X = Phone_Setting.PROGRES_MENU_X_ITEM - 4;
		Phone_Setting.PROGRES_MENU_Y = GameConst.HEADER_HEIGHT;
		Phone_Setting.PROGRES_MENU_H = GameConst.GAME_HEIGHT - Phone_Setting.PROGRES_MENU_Y;
		
		Phone_Setting.PROGRES_MENU_LEFT2 = Phone_Setting.PROGRES_MENU_X_ITEM-1;
		Phone_Setting.PROGRES_MENU_RIGHT = Phone_Setting.PROGRES_MENU_LEFT2+3;
		// The left edge is 3 px left of PROGRES_MENU_X_ITEM - 1, that is PROGRES_MENU_X_ITEM - 4.
		Phone_Setting.PROGRES_MENU_LEFT = Phone_Setting.PROGRES_MENU_RIGHT - 6;
		Phone_Setting.PROGRES_MENU_TOP = Phone_Setting.PROGRES_MENU_Y;
		Phone_Setting.PROGRES_MENU_TOP2 = Phone_Setting.PROGRES_MENU_TOP+Constants.SPR_MENU_TOP_HEIGHT;
		Phone_Setting.PROGRES_MENU_DOWN = Phone_Setting.PROGRES_MENU_Y + Phone_Setting.PROGRES_MENU_H-Constants.SPR_MENU_DOWN_HEIGHT;
		Phone_Setting.PROGRES_MENU_DOWN2 = Phone_Setting.PROGRES_MENU_DOWN;
		
		Phone_Setting.FRAME_TEXT_W = GameConst.SCREEN_WIDTH - Phone_Setting.FRAME_TEXT_X*2;
		Phone_Setting.FRAME_TEXT_Y = Phone_Setting.PROGRES_MENU_Y;	
		Phone_Setting.FRAME_TEXT_H = Phone_Setting.PROGRES_MENU_H;
		Phone_Setting.DIALOG_TEXT_Y = Phone_Setting.FRAME_TEXT_Y + Phone_Setting.FRAME_TOP;
		Phone_Setting.DIALOG_TEXT_H = Phone_Setting.FRAME_TEXT_H-Phone_Setting.FRAME_TOP - Phone_Setting.FRAME_BOTTOM;
		Phone_Setting.DIALOG_TEXT_W = Phone_Setting.FRAME_TEXT_W - Phone_Setting.FRAME_LEFT - Phone_Setting.FRAME_RIGHT;
		Phone_Setting.DIALOG_TEXT_B = Phone_Setting.DIALOG_TEXT_Y + Phone_Setting.DIALOG_TEXT_H;
		Phone_Setting.FRAME_PROGRES_TOP = Phone_Setting.FRAME_TEXT_Y + Phone_Setting.FRAME_TOP;
		Phone_Setting.FRAME_PROGRES_H = Phone_Setting.FRAME_TEXT_H - Phone_Setting.FRAME_BOTTOM - Phone_Setting.FRAME_TOP;
		
		Phone_Setting.END_FORM_LEFT = Phone_Setting.FRAME_TEXT_X + Phone_Setting.FRAME_LEFT + 1;
		Phone_Setting.END_FORM_RIGHT =  Phone_Setting.FRAME_TEXT_X + Phone_Setting.FRAME_TEXT_W - Phone_Setting.FRAME_RIGHT - 1;
		Phone_Setting.TEXT_BOX_LEFT = Phone_Setting.END_FORM_LEFT;
		Phone_Setting.TEXT_BOX_WIDTH =  Phone_Setting.END_FORM_RIGHT - Phone_Setting.END_FORM_LEFT;
		// Places the camera image relative to the dialog text area and, in the last of these three
		// fields, to the screen centre, each offset by the image height.
		Phone_Setting.IMAGE_CAMERA_Y1 = Phone_Setting.DIALOG_TEXT_Y + (Phone_Setting.DIALOG_TEXT_H + Constants.IMAGE_CAMERA_HEIGHT)/ 2;
		Phone_Setting.IMAGE_CAMERA_Y2 = Phone_Setting.DIALOG_TEXT_Y + Constants.IMAGE_CAMERA_HEIGHT;
		Phone_Setting.IMAGE_CAMERA_Y = GameConst.SCREEN_HEIGHT / 2 + Constants.IMAGE_CAMERA_HEIGHT/2;
		Phone_Setting.IMAGE_BONUS_Y = GameConst.GAME_HEIGHT - 10; 
		
 		// Number of whole menu items that fit between the top and bottom back sprites: (854 - 56 -
 		// 56) / 56 = 13 for the 854 bucket. ITEM_HEIGHT must be non-zero.
 		MenuForm.MENU_ITEM_ON_SCREEN = (GameConst.SCREEN_HEIGHT-Constants.SPR_BACK_TOP_HEIGHT - Constants.SPR_BACK_BOTTOM_HEIGHT)/Constants.ITEM_HEIGHT;		
 		MenuForm.MENU_ITEM_HEIGHT = Phone_Setting.ITEM_HEIGHT + 1; 		
		ReelForm.REEL_TOP = GameConst.HEADER_HEIGHT;
		// Repaints right away so the new layout shows without waiting for the next game frame.
		BaseForm.repaintNow();
	}
	
	/**
	 * Forwards surface size changes to the game canvas; creation and destruction need no handling
	 * here.
	 */
	private class SurfaceCallback implements SurfaceHolder.Callback
	{
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
		{
			// The canvas may not exist yet while the surface is first being set up, so the call is
			// skipped then.
			if(Display.canvas != null)
				Display.canvas.sizeChanged(width, height);	
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder){}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {}
	}
	
	/**
	 * Opens the market page of the paid version. If any service resolves the view intent, the
	 * intent is replaced by an explicit one aimed at the first match; otherwise the market URI
	 * intent is started as built.
	 */
	public void Purchase()
	{  
		Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.galsatix.movietrivia.full"));
		List<ResolveInfo> l = activity.getPackageManager().queryIntentServices(browserIntent, 0);
		if(l.size()>0)
		{
			ServiceInfo servInfo = l.get(0).serviceInfo;
			ComponentName name = new ComponentName(servInfo.applicationInfo.packageName, servInfo.name);
			browserIntent = new Intent();
			browserIntent.setComponent(name);
		}
		activity.startActivity(browserIntent);
	}
	
	/**
	 * Game surface that keeps the portrait size in step when there is no banner, converts touch
	 * and trackball input into canvas pointer and key calls, and draws through a reused Graphics
	 * wrapper.
	 */
	public class SurfaceViewStub extends SurfaceView
	{
		private Graphics internalGraphics; 
		/**
		 * Trackball movement needed on one axis before it counts as a step in that direction.
		 */
		private static final float CONST_MV = 1.f;
		/**
		 * Trackball movement accumulated since the last emitted step or reset.
		 */
		private float dtx, dty;

		@Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) 
        {
			// Only the ad-free layout takes its size from this view; with a banner, the sizes are
			// managed by addBottomAd and onWindowAttributesChanged. Zero sizes from the initial
			// layout pass are ignored.
			if(adView == null && h>0 && w > 0)
			{
    			aheight = h;
    			awidth = w;	    			
				if (aheight < awidth) 
				{
					int t = awidth;
					awidth = aheight; 
					aheight = t;
				}
				GameConst.SCREEN_HEIGHT = aheight;
				recalculate();
			}
        	
        	super.onSizeChanged(w, h, oldw, oldh);
        	BaseForm.repaintNow();
        }
		public SurfaceViewStub(Context context)
		{
			super(context);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event)
		{
		   if(Display.canvas != null)
			{
				// Coordinates are truncated to whole pixels in surface space.
				int x = (int)event.getX(); 	
				int y = (int)event.getY();
		
				switch(event.getAction())
		       {
		          case MotionEvent.ACTION_DOWN : 
					  {
		        	  	Display.canvas.pointerPressed(x, y);
	        	  		break;
				      }
		          case MotionEvent.ACTION_MOVE : 
					  {
						  Display.canvas.pointerDragged(x, y);
						  break;
				      }
		          case MotionEvent.ACTION_UP   : 
					  {
						  Display.canvas.pointerReleased(x, y);
			        	  break;
	                  }
		            // Other actions, such as multi-touch or cancel, are consumed without being
		            // forwarded.
		            default : return true;
		        }
	      }
		  // Always returns true, so the view keeps receiving the rest of each gesture.
		  return true;
		}
		
		// Accumulates trackball motion and maps it to keypad direction keys
		@Override
		public boolean onTrackballEvent(MotionEvent event)
		{
			// A trackball release acts as a centre-key press and release. A move adds to the
			// per-axis totals and emits a direction key once a total reaches one unit. For
			// example, three moves of y 0.4 make dty 0.4, 0.8 and 1.2; at 1.2 vdy becomes 1 and,
			// with no x motion, KEY_NUM8 is pressed.
			if(Display.canvas != null)
		    {
		    	switch(event.getAction())
		    	{
		    		case MotionEvent.ACTION_DOWN :
		    		{
		    			dtx = 0.0f;
		    			dty = 0.0f;
		    			break;
		    		}
			        case MotionEvent.ACTION_UP   : 
					{
						dtx = 0.0f;
		    			dty = 0.0f;
	                    Display.canvas.keyPressed(Canvas.KEY_NUM5);
	                    Display.canvas.keyReleased(Canvas.KEY_NUM5); 
     					break;
                   	}
		       		case MotionEvent.ACTION_MOVE :
		       		{
		       			final float x = event.getX();
		    			final float y = event.getY();

		    			dtx += x;
		    			dty += y;
		
		        		int vdx = 0;
		        		int vdy = 0;
		
		        		if (y > 0){
		            		if (dty >= CONST_MV) 
		            		{
		            			vdy = 1;
		            			vdx = Math.round(dtx);		            			
		            		}
		            		// A reversal that left the total on the other side of zero is cut to
		            		// zero, so movement in the new direction starts counting from zero.
		            		if (dty < 0) 
		            			dty = 0;
		        		} 
		        		else 
		        			if (y < 0)
		        			{
		            			if (dty <= -CONST_MV){
		            				vdy = -1;
		            			vdx = Math.round(dtx);		            			
		            			}
		            			if (dty > 0) dty = 0;
		        		}
		        		if (x > 0)
		        		{
		            		if (dtx >= CONST_MV) 
		            		{
		            			vdx = 1;
		            			// When both axes qualify, the x branch runs last and sets vdy from
		            			// the rounded y total; for dtx 1.1 and dty 1.3, that gives vdx 1
		            			// and vdy 1, so KEY_NUM9 (diagonal) is pressed.
		            			vdy = Math.round(dty);
		            		}
		            		if (dtx < 0) dtx = 0;
		        		} 
		        		else 
		        			if (x < 0) {
		            			if (dtx <= -CONST_MV) 
		            			{
		            				vdx = -1;
		            				vdy = Math.round(dty);
		            			}
		            			if (dtx > 0) dtx = 0;
		        		}
						// Any held centre key is released before a direction key is pressed.
						Display.canvas.keyReleased(Canvas.KEY_NUM5);
		        		// An axis that produced a step starts accumulating from zero again.
		        		if (vdy != 0) dty = 0.0f;
		        		if (vdx != 0) {
		        			dtx = 0.0f;
		            		if (vdx == 1) {
		            			if (vdy == 1) {
									Display.canvas.keyPressed(Canvas.KEY_NUM9);
								} else if (vdy == -1) {
									Display.canvas.keyPressed(Canvas.KEY_NUM3);
								} else {
									Display.canvas.keyPressed(Canvas.KEY_NUM6);
								}
		            		} else {
		            			if (vdy == 1) {
		            				Display.canvas.keyPressed(Canvas.KEY_NUM7);
		            			} else if (vdy == -1) {
		            				Display.canvas.keyPressed(Canvas.KEY_NUM1);
		            			} else {
		            				Display.canvas.keyPressed(Canvas.KEY_NUM4);
		            			}
		            		}
		        		} else {
		        			if (vdy == 1) {
		        				Display.canvas.keyPressed(Canvas.KEY_NUM8);
		        			} else if (vdy == -1) {
		        				Display.canvas.keyPressed(Canvas.KEY_NUM2);
		        			}
		        		}
		        		break;
					}
			        case MotionEvent.ACTION_CANCEL :
			        {
			            dtx = 0.0f;
			            dty = 0.0f;
			            // A cancelled gesture clears the totals and releases the centre key.
			            Display.canvas.keyReleased(Canvas.KEY_NUM5);
			            break;
			        }
			        default : return true;
		        }
		    }
		  return true;
		}
		
		@Override
		protected void onDraw(android.graphics.Canvas canvas) 
		{
			try
			{
				// The Graphics wrapper is made once and then pointed at each new Android canvas,
				// so no wrapper is created per frame.
				if(internalGraphics == null)          
				{       
					internalGraphics = new Graphics(canvas);        
				} 
				else            
				{      	  
					internalGraphics.canvas = canvas;        
				}
				
				if(Display.canvas != null) 
				{
					Display.canvas.paint(internalGraphics);
				}
			} catch (Exception e){}
		}

		/**
		 * Draws one frame straight to the surface from any thread: lock the holder canvas, draw
		 * with onDraw, then post it. Errors while drawing are swallowed, and the canvas is posted
		 * only if the lock returned one.
		 */
		public void repaint()
		{
			android.graphics.Canvas c = null;
	        try { c = getHolder().lockCanvas(null); onDraw(c); } catch (Throwable e) {} 
	        if (c != null) getHolder().unlockCanvasAndPost(c);
		}
	}

    @Override
    protected void onStart() 
    {
        super.onStart();
        // Analytics sessions follow the visible lifetime: started in onStart and ended in onStop.
        FlurryAgent.onStartSession(activity);
    }

    @Override
    protected void onStop() 
    {
        super.onStop();
        FlurryAgent.onEndSession(activity);
    }
    
    public void showFullScreenAd()
    {
    	// Does anything only for the free version; the posted task has an empty body.
    	if(!fullVersion)
    		runOnUiThread(new Runnable() { public void run() {} });
   }
    
	/**
	 * Opens the promotion page after logging an analytics event. Any exception, such as no app
	 * handling the URI, is swallowed so the game carries on.
	 */
	public static void openPromo()
	{
		try
		{
			FlurryAgent.logEvent("More Games Pressed");
	        Intent i = new Intent(Intent.ACTION_VIEW);
	        i.setData(Uri.parse(URL_PROMO));
            activity.startActivity(i);
		} catch (Exception e){}
	}
	/**
	 * Opens this app's store listing for a review after logging an analytics event; failures are
	 * swallowed as in openPromo.
	 */
	public static void openReview()
	{
		try
		{
			FlurryAgent.logEvent("Review Pressed");
	        Intent i = new Intent(Intent.ACTION_VIEW);
	        i.setData(Uri.parse(URL_REVIEW));
            activity.startActivity(i);
		} catch (Exception e){}
	}

	@Override
	public void onBackPressed()
	{
		// Back does nothing until both a current form and a canvas exist.
		if(BaseForm.curentForm != null)
			if(Display.canvas != null) 
			{  
				// The flag is set before the key press so the key handler can tell the press came
				// from the Back button.
				Manager.back_key = true;
				// Back is turned into a key press: the back soft key if the current form's cmd[1]
				// is set, otherwise the OK soft key. The system default back handling is never called,
				// so Back does not finish the activity here.
				if (BaseForm.curentForm.cmd[1] != -1) Display.canvas.keyPressed(s_func.KEY_SOFTKEY_BACK);
				else Display.canvas.keyPressed(s_func.KEY_SOFTKEY_OK);
			}
	}
}
