/*
 * Game activity that adds SponsorPay and Flurry setup plus shared dialogs to the layout activity.
 * onPostCreate reads the Flurry id and SponsorPay app id from the activity's manifest meta-data
 * and starts the SponsorPay advertiser when sSponsorPayAdvertiser is set. The static request
 * methods check connectivity before calling SponsorPayLib and show a network error dialog when
 * offline; onResumeGame reuses the coin request whenever the current scene is a shop screen. The
 * quit dialogs end the game through killMyself, and one flag can suppress a single quit dialog.
 */
package com.zenvetix.andengine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.sponsorpay.sdk.android.SponsorPay;
import com.sponsorpay.sdk.android.advertiser.SponsorPayAdvertiser;
import com.zenvetix.andengine.util.NetUtil;

public class WSWAndengineAnalyticsEmbeddedAdsActivity extends WSWAndEngineLayoutActivity {
	public static boolean sFlurryTraceEvents = false;
	public static boolean sFlurryTraceSceneTransition = false;
	public static boolean sSponsorPayAdvertiser = true;
	/**
	 * While true, the next showQuitMessage call that honours it shows no dialog and only clears
	 * the flag, so exactly one quit request is swallowed.
	 */
	public static boolean sChartBoostInstitialAdShownWhenQuit = true;
	
	@Override
	protected int getRenderSurfaceViewID() {
		return 0;
	}

	@Override
	protected int getLayoutID() {
		return 0;
	}
	
	public static String sFlurryAppId = null;
	
	/**
	 * Any exception during the meta-data lookup or SponsorPay start is caught as a whole and
	 * leaves sFlurryAppId null, so SponsorPay may be left unstarted as well.
	 */
	@Override
	protected void onPostCreate() {
		try {
		    ActivityInfo ai = getPackageManager().getActivityInfo(
		            getComponentName(), PackageManager.GET_META_DATA);
		    if (ai != null) {
		        sFlurryAppId = ai.metaData.getString("flurry-app-id");
		        if (sFlurryAppId == null) {
		        	Log.e("WSW", "flurry not set properly...");
		        }
		    } else {
		    	Log.e("WSW", "null activity meta info, did you miss that setting?");
		    }
		    
		    if (sSponsorPayAdvertiser) {
				// The SponsorPay app id comes from the "SP_ID" meta-data entry; event token and
				// user id are passed as null.
				SponsorPay.start(ai.metaData.getString("SP_ID"),
						  null, // Your event token
						  null, // Optional user ID
						  this );
				SponsorPayAdvertiser.register(getApplicationContext());
			}
		} catch (Exception e) {
			Log.e("WSW", "Flurry APP ID is not set properly");
			sFlurryAppId = null;
		}
	}
	
	@Override
	public synchronized void onResumeGame() {
		super.onResumeGame();
		
	    if ((mSceneManager != null) && (mSceneManager.getCurrentScene() != null)) {
	    	if (mSceneManager.getCurrentScene().isShopScreen) {
	    		//we might get free coins, just check.
	    		requestNewCoinsFromSP();
	    	}
	    }
	}
	
	/**
	 * When offline, shows an explanatory dialog on the UI thread. When online it defers to
	 * SponsorPayLib, which silently does nothing if init has not run yet.
	 */
	public static void requestNewCoinsFromSP() {
		//check the network first
		if(NetUtil.isOnline(WSWAndEngineActivity.getInstance())) {
			SponsorPayLib.requestCurrencyEarnedSoFar();
		} else {
			// notice user network error
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
			        AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
			        builder.setMessage("There is an error in fetching " + SponsorPayLib.mCurrencyName + "\n\nPlease press \"Refresh\" button after get network connection and manually call to get your earned " + SponsorPayLib.mCurrencyName + ".");
			        builder.setTitle("Network error");
			        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			                public void onClick(DialogInterface dialog, int id) {
			                   dialog.dismiss();
			                }
			           });
			        builder.create().show();
				}
	    	});
		}
	}
	
	/**
	 * Same online check as requestNewCoinsFromSP, but leads to the offer wall or interstitial
	 * choice; the offline message tells the user how to quit.
	 */
	public static void requestAppWallOrIntertitials() {
		//check the network first
		if(NetUtil.isOnline(WSWAndEngineActivity.getInstance())) {
			SponsorPayLib.requestAppOfferwallOrInterstitial();
		} else {
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
				@Override
				public void run() {
			        AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
			        builder.setMessage("There is an error occurred while we were trying to show you some ads to save your game. Please re-confirm your network connection, double click back button or press menu button to quit immediately.");
			        builder.setTitle("Error");
			        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			                public void onClick(DialogInterface dialog, int id) {
			                   dialog.dismiss();
			                }
			           });
			        builder.create().show();
				}
	    	});
		}
	}
	
	/**
	 * A current scene takes over the back key entirely; the default Activity behaviour, which
	 * finishes the activity, applies only when there is no scene manager or no scene.
	 */
	@Override
	public void onBackPressed() {
		if ((mSceneManager != null) && (mSceneManager.getCurrentScene() != null)) {
		    mSceneManager.getCurrentScene().onPressBack();
		} else {
		    super.onBackPressed();
		}
	}
	
	@Override
	public void onStop() {
		//do notthing other than what super did
		super.onStop();
	}
	
	/**
	 * The first call while sChartBoostInstitialAdShownWhenQuit is true shows nothing and clears
	 * the flag; every later call shows the dialog. Choosing yes dismisses the dialog and then
	 * calls killMyself.
	 */
	public static void showQuitMessage(String pTitle, String pMsg, String yesText, String noText) {
		if(sChartBoostInstitialAdShownWhenQuit) {
			// this time we do nothing but reset the flag
			sChartBoostInstitialAdShownWhenQuit = false;
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
			builder.setMessage(pMsg);
			builder.setTitle(pTitle);
			builder.setNegativeButton(noText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton(yesText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					WSWAndEngineActivity.getInstance().killMyself();
				}
			});
			builder.create().show();
		}
	}
	
	/**
	 * The flag is consulted and cleared only when isShowCBAD is true; with false the dialog always
	 * shows and the flag is left as it was.
	 */
	public static void showQuitMessage(String pTitle, String pMsg, final String yesText, String noText, final boolean isShowCBAD) {
		if(isShowCBAD && sChartBoostInstitialAdShownWhenQuit) {
			// this time we do nothing but reset the flag
			sChartBoostInstitialAdShownWhenQuit = false;
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
			builder.setMessage(pMsg);
			builder.setTitle(pTitle);
			builder.setNegativeButton(noText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			builder.setPositiveButton(yesText, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					WSWAndEngineActivity.getInstance().killMyself();
				}
			});
			builder.create().show();
		}
	}
	
	/**
	 * Unlike showQuitMessage, this ignores the flag and always shows the quit dialog.
	 */
	public static void showQuitGame(String pTitle, String pMsg, String yesText, String noText) {
		AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
		builder.setMessage(pMsg);
		builder.setTitle(pTitle);
		builder.setNegativeButton(noText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton(yesText, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				WSWAndEngineActivity.getInstance().killMyself();
			}
		});
		builder.create().show();
	}
}
