// Part of the replacement of the app's two backend servers (see StubServer): its memory of what the app sent.
package sszstub;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/** The replacement's memory: everything the app sent, kept in plain maps and lists. */
class Store {
	static class User {
		int id;
		String mobile, password, cashPwd = "", token, userName, nickName = "", unionId = "", headimg = "", sex = "",
				age = "", industry = "", signatue = "", code, realName = "", idCardNo = "", alias = "";
		int inviterId, raiseDay, shakes, messSeen, medalsSeen;
		boolean newMember = true, inited, real, forbidden, official, giftGiven;
		Bank bank;
		String shakeDay = "";
		BigDecimal withdrawn = BigDecimal.ZERO;
		long created, feedSeen;
		final Set<Integer> following = new LinkedHashSet<Integer>();
		final Set<Integer> newFollowers = new LinkedHashSet<Integer>();
		/** Visitors of my homepage, latest first. */
		final List<Integer> visitors = new ArrayList<Integer>();
	}

	static class Bank {
		String code, cardNo;
		boolean paid;
	}

	static class Goal {
		int id, userId, months;
		String type, name, img = "", mess = "";
		BigDecimal amount = BigDecimal.ZERO, monthPlan = BigDecimal.ZERO;
		long start, end;
		/** The dream bonus red packet claimed for this goal (0 = none). */
		int dreamRedId;
		/** 52-week plan: weeks completed by punch-in, with the time. */
		final Map<Integer, Long> signs = new TreeMap<Integer, Long>();
	}

	static class Order {
		String no, remark = "", type = "0";
		int userId, goalId, redId, couponId, weekNo;
		BigDecimal amount;
		boolean paid;
		long created, paidAt;
	}

	/** A red packet: cash ("cash", amount) or a rate coupon ("rate", rate points). State P = shaken, not opened; W = usable; U = used. */
	static class Red {
		int id, userId;
		String kind, rule, state = "W";
		BigDecimal amount = BigDecimal.ZERO, minMoney = BigDecimal.ZERO;
		double rate;
		long created, end;
	}

	static class Post {
		int id, userId, goalId;
		String content, type, goalImg = "", goalName = "", goalMess = "";
		final TreeMap<Integer, String> images = new TreeMap<Integer, String>();
		long created;
		boolean deleted;
		final Set<Integer> praisers = new LinkedHashSet<Integer>();
	}

	static class Comment {
		int id, releaseId, userId, reUserId;
		String text;
		long created;
		boolean deleted;
	}

	/** A notification about one of my posts: kind 1 comment, 2 reply, 3 praise. */
	static class News {
		int id, toUser, fromUser, releaseId, commentId, kind;
		long created;
		boolean read, gone;
	}

	/** A fund-flow row: typeNo 1 deposit, 2 profit, 3 red packet, 4 withdrawal. */
	static class Fund {
		int userId;
		String typeNo, title;
		BigDecimal amount;
		long time;
	}

	/** A message-centre item: type 1 activity, 2 system. */
	static class Msg {
		int id, userId;
		String type, title, intro, content, link = "";
		long time;
	}

	static class Share {
		int id, userId;
		String title, content;
		long time;
	}

	static class Event {
		int userId;
		String text;
		long time;
	}

	final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	final Map<String, Integer> sessions = new HashMap<String, Integer>();
	final Map<String, String> codes = new HashMap<String, String>();
	final Map<String, String> lastCode = new HashMap<String, String>();
	final Map<Integer, Goal> goals = new LinkedHashMap<Integer, Goal>();
	final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	final List<Red> reds = new ArrayList<Red>();
	final Map<Integer, Post> posts = new LinkedHashMap<Integer, Post>();
	final List<Comment> comments = new ArrayList<Comment>();
	final List<News> news = new ArrayList<News>();
	final List<Fund> funds = new ArrayList<Fund>();
	final List<Msg> msgs = new ArrayList<Msg>();
	final List<Share> shares = new ArrayList<Share>();
	final List<Event> events = new ArrayList<Event>();
	final List<Map<String, Object>> reports = new ArrayList<Map<String, Object>>();
	/** Topic name → id, in order of first use. */
	final Map<String, Integer> topics = new LinkedHashMap<String, Integer>();
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private int seq = 1000;

	int next() {
		return ++seq;
	}

	User userByMobile(String mobile) {
		for (User u : users.values())
			if (u.mobile.equals(mobile))
				return u;
		return null;
	}

	Red red(int id) {
		for (Red x : reds)
			if (x.id == id)
				return x;
		return null;
	}

	List<Order> paidOrders(Goal g) {
		List<Order> l = new ArrayList<Order>();
		for (Order o : orders.values())
			if (o.paid && o.goalId == g.id)
				l.add(o);
		return l;
	}

	void fund(int userId, String typeNo, String title, BigDecimal amount) {
		Fund f = new Fund();
		f.userId = userId;
		f.typeNo = typeNo;
		f.title = title;
		f.amount = amount;
		f.time = StubServer.now();
		funds.add(f);
	}

	void msg(int userId, String type, String title, String content, String link) {
		Msg x = new Msg();
		x.id = next();
		x.userId = userId;
		x.type = type;
		x.title = title;
		x.intro = content.length() > 30 ? content.substring(0, 30) : content;
		x.content = content;
		x.link = link;
		x.time = StubServer.now();
		msgs.add(x);
	}

	Set<Integer> followers(int userId) {
		Set<Integer> s = new TreeSet<Integer>();
		for (User u : users.values())
			if (u.following.contains(userId))
				s.add(u.id);
		return s;
	}

	// ---- time ----

	static final ZoneId ZONE = ZoneId.systemDefault();

	static LocalDate date(long sec) {
		return Instant.ofEpochSecond(sec).atZone(ZONE).toLocalDate();
	}

	static long sec(LocalDate d) {
		return d.atStartOfDay(ZONE).toEpochSecond();
	}

	static String fmt(long sec, String pattern) {
		return DateTimeFormatter.ofPattern(pattern).format(Instant.ofEpochSecond(sec).atZone(ZONE));
	}

	/** "刚刚", "3分钟前", ... as the feeds show it. */
	static String ago(long sec) {
		long d = StubServer.now() - sec;
		if (d < 60)
			return "刚刚";
		if (d < 3600)
			return d / 60 + "分钟前";
		if (d < 86400)
			return d / 3600 + "小时前";
		return fmt(sec, "MM-dd HH:mm");
	}
}
