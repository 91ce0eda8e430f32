// Part of the replacement of the app's two backend servers (see StubServer): accounts, SMS codes, login, profile and bank cards.
package sszstub;

import static sszstub.StubServer.fail;
import static sszstub.StubServer.m;
import static sszstub.StubServer.now;
import static sszstub.StubServer.ok;
import static sszstub.StubServer.tf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import sszstub.Store.Bank;
import sszstub.Store.User;

/** Accounts: SMS codes, register/login/logout, passwords, profile, real name, bank cards, invite code, WeChat. */
class Accounts {
	static final Random RND = new Random();
	/** Bank catalogue: code, name, single limit, day limit (yuan). */
	static final String[][] BANKS = { { "0102", "工商银行", "50000", "50000" }, { "0103", "农业银行", "50000", "100000" },
			{ "0104", "中国银行", "50000", "100000" }, { "0105", "建设银行", "50000", "100000" },
			{ "0301", "交通银行", "50000", "50000" }, { "0308", "招商银行", "50000", "50000" },
			{ "0309", "兴业银行", "50000", "50000" }, { "0310", "浦发银行", "50000", "50000" } };
	static final String PWD = "^[a-zA-Z0-9]{6,16}$";

	static void register(StubServer s) {
		s.on("/app/ssz/getCode.htm", Accounts::sendCode);
		s.on("/app/getVoiceCode.htm", Accounts::sendCode);
		s.on("/app/register.htm", r -> {
			String mobile = r.s("mobile"), pwd = r.s("password");
			if (r.db.userByMobile(mobile) != null)
				throw fail("1001", "该手机号已注册");
			pwd(pwd);
			useCode(r, mobile, "T", r.s("verifCode"));
			User u = new User();
			u.id = r.db.next();
			u.mobile = mobile;
			u.password = pwd;
			u.userName = "攒客" + mobile.substring(Math.max(0, mobile.length() - 4));
			u.code = String.valueOf(100000 + u.id);
			u.created = now();
			r.db.users.put(u.id, u);
			r.db.msg(u.id, "2", "欢迎加入", "注册成功，开始你的第一个攒钱计划吧。", "");
			r.db.msg(u.id, "1", "新手计划", "新注册用户可开启新手计划，享受新手专享收益。", "/ssz/help/newUserHelp.htm");
			return logIn(r, u);
		});
		s.on("/app/login.htm", r -> {
			User u = r.db.userByMobile(r.s("mobile"));
			if (u == null || !u.password.equals(r.s("password")))
				throw fail("1002", "手机号或密码错误");
			Map<String, Object> v = logIn(r, u);
			u.newMember = false;
			return v;
		});
		s.on("/app/loginOut.htm", r -> {
			User u = r.me();
			u.token = null;
			r.db.sessions.values().removeIf(id -> id == u.id);
			return ok();
		});
		s.on("/app/resetLoginPassword.htm", r -> {
			User u = r.db.userByMobile(r.s("mobile"));
			if (u == null)
				throw fail("1002", "该手机号未注册");
			String p = pwd(r.s("newPassword"));
			useCode(r, u.mobile, "F", r.s("verifCode"));
			u.password = p;
			return ok();
		});
		s.on("/app/getUserInfo.htm", r -> m("userInfo", user(r, r.me()), "bankInfo", bank(r, r.me())));
		s.on("/app/saveInviteCode.htm", r -> {
			User u = r.me(), inviter = null;
			for (User x : r.db.users.values())
				if (x.code.equals(r.s("inviteCode")) && x != u)
					inviter = x;
			if (inviter == null)
				throw fail("1003", "邀请码不存在");
			if (u.inviterId != 0)
				throw fail("1003", "已绑定过邀请人");
			u.inviterId = inviter.id;
			u.newMember = false;
			return ok();
		});
		s.on("/app/bindWeiXin.htm", r -> {
			User u = r.me();
			for (User x : r.db.users.values())
				if (x != u && !r.s("unionId").isEmpty() && x.unionId.equals(r.s("unionId")))
					throw fail("1003", "该微信已绑定其他账号");
			u.unionId = r.s("unionId");
			u.nickName = r.s("nickname");
			if (u.headimg.isEmpty())
				u.headimg = r.s("headimgurl");
			u.newMember = false;
			return ok();
		});
		s.on("/app/ssz/validateOldLoginPwd.htm", r -> check(r.me().password.equals(r.s("password")), "原登录密码错误"));
		s.on("/app/ssz/setLoginPwd.htm", r -> {
			r.me().password = pwd(r.s("password"));
			return ok();
		});
		s.on("/app/ssz/validateOldCashPwd.htm", r -> check(r.me().cashPwd.equals(r.s("password")), "原转出密码错误"));
		s.on("/app/ssz/setTurnOutCashPwd.htm", r -> {
			r.me().cashPwd = pwd(r.s("password"));
			return user(r, r.me());
		});
		s.on("/app/ssz/forgetTurnOutCashPwd.htm", r -> {
			String p = pwd(r.s("password"));
			useCode(r, r.me().mobile, "F", r.s("verCode"));
			r.me().cashPwd = p;
			return user(r, r.me());
		});
		s.on("/app/ssz/realNameCheck.htm", r -> {
			User u = r.me();
			realName(u, plain(r.s("realName")), plain(r.s("idCardNo")));
			return user(r, u);
		});
		s.on("/updateUserInfo.htm", r -> {
			User u = r.me();
			if (r.has("userName") && r.s("userName").isEmpty())
				throw fail("1001", "请输入攒客名称");
			if (r.has("userName"))
				u.userName = r.s("userName");
			if (r.has("sex"))
				u.sex = r.s("sex");
			if (r.has("signatue"))
				u.signatue = r.s("signatue");
			if (r.has("industry"))
				u.industry = r.s("industry");
			if (r.has("age"))
				u.age = r.s("age");
			u.inited = true;
			u.newMember = false;
			return user(r, u);
		});
		s.on("/uploadHeadImg.htm", r -> {
			User u = r.me();
			u.headimg = Pages.store(r, "/img/h" + u.id + "-" + r.db.next() + ".jpg");
			return m("simgurl", r.url(u.headimg));
		});
		s.on("/app/ssz/findBankList.htm", r -> {
			List<Object> l = new ArrayList<Object>();
			for (String[] b : BANKS) {
				Bank x = new Bank();
				x.code = b[0];
				x.cardNo = "";
				Map<String, Object> v = bank(r, x, null);
				v.remove("isBindCard");
				l.add(v);
			}
			return m("list", l);
		});
		s.on("/app/ssz/saveBindBank.htm", Accounts::bindBank);
		s.on("/app/resetBankCard.htm", Accounts::bindBank);
	}

	/** getCode / getVoiceCode: a 6-digit code per phone and case (isRegist T = register, F = registered user). */
	static Object sendCode(Req r) {
		String mobile = r.s("mobile"), kind = r.s("isRegist").isEmpty() ? "T" : r.s("isRegist");
		if (!mobile.matches("^1\\d{10}$"))
			throw fail("1001", "请输入正确的手机号");
		User u = r.db.userByMobile(mobile);
		if ("T".equals(kind) && u != null)
			throw fail("1001", "该手机号已注册");
		if (!"T".equals(kind) && u == null)
			throw fail("1001", "该手机号未注册");
		String code = String.format("%06d", RND.nextInt(1000000));
		r.db.codes.put(mobile + "|" + kind, code);
		r.db.lastCode.put(mobile, code);
		// The code is only printed on the server console and never sent to the phone, unlike the
		// real backend, which delivers it by SMS or by voice call; getVoiceCode shares this
		// handler.
		System.out.println("SMS code for " + mobile + ": " + code);
		return m("flag", "T", "mobile", mobile);
	}

	static void useCode(Req r, String mobile, String kind, String code) {
		if (code.isEmpty() || !code.equals(r.db.codes.get(mobile + "|" + kind)))
			throw fail("1001", "验证码错误");
		r.db.codes.remove(mobile + "|" + kind);
	}

	static String pwd(String p) {
		if (!p.matches(PWD))
			throw fail("1001", "密码须为6-16位字母或数字");
		return p;
	}

	static Object check(boolean good, String msg) {
		if (!good)
			throw fail("1004", msg);
		return ok();
	}

	/** New token and session (stale ones die); the reply is the user with the token. */
	static Map<String, Object> logIn(Req r, User u) {
		u.token = UUID.randomUUID().toString().replace("-", "");
		r.newSid = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		r.db.sessions.values().removeIf(id -> id == u.id);
		r.db.sessions.put(r.newSid, u.id);
		return user(r, u);
	}

	/** Base64SecurityUtil output is taken back to text when it decodes to readable UTF-8, else used as sent. */
	static String plain(String v) {
		try {
			if (v.length() % 4 == 0 && v.length() > 0) {
				String t = new String(Base64.getDecoder().decode(v), StandardCharsets.UTF_8);
				if (!t.contains("\uFFFD") && t.codePoints().allMatch(c -> c >= 32))
					return t;
			}
		} catch (IllegalArgumentException ignored) {
		}
		return v;
	}

	static void realName(User u, String name, String id) {
		if (name.isEmpty())
			throw fail("1001", "请输入真实姓名");
		if (!id.matches("^\\d{17}[\\dXx]$|^\\d{15}$"))
			throw fail("1001", "身份证号格式不正确");
		u.realName = name;
		u.idCardNo = id.toUpperCase();
		u.real = true;
	}

	static Object bindBank(Req r) {
		User u = r.me();
		String card = plain(r.s("cardNo")).replace(" ", "");
		String[] b = bankOf(r.s("bankCode"));
		if (b == null)
			throw fail("5000", "请选择银行");
		if (!card.matches("^\\d{14,19}$"))
			throw fail("5000", "银行卡号不正确");
		if (u.real && !u.realName.equals(plain(r.s("realName"))))
			throw fail("5000", "持卡人须与实名认证姓名一致");
		realName(u, plain(r.s("realName")), plain(r.s("idCardNo")));
		u.bank = new Bank();
		u.bank.code = b[0];
		u.bank.cardNo = card;
		r.db.msg(u.id, "2", "银行卡绑定成功", "您已绑定" + b[1] + "尾号" + card.substring(card.length() - 4) + "的银行卡。", "");
		return m("bankInfo", bank(r, u), "userInfo", user(r, u));
	}

	static String[] bankOf(String code) {
		for (String[] b : BANKS)
			if (b[0].equals(code))
				return b;
		return null;
	}

	/** The user's card; with none bound, an empty one (isBindCard "0"): the profile's bank row and the deposit screen read it. */
	static Map<String, Object> bank(Req r, User u) {
		return u.bank == null ? m("bankName", "", "bankCode", "", "cardNo", "", "bankLogo", "./img/bank.png", "isBindCard", "0")
				: bank(r, u.bank, u);
	}

	static Map<String, Object> bank(Req r, Bank b, User u) {
		String[] c = bankOf(b.code);
		boolean paid = false;
		if (u != null)
			for (Store.Order o : r.db.orders.values())
				paid |= o.paid && o.userId == u.id;
		return m("bankName", c[1], "bankCode", c[0], "cardNo", b.cardNo, "bankLogo", r.host() + "/img/bank/" + c[0] + ".png",
				"bankType", "0", "singleMoney", Integer.parseInt(c[2]) / 10000 + "万", "dayMoney",
				Integer.parseInt(c[3]) / 10000 + "万", "isPaySuccess", paid ? "1" : "0", "isBindCard", "1", "singleAmt",
				Integer.parseInt(c[2]), "dayAmt", Integer.parseInt(c[3]), "monthAmt", 500000);
	}

	/** UserBaseInfo. */
	static Map<String, Object> user(Req r, User u) {
		return m("userId", String.valueOf(u.id), "token", u.token, "userName", u.userName, "nickName", u.nickName,
				"mobile", u.mobile, "headimgurl", r.url(u.headimg), "sex", u.sex, "age", u.age, "industry", u.industry,
				"signatue", u.signatue, "code", u.code, "inited", tf(u.inited), "isNewMember", u.newMember ? "1" : "0",
				"isCashPwd", u.cashPwd.isEmpty() ? "0" : "1", "shareableGoalCount", Goals.shareable(r.db, u.id),
				"isForbidden", tf(u.forbidden), "isOfficial", tf(u.official), "isReal", u.real ? "1" : "0", "realName",
				u.realName, "idCardNo", u.idCardNo, "isBindCard", u.bank != null ? "1" : "0");
	}

	/** A user row (OtherBaseInfo) as seen by `me`. */
	static Map<String, Object> row(Req r, User u, User me) {
		return m("userId", String.valueOf(u.id), "userName", u.userName, "headimgurl", r.url(u.headimg), "isOfficial",
				tf(u.official), "sex", u.sex, "age", u.age, "industry", u.industry, "signatue", u.signatue, "isAttention",
				tf(me != null && me.following.contains(u.id)));
	}
}
