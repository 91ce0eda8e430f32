/*
 * Runs the community screens with Robolectric: discover, plaza, praise ranking, topics, the
 * friends feed, the post editor, post detail, reporting, sharing and the likers list. Posts,
 * likes, follows and comments are prepared through endpoint calls for users made by newUser. What
 * the screens' adapters and views show is then compared with the replies of the same endpoints,
 * read through data, which asserts state 1. Screens built with start are recorded so closeScreens
 * pauses, stops and destroys them after each test. Dialog and toast checks read the latest ones
 * recorded by ShadowDialog and ShadowToast, so their order matters.
 */
package com.mobile.ssz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mobile.ssz.AppTest;
import com.mobile.ssz.R;
import com.mobile.ssz.model.DynamicBaseInfo;
import com.mobile.ssz.model.UserInfoData;
import com.mobile.ssz.ui.DynamicDetailActivity;
import com.mobile.ssz.ui.DzkActivity;
import com.mobile.ssz.ui.FriendsDyActivity;
import com.mobile.ssz.ui.GetTopicActivity;
import com.mobile.ssz.ui.JubaoActivity;
import com.mobile.ssz.ui.MostPraiseActivity;
import com.mobile.ssz.ui.OtherActivity;
import com.mobile.ssz.ui.PlazaActivity;
import com.mobile.ssz.ui.SecondMainActivity;
import com.mobile.ssz.ui.SszWebviewActivity;
import com.mobile.ssz.ui.TopicActivity;
import com.mobile.ssz.ui.ZKEditAcivity;
import com.mobile.ssz.ui.adapter.DynamicAdapter;
import com.mobile.ssz.ui.fragment.FriendDyFragment;
import com.mobile.ssz.utils.FaceConversionUtil;
import com.mobile.ssz.view.XListView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The community jobs, run through the app's screens against the server replacement. */
public class CommunityJobsTest extends AppTest {

	@Test
	public void discoverShowsHotTopicsArticlesAndTheCircleBadge() {
		// A number from nanoTime is added to the topic name, so posts from earlier tests do not
		// fall under the same topic.
		String topic = "攒钱" + System.nanoTime() % 100000;
		UserInfoData other = newUser();
		UserInfoData me = newUser();
		// One post by me and five by the other user go under the topic. The other user's like of
		// my post is what the circle badge is expected to show as 1.
		String mine = post(me, "#" + topic + "# 第一笔");
		for (int i = 0; i < 5; i++)
			post(other, "#" + topic + "# 加油" + i);
		as(other, "/recallPraise.htm", "releaseId", mine);

		SecondMainActivity second = start(SecondMainActivity.class);
		GridView grid = second.findViewById(R.id.gvSecdGridview);
		// The grid fills once the discover request has returned. Its rows are then compared in
		// order with referTopicList, each name wrapped in # marks.
		waitFor(() -> grid.getAdapter().getCount() > 0);
		JsonArray hot = data(as(me, "/seekIndex.htm")).getAsJsonArray("referTopicList");
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			shown.add(text(grid.getAdapter().getView(i, null, grid), R.id.tvSecdItemTopic));
		assertEquals(hot.size(), shown.size());
		for (int i = 0; i < hot.size(); i++)
			assertEquals("#" + hot.get(i).getAsJsonObject().get("topicName").getAsString() + "#", shown.get(i));
		assertEquals("常见问题", text(second, R.id.tvSecdArticle1Name));
		assertEquals("收益说明", text(second, R.id.tvSecdArticle2Name));
		TextView badge = second.findViewById(R.id.tvSecdCircleCount);
		waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", badge.getText().toString());

		// Clicking the topic's row view opens TopicActivity with the wrapped name as extra_topic.
		// The second article opens the web screen on the income page with a userId parameter.
		click(grid.getAdapter().getView(shown.indexOf("#" + topic + "#"), null, grid).findViewById(R.id.llySecdItemTopic));
		Intent topicScreen = nextStarted(second);
		assertEquals(TopicActivity.class.getName(), topicScreen.getComponent().getClassName());
		assertEquals("#" + topic + "#", topicScreen.getStringExtra("extra_topic"));
		click(second.findViewById(R.id.llySecdArticle2));
		Intent article = nextStarted(second);
		assertEquals(SszWebviewActivity.class.getName(), article.getComponent().getClassName());
		assertTrue(article.getStringExtra("webUrl").contains("/app/incomeDetail.htm?clientType=APP&userId="));
	}

	@Test
	public void plazaPagesToTheEndAndOpensAPost() {
		UserInfoData me = newUser();
		// 21 posts, one more than the page size of 20, so the newest page cannot hold all of them
		// and a later page is needed.
		for (int i = 0; i <= 20; i++)
			post(me, "广场" + i);
		PlazaActivity plaza = start(PlazaActivity.class);
		XListView list = plaza.findViewById(R.id.xlvPlazaActivity);
		DynamicAdapter adapter = adapter(list);
		waitFor(() -> adapter.getList().size() > 0);
		JsonObject first = data(as(me, "/zanzuSquare.htm", "num", "1", "pageSize", "20"));
		int select = first.getAsJsonArray("selectReleaseList").size(), total = first.get("total_number").getAsInt();
		// The list holds the selected posts first, then the first 20 latest ones, newest first.
		// Adapter view select + 1 shows list item select under the latest header, so adapter views
		// run one ahead of list indexes.
		assertEquals(select + 20, adapter.getList().size());
		assertEquals("广场20", adapter.getList().get(select).getContent());
		View row = adapter.getView(select + 1, null, list);
		assertEquals("最新动态", text(row, R.id.tv_item_header_title));
		assertEquals("广场20", text(row, R.id.tvOtherItemContent));

		// Load more is called until currentPage times 20 reaches total_number, each time waiting
		// for the list to grow. The oldest post is then expected at select + 20, and one more load
		// gives the last-item toast.
		while (list.currentPage() * 20 < total) {
			int shown = adapter.getList().size();
			plaza.onLoadMore();
			waitFor(() -> adapter.getList().size() > shown);
		}
		assertEquals("广场0", adapter.getList().get(select + 20).getContent());
		assertEquals(select + total, adapter.getList().size());
		plaza.onLoadMore();
		assertEquals("已经是最后一条了", ShadowToast.getTextOfLatestToast());

		// Item clicks count one more leading row than the adapter views, so position select + 2 is
		// the post at list index select.
		list.performItemClick(null, select + 2, 0);
		Intent detail = nextStarted(plaza);
		assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(adapter.getList().get(select).getReleaseId(), detail.getStringExtra("releaseId"));
	}

	@Test
	public void rankingListsPostsByPraiseAndOpensOne() {
		// Two other users like my post, so its row reads two likes. The adapter order must match
		// praiseRankList page 1 entry by entry.
		UserInfoData a = newUser(), b = newUser(), me = newUser();
		String mine = post(me, "最赞的一条");
		as(a, "/recallPraise.htm", "releaseId", mine);
		as(b, "/recallPraise.htm", "releaseId", mine);
		MostPraiseActivity rank = start(MostPraiseActivity.class);
		XListView list = rank.findViewById(R.id.rlyMostPraiseXList);
		DynamicAdapter adapter = adapter(list);
		waitFor(() -> adapter.getList().size() > 0);
		JsonObject page = data(as(me, "/praiseRankList.htm", "num", "1", "pageSize", "20"));
		JsonArray ranked = page.getAsJsonArray("list");
		assertEquals(ranked.size(), adapter.getList().size());
		int at = -1;
		for (int i = 0; i < ranked.size(); i++) {
			assertEquals(ranked.get(i).getAsJsonObject().get("releaseId").getAsString(), adapter.getList().get(i).getReleaseId());
			if (mine.equals(adapter.getList().get(i).getReleaseId()))
				at = i;
		}
		assertTrue(at >= 0);
		// Adapter view 0 is the lead row carrying rewardDesc, so list item at is drawn by view at
		// + 1.
		assertEquals("共2人赞", text(adapter.getView(at + 1, null, list), R.id.tvItemAgreeCount));
		assertEquals(page.get("rewardDesc").getAsString(), text(adapter.getView(0, null, list), R.id.tv_mostpraise_lead));

		// As in the plaza, click position at + 2 is list item at. The detail opened from the
		// ranking carries page 9.
		list.performItemClick(null, at + 2, 0);
		Intent detail = nextStarted(rank);
		assertEquals(DynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(mine, detail.getStringExtra("releaseId"));
		assertEquals(9, detail.getIntExtra("page", 0));
	}

	@Test
	public void topicListsItsPostsAndPostsIntoIt() {
		// Two posts under the topic and one outside it; the topic screen must show only the two,
		// newest first, with a header counting them.
		String topic = "话题" + System.nanoTime() % 100000;
		UserInfoData me = newUser();
		post(me, "#" + topic + "# 一");
		post(me, "#" + topic + "# 二");
		post(me, "别的话题");
		ArrayList<String> topics = new ArrayList<String>();
		topics.add(topic);
		// The screen gets the wrapped name as extra_topic, plus fromSer and the topic list.
		TopicActivity screen = start(new Intent(app(), TopicActivity.class).putExtra("extra_topic", "#" + topic + "#")
				.putExtra("fromSer", true).putStringArrayListExtra("topiclist", topics));
		XListView list = screen.findViewById(R.id.xlvTopicActivity);
		DynamicAdapter adapter = adapter(list);
		waitFor(() -> adapter.getList().size() > 0);
		assertEquals(2, adapter.getList().size());
		assertEquals("#" + topic + "# 二", adapter.getList().get(0).getContent());
		View header = adapter.getView(0, null, list);
		assertEquals("参与话题#" + topic + "#，已有2条动态", text(header, R.id.tv_topic_lead));
		assertEquals("#" + topic + "#", text(header, R.id.tv_topic_title));

		// The editor started from the topic screen opens with the topic already in its text. After
		// publishing, the editor finishes and the still-open topic screen grows to three, with the
		// new post first.
		click(screen.findViewById(R.id.flyTopicPublish));
		Intent edit = nextStarted(screen);
		assertEquals(ZKEditAcivity.class.getName(), edit.getComponent().getClassName());
		ZKEditAcivity editor = start(edit);
		EditText content = editor.findViewById(R.id.etZKSContent);
		assertEquals("#" + topic + "#", content.getText().toString());
		content.append(" 三");
		click(editor.findViewById(R.id.tvZksHeadPublish));
		waitFor(() -> editor.isFinishing());
		waitFor(() -> adapter.getList().size() == 3);
		assertEquals("#" + topic + "# 三", adapter.getList().get(0).getContent());

		// Without extra_topic the screen shows the failed-topic toast and finishes at once.
		TopicActivity none = start(new Intent(app(), TopicActivity.class));
		assertEquals("获取话题失败,请重试...", ShadowToast.getTextOfLatestToast());
		assertTrue(none.isFinishing());
	}

	@Test
	public void friendsFeedShowsFollowedPostsRefreshesPagesAndReloadsWhenOpened() throws Exception {
		UserInfoData friend = newUser();
		post(friend, "较早的一条");
		UserInfoData me = newUser();
		// me follows the friend after the friend's first post and before discover opens, so
		// discover's first load finds exactly that one post.
		as(me, "/recallAttention.htm", "attUserId", friend.getData().getUserId());
		ActivityController<SecondMainActivity> opened = Robolectric.buildActivity(SecondMainActivity.class).setup();
		screens.add(opened);
		SecondMainActivity discover = opened.get();
		// Discover loads the feed into its hidden copy when it opens; posts after that are new.
		XListView hidden = ((FriendDyFragment) discover.getFragmentManager().findFragmentByTag("friendDy")).getView()
				.findViewById(R.id.rlvFredDyXList);
		waitFor(() -> adapter(hidden).getList() != null && adapter(hidden).getList().size() == 1);
		// The feed pages by creation time in seconds: the 20 newer posts come a second later.
		long second = System.currentTimeMillis() / 1000;
		while (System.currentTimeMillis() / 1000 == second)
			Thread.sleep(20);
		for (int i = 0; i < 20; i++)
			post(friend, "好友动态" + i);
		// Pausing and resuming discover makes it check again. The circle point turns visible, and
		// the circle view opens the feed screen with newDyNums 20.
		opened.pause().resume();
		waitFor(() -> discover.findViewById(R.id.tvSecdCirclePoint).getVisibility() == View.VISIBLE);
		click(discover.findViewById(R.id.flySecdCircle));
		Intent circle = nextStarted(discover);
		assertEquals(FriendsDyActivity.class.getName(), circle.getComponent().getClassName());
		assertEquals(20, circle.getIntExtra("newDyNums", 0));
		FriendsDyActivity feed = start(circle);
		FriendDyFragment frag = (FriendDyFragment) feed.getFragmentManager().findFragmentById(android.R.id.content);
		XListView list = feed.findViewById(R.id.rlvFredDyXList);
		DynamicAdapter adapter = adapter(list);
		waitFor(() -> adapter.getList().size() == 20);
		assertEquals("好友动态19", adapter.getList().get(0).getContent());
		assertEquals(me.getData().getUserName(), text(adapter.getView(0, null, list), R.id.tvFredDyItemName));

		// One load more brings the older post in as the 21st item; a second one only shows the
		// last-item toast.
		frag.onLoadMore();
		waitFor(() -> adapter.getList().size() == 21);
		assertEquals("较早的一条", adapter.getList().get(20).getContent());
		frag.onLoadMore();
		assertEquals("已经是最后一条了", ShadowToast.getTextOfLatestToast());

		// Refresh puts the newest post first and keeps the list at one page of 20.
		post(friend, "刚发的");
		frag.onRefresh();
		waitFor(() -> adapter.getList().size() > 0 && "刚发的".equals(adapter.getList().get(0).getContent()));
		assertEquals(20, adapter.getList().size());

		// Opened again without new-post count, the feed still asks for page 1 after its kept list.
		post(friend, "又一条");
		FriendsDyActivity again = start(new Intent(app(), FriendsDyActivity.class));
		DynamicAdapter kept = adapter((XListView) again.findViewById(R.id.rlvFredDyXList));
		waitFor(() -> kept.getList().size() == 20 && "又一条".equals(kept.getList().get(0).getContent()));
	}

	@Test
	public void publishingTextTopicAndPhotoShowsThePostInThePlazaAndTheFeed() throws Exception {
		UserInfoData me = newUser();
		String topic = "晒图" + System.nanoTime() % 100000;
		post(me, "#每日一攒#");
		PlazaActivity plaza = start(PlazaActivity.class);
		DynamicAdapter list = adapter((XListView) plaza.findViewById(R.id.xlvPlazaActivity));
		waitFor(() -> list.getList().size() > 0);
		click(plaza.findViewById(R.id.flyPlazaPublish));
		ZKEditAcivity editor = start(nextStarted(plaza));
		TextView publish = editor.findViewById(R.id.tvZksHeadPublish);
		EditText content = editor.findViewById(R.id.etZKSContent);
		// Publish stays unclickable while the text is empty. The text ends in a space and the
		// cursor is put at its end so the picked topic is added after it.
		assertFalse(publish.isClickable());
		content.setText("今天攒了100元 ");
		content.setSelection(content.length());
		assertTrue(publish.isClickable());

		// The picker is started from the editor. A new topic is typed into its search field and
		// row 0 is clicked. Robolectric does not pass results between separately built screens, so
		// the picker's result is handed to the editor by hand.
		click(editor.findViewById(R.id.ibZksPlusTopic));
		Intent pick = nextStarted(editor);
		GetTopicActivity topics = start(pick);
		waitFor(() -> ((ListView) topics.findViewById(R.id.lvGetTopic)).getAdapter().getCount() > 0);
		((EditText) topics.findViewById(R.id.etGetTopic)).setText(topic);
		((ListView) topics.findViewById(R.id.lvGetTopic)).performItemClick(null, 0, 0);
		assertTrue(topics.isFinishing());
		shadowOf(editor).receiveResult(pick, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());
		assertEquals("今天攒了100元 #" + topic + "#", content.getText().toString());

		// The image view opens a dialog whose camera item starts a pick intent. It is answered
		// with a 40 by 30 JPEG written by ImageIO, after which the delete view shows.
		click(editor.findViewById(R.id.ivZKeditimage));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_camera));
		Intent gallery = nextStarted(editor);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// The gallery hands back a photo file.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
		shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEquals(View.VISIBLE, editor.findViewById(R.id.ivZKeditImagedel).getVisibility());

		// After publishing, the plaza shows the post with type 2, the detail endpoint reports the
		// image as 40 by 30, and the post leads the friends-feed endpoint.
		click(publish);
		waitFor(() -> editor.isFinishing());
		String text = "今天攒了100元 #" + topic + "#";
		waitFor(() -> list.getList().stream().anyMatch(d -> text.equals(d.getContent())));
		DynamicBaseInfo shown = list.getList().stream().filter(d -> text.equals(d.getContent())).findFirst().get();
		assertEquals("2", shown.getType());
		JsonObject detail = data(as(me, "/getReleaseDetail.htm", "releaseId", shown.getReleaseId()));
		JsonObject image = detail.getAsJsonArray("images").get(0).getAsJsonObject();
		assertEquals(40, image.get("width").getAsInt());
		assertEquals(30, image.get("height").getAsInt());
		JsonArray feed = data(as(me, "/zanyouReleaseByTime.htm", "recordNum", "20")).getAsJsonArray("list");
		assertEquals(shown.getReleaseId(), feed.get(0).getAsJsonObject().get("releaseId").getAsString());
		// runFor lets the delayed share step after publishing run, and it ends in the
		// share-not-finished toast.
		runFor(1500);
		assertEquals("分享未完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void editorChecksLengthLeavingAndGaggedUsers() {
		String id = post(newUser(), "禁言测试");
		ZKEditAcivity editor = start(ZKEditAcivity.class);
		EditText content = editor.findViewById(R.id.etZKSContent);
		// An emoji comes in at the cursor as its "[name]" token and is deleted whole.
		content.setText("好");
		content.setSelection(1);
		EventBus.getDefault().post("[微笑]", ZKEditAcivity.ZKS_CONTENT_INPUT);
		assertEquals("好[微笑]", content.getText().toString());
		EventBus.getDefault().post("", ZKEditAcivity.ZKS_CONTENT_DELETE);
		assertEquals("好", content.getText().toString());
		StringBuilder text = new StringBuilder();
		// 501 characters are cut to 500 and the length error view shows.
		for (int i = 0; i < 501; i++)
			text.append('攒');
		content.setText(text);
		assertEquals(500, content.length());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.etZksContError).getVisibility());
		// Back asks whether to leave the edit, and the dialog's exit view finishes the editor.
		click(editor.findViewById(R.id.llyZksHeadBack));
		Dialog leave = ShadowDialog.getLatestDialog();
		assertEquals("退出此次编辑？", text(leave.findViewById(R.id.tvAlertContent)));
		click(leave.findViewById(R.id.tvAlertExit));
		assertTrue(editor.isFinishing());

		// server.forbid gags this number. After logging in as that user, the plaza's publish view
		// shows the gag dialog and starts no screen.
		String phone = newUser().getData().getMobile();
		server.forbid(phone);
		UserInfoData gagged = login(phone, "abc123");
		PlazaActivity plaza = start(PlazaActivity.class);
		click(plaza.findViewById(R.id.flyPlazaPublish));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnGagDialogOK) != null);
		assertEquals(null, shadowOf(plaza).getNextStartedActivity());
		// Sending a comment in the detail also brings up a gag dialog, told apart from the one
		// before the click. The create-comment endpoint refuses the same comment with code 9997.
		DynamicDetailActivity detail = start(new Intent(app(), DynamicDetailActivity.class).putExtra("releaseId", id).putExtra("page", 1));
		detailHeader(detail);
		((EditText) detail.findViewById(R.id.et_sendmessage)).setText("我也说一句");
		Dialog before = ShadowDialog.getLatestDialog();
		click(detail.findViewById(R.id.btn_send));
		assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.btnGagDialogOK) != null);
		assertEquals("9997", as(gagged, "/createComment.htm", "releaseId", id, "content", "我也说一句", "reUserId", "")
				.getAsJsonObject("error").get("code").getAsString());
	}

	@Test
	public void likingAndUnlikingFollowsRecallPraiseInTheFeedAndTheDetail() {
		String id = post(newUser(), "点个赞吧");
		UserInfoData me = newUser();
		PlazaActivity plaza = start(PlazaActivity.class);
		XListView list = plaza.findViewById(R.id.xlvPlazaActivity);
		DynamicAdapter adapter = adapter(list);
		waitFor(() -> adapter.getList().size() > 0);
		// i is the post's list index; its row is adapter view i + 1 and its click position is i +
		// 2.
		int i = indexOf(adapter, id);
		click(adapter.getView(i + 1, null, list).findViewById(R.id.tvOtherItemAgree));
		// The like updates the list item in place: parise becomes 1 and liked Y, and the detail
		// endpoint agrees.
		waitFor(() -> adapter.getList().get(i).getParise() == 1);
		assertEquals("Y", adapter.getList().get(i).getLiked());
		assertEquals("共1人赞", text(adapter.getView(i + 1, null, list), R.id.tvItemAgreeCount));
		assertEquals(1, data(as(me, "/getReleaseDetail.htm", "releaseId", id)).get("parise").getAsInt());

		list.performItemClick(null, i + 2, 0);
		DynamicDetailActivity detail = start(nextStarted(plaza));
		TextView agree = detailHeader(detail).findViewById(R.id.tvDyDetailItemAgree);
		assertEquals("1", text(agree));
		// Unliking in the detail sets the server's liked to N. After going back, the plaza's own
		// list item shows 0 and N as well.
		click(agree);
		waitFor(() -> "0".equals(text(detailHeader(detail), R.id.tvDyDetailItemAgree)));
		assertEquals("N", data(as(me, "/getReleaseDetail.htm", "releaseId", id)).get("liked").getAsString());
		click(detail.findViewById(R.id.llyDyDetailBack));
		assertEquals(0, adapter.getList().get(i).getParise());
		assertEquals("N", adapter.getList().get(i).getLiked());
	}

	@Test
	public void readingCommentingReplyingAndDeletingMyComment() {
		// The other user's comment holds a [smile] token. Loading the face file first lets the
		// detail draw that token as one ImageSpan.
		String id = post(newUser(), "来评论");
		UserInfoData other = newUser();
		as(other, "/createComment.htm", "releaseId", id, "content", "沙发[smile]", "reUserId", "");
		UserInfoData me = newUser();
		FaceConversionUtil.getInstace().getFileText(app()); // as MainActivity does at start
		DynamicDetailActivity detail = start(new Intent(app(), DynamicDetailActivity.class).putExtra("releaseId", id).putExtra("page", 5));
		XListView list = detail.findViewById(R.id.lvDyDetailList);
		detailHeader(detail);
		// The wrapped list counts the post header and one comment. A blank comment gives the
		// empty-comment toast and is not sent.
		assertEquals(2, wrapped(list).getCount());
		TextView sofa = wrapped(list).getView(1, null, list).findViewById(R.id.tvDyListitemComm);
		assertEquals("沙发[smile]", text(sofa));
		assertEquals(1, ((Spanned) sofa.getText()).getSpans(0, sofa.length(), ImageSpan.class).length);
		EditText input = detail.findViewById(R.id.et_sendmessage);
		input.setText("  ");
		click(detail.findViewById(R.id.btn_send));
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

		input.setText("说得好");
		click(detail.findViewById(R.id.btn_send));
		waitFor(() -> wrapped(list).getCount() == 3);
		assertEquals("说得好", text(wrapped(list).getView(2, null, list), R.id.tvDyListitemComm));

		// Position 2 is the other user's comment, at wrapped index 1. Clicking it sets the reply
		// hint, and the reply is stored with that user as reuserId.
		list.performItemClick(null, 2, 0);
		assertEquals("回复：" + other.getData().getUserName(), input.getHint().toString());
		input.setText("谢谢");
		click(detail.findViewById(R.id.btn_send));
		waitFor(() -> wrapped(list).getCount() == 4);
		JsonArray comments = data(as(me, "/commentRecords.htm", "releaseId", id, "num", "1", "pageSize", "20")).getAsJsonArray("list");
		assertEquals(3, comments.size());
		assertEquals(other.getData().getUserId(), comments.get(2).getAsJsonObject().get("reuserId").getAsString());

		// Position 3 is my own first comment, so the sheet offers deletion. Afterwards the
		// endpoint keeps the other user's comment and my reply.
		list.performItemClick(null, 3, 0);
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertEquals("删除评论", text(sheet, R.id.tvBtmDlgMsg));
		click(sheet.findViewById(R.id.tvBtmDlgMsg));
		waitFor(() -> wrapped(list).getCount() == 3);
		comments = data(as(me, "/commentRecords.htm", "releaseId", id, "num", "1", "pageSize", "20")).getAsJsonArray("list");
		assertEquals(2, comments.size());
		assertEquals("谢谢", comments.get(1).getAsJsonObject().get("comment").getAsString());
	}

	@Test
	public void deletingMyPostTakesItOffTheFeedAndClosesItsDetail() {
		UserInfoData me = newUser();
		String id = post(me, "要删掉的");
		// An open list without the post has no row to remove: the rest goes on.
		start(new Intent(app(), TopicActivity.class).putExtra("extra_topic", "#别的话题#"));
		PlazaActivity plaza = start(PlazaActivity.class);
		XListView list = plaza.findViewById(R.id.xlvPlazaActivity);
		DynamicAdapter adapter = adapter(list);
		waitFor(() -> adapter.getList().size() > 0);
		list.performItemClick(null, indexOf(adapter, id) + 2, 0);
		DynamicDetailActivity detail = start(nextStarted(plaza));
		// The more view on my own post offers deletion. Deleting finishes the detail, removes the
		// post from the plaza's list, and the detail endpoint then answers 8016.
		click(detailHeader(detail).findViewById(R.id.ivDyDetailItemMore));
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertEquals("删除动态", text(sheet, R.id.tvBtmDlgMsg));
		click(sheet.findViewById(R.id.tvBtmDlgMsg));
		waitFor(() -> detail.isFinishing());
		assertEquals(-1, indexOf(adapter, id));
		assertEquals("8016", as(me, "/getReleaseDetail.htm", "releaseId", id).getAsJsonObject("error").get("code").getAsString());

		// Opening the deleted post again shows the deleted alert, whose OK view finishes the
		// screen. The wait skips the old sheet, which stays the latest dialog until the alert
		// appears.
		DynamicDetailActivity again = start(new Intent(app(), DynamicDetailActivity.class).putExtra("releaseId", id).putExtra("page", 1));
		waitFor(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().findViewById(R.id.tvDlgAlertMsg) != null);
		Dialog gone = ShadowDialog.getLatestDialog();
		assertEquals("该动态已被删除", text(gone, R.id.tvDlgAlertMsg));
		click(gone.findViewById(R.id.tvDlgAlertOk));
		assertTrue(again.isFinishing());
	}

	@Test
	public void reportingAPostNeedsAReason() {
		// A second user opens another user's post, so the sheet offers a report. Commit stays
		// unclickable and gives the reason toast until a reason row is tapped.
		String id = post(newUser(), "可疑内容");
		newUser();
		DynamicDetailActivity detail = start(new Intent(app(), DynamicDetailActivity.class).putExtra("releaseId", id).putExtra("page", 1));
		click(detailHeader(detail).findViewById(R.id.ivDyDetailItemMore));
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertEquals("举报", text(sheet, R.id.tvBtmDlgMsg));
		click(sheet.findViewById(R.id.tvBtmDlgMsg));
		Intent report = nextStarted(detail);
		assertEquals(id, report.getStringExtra("releaseId"));
		JubaoActivity jubao = start(report);
		TextView commit = jubao.findViewById(R.id.tvJbHeadCommit);
		assertFalse(commit.isClickable());
		click(commit);
		assertEquals("请选择或输入举报原因", ShadowToast.getTextOfLatestToast());
		click(jubao.findViewById(R.id.rlyJbWf));
		assertTrue(commit.isClickable());
		click(commit);
		waitFor(() -> jubao.isFinishing());
	}

	@Test
	public void sharingAPostAsAnImageCardOrSavingIt() {
		// The share view opens a card with the post text. The QQ option gives the not-installed
		// toast and keeps the card; the circle option gives the share-not-finished toast and
		// closes it; save shows the saved success dialog.
		String id = post(newUser(), "分享这张卡片");
		DynamicDetailActivity detail = start(new Intent(app(), DynamicDetailActivity.class).putExtra("releaseId", id).putExtra("page", 1));
		detailHeader(detail);
		click(detail.findViewById(R.id.ivDyDetailShare));
		Dialog card = ShadowDialog.getLatestDialog();
		assertEquals("分享这张卡片", text(card, R.id.tvShareImgDyContent));
		click(card.findViewById(R.id.tvShareImgDyQq));
		assertEquals("QQ未安装或版本过低,无法进行分享", ShadowToast.getTextOfLatestToast());
		assertTrue(card.isShowing());
		click(card.findViewById(R.id.tvShareImgDyCircle));
		assertEquals("分享未完成", ShadowToast.getTextOfLatestToast());
		assertFalse(card.isShowing());

		click(detail.findViewById(R.id.ivDyDetailShare));
		click(ShadowDialog.getLatestDialog().findViewById(R.id.tvShareImgDySave));
		assertEquals("图片已保存", text(ShadowDialog.getLatestDialog(), R.id.tvDlgPwdSucessMsg));
	}

	@Test
	public void whoLikedAPostListsThemAndOpensTheirPage() {
		// Nine users like the post, and last keeps the final one, who heads the likers list.
		String id = post(newUser(), "大家都来赞");
		UserInfoData last = null;
		for (int i = 0; i < 9; i++)
			as(last = newUser(), "/recallPraise.htm", "releaseId", id);
		DynamicDetailActivity detail = start(new Intent(app(), DynamicDetailActivity.class).putExtra("releaseId", id).putExtra("page", 1));
		// With nine likes the header's more view is visible and opens DzkActivity. Click position
		// 1 there is wrapped row 0, the last liker, whose page opens with target_user_id.
		View more = detailHeader(detail).findViewById(R.id.gvDyDetailItemPraiseMore);
		assertEquals(View.VISIBLE, more.getVisibility());
		click(more);
		Intent likers = nextStarted(detail);
		assertEquals(DzkActivity.class.getName(), likers.getComponent().getClassName());
		DzkActivity dzk = start(likers);
		waitFor(() -> "9人点赞".equals(text(dzk, R.id.tvDzkTitle)));
		XListView list = dzk.findViewById(R.id.xlvDzkList);
		assertEquals(9, wrapped(list).getCount());
		assertEquals(last.getData().getUserName(), text(wrapped(list).getView(0, null, list), R.id.tvDzkItemName));
		list.performItemClick(null, 1, 0);
		Intent page = nextStarted(dzk);
		assertEquals(OtherActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(last.getData().getUserId(), page.getStringExtra("target_user_id"));
	}

	// ---- helpers ----

	/** The detail's header row once the post has loaded. */
	private static View detailHeader(DynamicDetailActivity detail) {
		// Polls until adapter view 0 shows a non-empty name, which means the post has loaded.
		// header[0] carries the last built view out of the lambda.
		XListView list = detail.findViewById(R.id.lvDyDetailList);
		View[] header = new View[1];
		waitFor(() -> !text(header[0] = wrapped(list).getView(0, null, list), R.id.tvDyDetailItemName).isEmpty());
		return header[0];
	}

	/**
	 * Returns the list index of the first post with this releaseId, or -1 when it is absent.
	 */
	private static int indexOf(DynamicAdapter adapter, String releaseId) {
		for (int i = 0; i < adapter.getList().size(); i++)
			if (releaseId.equals(adapter.getList().get(i).getReleaseId()))
				return i;
		return -1;
	}

	/**
	 * Throws if the view is missing or is not a TextView.
	 */
	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/**
	 * Controllers of the screens built by start, plus any a test adds itself, all closed by
	 * closeScreens.
	 */
	private final List<ActivityController<?>> screens = new ArrayList<ActivityController<?>>();

	/** Starts the screen as the app would; it is closed after the test, so it stops getting bus events. */
	private <T extends Activity> T start(Intent intent) {
		// The screen class is loaded by the name in the intent's component, so the controller is
		// typed. An unknown class turns into an AssertionError.
		try {
			@SuppressWarnings("unchecked")
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup runs the create, start, resume and visible steps, so the returned screen has
			// its views laid out.
			ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
			screens.add(c);
			return c.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private <T extends Activity> T start(Class<T> cls) {
		return start(new Intent(app(), cls));
	}

	@After
	public void closeScreens() {
		// Runs after each test over every recorded controller, in the order they were built.
		for (ActivityController<?> c : screens)
			c.pause().stop().destroy();
	}

	private static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** A post of that user; returns its releaseId. */
	private static String post(UserInfoData u, String content) {
		// data asserts state 1, so a refused post fails the test with the whole reply.
		return data(as(u, "/createRelease.htm", "content", content, "goalId", "")).get("releaseId").getAsString();
	}

	private static JsonObject data(JsonObject reply) {
		// The reply's JSON is the assertion message, so a failure shows the full error object.
		assertEquals(reply.toString(), "1", reply.get("state").getAsString());
		return reply.getAsJsonObject("data");
	}

	private static DynamicAdapter adapter(XListView list) {
		// Casts the adapter that wrapped returns; a list with another adapter type throws
		// ClassCastException.
		return (DynamicAdapter) wrapped(list);
	}
}
