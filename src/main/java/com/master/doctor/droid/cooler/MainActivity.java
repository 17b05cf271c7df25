/*
 * Lists the running non-system apps, lets the user tick some, stops those apps' background
 * processes, and hands off to ActivityKill. onCreate calls getAllICONS, which fills three
 * index-aligned lists: labels, icons and package names. It then sizes the selection array to the
 * label count and binds ImageAdapter. ImageAdapter reads and flips that array as rows are checked.
 * click() turns the array into posSel, opens ActivityKill, stops each selected package and leaves
 * the static itemSelected and Killed_Size for ActivityKill and Main to read.
 */
package com.master.doctor.droid.cooler;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	private AdView adView;
	InterstitialAd interstitial;
	/**
	 * Number of listed items, fixed after onCreate. ImageAdapter.getCount returns it.
	 */
	private int count;
	private ListView listview;
	ArrayList<String> items = new ArrayList<String>();
	ArrayList<Drawable> icons = new ArrayList<Drawable>();
	/**
	 * Package name for each row, at the same index as items and icons.
	 */
	ArrayList<String> pkgname = new ArrayList<String>();
	Button btn_Cool;
	/**
	 * The static fields itemSelected, item_Num and Killed_Size are read by ActivityKill and Main
	 * after this activity finishes.
	 */
	public static boolean itemSelected=false;
	public static int item_Num;
	public static int Killed_Size;
	Drawable dd;
	private int c;
	PackageManager pm;
	List<ActivityManager.RunningAppProcessInfo> procInfos2;
	List<ActivityManager.RunningAppProcessInfo> procInfos;
	ActivityManager am1;
	/**
	 * Indices of ticked rows, rebuilt on each Cool tap.
	 */
	ArrayList<Integer> posSel;
	TextView tv_itemInfo,tv_count_Size;
	/* Your ad unit id. Replace with your actual ad unit id. */
	/* 
	 * Normal Banner Ad
	 */
	private static final String AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		tv_itemInfo=(TextView) findViewById(R.id.tv_Items_info);
		tv_count_Size=(TextView) findViewById(R.id.tv_Items_sizeee);

		btn_Cool = (Button) findViewById(R.id.button1);

		//setting ads
		ads();


		procInfos2 = null;
		
		getAllICONS();

		count =items.size();
		
		item_Num=count;
		
		Log.d("size of icons list", ""+dd);

		// One flag per row, all false to start. It must exist before the adapter is set, since
		// getView reads it.
		thumbnailsselection = new boolean[count];

		listview = (ListView) findViewById(R.id.listView1);
		listview.setAdapter(new ImageAdapter(this));

		
		
		// An empty items list also means count is 0, so the list shows no rows.
		if(items.size()==0){
			tv_itemInfo.setText("No Item Is Consuming Battery.");
			Log.d("Count Value", count+"");
		}
		else{
			tv_count_Size.setText(count+"");
			tv_itemInfo.setText(" : Item(s) are continuously consuming battery.");
		}

	}
	private boolean[] thumbnailsselection;
	public void click(View v) {
		if (v.getId() == R.id.button1) {
			btn_Cool.setBackgroundResource(R.drawable.cool_press);
			posSel = new ArrayList<Integer>();
			posSel.clear();
			// Reset so a flag left from an earlier tap cannot count as a selection now.
			itemSelected=false;
			// For example, flags false, true, true give posSel [1, 2] and itemSelected true.
			for (int i = 0; i < thumbnailsselection.length; i++) {
				if (thumbnailsselection[i]) {
					itemSelected=true;
					Log.e("sel pos thu-->", "" + i);
					posSel.add(i);
				}
			}

			if (!itemSelected) {
				btn_Cool.setBackgroundResource(R.drawable.imgcool);
				Toast.makeText(this, "Please Select Item!",	Toast.LENGTH_SHORT).show();
			}
			else{
				// ActivityKill is created only after this method returns, so its onCreate reads
				// the Killed_Size that the loop below sets.
				Intent aa=new Intent(MainActivity.this, ActivityKill.class);
				startActivity(aa);
				finish();
			}

			// With nothing ticked, posSel is empty, so no package is stopped and Killed_Size keeps
			// its earlier value.
			for (int i = 0; i < posSel.size(); i++) {
				int p = posSel.get(i);
				Log.d("BBBBBB-->", "" + p);
				String value = pkgname.get(p);
				Log.d("valueeeee-->", "" + value);
				am1.killBackgroundProcesses(value);
				am1.restartPackage(value);
				// Set on every pass, so it ends equal to the number of ticked rows; posSel [1, 2]
				// leaves 2.
				Killed_Size = posSel.size();
			
			}
			
			displayInterstitial();
			ads();
		
		}
	}
	
	
	/**
	 * Builds each list row from items, icons and thumbnailsselection at the row's position.
	 */
	public class ImageAdapter extends BaseAdapter {

		private LayoutInflater mInflater;
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;

		}

		public int getCount() {
			return count;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {

			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {

			final ViewHolder holder;

			// A row is inflated only when no recycled view is offered. A recycled row gets its
			// cached holder back from its tag.
			if (convertView == null) {
				holder = new ViewHolder();// built holder here

				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.row_photo, null);

				holder.textview = (TextView) convertView.findViewById(R.id.thumbImage);
				holder.checkbox = (CheckBox) convertView.findViewById(R.id.itemCheckBox);
				holder.iv = (ImageView) convertView.findViewById(R.id.image);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag(); // coming ViewHolder
			}
			// The position is stored as the view id so the checkbox listener can index
			// thumbnailsselection. Each bind replaces the listeners, so they always match the
			// current position.
			holder.checkbox.setId(position);
			holder.textview.setId(position);
			holder.iv.setId(position);

			holder.checkbox.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// CheckBox toggles itself before calling this listener, so the setChecked
					// below gives the value the box already shows, while the array flag is flipped
					// to match.
					CheckBox cb = (CheckBox) v;
					int id = cb.getId();
					// Toggles both the box and the stored flag, so a recycled row shows the right
					// state when getView binds it again.
					if (thumbnailsselection[id]) {
						cb.setChecked(false);
						thumbnailsselection[id] = false;
					} else {
						cb.setChecked(true);
						thumbnailsselection[id] = true;
					}
				}
			});
			holder.textview.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
				}
			});
			holder.iv.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

				}
			});

			holder.textview.setText(items.get(position));
			Log.i("checking", icons.get(position) + "");
			Log.d("checking", icons.get(position) + "");
			holder.iv.setBackgroundDrawable(icons.get(position));
			// Restores the stored flag, since a recycled row may still show another row's check
			// state.
			holder.checkbox.setChecked(thumbnailsselection[position]);
			holder.id = position;

			return convertView;
		}
	}

	/**
	 * Caches a row's three child views so a recycled row needs no findViewById calls.
	 */
	class ViewHolder {
		TextView textview;
		CheckBox checkbox;
		ImageView iv;
		int id;
	}

	public void killFunction(){
		// Goes through every running process except this app's own pid. It calls
		// Process.killProcess on each one's pid, then killBackgroundProcesses with its process
		// name.
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> AppList = am
				.getRunningAppProcesses();
		int listsize=AppList.size();
		if (AppList != null) {

			for (int i = 0; i < listsize; i++) {
				if (AppList.get(i).pid != android
						.os.Process.myPid()) {
					// keep this if condition if you want to keep your app alive					

					android.os.Process.killProcess(AppList.get(i).pid);

					Log.e("ttttttt new position -->", "" + posSel.size());

					am.killBackgroundProcesses(AppList.get(i).processName);
				}// end of if
			} // end of for loop
		} // end of outer if
	}

	/**
	 * Looks up each running process by its process name as a package name. A name that is not an
	 * installed package throws NameNotFoundException, which is logged, and the loop moves on. Each
	 * non-system app other than this process adds one entry to items, icons and pkgname. A
	 * NullPointerException anywhere ends the scan, keeping what was already added.
	 */
	public void getAllICONS() {
		pm = getPackageManager();
		am1 = (ActivityManager) getSystemService(ACTIVITY_SERVICE);	
		procInfos = am1.getRunningAppProcesses();
		try{
		if (procInfos != null) {
			for (int k = 0; k < procInfos.size(); k++) {
				String packageName =procInfos.get(k).processName;
		
				// Play services is skipped; the scan goes on with the next process.
				if(packageName.equals("com.google.android.gms")){
						continue;
				}
				
				try {
					String pName = (String) pm.getApplicationLabel(pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA));
					Log.e("aray item-->", ""+items.size());
					ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
					Drawable ico = getPackageManager().getApplicationIcon(procInfos.get(k).processName);

					Log.e("ico-->", ""+ico);
					// A zero FLAG_SYSTEM bit marks an app that is not part of the system image.
					if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {

						if (procInfos.get(k).pid != android.os.Process.myPid()) {
				// pkgname never holds the Play services name, because the continue above skips it.
				// So this test is always false, and items, icons and pkgname grow together and
				// stay index-aligned.
				if(pkgname.contains("com.google.android.gms")){	
				}
				else{
						items.add("" + pName);
				}
						}
						Log.d("pkg value", pkgname.contains("com.google.android.gms")+"");
				}
					if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {

						if (procInfos.get(k).pid != android.os.Process.myPid()) {
				if(pkgname.contains("com.google.android.gms")){	
				}
				else{
							icons.add(ico);
				}
						}
				}
					if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
						if (procInfos.get(k).pid != android.os.Process.myPid()) {
							
							pkgname.add(packageName);
						
						}
						Log.e("packageName-->", "" + packageName);
					}
					
				} catch (final PackageManager.NameNotFoundException e) {
					Log.e("ERROR", "Unable to find icon for package '" + packageName + "': " + e.getMessage());
				}
			}

		}
		}
		catch (NullPointerException e){
			
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled=true;
		// Back is consumed, so the list stays open and only the interstitial attempt and a reload
		// happen.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			displayInterstitial();
			ads();
		}
		else handled = super.onKeyDown(keyCode, event);
		return handled;
	}
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}
	// Invoke displayInterstitial() when you are ready to display an interstitial.
	
	
	public void ads(){
		// Create the interstitial.
		interstitial = new InterstitialAd(MainActivity.this);
		// Like the other screens, each call replaces the interstitial with a new, still-loading
		// one.
		interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
		
		// Create ad request.
		AdRequest interstitialRequest = new AdRequest.Builder().build();
		
		// Begin loading your interstitial.
		interstitial.loadAd(interstitialRequest);
	}
}
