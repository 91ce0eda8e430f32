/*
 * Drives end-to-end community scenarios under Robolectric. Each test creates users and server data
 * through `as` calls, opens screens from intents, waits for their asynchronous loads, and then
 * checks the views. It also cross-checks results by querying the server again. Screens are chained
 * by taking the intent the previous screen started and opening it, so the order of clicks and
 * opens matters. The logged-in user is shared state: newUser and PageUtils.loginSuccess switch it,
 * and every screen acts as whoever was set last.
 */
package com.mobile.ssz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.mobile.ssz.AppTest;
import com.mobile.ssz.R;
import com.mobile.ssz.model.UserBaseInfo;
import com.mobile.ssz.ui.DynamicAttentionActivity;
import com.mobile.ssz.ui.DynamicDetailActivity;
import com.mobile.ssz.ui.DzkActivity;
import com.mobile.ssz.ui.FriendAddActivity;
import com.mobile.ssz.ui.FriendsDyActivity;
import com.mobile.ssz.ui.MsgListActivity;
import com.mobile.ssz.ui.OtherActivity;
import com.mobile.ssz.ui.SecondMainActivity;
import com.mobile.ssz.ui.SelfActivity;
import com.mobile.ssz.ui.ShakeMainActivity;
import com.mobile.ssz.ui.ShareWXActivity;
import com.mobile.ssz.ui.SszWebviewActivity;
import com.mobile.ssz.ui.util.PageUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

/** Community jobs: user pages and follows, follow lists, find friends, notifications, shake, welfare and invites. */
public class PeopleJobsTest extends AppTest {

	/** From the likers of a post to its author's page; follow, then unfollow after the popup. */
	@Test
	public void userPageShowsPostsAndFollows() {
		// b is made before a, so the app stays logged in as a and the pages below are seen by a
		// visitor, not by the author.
		UserBaseInfo b = newUser().getData();
		String postId = post(b, "今天攒了100元");
		// The author praises their own post so that the likers list has one entry to click.
		as(b, "/recallPraise.htm", "releaseId", postId);
		UserBaseInfo a = newUser().getData();
		DzkActivity dzk = open(new Intent(RuntimeEnvironment.getApplication(), DzkActivity.class).putExtra("releaseId", postId));
		ListView likers = dzk.findViewById(R.id.xlvDzkList);
		// In the other lists here, one entry gives an adapter count of 3, so a count above 2 means
		// the liker row has arrived.
		waitFor(() -> likers.getAdapter().getCount() > 2);
		// Position 1 is the first liker, b, so this opens b's page.
		likers.performItemClick(null, 1, 1);
		OtherActivity other = open(nextStarted(dzk));
		TextView name = other.findViewById(R.id.tv_DynamicName), follow = other.findViewById(R.id.tv_dynamic_follow);
		ListView list = other.findViewById(R.id.rlvOtherXList);
		waitFor(() -> b.getUserName().equals(name.getText().toString()) && list.getAdapter().getCount() > 3);
		assertEquals("今天攒了100元", text(row(list, 2), R.id.tvOtherItemContent));
		assertEquals("1 ", text(row(list, 1), R.id.tv_item_dynamic_zambia));
		assertEquals("+  关注", follow.getText().toString());
		// The edit button is hidden because this page belongs to another user; the next test shows
		// it on one's own page.
		assertEquals(View.GONE, other.findViewById(R.id.iv_btn_dynamic_edit).getVisibility());

		// The first click follows at once, and the follow is confirmed against the server's list
		// for a rather than only by the label.
		follow.performClick();
		waitFor(() -> "取消关注".equals(follow.getText().toString()));
		assertEquals(b.getUserId(), following(a).get(0).getAsJsonObject().get("userId").getAsString());

		// When already following, the click opens a popup instead of unfollowing directly.
		follow.performClick();
		// The application shadow's latest popup is the one this click just showed.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		TextView unfollow = pop.getContentView().findViewById(R.id.item_popupwindows_attention);
		assertEquals("取消关注", unfollow.getText().toString());
		unfollow.performClick();
		waitFor(() -> "+  关注".equals(follow.getText().toString()));
		assertEquals(0, following(a).size());
	}

	/** My own page offers editing my profile; no user id gives the message and closes. */
	@Test
	public void ownPageOffersEditingAndNoIdIsRefused() {
		// me is the last user made, so the app is logged in as me and the target id is the
		// viewer's own.
		UserBaseInfo me = newUser().getData();
		OtherActivity own = open(new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class)
				.putExtra(OtherActivity.TARGET_USER_ID, me.getUserId()));
		TextView name = own.findViewById(R.id.tv_DynamicName);
		waitFor(() -> me.getUserName().equals(name.getText().toString()));
		// On one's own page, the follow button is hidden in place of the edit button.
		assertEquals(View.GONE, own.findViewById(R.id.tv_dynamic_follow).getVisibility());
		own.findViewById(R.id.iv_btn_dynamic_edit).performClick();
		// The profile editor is started for a result, so it is read from the for-result queue.
		Intent edit = shadowOf(own).getNextStartedActivityForResult().intent;
		assertEquals(SelfActivity.class.getName(), edit.getComponent().getClassName());

		// No target user id extra is given at all.
		OtherActivity none = open(new Intent(RuntimeEnvironment.getApplication(), OtherActivity.class));
		assertEquals("获取用户信息失败,请重试", ShadowToast.getTextOfLatestToast());
		assertTrue(none.isFinishing());
	}

	/** A new follower lights the feed's badge; the lists open on "关注我的", follow back, then unfollow after asking. */
	@Test
	public void followListsToggleFollows() {
		UserBaseInfo me = newUser().getData();
		UserBaseInfo fan = newUser().getData();
		// The fan follows me on the server before the app is switched back to me.
		as(fan, "/recallAttention.htm", "attUserId", me.getUserId());
		PageUtils.loginSuccess(me); // the app is back as me (newUser logged in the last one made)
		// newDyNums of 0 means any badge that lights can only come from the new follower.
		FriendsDyActivity feed = open(new Intent(RuntimeEnvironment.getApplication(), FriendsDyActivity.class).putExtra("newDyNums", 0));
		waitFor(() -> feed.findViewById(R.id.tvFredDyPoint).getVisibility() == View.VISIBLE);
		feed.findViewById(R.id.flyFredDyAtten).performClick();
		Intent lists = nextStarted(feed);
		// The badge state is handed on as hasNewAttenMe, which makes the lists open on tab 1.
		assertTrue(lists.getBooleanExtra("hasNewAttenMe", false));
		DynamicAttentionActivity attention = open(lists);
		assertEquals(1, ((ViewPager) attention.findViewById(R.id.viewpagerMsgCenter)).getCurrentItem());
		assertTrue(attention.findViewById(R.id.tvMsgCenterSys).isSelected());
		ListView fans = attention.findViewById(R.id.lvDynamicbyAttention), mine = attention.findViewById(R.id.lvDynamicisAttention);
		View noneFollowed = attention.findViewById(R.id.rlDynamicIs);
		// noneFollowed being visible means me follows nobody yet, while the fans list holds one
		// entry (count 3).
		waitFor(() -> fans.getAdapter().getCount() == 3 && noneFollowed.getVisibility() == View.VISIBLE);
		assertEquals(fan.getUserName(), text(row(fans, 1), R.id.tvitemAttentionName));
		// This count is the fan's own count of followers.
		assertEquals("1人关注我", text(row(fans, 1), R.id.tvItemAttentionTotle));

		// Following back turns the button to "互相关注", and the server list then holds the fan.
		row(fans, 1).findViewById(R.id.btnitemAttention).performClick();
		waitFor(() -> "互相关注".equals(text(row(fans, 1), R.id.btnitemAttention)));
		assertEquals(fan.getUserId(), following(me).get(0).getAsJsonObject().get("userId").getAsString());

		attention.findViewById(R.id.tvMsgCenterActive).performClick();
		// The second list loaded while it was still empty, so it is pulled to refresh to fetch the
		// follow just made.
		pullToRefresh(mine);
		waitFor(() -> mine.getAdapter().getCount() == 3);
		assertEquals("互相关注", text(row(mine, 1), R.id.btnitemAttention));
		assertEquals("我已关注1人", text(row(mine, 1), R.id.tvItemAttentionTotle));
		// Scrolling past the only entry asks for more rows and gets the end-of-list toast.
		scrollToEnd(mine);
		assertEquals("已经是最后一条了", ShadowToast.getTextOfLatestToast());

		// Unfollowing from this list asks first in a bottom dialog whose message view is itself
		// the confirm button.
		row(mine, 1).findViewById(R.id.btnitemAttention).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("取消关注", ((TextView) ask.findViewById(R.id.tvBtmDlgMsg)).getText().toString());
		ask.findViewById(R.id.tvBtmDlgMsg).performClick();
		waitFor(() -> "关注".equals(text(row(mine, 1), R.id.btnitemAttention)));
		assertEquals(0, following(me).size());
	}

	/** "添加好友" from the follow lists shows the recommended users (only when five or more) and invites WeChat friends. */
	@Test
	public void findFriendsAndInviteWeChatFriends() {
		// Five extra users give the recommendation list enough entries to reach the threshold of
		// five.
		for (int i = 0; i < 5; i++)
			newUser();
		UserBaseInfo me = newUser().getData();
		DynamicAttentionActivity lists = open(new Intent(RuntimeEnvironment.getApplication(), DynamicAttentionActivity.class));
		lists.findViewById(R.id.tvMsgCenterRight).performClick();
		Intent add = nextStarted(lists);
		FriendAddActivity friends = open(add);
		ListView list = friends.findViewById(R.id.lvFredAddList);
		// The same list the screen shows is fetched from the server to compare order and size. The
		// screen shows it with 3 extra rows, so 5 recommended users make 8 rows.
		JsonArray refer = as(me, "/referUserList.htm").getAsJsonObject("data").getAsJsonArray("list");
		waitFor(() -> list.getAdapter().getCount() == refer.size() + 3);
		assertEquals(View.VISIBLE, friends.findViewById(R.id.llyFredAddListTop).getVisibility());
		// Entries start at position 2, after the fixed rows.
		for (int i = 0; i < refer.size(); i++)
			assertEquals(refer.get(i).getAsJsonObject().get("userName").getAsString(), text(row(list, i + 2), R.id.tvFredAddItemName));
		// Position 2 is the first recommended user, whose id must go to the user page.
		list.performItemClick(null, 2, 2);
		assertEquals(refer.get(0).getAsJsonObject().get("userId").getAsString(),
				nextStarted(friends).getStringExtra(OtherActivity.TARGET_USER_ID));

		// Following all but four of the recommended leaves too few to show.
		JsonArray left;
		// Each pass follows the fifth entry (index 4), so 6 entries go to 5 and then to 4, where
		// the loop stops. The loop ends only because followed users leave the list.
		while ((left = as(me, "/referUserList.htm").getAsJsonObject("data").getAsJsonArray("list")).size() > 4)
			as(me, "/recallAttention.htm", "attUserId", left.get(4).getAsJsonObject().get("userId").getAsString());
		// The same intent is reopened so the screen loads the shortened list.
		FriendAddActivity fewer = open(add);
		waitFor(() -> fewer.findViewById(R.id.llyFredAddListTop).getVisibility() == View.GONE);
		// With the recommended block hidden, only the 3 fixed rows remain.
		assertEquals(3, ((ListView) fewer.findViewById(R.id.lvFredAddList)).getAdapter().getCount());

		// No WeChat share completes here, so the screen reports the share as unfinished, yet the
		// invite is still recorded in the share history.
		fewer.findViewById(R.id.rlyFredAddItemWx).performClick();
		waitFor(() -> "分享未完成".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(page("/app/toShareHistory.htm", me).contains("我在攒钱，注册时填写我的邀请码" + me.getCode()));
	}

	/** The feed's badge counts comments, replies and praise on my post; the list row opens the post; the badge clears. */
	@Test
	public void notificationsOpenThePostAndClearTheBadge() {
		// me is not the last user made, so login is switched back to me before the feed opens.
		UserBaseInfo me = newUser().getData(), friend = newUser().getData(), passer = newUser().getData();
		String postId = post(me, "第一次攒钱");
		as(friend, "/createComment.htm", "releaseId", postId, "content", "加油");
		as(friend, "/createComment.htm", "releaseId", postId, "content", "一起攒", "reUserId", me.getUserId());
		as(friend, "/recallPraise.htm", "releaseId", postId);
		// The passer praises twice. The second praise is taken back, which the detail screen
		// reports as cancelled, while the badge still counts both praises: 1 comment + 1 reply + 2
		// praises = 4.
		as(passer, "/recallPraise.htm", "releaseId", postId);
		as(passer, "/recallPraise.htm", "releaseId", postId);
		PageUtils.loginSuccess(me); // the app is back as me (newUser logged in the last one made)
		// The controller is kept so that the feed can be paused and resumed at the end to reload
		// its badge.
		ActivityController<FriendsDyActivity> feedScreen = Robolectric.buildActivity(FriendsDyActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), FriendsDyActivity.class)).setup();
		FriendsDyActivity feed = feedScreen.get();
		ListView list = feed.findViewById(R.id.rlvFredDyXList);
		// The message header is the list's row 1, shown once the counts have loaded.
		waitFor(() -> row(list, 1).findViewById(R.id.llyFredDyItemMsg).getVisibility() == View.VISIBLE);
		View header = row(list, 1);
		assertEquals("4", text(header, R.id.tvFredDyItemMsg));
		header.findViewById(R.id.llyFredDyItemMsg).performClick();
		Intent news = nextStarted(feed);
		assertEquals(MsgListActivity.class.getName(), news.getComponent().getClassName());

		MsgListActivity msgs = open(news);
		ListView rows = msgs.findViewById(R.id.rlvMsgListXList);
		waitFor(() -> rows.getAdapter().getCount() == 3);
		assertEquals("第一次攒钱", text(row(rows, 1), R.id.tvMsgItemContent));
		assertEquals("你收到了2个赞、1条新评论和1个回复", text(row(rows, 1), R.id.tvMsgItemInfo));
		rows.performItemClick(null, 1, 1);
		Intent open = nextStarted(msgs);
		// The notification row opens the detail with page extra 4.
		assertEquals(4, open.getIntExtra("page", 0));
		DynamicDetailActivity detail = open(open);
		assertEquals("你有1个赞被取消", ShadowToast.getTextOfLatestToast());
		ListView detailList = detail.findViewById(R.id.lvDyDetailList);
		waitFor(() -> detailList.getAdapter().getCount() > 3);
		assertEquals("第一次攒钱", text(row(detailList, 1), R.id.tvDyDetailItemContent));
		// Opening the detail clears the unread count on the server, checked here directly.
		assertEquals(0, as(me, "/userNewsNums.htm").getAsJsonObject("data").get("newsnum").getAsInt());

		// Pausing and resuming makes the feed fetch the count again, which is now 0, so the header
		// hides.
		feedScreen.pause().resume();
		waitFor(() -> row(list, 1).findViewById(R.id.llyFredDyItemMsg).getVisibility() == View.GONE);
	}

	/**
	 * From Discover, a shake of the phone uses one of the day's chances; the server draws a red packet (opened, then in
	 * the records) or a saver (whose page opens). New users shake until both came; with no chance left, the "no chance" view.
	 */
	@Test
	public void shakeWinsARedPacketOrMeetsASaver() {
		// Any sound the screen plays gets a 500 ms duration and no preparation delay, so playback
		// can run under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
		newUser();
		boolean red = false, saver = false;
		// The replacement draws each result at random: shake until both came, within a bound.
		for (int users = 0; (!red || !saver) && users < 15; users++) {
			// Each new user starts with fresh chances, 3 as checked below.
			UserBaseInfo me = newUser().getData();
			SecondMainActivity discover = open(new Intent(RuntimeEnvironment.getApplication(), SecondMainActivity.class));
			discover.findViewById(R.id.tvSecdShake).performClick();
			ActivityController<ShakeMainActivity> screen = openWithAccelerometer(nextStarted(discover));
			ShakeMainActivity shake = screen.get();
			for (int left = 3; left > 0 && (!red || !saver); left--) {
				// The server's remaining count must drop by one per shake: 3, then 2, then 1.
				assertEquals(left, as(me, "/app/shakeTimes.htm").getAsJsonObject("data").get("number").getAsInt());
				shake(shake);
				View name = shake.findViewById(R.id.llyShakeResultName);
				// Either outcome ends the wait: the saver's name appears, or the red packet dialog
				// shows.
				waitFor(() -> name.getVisibility() == View.VISIBLE || ShadowDialog.getLatestDialog() != null
						&& ShadowDialog.getLatestDialog().isShowing());
				if (name.getVisibility() == View.VISIBLE) {
					saver = true;
					name.performClick();
					String id = nextStarted(shake).getStringExtra(OtherActivity.TARGET_USER_ID);
					// The nickname shown must match the server's profile of the user whose page
					// was opened.
					String nick = as(me, "/userHomePage.htm", "targetUserId", id).getAsJsonObject("data").get("userName").getAsString();
					assertEquals(nick, ((TextView) shake.findViewById(R.id.tvShakeResultName)).getText().toString());
				} else {
					red = true;
					Dialog got = ShadowDialog.getLatestDialog();
					assertEquals("摇到一个红包", ((TextView) got.findViewById(R.id.tvShakeRedGetTitle)).getText().toString());
					got.findViewById(R.id.ivShakeRedGetOpen).performClick();
					waitFor(() -> !got.isShowing());
					Dialog opened = ShadowDialog.getLatestDialog();
					String amount = ((TextView) opened.findViewById(R.id.tvShakeRedDetailAmount)).getText().toString();
					opened.findViewById(R.id.llyShakeRedDetailHis).performClick();
					Intent records = nextStarted(shake);
					assertEquals(SszWebviewActivity.class.getName(), records.getComponent().getClassName());
					// The records page must list the opened amount formatted with two decimals.
					assertTrue(get(records.getStringExtra("webUrl")).contains("<td>" + amount + ".00元</td>"));
				}
				// Resetting the dialogs stops the next wait from seeing this shake's dialog.
				ShadowDialog.reset();
			}
			screen.pause().stop(); // left, so it no longer listens
		}
		// At most 15 users times 3 shakes, or 45 draws, are tried before this check.
		assertTrue(red && saver);

		UserBaseInfo spent = newUser().getData();
		// All three of the day's chances are spent on the server before the screen opens.
		for (int i = 0; i < 3; i++)
			as(spent, "/app/shake.htm");
		ShakeMainActivity none = openWithAccelerometer(new Intent(RuntimeEnvironment.getApplication(), ShakeMainActivity.class)).get();
		View noChance = none.findViewById(R.id.llyShakeResultChance);
		waitFor(() -> noChance.getVisibility() == View.VISIBLE);
		shake(none);
		// Waiting for the progress view to hide proves the shake was handled, and the no-chance
		// view still shows afterwards.
		waitFor(() -> none.findViewById(R.id.llyShakeResultProgress).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, noChance.getVisibility());
		assertEquals(View.VISIBLE, none.findViewById(R.id.llyShakeResult).getVisibility());
	}

	/** Discover opens the welfare page; its invite button (the page's JS) opens the invitation with my code and the history. */
	@Test
	public void welfarePageInvitesFriendsWithMyCode() throws Exception {
		UserBaseInfo me = newUser().getData();
		SecondMainActivity discover = open(new Intent(RuntimeEnvironment.getApplication(), SecondMainActivity.class));
		discover.findViewById(R.id.tvSecdflzx).performClick();
		Intent welfare = nextStarted(discover);
		assertEquals("攒客福利", welfare.getStringExtra("title"));
		SszWebviewActivity web = open(welfare);
		ShadowWebView page = shadowOf((WebView) web.findViewById(R.id.webViewSsz));
		// ShadowWebView only records the URL, so the page's HTML is fetched directly to check its
		// title and the bridge call.
		String html = get(page.getLastLoadedUrl());
		assertTrue(html.contains("<title>攒客福利</title>") && html.contains("window.androidJs.clickOnAndroid()"));
		// The bridge method is called as the page's script would call it. setAccessible lets
		// reflection invoke it even if the bridge's class is not public.
		Object js = page.getJavascriptInterface("androidJs");
		Method click = js.getClass().getMethod("clickOnAndroid");
		click.setAccessible(true);
		click.invoke(js);
		Intent invite = nextStarted(web);
		assertEquals(ShareWXActivity.class.getName(), invite.getComponent().getClassName());

		ShareWXActivity share = open(invite);
		TextView code = share.findViewById(R.id.tvShareWXCode);
		waitFor(() -> me.getCode().equals(code.getText().toString()));
		// The click helper's result is asserted, so each of these views must accept the click.
		assertTrue(click(share.findViewById(R.id.btShareWXSend)));
		assertEquals(View.VISIBLE, share.findViewById(R.id.rlyShareWXFriend).getVisibility());
		assertTrue(click(share.findViewById(R.id.llyShareWxFriend)));
		assertEquals("分享未完成", ShadowToast.getTextOfLatestToast());
		assertTrue(click(share.findViewById(R.id.tvShareWXRecord)));
		Intent history = nextStarted(share);
		assertEquals("历史邀请记录", history.getStringExtra("title"));
		String records = get(history.getStringExtra("webUrl"));
		assertTrue(records.contains("<p>我的邀请码：" + me.getCode() + "</p>"));
		assertTrue(records.contains("<td>邀请你一起来攒钱</td>"));
	}

	// ---- helpers ----

	private static String post(UserBaseInfo u, String content) {
		// The new post's releaseId is read from the data object of the reply.
		return as(u, "/createRelease.htm", "content", content).getAsJsonObject("data").get("releaseId").getAsString();
	}

	/** Drags the list down past its header and lets go, as a user pulls to refresh. */
	private static void pullToRefresh(ListView list) {
		// The finger goes down at y 0, drags to y 2000 at 10 ms, and lifts at 20 ms. The drag is
		// far longer than any header, so letting go triggers the refresh.
		list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 2000, 0));
		list.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 0, 2000, 0));
	}

	/** Starts the screen on a phone with an accelerometer. */
	private static ActivityController<ShakeMainActivity> openWithAccelerometer(Intent intent) {
		// The accelerometer is added after create but before start and resume, so a screen that
		// looks it up at those steps finds it.
		ActivityController<ShakeMainActivity> c = Robolectric.buildActivity(ShakeMainActivity.class, intent).create();
		shadowOf((SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE)).addSensor(
				ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return c.start().postCreate(null).resume().visible();
	}

	/** Two accelerometer readings 0.1 s apart, far enough apart to be a shake, then the 2 s the screen waits. */
	private static void shake(Activity screen) {
		SensorManager sensors = (SensorManager) screen.getSystemService(Context.SENSOR_SERVICE);
		Sensor acc = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// At rest, only gravity (9.8 on z) is read.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] { 0, 0, 9.8f }).build());
		try {
			Thread.sleep(100); // the listener times readings by the wall clock
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		// x then jumps from 0 to 40 within 100 ms, a large change in a short time.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[] { 40, 0, 9.8f }).build());
		runFor(2000);
	}

	/** The text of an H5 page of the server replacement, as that user opens it. */
	private static String page(String path, UserBaseInfo u) {
		// The page is requested with clientType APP and the user's id and token, so it renders for
		// that user.
		return get(server.base() + path + "?clientType=APP&userId=" + u.getUserId() + "&token=" + u.getToken());
	}

	private static String get(String url) {
		try (java.io.InputStream in = new java.net.URL(url).openStream()) {
			// The \A delimiter reads the whole stream as one token; an empty body would throw
			// NoSuchElementException.
			return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	private static JsonArray following(UserBaseInfo u) {
		// The users that u follows, read from the server, which the follow checks compare by
		// userId.
		return as(u, "/meAttention.htm").getAsJsonObject("data").getAsJsonArray("list");
	}

	/** The row the list shows at that position (its own refresh header is position 0). */
	private static View row(ListView list, int position) {
		// Passing null as the recycled view builds a fresh row on each call. Each read or click
		// therefore goes to a new view made by the adapter, and calls inside a waitFor see the
		// latest data.
		return list.getAdapter().getView(position, null, list);
	}
}
