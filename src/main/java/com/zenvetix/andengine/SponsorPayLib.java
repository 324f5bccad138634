/*
 * Connects the game to the SponsorPay SDK through static state that init fills in once and every
 * later request reads. requestCurrencyEarnedSoFar asks the currency server for new coins; its
 * replies go to CURRENCYREQUEST_LISTENER, which shows a congratulations dialog and forwards
 * positive amounts to the caller's ISponsorPayCurrencyExchangeListener.
 * requestAppOfferwallOrInterstitial randomly picks an interstitial or the offer wall, and when no
 * interstitial can be shown, INTERSTITIAL_LOADING_STATUS_LISTENER opens the offer wall instead.
 * Both request methods do nothing until init has run, and both do their SDK work on the UI thread
 * of WSWAndEngineActivity's instance.
 */
package com.zenvetix.andengine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.provider.Settings;
import android.util.Log;

import com.sponsorpay.sdk.android.publisher.InterstitialLoader;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;

import java.util.Random;

public class SponsorPayLib {
	/**
	 * Device ANDROID_ID, set once by init and passed as the user id in every SDK call.
	 */
	static String mUserId;
	static String mSecurityToken;
	public static String mCurrencyName;
	static String mOverridingAppId;
	/**
	 * Stays null when init was given null; each callback checks for null before using it.
	 */
	static ISponsorPayCurrencyExchangeListener mListener = null;

	/**
	 * Guards init against re-running and makes both request methods silent no-ops until init is
	 * done.
	 */
	private static boolean mInited = false;
	
	/**
	 * Callbacks reach the listener from CURRENCYREQUEST_LISTENER, which may run off the UI thread.
	 */
	public interface ISponsorPayCurrencyExchangeListener {
		void currencyReceived(double amount);
		void currencyServerError(String msg);
	};
	
	// listener for interstitial request
	private static final InterstitialLoader.InterstitialLoadingStatusListener INTERSTITIAL_LOADING_STATUS_LISTENER = new InterstitialLoader.InterstitialLoadingStatusListener() {

		// Error, timeout and no-interstitial all fall back to opening the offer wall with request
		// code 255, so every attempt ends with some offer being shown.
		@Override
		public void onInterstitialRequestError() {
			Log.d("SP", "onInterstitialRequestError");
			WSWAndEngineActivity.getInstance().startActivityForResult(
						SponsorPayPublisher
								.getIntentForOfferWallActivity(
										WSWAndEngineActivity
												.getInstance(), mUserId, false, mOverridingAppId),
						255);
		}
		@Override
		public void onInterstitialLoadingTimeOut() {
			Log.d("SP", "onInterstitialLoadingTimeOut");
			WSWAndEngineActivity.getInstance().startActivityForResult(
					SponsorPayPublisher
							.getIntentForOfferWallActivity(
									WSWAndEngineActivity
											.getInstance(), mUserId, false, mOverridingAppId),
					255);
		} 
		
		@Override
		public void onNoInterstitialAvailable() {
			Log.d("SP", "onNoInterstitialAvailable");
			WSWAndEngineActivity.getInstance().startActivityForResult(
					SponsorPayPublisher
					.getIntentForOfferWallActivity(
							WSWAndEngineActivity
									.getInstance(), mUserId, false, mOverridingAppId),
					255);
		}

		@Override
		public void onWillShowInterstitial() {
			// This will only called if the interstitial will be shown --> onNoInterstitialAvailable not called
			Log.d("SP", "onWillShowInterstitial");			
		}
	};
	
	/**
	 * Only the first call takes effect; later calls with other values are ignored.
	 * WSWAndEngineActivity.getInstance() must already return an activity, since the user id is
	 * read from its content resolver.
	 */
	public static void init(final String securityToken, final String overridingAppID, final String currencyName, final ISponsorPayCurrencyExchangeListener listener) {
		if(!mInited) {
			
			mUserId = Settings.Secure.getString(WSWAndEngineActivity.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
			
			Log.d("SP", "SP User id:" + mUserId);
			mSecurityToken = securityToken;
			mOverridingAppId = overridingAppID;
			
			mListener = listener;
			
			mCurrencyName = currencyName;
			
			mInited = true;
		}
	}
	
	static final SPCurrencyServerListener CURRENCYREQUEST_LISTENER = new SPCurrencyServerListener()
    {
		
		// Builds one message from the response's error type, code and message, logs it and hands
		// the same text to the listener.
		@Override
        public void onSPCurrencyServerError(CurrencyServerAbstractResponse response)
        {
			final String msg =  "An error occurred: " +
                                String.format("%s\n%s\n%s\n",
                                              response.getErrorType(),
                                              response.getErrorCode(),
                                              response.getErrorMessage());
			Log.e("SP", msg);
			
			if(mListener != null) {
				mListener.currencyServerError(msg);
			}
        }

		@Override
        public void onSPCurrencyDeltaReceived(final CurrencyServerDeltaOfCoinsResponse response)
        {
			// The delta is truncated to an int, so 2.9 coins becomes 2 and anything below 1
			// becomes 0, which suppresses both the dialog and the listener call.
			final int coinsEarned = (int) response.getDeltaOfCoins();
			// Dialogs must be built on the UI thread, so only the dialog work is posted there.
			WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					final String responseString = "Response From Currency Server \n\n"
	                    + "Delta of Coins" + ":" + coinsEarned
	                    + "\n\nLatest trans ID: " + response.getLatestTransactionId();
					Log.d("SP", responseString);
					
					// show dialog if coins>0
					if(coinsEarned > 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
						builder.setMessage("Got " + coinsEarned + " " + mCurrencyName + " from SponsorPay");
						builder.setTitle("Congratulations");
						builder.setPositiveButton("Yes!", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});
						builder.create().show();
					}
				}
				
			});
			
			// Runs on the callback's own thread without waiting for the posted dialog, so the
			// listener may see the coins before the dialog appears.
			if(mListener != null && coinsEarned > 0) {
				mListener.currencyReceived(coinsEarned);
			}
        }
    };
    
    /**
     * Posts the coin request to the UI thread. A RuntimeException thrown by the SDK during the
     * call is caught and shown as a dialog asking the user to refresh by hand.
     */
    public static void requestCurrencyEarnedSoFar() {
    	if(mInited) {
	    	WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
	
				@Override
				public void run() {
			    	try {
			
			    		SponsorPayPublisher.requestNewCoins(
			                        WSWAndEngineActivity.getInstance(),
			                        mUserId,
			                        CURRENCYREQUEST_LISTENER,
			                        null, mSecurityToken, mOverridingAppId);
			    	} catch (RuntimeException e) {
				    	Log.e("SP", "SponsorPay SDK Exception: ", e);
				    	// notice user to refresh manually
				        AlertDialog.Builder builder = new AlertDialog.Builder(WSWAndEngineActivity.getInstance());
				        builder.setMessage("There is an error in fetching " + mCurrencyName + "\n\nPlease press \"Refresh\" button manually to get those " + mCurrencyName + ".");
				        builder.setTitle("Error");
				        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				                public void onClick(DialogInterface dialog, int id) {
				                   dialog.dismiss();
				                }
				           });
				        builder.create().show();
			    	}
				}
	    	});
    	}
    }
    
    public static void requestAppOfferwallOrInterstitial() {
    	if(mInited) {
	    	WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
	
				@Override
				public void run() {
	    			try {
						// nextInt(10) yields 0 to 9. Odd values (1, 3, 5, 7, 9) try an
						// interstitial and even values open the offer wall, so each path has about
						// a 50% chance. For example, 7 loads an interstitial.
						int randInt = new Random(System.currentTimeMillis()).nextInt(10);
						switch (randInt) {
							case 1:
							case 3:
							case 5:
							case 7:
							case 9:
								SponsorPayPublisher.loadShowInterstitial(WSWAndEngineActivity
										.getInstance(), mUserId,
										INTERSTITIAL_LOADING_STATUS_LISTENER, false, null, null, 0, mOverridingAppId);
								break;
							case 0:
							case 2:
							case 4:
							case 6:
							case 8:
							default:
								WSWAndEngineActivity.getInstance().startActivityForResult(
										SponsorPayPublisher
												.getIntentForOfferWallActivity(
														WSWAndEngineActivity
																.getInstance(), mUserId, false, mOverridingAppId),
										255);
								break;
						}
	    			} catch (RuntimeException e) {
	    				Log.e("SP", "SponsorPay SDK Exception: ", e);
	    			}
				}
	    	});
    	}
    }
}
