// Part of the replacement of the app's two backend servers (see StubServer): the 52-week, salary, newcomer and finance plans.
package sszstub;

import static sszstub.StubServer.fail;
import static sszstub.StubServer.m;
import static sszstub.StubServer.money;
import static sszstub.StubServer.now;
import static sszstub.StubServer.page;
import static sszstub.StubServer.reversed;
import static sszstub.StubServer.tf;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import sszstub.Store.Goal;
import sszstub.Store.Order;
import sszstub.Store.User;

/** The special plans: 52-week challenge, salary plan and pay day, newcomer and finance plans, streaks, 攒客福利. */
class Plans {
	static final String RAISE_PROFIT = "0.5";

	static void register(StubServer s) {
		s.on("/app/setWeekSaveGoal.htm", r -> {
			User u = r.me();
			Goal g = Goals.find(r, u, "006");
			if (g == null) {
				g = new Goal();
				g.id = r.db.next();
				g.userId = u.id;
				g.type = "006";
				g.name = "52周挑战";
				g.amount = new BigDecimal(13780);
				g.start = now();
				g.end = Store.sec(LocalDate.now(Store.ZONE).plusWeeks(52));
				r.db.goals.put(g.id, g);
			}
			return m("flag", "T", "goalId", g.id, "goalType", "006");
		});
		s.on("/app/weekGoalInfo.htm", r -> {
			Goal g = typed(r, "006");
			Map<String, Object> v = Goals.view(r, g);
			List<Object> signs = new ArrayList<Object>();
			for (Map.Entry<Integer, Long> e : g.signs.entrySet())
				signs.add(m("weekNo", e.getKey(), "signMsg", "第" + e.getKey() + "周签到完成挑战", "createtime", e.getValue()));
			String box = r.pageUrl("/weeksave/homepage.htm");
			return m("total_number", r.db.paidOrders(g).size(), "overWeekNum", v.get("overWeekNum"), "realMoney",
					v.get("realMoney"), "profit", v.get("profit"), "currWeekIsOver", v.get("currWeekIsOver"), "isCanSave",
					v.get("isCanSave"), "baoXiangPageUrl", box, "weekNo", v.get("weekNo"), "weekAmount", v.get("weekAmount"),
					"weekMoney", v.get("weekMoney"), "startTime", g.start, "orderList", orders(r, g), "signList", signs,
					"bannerList", Arrays.asList(m("goUrl", box, "imgUrl", r.host() + "/img/banner/week52.png"),
							m("goUrl", r.pageUrl("/weeksave/team.htm"), "imgUrl", r.host() + "/img/banner/week52team.png")));
		});
		s.on("/app/punchIn.htm", r -> {
			Goal g = typed(r, "006");
			int w = Goals.weekNo(g);
			if (Goals.weekDone(r.db, g, w))
				throw fail("1003", "本周挑战已完成");
			if (Goals.real(r.db, g).compareTo(new BigDecimal(5 * w * (w + 1))) < 0)
				throw fail("1003", "本周还需存入" + 10 * w + "元才能完成挑战");
			g.signs.put(w, now());
			Deposits.event(r.db, r.me(), r.me().userName + "签到完成了52周挑战第" + w + "周");
			return m("flag", "T", "weekNo", w, "signMsg", "第" + w + "周签到完成挑战");
		});
		s.on("/app/weekTeamShareData.htm", r -> {
			Goal g = Goals.find(r, r.me(), "006");
			String done = g == null ? "" : "已完成" + Goals.doneWeeks(r.db, g).size() + "周，";
			String title = "一起来挑战52周攒钱", content = done + "每周多攒10元，52周攒下13780元！";
			return m("toFriend", Deposits.share(r, title, content), "toCicle", Deposits.share(r, title + "：" + content, content));
		});
		s.on("/app/weeksave.htm", r -> {
			User u = r.me();
			Goal g = Goals.find(r, u, "006");
			if (g == null)
				return m("flag", Goals.canAddCommon(r.db, u.id) ? "2" : "1", "goalAmount", "13780", "sszWeekNo", 0,
						"completedState", "0", "goalWeekNo", new int[0], "goalType", "006", "goalName", "52周挑战", "endtime",
						Store.fmt(Store.sec(LocalDate.now(Store.ZONE).plusWeeks(52)), "yyyy-MM-dd"));
			List<Integer> done = Goals.doneWeeks(r.db, g);
			int[] weeks = new int[done.size()];
			for (int i = 0; i < weeks.length; i++)
				weeks[i] = done.get(i);
			return m("flag", "3", "goalAmount", "13780", "sszWeekNo", Goals.weekNo(g), "completedState",
					Goals.weekDone(r.db, g, Goals.weekNo(g)) ? "1" : "0", "goalWeekNo", weeks, "firstSave",
					tf(r.db.paidOrders(g).isEmpty()), "endtime", Store.fmt(g.end, "yyyy-MM-dd"), "goalName", g.name,
					"goalType", "006", "goalEndTime", Store.fmt(g.end, "yyyy-MM-dd"));
		});
		s.on("/app/challengeDynamic.htm", r -> {
			long since = r.l("queryDate", 0);
			List<Object> l = new ArrayList<Object>();
			for (Store.Event e : reversed(r.db.events))
				if (e.userId != r.me().id && e.time > since && l.size() < 20)
					l.add(m("msgTitle", e.text, "msgContent", r.url(r.db.users.get(e.userId).headimg), "msgCreateTime",
							Store.fmt(e.time, "HH:mm")));
			return m("queryDate", String.valueOf(now()), "list", l);
		});
		s.on("/app/everyday.htm", r -> {
			int day = streak(r.db, r.me());
			return m("completeState", day >= 21 ? "1" : day > 0 ? "2" : "3", "day", day, "remainDays", Math.max(0, 21 - day),
					"dayspercent", Math.min(100f, day * 100f / 21), "msg",
					day >= 21 ? "已连续攒钱21天，挑战成功！" : "已连续攒钱" + day + "天，还差" + (21 - day) + "天", "luckDrawUrl",
					day >= 21 ? r.pageUrl("/app/redRecords.htm") : "");
		});
		s.on("/app/saveSalaryInfo.htm", r -> {
			Goal g = typed(r, "013");
			Map<String, Object> v = Goals.view(r, g);
			return m("isCanSave", v.get("isCanSave"), "realMoney", v.get("realMoney"), "monthPlanAmount", money(g.monthPlan),
					"total_number", r.db.paidOrders(g).size(), "currMonthIsOver", v.get("currMonthIsOver"), "startTime",
					g.start, "profit", v.get("profit"), "remainingDays", v.get("remainingDays"), "overMonthNum",
					v.get("overMonthNum"), "planMonthNum", g.months, "orderList", orders(r, g), "raiseDayInfo", raiseDay(r));
		});
		s.on("/app/updateSaveSalaryGoal.htm", r -> {
			Goal g = typed(r, "013");
			BigDecimal x = r.d("monthPlanAmount");
			if (x == null || x.signum() <= 0 || x.compareTo(new BigDecimal(500000)) > 0)
				throw fail("1001", "请输入正确的金额");
			g.monthPlan = x;
			g.amount = x.multiply(new BigDecimal(g.months));
			return m("flag", "T", "monthPlanAmount", money(x));
		});
		s.on("/app/monthsave.htm", r -> payDay(r.me()));
		s.on("/app/setmonth.htm", r -> {
			int d = r.i("raisesDay", 0);
			if (d < 1 || d > 31)
				throw fail("1001", "请选择1-31日");
			r.me().raiseDay = d;
			return payDay(r.me());
		});
		s.on("/app/newcomerInfo.htm", r -> {
			Goal g = typed(r, "015");
			Map<String, Object> v = Goals.view(r, g);
			return m("percent", Integer.parseInt((String) v.get("percent")), "amount", money(g.amount), "realMoney",
					v.get("realMoney"), "profit", v.get("profit"), "allMoney", v.get("allMoney"), "isCanSave", v.get("isCanSave"),
					"isCanEdit", tf(r.db.paidOrders(g).isEmpty()), "remainingDays", v.get("remainingDays"), "newcomerIsOver",
					"0".equals(v.get("status")) ? "N" : "Y", "startTime", g.start, "total_number", r.db.paidOrders(g).size(),
					"orderList", orders(r, g), "raiseDayInfo", raiseDay(r));
		});
		s.on("/app/financeRedInfo.htm", r -> {
			BigDecimal reds = BigDecimal.ZERO;
			for (Store.Red x : Deposits.usable(r.db, r.me(), "cash"))
				reds = reds.add(x.amount);
			return m("profitValue", Goals.rateFor(30) + "%-" + Goals.rateFor(366) + "%", "daysValue", "30-369天", "redAmount",
					money(reds).toPlainString());
		});
		s.on("/app/financeList.htm", r -> {
			User u = r.me();
			List<Object> l = new ArrayList<Object>();
			int going = 0;
			for (Goal g : reversed(Goals.mine(r.db, u.id)))
				if ("016".equals(g.type)) {
					going += Goals.going(r.db, g) ? 1 : 0;
					l.add(m("goalId", g.id, "goalName", g.name, "goalType", g.type, "realamt", money(Goals.real(r.db, g)),
							"extamt", money(Goals.ext(r.db, g)), "profit", Goals.profit(r.db, g, true), "payDay",
							termDays(g)));
				}
			return m("allowCreate", tf(going < Goals.MAX_FINANCE), "allowPlanTotal", Goals.MAX_FINANCE, "queryDate",
					String.valueOf(now()), "pageTotal", l.size(), "financeList", page(l, r));
		});
		s.on("/app/financeDetail.htm", r -> {
			Goal g = typed(r, "016");
			Order o = null;
			for (Order x : r.db.paidOrders(g))
				if (!"3".equals(x.type) && o == null)
					o = x;
			BigDecimal ext = Goals.ext(r.db, g);
			Map<String, Object> v = Goals.view(r, g);
			boolean lent = o != null && Deposits.hasCreditor(o);
			return m("allowPay", v.get("isCanSave"), "goalId", g.id, "goalName", g.name, "goalType", g.type, "amount",
					money(Goals.real(r.db, g).subtract(ext)), "redAmount", money(ext), "extAmount", v.get("realMoney"), "extProfitAmount",
					v.get("profit"), "orderNo", o == null ? "" : o.no, "profit", Goals.rate(g), "orderProfit",
					Goals.rate(g), "extprofit", o == null ? 0 : Deposits.couponRate(r.db, o), "orderTime", o == null ? 0 : o.paidAt, "goalEndTime",
					g.end, "endDate", g.end, "payDay", termDays(g), "remark", o == null ? "" : o.remark,
					"isCanShare", tf(o != null), "isHaveCreditor", tf(lent), "contractURL",
					o == null ? "" : r.host() + "/ssz/contractDownload.htm", "creditorURL", lent ? r.host() + "/ssz/creditor.htm" : "", "goalTypeImg",
					Goals.typeImg(r, "016", ""));
		});
		s.on("/app/zanke.htm", Plans::zanke);
	}

	/** The caller's goal named by goalId, which must be of this type. */
	static Goal typed(Req r, String type) {
		Goal g = Goals.goal(r);
		if (!type.equals(g.type))
			throw fail("2005", "没有找到该计划");
		return g;
	}

	/** The plan's term in days, as the finance screens show it ("100天"). */
	static String termDays(Goal g) {
		return String.valueOf(Goals.termDays(g));
	}

	/** One page of the goal's paid orders (OrderBaseInfo), newest first. */
	static List<Object> orders(Req r, Goal g) {
		List<Object> l = new ArrayList<Object>();
		for (Order o : page(reversed(r.db.paidOrders(g)), r))
			l.add(Deposits.order(r, o));
		return l;
	}

	static Map<String, Object> raiseDay(Req r) {
		User u = r.me();
		return m("raiseDay", u.raiseDay, "isSetRaiseDay", u.raiseDay > 0 ? "Y" : "N", "raiseDayProfit", RAISE_PROFIT,
				"raiseDayUrl", r.pageUrl("/goal/wagesGoalWelfare.htm"));
	}

	static Map<String, Object> payDay(User u) {
		return m("setState", u.raiseDay > 0 ? 1 : 0, "raisesDay", u.raiseDay, "profit", RAISE_PROFIT + "%", "tequan",
				"发薪日当天存入加息" + RAISE_PROFIT + "%", "reviseState", "T");
	}

	/** Consecutive days with a deposit, ending today (or yesterday). */
	static int streak(Store db, User u) {
		Set<LocalDate> days = new TreeSet<LocalDate>();
		for (Order o : db.orders.values())
			if (o.paid && o.userId == u.id && !"3".equals(o.type))
				days.add(Store.date(o.paidAt));
		LocalDate d = LocalDate.now(Store.ZONE);
		if (!days.contains(d))
			d = d.minusDays(1);
		int n = 0;
		while (days.contains(d)) {
			n++;
			d = d.minusDays(1);
		}
		return n;
	}

	static Object zanke(Req r) {
		User u = r.me();
		BigDecimal in = BigDecimal.ZERO;
		int going = 0, invited = 0;
		for (Store.Fund f : r.db.funds)
			if (f.userId == u.id && "1".equals(f.typeNo))
				in = in.add(f.amount);
		for (Goal g : Goals.mine(r.db, u.id))
			going += Goals.going(r.db, g) ? 1 : 0;
		for (User x : r.db.users.values())
			invited += x.inviterId == u.id ? 1 : 0;
		Goal w = Goals.find(r, u, "006");
		String[][] items = { { "1", "首次攒钱福利", in.signum() > 0 ? "已完成首次攒钱" : "首次攒钱即可参与抽奖" },
				{ "2", "累计攒钱超100元", in.compareTo(new BigDecimal(100)) > 0 ? "已达成" : "已累计" + money(in) + "元" },
				{ "3", "开启攒钱计划", "进行中的计划" + going + "个" },
				{ "4", "52周挑战", w == null ? "每周多攒10元" : "已完成" + Goals.doneWeeks(r.db, w).size() + "周" },
				{ "5", "邀请好友", "已邀请" + invited + "位好友" }, { "6", "天天攒", "已连续攒钱" + streak(r.db, u) + "天" } };
		List<Object> l = new ArrayList<Object>();
		for (String[] it : items)
			l.add(m("title", it[1], "rewardContent", it[2], "imgUrl", r.host() + "/img/zanke/" + it[0] + ".png", "goUrlCase", it[0]));
		return m("isSetRaiseDay", u.raiseDay > 0 ? "Y" : "N", "raiseDay", u.raiseDay, "raiseDayProfit", RAISE_PROFIT, "list", l);
	}
}
