// Part of the replacement of the app's two backend servers (see StubServer): deposits and their orders, red packets, assets and withdrawal.
package sszstub;

import static sszstub.StubServer.fail;
import static sszstub.StubServer.m;
import static sszstub.StubServer.money;
import static sszstub.StubServer.now;
import static sszstub.StubServer.reversed;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import sszstub.Store.Fund;
import sszstub.Store.Goal;
import sszstub.Store.Order;
import sszstub.Store.Red;
import sszstub.Store.User;

/** Deposits and their orders, red packets and shake, assets, fund flow and withdrawal. */
class Deposits {
	static final int SHAKES_A_DAY = 3;

	static void register(StubServer s) {
		s.on("/app/payBefore.htm", Deposits::payBefore);
		s.on("/app/saveOneMoney.htm", Deposits::saveOne);
		s.on("/app/receiveNotifyByApp.htm", Deposits::notifyPaid);
		s.on("/app/orderList.htm", r -> {
			Goal g = Goals.goal(r);
			Map<String, List<Object>> byMonth = new LinkedHashMap<String, List<Object>>();
			Map<String, BigDecimal> sums = new LinkedHashMap<String, BigDecimal>();
			for (Order o : reversed(r.db.paidOrders(g))) {
				String month = Store.fmt(o.paidAt, "yyyy年MM月");
				byMonth.computeIfAbsent(month, k -> new ArrayList<Object>()).add(m("orderNo", o.no, "amount", money(o.amount),
						"extamount", money(Goals.profit(o, g, true) + couponProfit(r.db, o, g)), "profit", Goals.rate(g), "extprofit",
						couponRate(r.db, o), "remark",
						o.remark, "createtime", o.paidAt, "ordertype", Integer.parseInt(o.type), "weekTime", o.weekNo,
						"dayTime", Store.fmt(o.paidAt, "MM-dd HH:mm")));
				sums.merge(month, o.amount, BigDecimal::add);
			}
			List<Object> l = new ArrayList<Object>();
			for (String month : byMonth.keySet())
				l.add(m("month", month, "monthRealAmount", money(sums.get(month)), "orderList", byMonth.get(month)));
			return m("list", l);
		});
		s.on("/app/orderInfo.htm", r -> order(r, myOrder(r, r.s("orderNo"))));
		s.on("/app/saveSuccessShare.htm", r -> {
			Order o = myOrder(r, r.s("orderNo"));
			Goal g = r.db.goals.get(o.goalId);
			String title = "我刚刚存了" + money(o.amount) + "元";
			String content = "为「" + (g == null ? "攒钱计划" : g.name) + "」攒钱，一起来攒钱吧！";
			return m("toFriend", share(r, title, content), "toCicle", share(r, title + "，" + content, content));
		});
		s.on("/app/ssz/assetDetail.htm", Deposits::assets);
		s.on("/app/drawDownCash.htm", r -> {
			User u = r.me();
			if (u.cashPwd.isEmpty())
				throw fail("1004", "请先设置转出密码");
			if (!u.cashPwd.equals(r.s("password")))
				throw fail("9030", "转出密码错误");
			if (u.bank == null)
				throw fail("5000", "请先绑定银行卡");
			if (needsBranch(u) && (r.s("province").isEmpty() || r.s("city").isEmpty() || r.s("branch").isEmpty()))
				throw fail("1001", "请填写开户行所在省市及支行");
			BigDecimal amount = r.d("amount");
			if (amount == null || amount.signum() <= 0 || amount.compareTo(balance(r.db, u)) > 0)
				throw fail("1007", "转出金额须大于0且不超过可转出余额");
			u.withdrawn = u.withdrawn.add(amount);
			String bank = Accounts.bankOf(u.bank.code)[1] + "尾号" + u.bank.cardNo.substring(u.bank.cardNo.length() - 4);
			r.db.fund(u.id, "4", "转出至" + bank, amount);
			r.db.msg(u.id, "2", "转出成功", money(amount) + "元已转出至" + bank + "。", "");
			return m("amount", money(amount), "bankName", Accounts.bankOf(u.bank.code)[1], "cardNo", u.bank.cardNo);
		});
		s.on("/app/capitalList.htm", r -> {
			String type = r.s("typeNo");
			List<Object> rows = new ArrayList<Object>();
			BigDecimal total = BigDecimal.ZERO;
			for (Fund f : funds(r.db, r.me()))
				if (type.isEmpty() || "0".equals(type) || type.equals(f.typeNo)) {
					rows.add(m("title", f.title, "time", Store.fmt(f.time, "yyyy-MM-dd HH:mm"), "amount", money(f.amount),
							"typeNo", f.typeNo));
					total = total.add(f.amount);
				}
			Map<String, Object> v = StubServer.paged(rows, r);
			// 全部 (type 0) is headed 账户总资产: the account's total assets, not the sum of in- and outflows
			v.put("totalAmount", type.isEmpty() || "0".equals(type) ? ((Map<?, ?>) assets(r)).get("allMoney") : money(total));
			return v;
		});
		s.on("/app/capitalTypeList.htm", r -> {
			List<Object> l = new ArrayList<Object>();
			String[] names = { "全部", "存入", "收益", "红包", "转出" };
			for (int i = 0; i < names.length; i++)
				l.add(m("typeNo", String.valueOf(i), "typeName", names[i]));
			return m("list", l);
		});
		s.on("/app/moneyRedList.htm", r -> {
			List<Object> l = new ArrayList<Object>();
			BigDecimal amount = r.d("amount");
			for (Red x : usable(r.db, r.me(), "cash"))
				if (amount == null || x.minMoney.compareTo(amount) <= 0)
					l.add(m("id", x.id, "amount", money(x.amount), "profit", 0, "redRule", x.rule, "redType", "cash",
							"redMinMoney", x.minMoney, "redMaxMoney", 0, "redMinDays", 0, "redMaxDays", 0, "remark", x.rule,
							"endtime", x.end, "state", x.state, "acceptUserId", x.userId, "statetime", x.created));
			return m("isPastDay", 3, "currTime", now(), "list", l);
		});
		s.on("/app/newUserGiftBag.htm", r -> {
			User u = r.me();
			List<Object> l = new ArrayList<Object>();
			if (!u.giftGiven) {
				u.giftGiven = true;
				int[][] gifts = { { 5, 100 }, { 10, 500 }, { 20, 1000 } };
				for (int[] g : gifts)
					l.add(redInfo(newRed(r.db, u.id, "cash", new BigDecimal(g[0]), new BigDecimal(g[1]), 30)));
				Red coupon = newRed(r.db, u.id, "rate", BigDecimal.ZERO, BigDecimal.ZERO, 30);
				coupon.rate = 1.0;
				coupon.rule = "存入加息1.0%";
				l.add(redInfo(coupon));
			}
			return m("isHaveGift", StubServer.tf(!l.isEmpty()), "redList", l);
		});
		s.on("/app/shakeTimes.htm", r -> m("number", shakesLeft(r.me())));
		s.on("/app/shake.htm", Deposits::shake);
		s.on("/app/openRed.htm", r -> {
			Red x = r.db.red(r.i("redId", -1));
			if (x == null || x.userId != r.me().id)
				throw fail("2005", "红包不存在");
			if (!"P".equals(x.state))
				throw fail("1003", "红包已领取");
			x.state = "W";
			return m("amount", money(x.amount), "title", x.rule);
		});
	}

	static Object payBefore(Req r) {
		User u = r.me();
		Goal g = Goals.goal(r);
		List<Object> coupons = new ArrayList<Object>(), cash = new ArrayList<Object>();
		for (Red x : usable(r.db, u, "rate"))
			coupons.add(m("redId", String.valueOf(x.id), "profit", x.rate, "redType", "1", "redTypeInfo", "加息券", "remark",
					x.rule, "endtime", x.end));
		BigDecimal maxRed = BigDecimal.ZERO;
		for (Red x : usable(r.db, u, "cash")) {
			cash.add(m("redId", String.valueOf(x.id), "type", "cash", "redAmount", money(x.amount), "number", 1, "limit",
					x.minMoney));
			maxRed = maxRed.max(x.amount);
		}
		int week = Goals.weekNo(g);
		boolean w52 = "006".equals(g.type);
		Map<String, Object> bank = Accounts.bank(r, u);
		return m("goalDays", Goals.termDays(g), "profit", Goals.rate(g), "extProfit", 0, "sumextprofit", 0, "noRedExtProfit", 0,
				"profitDayNum", String.valueOf(Math.max(1, (g.end - now()) / 86400)), "redMoney", 0, "weekAmount",
				w52 ? money(10 * week) : null, "weekRemark", w52 ? "第" + week + "周需存入" + 10 * week + "元" : null, "isBindBank", u.bank == null ? "0" : "1",
				"isReal", u.real ? "1" : "0", "realName", u.realName, "idCardNo", u.idCardNo, "bankInfo", bank, "profitRedList",
				coupons, "preProfitRed", coupons.isEmpty() ? null : coupons.get(0), "singleSaveMoney",
				u.bank == null ? 0 : bank.get("singleAmt"), "singleRedMoney", money(maxRed), "isPastDay", 3, "currTime", now(),
				"comRedNum", cash.size() + coupons.size(), "cashRedLis", cash, "twentyRedMount", 0);
	}

	/** Creates the unpaid order and answers the pay order the payment SDK gets. */
	static Object saveOne(Req r) {
		User u = r.me();
		Goal g = Goals.goal(r);
		if (!"T".equals(Goals.view(r, g).get("isCanSave")))
			throw fail("1006", "该目标当前不能存入");
		if (u.bank == null)
			throw fail("5000", "请先绑定银行卡");
		BigDecimal amount = r.d("amount");
		if (amount == null || amount.signum() <= 0 || !"006".equals(g.type) && amount.compareTo(new BigDecimal(20)) < 0)
			throw fail("1001", "存入金额不能少于20元");
		if (amount.compareTo(new BigDecimal(Accounts.bankOf(u.bank.code)[2])) > 0)
			throw fail("5000", "超过银行单笔限额");
		if ("015".equals(g.type) && amount.add(Goals.real(r.db, g)).compareTo(g.amount) > 0)
			throw fail("1001", "新手计划限存" + g.amount + "元");
		Order o = new Order();
		o.no = "SSZ" + Store.fmt(now(), "yyyyMMddHHmmss") + r.db.next();
		o.userId = u.id;
		o.goalId = g.id;
		o.amount = amount;
		o.remark = r.s("remark");
		o.created = now();
		Red cash = r.db.red(r.i("prepareAmountRed", 0)), coupon = r.db.red(r.i("profitRedId", 0));
		if (cash != null && cash.userId == u.id && "W".equals(cash.state) && cash.minMoney.compareTo(amount) <= 0)
			o.redId = cash.id;
		if (coupon != null && coupon.userId == u.id && "W".equals(coupon.state))
			o.couponId = coupon.id;
		r.db.orders.put(o.no, o);
		return m("no_order", o.no, "card_no", u.bank.cardNo, "no_agree", "", "money_order", money(amount).toPlainString(),
				"dt_order", Store.fmt(o.created, "yyyyMMddHHmmss"), "name_goods", g.name, "info_order", o.remark, "user_id",
				String.valueOf(u.id), "id_type", "0", "id_no", u.idCardNo, "acct_name", u.realName, "busi_partner", "101001",
				"notify_url", r.host() + "/app/receiveNotifyByApp.htm", "valid_order", "30");
	}

	/** The payment result: ret_code "0000" pays the order and credits the goal (and its red packet). */
	static Object notifyPaid(Req r) {
		User u = r.me();
		Order o = myOrder(r, r.s("no_order"));
		if (!"0000".equals(r.s("ret_code")))
			return m("flag", "F", "no_order", o.no);
		if (o.paid)
			return m("flag", "T", "no_order", o.no);
		Goal g = r.db.goals.get(o.goalId);
		o.paid = true;
		o.paidAt = now();
		o.weekNo = Goals.weekOf(g, o.paidAt);
		r.db.fund(u.id, "1", "存入" + g.name, o.amount);
		Red red = r.db.red(o.redId), coupon = r.db.red(o.couponId);
		if (coupon != null)
			coupon.state = "U";
		if (red != null && "W".equals(red.state)) {
			red.state = "U";
			Order ro = new Order();
			ro.no = o.no + "R";
			ro.userId = u.id;
			ro.goalId = g.id;
			ro.amount = red.amount;
			ro.remark = "红包";
			ro.type = "3";
			ro.paid = true;
			ro.created = ro.paidAt = o.paidAt;
			ro.weekNo = o.weekNo;
			r.db.orders.put(ro.no, ro);
			r.db.fund(u.id, "3", "红包存入" + g.name, red.amount);
		}
		if ("006".equals(g.type) && Goals.weekDone(r.db, g, o.weekNo))
			event(r.db, u, u.userName + "完成了52周挑战第" + o.weekNo + "周");
		r.db.msg(u.id, "2", "存款成功", "您已为「" + g.name + "」存入" + money(o.amount) + "元。", "");
		return m("flag", "T", "no_order", o.no);
	}

	static void event(Store db, User u, String text) {
		Store.Event e = new Store.Event();
		e.userId = u.id;
		e.text = text;
		e.time = now();
		db.events.add(e);
	}

	static Order myOrder(Req r, String no) {
		Order o = r.db.orders.get(no);
		if (o == null || o.userId != r.me().id)
			throw fail("2005", "没有找到该订单");
		return o;
	}

	/** OrderBaseInfo. */
	static Map<String, Object> order(Req r, Order o) {
		Goal g = r.db.goals.get(o.goalId);
		Red red = r.db.red(o.redId);
		long days = Math.max(0, (g.end - (o.paid ? o.paidAt : now())) / 86400);
		// profit / extprofit are the annual rates in percent (the screens show them with "%")
		boolean lent = hasCreditor(o);
		return m("orderNo", o.no, "createtime", o.paid ? o.paidAt : o.created, "day", String.valueOf(days), "amount",
				money(o.amount), "extamount", money(red == null ? BigDecimal.ZERO : red.amount), "profit", Goals.rate(g),
				"extprofit", couponRate(r.db, o), "remark", o.remark, "ordertype", o.type, "weekNo", o.weekNo, "signMsg", "",
				"isCanShare", StubServer.tf(o.paid), "isHaveCreditor", StubServer.tf(lent), "contractURL",
				r.host() + "/ssz/contractDownload.htm", "creditorURL", lent ? r.host() + "/ssz/creditor.htm" : "");
	}

	/** Paid money is lent to borrowers in whole shares of 100 yuan: an order below one share has no creditor. */
	static boolean hasCreditor(Order o) {
		return o.paid && o.amount.compareTo(new BigDecimal(100)) >= 0;
	}

	/** The rate coupon's extra annual rate (percent points) on the order, 0 without one. */
	static double couponRate(Store db, Order o) {
		Red coupon = db.red(o.couponId);
		return coupon == null ? 0 : coupon.rate;
	}

	/** What the rate coupon adds to the order's interest up to the goal's end. */
	static double couponProfit(Store db, Order o, Goal g) {
		return o.amount.doubleValue() * couponRate(db, o) / 100 * Math.max(0, (g.end - o.paidAt) / 86400) / 365;
	}

	/** A share text kept for the share history; its url opens a page showing it. */
	static Map<String, Object> share(Req r, String title, String content) {
		Store.Share s = new Store.Share();
		s.id = r.db.next();
		s.userId = r.me().id;
		s.title = title;
		s.content = content;
		s.time = now();
		r.db.shares.add(s);
		return m("title", title, "content", content, "url", r.host() + "/share.htm?id=" + s.id, "logoUrl", r.host() + "/logo.png");
	}

	// ---- red packets ----

	static Red newRed(Store db, int userId, String kind, BigDecimal amount, BigDecimal minMoney, int days) {
		Red x = new Red();
		x.id = db.next();
		x.userId = userId;
		x.kind = kind;
		x.amount = amount;
		x.minMoney = minMoney;
		x.rule = "单笔存入满" + minMoney.intValue() + "元可用";
		x.created = now();
		x.end = Store.sec(LocalDate.now(Store.ZONE).plusDays(days));
		db.reds.add(x);
		return x;
	}

	/** RedBaseInfo. */
	static Map<String, Object> redInfo(Red x) {
		return m("redId", String.valueOf(x.id), "amount", money(x.amount), "profit", x.rate, "redRule", x.rule, "endtime", x.end,
				"redBigType", "rate".equals(x.kind) ? "2" : "1");
	}

	/** The user's unused, unexpired packets of a kind, largest first. */
	static List<Red> usable(Store db, User u, String kind) {
		List<Red> l = new ArrayList<Red>();
		for (Red x : db.reds)
			if (x.userId == u.id && kind.equals(x.kind) && "W".equals(x.state) && x.end > now())
				l.add(x);
		l.sort(Comparator.comparing((Red x) -> x.amount).reversed());
		return l;
	}

	static int shakesLeft(User u) {
		String today = LocalDate.now(Store.ZONE).toString();
		return SHAKES_A_DAY - (today.equals(u.shakeDay) ? u.shakes : 0);
	}

	static Object shake(Req r) {
		User u = r.me();
		if (shakesLeft(u) <= 0)
			throw fail("9990", "今天的摇一摇机会已用完，明天再来吧");
		String today = LocalDate.now(Store.ZONE).toString();
		u.shakes = today.equals(u.shakeDay) ? u.shakes + 1 : 1;
		u.shakeDay = today;
		List<User> others = new ArrayList<User>();
		for (User x : r.db.users.values())
			if (x != u)
				others.add(x);
		if (!others.isEmpty() && Accounts.RND.nextInt(3) == 0) {
			User o = others.get(Accounts.RND.nextInt(others.size()));
			return m("resultType", "2", "title", "摇到了一位攒友", "description", "去TA的主页看看吧", "userId", String.valueOf(o.id),
					"nickName", o.userName, "headImgUrl", r.url(o.headimg), "showMess",
					o.signatue.isEmpty() ? "TA已发布" + Community.postsOf(r.db, o.id).size() + "条动态" : o.signatue);
		}
		Red x = newRed(r.db, u.id, "cash", new BigDecimal(1 + Accounts.RND.nextInt(5)), new BigDecimal(100), 30);
		x.state = "P";
		return m("resultType", "1", "title", "摇到一个红包", "description", "打开看看有多少钱", "redId", String.valueOf(x.id));
	}

	// ---- assets ----

	/** Withdrawals to a card of a bank other than the four big state banks name the card's branch. */
	static boolean needsBranch(User u) {
		return u.bank != null && u.bank.code.compareTo("0105") > 0;
	}

	/** Money of finished goals (with their interest) not yet withdrawn. */
	static BigDecimal balance(Store db, User u) {
		BigDecimal b = BigDecimal.ZERO;
		for (Goal g : Goals.mine(db, u.id))
			if (!Goals.going(db, g))
				b = b.add(Goals.real(db, g)).add(Goals.profit(db, g, false));
		return b.subtract(u.withdrawn);
	}

	/** Stored fund rows plus the interest of finished goals, newest first. */
	static List<Fund> funds(Store db, User u) {
		List<Fund> l = new ArrayList<Fund>();
		for (Fund f : db.funds)
			if (f.userId == u.id)
				l.add(f);
		for (Goal g : Goals.mine(db, u.id))
			if (!Goals.going(db, g) && Goals.profit(db, g, false).signum() > 0) {
				Fund f = new Fund();
				f.typeNo = "2";
				f.title = g.name + "收益";
				f.amount = Goals.profit(db, g, false);
				f.time = Math.min(g.end, now());
				l.add(f);
			}
		l.sort(Comparator.comparingLong((Fund f) -> f.time).reversed());
		return l;
	}

	static Object assets(Req r) {
		User u = r.me();
		BigDecimal inGoals = BigDecimal.ZERO, totin = BigDecimal.ZERO, reds = BigDecimal.ZERO;
		for (Goal g : Goals.mine(r.db, u.id))
			if (Goals.going(r.db, g))
				inGoals = inGoals.add(Goals.real(r.db, g)).add(Goals.profit(r.db, g, false));
		for (Fund f : r.db.funds)
			if (f.userId == u.id && "1".equals(f.typeNo))
				totin = totin.add(f.amount);
		for (Red x : usable(r.db, u, "cash"))
			reds = reds.add(x.amount);
		int withdrawals = 0;
		for (Fund f : r.db.funds)
			if (f.userId == u.id && "4".equals(f.typeNo) && Store.fmt(f.time, "yyyyMM").equals(Store.fmt(now(), "yyyyMM")))
				withdrawals++;
		BigDecimal balance = balance(r.db, u);
		String[] b = u.bank == null ? null : Accounts.bankOf(u.bank.code);
		boolean vip = totin.compareTo(new BigDecimal(10000)) >= 0;
		return m("allMoney", money(inGoals.add(balance)), "balance", money(balance), "totin", money(totin), "redAmount",
				money(reds), "frezzeAmount", money(inGoals), "isBindCard", u.bank == null ? "0" : "1", "isReal",
				u.real ? "1" : "0", "flag", "F", "hasBranch", needsBranch(u) ? "1" : "0", "bankLogo",
				b == null ? "./img/bank.png" : r.host() + "/img/bank/" + b[0] + ".png", "bankName", b == null ? "" : b[1],
				"cardNo", u.bank == null ? "" : u.bank.cardNo, "singleAmt", b == null ? "" : b[2], "dayAmt",
				b == null ? "" : b[3], "prefetchDate", Store.fmt(now() + 86400, "yyyy-MM-dd"), "idCardNo", u.idCardNo,
				"realName", u.realName, "redNum", usable(r.db, u, "cash").size(), "profitRedNum",
				usable(r.db, u, "rate").size(), "lessTimes", Math.max(0, 3 - withdrawals), "vipInfo",
				m("isVip", StubServer.tf(vip), "vipName", vip ? "VIP攒客" : "", "vipPageUrl", r.host() + "/app/vip.htm"));
	}

}
