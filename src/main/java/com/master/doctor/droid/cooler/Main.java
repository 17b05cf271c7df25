/*
 * Shows the entry screen: the total of stopped items, a timed scan that displays the battery
 * temperature, and a button that opens the app list. Tapping Scan starts two parts that share
 * tempText, random and progress. A background thread reads the battery broadcast every second,
 * stores the temperature text and posts runnable r. Runnable r also reposts itself every two
 * seconds until progress reaches 12, updating the label and the progress bar. The List button
 * starts MainActivity and finishes this screen. Interstitials use the same show-then-reload
 * pattern as the other screens.
 */
package com.master.doctor.droid.cooler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Main extends Activity implements View.OnClickListener {
	private AdView adView;
	InterstitialAd interstitial;
	/* Your ad unit id. Replace with your actual ad unit id. */
	/* 
	 * Normal Banner Ad
	 */
	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

	Button btn,btn_Scanning;
	TextView temperature,tc_temp_text,Item_Detected,tv_Total_KIlled;
	ImageView iv_Good;
	ProgressBar pbar;
	int windowwidth;
	int windowheight;
	/**
	 * Degrees Celsius. EXTRA_TEMPERATURE is in tenths of a degree, so a raw 352 becomes 35.2.
	 */
	float temp;
	/**
	 * A digit from 0 to 9 that r appends after tempText. With tempText "35.2" and 7, the label
	 * reads "35.27*C".
	 */
	int random;
	Random rndm;
	/**
	 * Written by scanThread and read by r on the UI thread.
	 */
	String tempText;
	Handler handler;
	Runnable rr;
	Thread scanThread;
	MainActivity mainAct;
	ActivityKill actKIll;
	/**
	 * Rises by one on every run of r, whether the thread or r's own repost scheduled it.
	 */
	int progress = 0;
	int item_Size;

	boolean isClick=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		mainAct=new MainActivity();
		
		actKIll=new ActivityKill();
		tc_temp_text=(TextView) findViewById(R.id.temp_text);
		temperature = (TextView) findViewById(R.id.tv_temp);
		
		Item_Detected=(TextView) findViewById(R.id.tv_Item_Size);
		
		tv_Total_KIlled=(TextView) findViewById(R.id.tv_Killed_Info);
		
		iv_Good=(ImageView) findViewById(R.id.iv_good);
		iv_Good.setVisibility(View.INVISIBLE);
		
		Item_Detected.setVisibility(View.INVISIBLE);
		
		pbar = (ProgressBar) findViewById(R.id.progressBar1);
		btn = (Button) findViewById(R.id.btn_List);
		
		btn_Scanning=(Button) findViewById(R.id.btn_scanning);
		btn_Scanning.setOnClickListener(this);
		
		btn.setOnClickListener(this);
		btn.setVisibility(View.INVISIBLE);
		
		pbar.setVisibility(View.INVISIBLE);
		
		tc_temp_text.setVisibility(View.INVISIBLE);
		temperature.setVisibility(View.INVISIBLE);
		
		LinearLayout btn_KIll=(LinearLayout) findViewById(R.id.Layout_btn_KIll);

		// Screen size in pixels, used for the kill button's margins. On a 1080 by 1920 display,
		// the left margin is 1080*20/100 = 216 and the top margin is 1920*10/100 = 192.
		windowheight =getWindowManager().getDefaultDisplay().getHeight();
		windowwidth =getWindowManager().getDefaultDisplay().getWidth();

		setFrameIconAlignAndSize(windowwidth*20/100, windowheight*10/100, btn_KIll);

		//setting ads
		ads();

		// Create an ad.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		LinearLayout layout1 = (LinearLayout) findViewById(R.id.admob);
		layout1.addView(adView);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.build();


		// Start loading the ad.
		adView.loadAd(adRequest);

		
		// Killed_Size is a static field, so it keeps the last count from MainActivity for as long
		// as the process lives, and is 0 before any items are stopped.
		if(MainActivity.Killed_Size==0){
			tv_Total_KIlled.setText("No Item Killed Yet");
		}
		else{	
		tv_Total_KIlled.setText(MainActivity.Killed_Size+" : Items Killed. Please Lock Your Phone for a While to Cool Down Soon.");
		}
		handler = new Handler();
		rndm = new Random();
		
	}

	//At Click event on button Btn...
	public void onClick(View v){
	 switch (v.getId()) {
	 case R.id.btn_scanning:
		 
		 Item_Detected.setVisibility(View.VISIBLE);
		 
		 pbar.setVisibility(View.VISIBLE);
		 tc_temp_text.setVisibility(View.VISIBLE);
		 btn_Scanning.setBackgroundResource(R.drawable.scaneotwo);
		 
		 final Runnable r = new Runnable() {
				public void run() {
					random = rndm.nextInt(10);

					temperature.setText(tempText + random + "*C");
					pbar.setVisibility(View.VISIBLE);
					pbar.setProgress(progress);
					progress++;
					// While progress is below 12, each run schedules one more run 2 s later, on
					// top of the thread's one-second posts.
					if (progress < 12) {
						handler.postDelayed(this, 2000);
					}
					
					// Equality is met only once, on the run that moves progress from 11 to 12.
					// Later runs posted by the thread only refresh the label and bar.
					if (progress == 12) {
						Item_Detected.setText("Scanning Complete.");
						btn.setVisibility(View.VISIBLE);
						iv_Good.setVisibility(View.VISIBLE);
						btn_Scanning.setVisibility(View.INVISIBLE);
						temperature.setVisibility(View.VISIBLE);
						temperature.setText(tempText + random + "*C");
					}
				}
			};
			// First run after 3 s. By then the thread has normally set tempText at least once.
			handler.postDelayed(r, 3000);
			// A new tap replaces the running thread, and onDestroy stops the last one.
			if (scanThread != null) scanThread.interrupt();
			scanThread = new Thread() {
				@Override
				public void run() {
					try {
						while (true) {
							sleep(1000);
							// Registering a null receiver for the sticky ACTION_BATTERY_CHANGED
							// returns the last battery broadcast without registering anything.
							Intent intent = registerReceiver(null,	new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
							temp = ((float) intent.getIntExtra(
									BatteryManager.EXTRA_TEMPERATURE, 0)) / 10;
							tempText = String.valueOf(temp);
							// Posted once tempText is read, so no pass shows "null".
							handler.post(r);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};
			scanThread.start();		 
		 
		 break;
		 
	 case R.id.btn_List:
        btn.setBackgroundResource(R.drawable.kill_press);
		Intent i=new Intent(Main.this, MainActivity.class);
		startActivity(i);
		finish();
		// This runs after finish(), so a loaded interstitial appears over the MainActivity that
		// was just started.
		displayInterstitial();
		// Starts loading the next interstitial after the attempt to show the current one.
		ads();
			break;
		}
	}

	/**
	 * Reads the temperature the same way as scanThread but without a random digit. A raw 352
	 * returns "35.2*C", and a missing extra falls back to 0, giving "0.0*C".
	 */
	public static String batteryTemperature(Context context)
	{
		Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		float temp = ((float)intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)) / 10;
		return String.valueOf(temp)+"*C";
	}


	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	// Invoke displayInterstitial() when you are ready to display an interstitial.

	public void ads(){
		// Create the interstitial.
		interstitial = new InterstitialAd(Main.this);
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		// Create ad request.
		AdRequest interstitialRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(interstitialRequest);
	}
	
	@Override
	protected void onDestroy() {
		// Stops the scan thread before the activity goes away, so it no longer posts r.
		if (scanThread != null) scanThread.interrupt();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled=true;
		// Unlike ActivityKill and MainActivity, Back here also finishes the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			displayInterstitial();
			ads();
			finish();
		}
		else handled = super.onKeyDown(keyCode, event);
		return handled;
	}

	/**
	 * Gives v wrap-content size with left margin x and top margin y. The params are of
	 * LinearLayout type, so they apply when v's parent is a LinearLayout.
	 */
	public void setFrameIconAlignAndSize(int x,int y,View v){
		ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		marginParams.setMargins(x, y, 0, 0);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(marginParams);
		v.setLayoutParams(layoutParams);
	}
}
