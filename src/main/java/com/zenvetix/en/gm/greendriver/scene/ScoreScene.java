/*
 * Shows a twelve-row leaderboard in two modes: local scores read from saved game data, and online
 * scores fetched page by page through NetScoreRule, switched by the score type kept on
 * GreenDriverActivity. onStart picks the mode and checks connectivity. Online, it uploads the
 * player's score once, asks for the player's rank and page, then fills rows; without a connection
 * it shows an offline panel instead. onEvent handles page turns, tab switches and opening network
 * settings, and volidateNetWork reruns the online flow when the activity calls it. The scene
 * registers itself as the activity's network listener in onStart and clears it in onStop.
 */
package com.zenvetix.en.gm.greendriver.scene;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.zenvetix.ads.banner.banner.EnumBannerPosition;
import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.config.resource.TextureRegionConfig;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.Text;
import com.zenvetix.andengine.scene.SceneBase;
import com.zenvetix.en.gm.greendriver.data.DataManager;
import com.zenvetix.en.gm.greendriver.data.net.NetScoreRule;
import com.zenvetix.en.gm.greendriver.def.GameEvents;
import com.zenvetix.en.gm.greendriver.game.data.GameData;
import com.zenvetix.en.gm.greendriver.game.data.ScoreData;
import com.zenvetix.en.gm.greendriverUltimate.GreenDriverActivity;
import com.zenvetix.en.gm.greendriverUltimate.IActivityListener;
import com.zenvetix.en.gm.greendriverUltimate.INetWork;

import java.util.ArrayList;
import java.util.List;

import org.andengine.util.color.Color;

public class ScoreScene extends SceneBase implements INetWork {

	/**
	 * Number of local pages, recomputed in showLocalPageData from the list size; never below 1.
	 */
	private Integer maxPage = 1;

	/**
	 * 1-based local page index, kept within 1..maxPage by the NEXT and PREV handlers.
	 */
	private Integer currentPage = 1;

	/**
	 * Rows per page; entities text_no_N, text_score_N and text_online_*_N must exist for N from 1
	 * to this value.
	 */
	private Integer pageSize = 12;

	// 排名列表
	private List<ScoreData> list;

	// 当前页数据
	private List<ScoreData> pageData = new ArrayList<ScoreData>();

	/**
	 * Online page count, taken from field 3 of the rank reply.
	 */
	private Integer mPageMax = 1;

	/**
	 * Online page index; initOnlinePageData moves it to the player's own page.
	 */
	private Integer mCurrentPage = 1;

	/**
	 * 1-based row of the player's entry on mMyPage, from field 4 of the rank reply; that row is
	 * drawn in red.
	 */
	private Integer mMyIndex = 1;

	/**
	 * Page holding the player's online entry; a reply of 0 is turned into 1.
	 */
	private Integer mMyPage = 1;

	private Integer mMyRank = 0;

	/**
	 * The active tab's button is moved under Layer1 and the other under Layer0.
	 */
	private Button buttonOnline;

	private Button buttonLocal;

	/**
	 * Created lazily and set back to null on dismiss, so the next show builds a fresh dialog.
	 */
	private ProgressDialog dialog;

	@Override
	public void onLoad() {
		// Texture file names carry the language code, e.g. texture/local_head_<lang>.png for the
		// local header.
		TextureRegionConfig localHeadConfig = new TextureRegionConfig();
		localHeadConfig.setId("local_head");
		localHeadConfig.setFile("texture/local_head_" + GreenDriverActivity.getLanguage()
				+ ".png");
		registerTextureRegion(localHeadConfig);

		TextureRegionConfig onlineHeadConfig = new TextureRegionConfig();
		onlineHeadConfig.setId("online_head");
		onlineHeadConfig.setFile("texture/online_head_" + GreenDriverActivity.getLanguage()
				+ ".png");
		registerTextureRegion(onlineHeadConfig);

		TextureRegionConfig buttonLocalConfig = new TextureRegionConfig();
		buttonLocalConfig.setId("button_local");
		buttonLocalConfig.setFile("texture/button_local_" + GreenDriverActivity.getLanguage()
				+ ".png");
		registerTextureRegion(buttonLocalConfig);

		TextureRegionConfig buttonOnlineConfig = new TextureRegionConfig();
		buttonOnlineConfig.setId("button_online");
		buttonOnlineConfig.setFile("texture/button_online_"
				+ GreenDriverActivity.getLanguage() + ".png");
		registerTextureRegion(buttonOnlineConfig);
	}

	@Override
	public void onStart() {
		((IActivityListener) WSWAndEngineActivity.getInstance())
				.registerINetWorkListener(this);
		// Looked up on every start; showOnlineUI and showLocalUI below dereference these, so they
		// must be set first.
		buttonOnline = (Button) mEntityManager.getEntity("button_online");
		buttonLocal = (Button) mEntityManager.getEntity("button_local");
		if ("online".equals(GreenDriverActivity.getScoreType())) {
			boolean isOnline = validateConnectInternetState();
			if (isOnline) {
				// ProgressDialog belongs to the Android UI thread, so it is posted there and may
				// appear after the calls below have begun.
				WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						showDialog(true);
					}
				});
				// Uploads before the rank query so that online_id is set when initOnlinePageData
				// sends it.
				uploadScore();
				showOnlineUI();
				// Must precede showOnlinePageData because it sets mCurrentPage to the player's
				// page.
				initOnlinePageData();
				showOnlinePageData();
				hideDisconnect();
			} else {
				// Offline hides the local rows too, leaving only the offline panel and the
				// settings button.
				hideLocalData();
				showDisconnect();
			}
		} else {
			showLocalUI();
			hideDisconnect();
			showLocalPageData();
		}

		((GreenDriverActivity) (GreenDriverActivity.getInstance()))
				.showAD(EnumBannerPosition.BOTTOM);
	}

	@Override
	public void onUpdate(float secondsElapsed) {
	}

	@Override
	public void onEvent(String eventID) {
		if (eventID.equals(GameEvents.GO)) {
			transitScene(GameScene.class);
		} else if (eventID.equals(GameEvents.NEXT)) {
			if ("online".equals(GreenDriverActivity.getScoreType())) {
				WSWAndEngineActivity.getInstance().runOnUiThread(
						new Runnable() {

							@Override
							public void run() {
								showDialog(true);
							}
						});
				// Clamped to the last page, e.g. mPageMax 3 and mCurrentPage 3 gives 4 then 3, and
				// the same page is fetched again.
				mCurrentPage++;
				if (mCurrentPage > mPageMax)
					mCurrentPage = mPageMax;
				showOnlinePageData();
			} else {
				currentPage++;
				if (currentPage > maxPage)
					currentPage = maxPage;
				showLocalPageData();
			}
		} else if (eventID.equals(GameEvents.PREV)) {
			if ("online".equals(GreenDriverActivity.getScoreType())) {
				WSWAndEngineActivity.getInstance().runOnUiThread(
						new Runnable() {

							@Override
							public void run() {
								showDialog(true);
							}
						});
				// Clamped at page 1; at page 1 the first page is fetched again.
				mCurrentPage--;
				if (mCurrentPage < 1)
					mCurrentPage = 1;
				showOnlinePageData();
			} else {
				currentPage--;
				if (currentPage < 1)
					currentPage = 1;
				showLocalPageData();
			}
		} else if (eventID.equals(GameEvents.LOCAL)) {
			// Reloads the list from DataManager, so scores saved since the last view show up;
			// currentPage keeps its old value.
			showLocalUI();
			GreenDriverActivity.setScoreType("local");
			showLocalPageData();
		} else if (eventID.equals(GameEvents.ONLINE)) {
			// The type is stored before the connection check, so a later onStart stays in online
			// mode even when offline. Unlike onStart, this path does not upload the score.
			GreenDriverActivity.setScoreType("online");
			showOnlineUI();
			boolean isOnline = validateConnectInternetState();
			if (isOnline) {
				WSWAndEngineActivity.getInstance().runOnUiThread(
						new Runnable() {

							@Override
							public void run() {
								showDialog(true);
							}
						});
				initOnlinePageData();
				showOnlinePageData();
			} else {
				hideLocalData();
				showDisconnect();
			}
		} else if (eventID.equals("OnSetNet")) {
			// Opens the system wireless settings screen on top of the game.
			WSWAndEngineActivity.getInstance().startActivity(
					new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		}
	}

	/**
	 * True only when an active network exists and reports both connected and available; with no
	 * active network the info is null and the result is false.
	 */
	private boolean validateConnectInternetState() {
		ConnectivityManager manager = (ConnectivityManager) WSWAndEngineActivity
				.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();

		if (null != info && info.isConnected())
			return info.isAvailable();
		return false;
	}

	@Override
	public boolean onPressBack() {
		this.transitScene(MenuScene.class);
		return true;
	}

	/**
	 * Copies indices [start, end) into pageData, e.g. page 2 gives 12..23, stopping early at the
	 * list end. Callers use pageData; the returned whole list is ignored.
	 */
	private List<ScoreData> getLocalPageData() {
		pageData.clear();
		int start = (currentPage - 1) * pageSize;
		int end = currentPage * pageSize;
		for (int i = start; i < end && i < list.size(); i++) {
			pageData.add(list.get(i));
		}
		return list;
	}

	private void showLocalPageData() {
		hideOnlineData();
		hideDisconnect();
		list = DataManager.getGameData().scoreDataList;

		// Ceiling division: 25 scores give 25/12 = 2 plus 1 = 3 pages, 24 give 2, and 0 still give
		// 1.
		if (list.size() == 0) {
			maxPage = 1;
		} else if (list.size() % pageSize == 0) {
			maxPage = list.size() / pageSize;
		} else {
			maxPage = list.size() / pageSize + 1;
		}

		getLocalPageData();

		// currentPage == 1 unboxes against an int literal, and equals compares values, avoiding
		// reference comparison between two Integer objects.
		if (currentPage == 1 && currentPage.equals(maxPage)) {
			mEntityManager.getEntity("button_next").setDisable(true);
			mEntityManager.getEntity("button_prev").setDisable(true);
		} else if (currentPage == 1) {
			mEntityManager.getEntity("button_next").setDisable(false);
			mEntityManager.getEntity("button_prev").setDisable(true);
		} else if (currentPage.equals(maxPage)) {
			mEntityManager.getEntity("button_next").setDisable(true);
			mEntityManager.getEntity("button_prev").setDisable(false);
		} else {
			mEntityManager.getEntity("button_next").setDisable(false);
			mEntityManager.getEntity("button_prev").setDisable(false);
		}

		// Rows are reused across pages, so each row's colour is set every time: red for the entry
		// whose id matches local_id, black otherwise.
		for (int i = 0; i < pageData.size(); i++) {
			if (pageData.get(i).id == DataManager.getGameData().local_id) {
				mEntityManager.getEntity("text_no_" + (i + 1))
						.getEntity().setColor(1.0F, 0.0F, 0.0F);
				mEntityManager.getEntity("text_score_" + (i + 1))
						.getEntity().setColor(1.0F, 0.0F, 0.0F);
			} else {
				mEntityManager.getEntity("text_no_" + (i + 1))
						.getEntity().setColor(Color.BLACK);
				mEntityManager.getEntity("text_score_" + (i + 1))
						.getEntity().setColor(Color.BLACK);
			}
			mEntityManager.getEntity("text_no_" + (i + 1)).show();
			((Text) mEntityManager.getEntity("text_no_" + (i + 1)))
					.setText(pageData.get(i).rank + "");
			mEntityManager.getEntity("text_score_" + (i + 1)).show();
			((Text) mEntityManager.getEntity("text_score_" + (i + 1)))
					.setText(pageData.get(i).score + "");
		}
		// Hides rows past the end of a short last page.
		for (int i = pageData.size(); i < pageSize; i++) {
			mEntityManager.getEntity("text_no_" + (i + 1)).hide();
			mEntityManager.getEntity("text_score_" + (i + 1)).hide();
		}
	}

	private void hideLocalData() {
		mEntityManager.getEntity("local_head").hide();
		for (int i = 1; i <= pageSize; i++) {
			mEntityManager.getEntity("text_no_" + i).hide();
			mEntityManager.getEntity("text_score_" + i).hide();
		}
	}

	private void hideOnlineData() {
		mEntityManager.getEntity("online_head").hide();
		for (int i = 1; i <= pageSize; i++) {
			mEntityManager.getEntity("text_online_no_" + i).hide();
			mEntityManager.getEntity("text_online_name_" + i).hide();
			mEntityManager.getEntity("text_online_score_" + i).hide();

		}
	}

	/**
	 * Moving the buttons between layers marks the online tab as active.
	 */
	private void showOnlineUI() {
		mEntityManager.getEntity("online_head").show();
		buttonOnline.getEntity().detachSelf();
		mEntityManager.getEntity("Layer1").getEntity()
				.attachChild(buttonOnline.getEntity());
		buttonLocal.getEntity().detachSelf();
		mEntityManager.getEntity("Layer0").getEntity()
				.attachChild(buttonLocal.getEntity());
		mEntityManager.getEntity("online").show();
		mEntityManager.getEntity("local").hide();
	}

	/**
	 * Mirror of showOnlineUI with the layers swapped for the local tab.
	 */
	private void showLocalUI() {
		mEntityManager.getEntity("local_head").show();
		buttonOnline.getEntity().detachSelf();
		mEntityManager.getEntity("Layer0").getEntity()
				.attachChild(buttonOnline.getEntity());
		buttonLocal.getEntity().detachSelf();
		mEntityManager.getEntity("Layer1").getEntity()
				.attachChild(buttonLocal.getEntity());
		mEntityManager.getEntity("local").show();
		mEntityManager.getEntity("online").hide();
	}

	private void showOnlinePageData() {
		hideLocalData();
		hideDisconnect();
		if (mCurrentPage == 1 && mCurrentPage.equals(mPageMax)) {
			mEntityManager.getEntity("button_next").setDisable(true);
			mEntityManager.getEntity("button_prev").setDisable(true);
		} else if (mCurrentPage == 1) {
			mEntityManager.getEntity("button_next").setDisable(false);
			mEntityManager.getEntity("button_prev").setDisable(true);
		} else if (mCurrentPage.equals(mPageMax)) {
			mEntityManager.getEntity("button_next").setDisable(true);
			mEntityManager.getEntity("button_prev").setDisable(false);
		} else {
			mEntityManager.getEntity("button_next").setDisable(false);
			mEntityManager.getEntity("button_prev").setDisable(false);
		}
		// Blocking call. Each entry is expected as rank:name:score, split on ':' into fields 0 to
		// 2.
		String[] data = NetScoreRule.getHighScore(mCurrentPage, "normal");
		String[] fields;
		// firstHiddenRow starts one past the last row, so rows 1 to data.length get filled. Rows
		// from firstHiddenRow to 12 are hidden afterwards.
		int firstHiddenRow = data.length + 1;
		for (int i = 1; i < firstHiddenRow; i++) {
			// An empty entry means no scores. Setting firstHiddenRow to 1 hides all twelve rows,
			// including any already filled.
			if (data[i - 1].equals("")) {
				firstHiddenRow = 1;
				break;
			}
			fields = data[i - 1].split(":");
			// The row turns red only on the player's own page and at row mMyIndex; all other rows
			// are reset to black.
			if (mMyPage != null)
				if (mCurrentPage.equals(mMyPage) && mMyIndex == i) {
					mEntityManager.getEntity("text_online_no_" + i)
							.getEntity().setColor(1.0F, 0.0F, 0.0F);
					mEntityManager.getEntity("text_online_name_" + i)
							.getEntity().setColor(1.0F, 0.0F, 0.0F);
					mEntityManager.getEntity("text_online_score_" + i)
							.getEntity().setColor(1.0F, 0.0F, 0.0F);
				} else {
					mEntityManager.getEntity("text_online_no_" + i)
							.getEntity().setColor(Color.BLACK);
					mEntityManager.getEntity("text_online_name_" + i)
							.getEntity().setColor(Color.BLACK);
					mEntityManager.getEntity("text_online_score_" + i)
							.getEntity().setColor(Color.BLACK);
				}
			mEntityManager.getEntity("text_online_no_" + i).show();
			mEntityManager.getEntity("text_online_name_" + i).show();
			mEntityManager.getEntity("text_online_score_" + i).show();
			((Text) mEntityManager.getEntity("text_online_no_" + i)).setText(fields[0]);
			((Text) mEntityManager.getEntity("text_online_name_" + i)).setText(fields[1]);
			((Text) mEntityManager.getEntity("text_online_score_" + i)).setText(fields[2]);

		}
		// Hides rows firstHiddenRow to 12, so a short page or an empty reply leaves no stale rows.
		if (firstHiddenRow < 13) {
			for (int i = firstHiddenRow; i < 13; i++) {
				mEntityManager.getEntity("text_online_no_" + i).hide();
				mEntityManager.getEntity("text_online_name_" + i).hide();
				mEntityManager.getEntity("text_online_score_" + i).hide();
			}
		}

		// Closes the dialog opened by the caller once rows are filled.
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			public void run() {
				showDialog(false);
			}
		});

	}

	/**
	 * Shows the dialog but never closes it; showOnlinePageData, always called next, closes it.
	 */
	private void initOnlinePageData() {
		WSWAndEngineActivity.getInstance().runOnUiThread(new Runnable() {
			public void run() {
				showDialog(true);
			}
		});
		String[] data = NetScoreRule.GetMyRank(0, 0, "",
				DataManager.getGameData().online_id, "normal");
		// Field 0 is not read here. Any other reply length leaves page, count and index from the
		// previous query.
		if (data.length == 5) {
			mMyRank = Integer.valueOf(data[1]);
			mMyPage = Integer.valueOf(data[2]);
			if (mMyPage == 0)
				mMyPage = 1;
			mCurrentPage = mMyPage;
			mPageMax = Integer.valueOf(data[3]);
			mMyIndex = Integer.valueOf(data[4]);
		}

	}

	private void uploadScore() {
		GameData gameData = DataManager.getGameData();
		// is_insert limits the upload to once per saved game data.
		if (!gameData.is_insert) {
			String[] data = NetScoreRule.GetMyRank(gameData.myScore, 1, gameData.name, 0,
					"normal");
			if (data != null && !"".equals(data[0])) {
				try {
					// Field 0 of the reply becomes the player's online id; text that is not a
					// number stores 0.
					gameData.online_id = Integer.valueOf(data[0]);
				} catch (NumberFormatException e) {
					gameData.online_id = 0;
				}
				DataManager.getSaveLoadManager().saveGameData();
			}
			// Set even when the reply was null or empty, so a failed upload is not retried.
			gameData.is_insert = true; // 是否插入ID号码
			DataManager.getSaveLoadManager().saveGameData();
		}
	}

	private void showDisconnect() {
		mEntityManager.getEntity("online_head").hide();
		mEntityManager.getEntity("bg_score_offline").show();
		mEntityManager.getEntity("button_set").show();
		// Paging is disabled because no online data is shown.
		mEntityManager.getEntity("button_next").setDisable(true);
		mEntityManager.getEntity("button_prev").setDisable(true);
	}

	private void hideDisconnect() {
		mEntityManager.getEntity("bg_score_offline").hide();
		mEntityManager.getEntity("button_set").hide();
	}

	@Override
	public void volidateNetWork() {
		boolean isOnline = validateConnectInternetState();
		if (isOnline) {
			uploadScore();
			showOnlineUI();
			initOnlinePageData();
			showOnlinePageData();
			hideDisconnect();
		} else {
			hideLocalData();
			showDisconnect();
		}
	}

	@Override
	public void onStop() {
		((IActivityListener) WSWAndEngineActivity.getInstance())
				.registerINetWorkListener(null);
		((GreenDriverActivity) (GreenDriverActivity.getInstance()))
				.hideAD();
	}

	/**
	 * Repeated show(true) calls reuse the open dialog. It is not cancelable, so only show(false)
	 * closes it.
	 */
	public void showDialog(boolean show) {
		if (show) {
			if (dialog == null) {
				dialog = new ProgressDialog(GreenDriverActivity.getInstance());
				dialog.setCancelable(false);
				dialog.setMessage("loading...");
			}
			dialog.show();
		} else {
			if (dialog != null) {
				dialog.dismiss();
				dialog = null;
			}
		}
	}

}
