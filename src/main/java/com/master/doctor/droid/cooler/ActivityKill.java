/*
 * Shows the result screen after MainActivity has stopped the selected apps. onCreate reads
 * MainActivity's static itemSelected flag and Killed_Size count. With nothing selected, it shows
 * the Home and Exit buttons at once. Otherwise a Handler runnable advances the progress bar once a
 * second and, on its twelfth run, reveals the buttons and reports the count. Back, Home and the
 * exit dialog each try to show the current interstitial and then call ads(), which replaces that
 * field with a new, still-loading ad.
 */
package com.master.doctor.droid.cooler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ActivityKill extends Activity implements View.OnClickListener {
	private AdView adView;
	/**
	 * Null until ads() first runs, so onCreate calls ads() before any click or key handler can
	 * reach displayInterstitial.
	 */
	InterstitialAd interstitial;

	/* Your ad unit id. Replace with your actual ad unit id. */
	/* 
	 * Normal Banner Ad
	 */
	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	
	Button Home,Exit;
	ImageView Iv_Kill;
	ProgressBar pBarKIll;
	/**
	 * Counts runnable runs. The first run is posted at 1000 ms and each later one 1000 ms after
	 * the last, so run k happens about k seconds after onCreate and the twelfth run, at about 12
	 * s, completes the countdown.
	 */
	int killProgress=0;
	TextView tv_Kill;
	Handler hndlr;
	MainActivity mainActivity;
	/**
	 * Copied once in onCreate, so later changes to Killed_Size do not reach this screen's message.
	 */
	int killInfo;
	/**
	 * Flips on each Exit tap, so the Exit button alternates between its two backgrounds.
	 */
	private boolean exitToggled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitykill);

		mainActivity=new MainActivity();
		killInfo=MainActivity.Killed_Size;
		
		hndlr = new Handler();
		pBarKIll=(ProgressBar) findViewById(R.id.progressKill);
		tv_Kill=(TextView) findViewById(R.id.tv_Kill);
		Iv_Kill=(ImageView) findViewById(R.id.Iv_Kill);
		Home=(Button) findViewById(R.id.home);
		Exit=(Button) findViewById(R.id.exit);
		
		Home.setOnClickListener(this);
		Exit.setOnClickListener(this);
		
		// Both buttons stay hidden until the countdown ends, unless nothing was selected.
		Home.setVisibility(View.INVISIBLE);
		Exit.setVisibility(View.INVISIBLE);

		//setting ads
		ads();

		// Create an ad.
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(AD_UNIT_ID);

		

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.admob);
		layout1.addView(adView);

		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.build();


		// Start loading the ad.
		adView.loadAd(adRequest);


		// itemSelected is a static flag set by MainActivity.click when at least one checkbox was
		// ticked.
		if(MainActivity.itemSelected==false){
			tv_Kill.setText("No Item Selected.");
			Home.setVisibility(View.VISIBLE);
			Exit.setVisibility(View.VISIBLE);
			pBarKIll.setVisibility(View.INVISIBLE);
		}
		else{
			tv_Kill.setText("Plese wait. Killing overheating app(s).."); 
			Runnable rr=new Runnable() {
				
				@Override
				public void run() {
					// The bar is set before the increment, so it shows values 0 through 11.
					pBarKIll.setProgress(killProgress);
					killProgress++;
					if(killProgress<12)
					{
						hndlr.postDelayed(this, 1000);
					}
					// Tested after the increment, so this branch runs exactly once, on the same
					// run that stops reposting.
					if(killProgress==12){
						Home.setVisibility(View.VISIBLE);
						Exit.setVisibility(View.VISIBLE);
						tv_Kill.setText(killInfo+" Item(s) killed that Overheat phone");
						Iv_Kill.setBackgroundResource(R.drawable.bgthreecheck);
					}
				}
			};
			hndlr.postDelayed(rr, 1000);
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes Back, so this screen stays open; only the interstitial attempt
		// and a reload happen.
		boolean handled=true;
		if (keyCode == KeyEvent.KEYCODE_BACK){
			displayInterstitial();
			ads();
		}
		else handled = super.onKeyDown(keyCode, event);
		return handled;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home:
			Home.setBackgroundResource(R.drawable.home_press);
			Intent i=new Intent(ActivityKill.this, Main.class);
			startActivity(i);
			// finish() only schedules the close, so the interstitial can still be shown after it,
			// and ads() then loads a replacement.
			finish();
			displayInterstitial();
			ads();
			break;

		case R.id.exit:
			if (exitToggled) {
				Exit.setBackgroundResource(R.drawable.exit_press);
				exitToggled = false;
			} else {
				Exit.setBackgroundResource(R.drawable.exitt);
				exitToggled = true;
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(ActivityKill.this);
			builder.setTitle("Thank you for using our app.");
			builder.setMessage("Do you want to exit?")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							// Any exception from the ad calls is swallowed so that finish() is
							// still reached.
							try {
								displayInterstitial();
								ads();
							}catch (Exception e){};
							finish();
						}
					});
			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					displayInterstitial();
					ads();
				}
			});

			builder.show();
			break;

		default:
			break;
		}
	}
	public void displayInterstitial() {
		// isLoaded is false while the ad is still loading, and then nothing is shown.
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	// Invoke displayInterstitial() when you are ready to display an interstitial.

	public void ads(){
		// Create the interstitial.
		interstitial = new InterstitialAd(ActivityKill.this);
		// Each call builds a new InterstitialAd and starts loading it, dropping the previous one,
		// so only an ad from an earlier call can already be loaded.
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

		// Create ad request.
		AdRequest interstitialRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(interstitialRequest);
	}
	
}
