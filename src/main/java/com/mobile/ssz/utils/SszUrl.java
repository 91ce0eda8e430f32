/*
 * Holds the request URLs the app posts to, each formed by appending a fixed path to either
 * App.baseUrl or App.baseSszUrl. Fields of an interface are implicitly public, static and final,
 * so each string is fixed when first evaluated. Any class implementing this interface also
 * inherits the members of Constants. Paths under /app, /goal and /ssz use App.baseSszUrl, while
 * the plain .htm paths use App.baseUrl. Two pairs resolve to the same address: POST_MSG_SYSTEM and
 * POST_SYS_CENTER_NUMS both end in /getMessCenterNum.htm, and POST_GOAL_ADD and POST_DREAMS_ADD
 * both end in /app/ssz/saveGoal.htm.
 */
package com.mobile.ssz.utils;

import com.mobile.ssz.App;
import com.mobile.ssz.Constants;

/**
 * @使用描述  ssz 所有的请求链接 变量名称定义格式
 */
public interface SszUrl extends Constants {

    /**
     * Every path here starts with a slash, so each base value must not end with one or the address
     * gets a double slash.
     */
    String Post_By_Attention = App.baseUrl + "/attentionMe.htm";//被关注的人列表
    String Post_Is_Attention = App.baseUrl + "/meAttention.htm";//关注的人列表
    /**
     * The topic list comes from referTopicList.htm, while Post_Release_By_Topic below fetches the
     * releases for a topic through a separate path, getReleasesByTopic.htm.
     */
    String Post_referTopicList = App.baseUrl + "/referTopicList.htm";//话题列表


    /**
     * The home page, the release list and the message list of a user are three separate requests
     * on the same base.
     */
    String Post_User_Page = App.baseUrl + "/userHomePage.htm";//催TA主页
    String Post_User_ReleaseList = App.baseUrl + "/userReleaseList.htm";//动态列表
    String Post_User_MessageList = App.baseUrl + "/userMessageList.htm";//评论列表
    String Post_Release_By_Topic = App.baseUrl + "/getReleasesByTopic.htm";//发布列表
    /**
     * Creating a release and uploading a file are separate paths, and Post_Goal_Num further down
     * posts to toCreateRelease.htm on the same base.
     */
    String Post_Create_Release = App.baseUrl + "/createRelease.htm";//创建动态
    String Post_Upload_File = App.baseUrl + "/uploadfile.htm";//上传文件


    /**
     * 开薪主页 新
     */
    String Post_APP_Index = App.baseSszUrl + "/app/appIndex.htm";


    /**
     * 设置理财收益达成时间
     */
    String POST_PROFIT_EDNDATE = App.baseSszUrl + "/app/getProfitOfGoalTime.htm";

    /**
     * 上传开薪信息
     */
    String Post_Get_WagesList = App.baseSszUrl + "/app/saveSalaryInfo.htm";

    /**
     * 理财理财的相关信息
     */
    String Post_Get_MoneyRed = App.baseSszUrl + "/app/moneyRedList.htm";

    /**
     * 菜单相关
     */
    String Post_Goal_Num = App.baseUrl + "/toCreateRelease.htm";


    /**
     * 52星计划的相关数据
     */
    String Post_WEEK_52 = App.baseSszUrl + "/app/weekGoalInfo.htm";

    /**
     * 52星计划的打卡
     */
    String POST_WEEK_52_SIGN = App.baseSszUrl + "/app/punchIn.htm";

    /**
     * 52星计划的开启
     */
    String POST_WEEK_52_START = App.baseSszUrl + "/app/setWeekSaveGoal.htm";


    /**
     * 52星计划组队分享信息
     */
    String POST_WEEK_52_SHARE = App.baseSszUrl + "/app/weekTeamShareData.htm";


    /**
     * 保存邀请码
     */
    String Post_Yqm = App.baseSszUrl + "/app/saveInviteCode.htm";

    /**
     * 保存微信的openId
     */
    String POST_SAVE_WX_TO_SERVER = App.baseSszUrl + "/app/bindWeiXin.htm";


    /**
     * 登录加载 消息 系统消息个数
     */

    String POST_MSG_SYSTEM = App.baseUrl + "/getMessCenterNum.htm";


    /**
     * 获取新用户红包1/2等
     */

    String POST_NEW_USER_REDS = App.baseSszUrl + "/app/newUserGiftBag.htm";

    /**
     * 周一伴的晒单分享
     */
    String POST_ZYB_SHARE = App.baseSszUrl + "/app/saveSuccessShare.htm";

    /**
     * 周一伴的所有目标
     */
    String POST_PUBLISH_GOAL_INFO = App.baseSszUrl + "/app/shareGoalInfo.htm";


    /**
     * 个人中心界面数据
     */
    String POST_CIRCLE_NEWS_NUMS = App.baseUrl + "/userNewsNums.htm";


    /**
     * 系统消息条数
     */
    String POST_SYS_CENTER_NUMS = App.baseUrl + "/getMessCenterNum.htm";

    /**
     * 意客动态
     */
    String POST_SECOND_PAGE = App.baseUrl + "/seekIndex.htm";
    /**
     * 获取动态圈中的动态数据
     */
    String POST_DYNAMIC_CIRCLE = App.baseUrl + "/zanyouReleaseList.htm";

    /**
     * 获取动态最新数据
     */
    String POST_DYNAMIC_CIRCLE_NEW = App.baseUrl + "/zanyouReleaseByTime.htm";


    /**
     * 获取用户信息
     */
    String POST_USER_INFO = App.baseSszUrl + "/app/getUserInfo.htm";


    /**
     * 发送开薪好友列表
     */
    String POST_FRIENDS_LIST = App.baseUrl + "/referUserList.htm";


    /**
     * 分享朋友圈二维码信息
     */
    String POST_SHARE_FRIENDSDATA = App.baseSszUrl + "/app/weiXinShareTemplate.htm";

    /**
     * 开薪修改工资目标
     */
    String POST_SALARY_MODIFY = App.baseSszUrl + "/app/updateSaveSalaryGoal.htm";

    /**
     * 新目标添加
     */
    String POST_GOAL_ADD = App.baseSszUrl + "/app/ssz/saveGoal.htm";


    /**
     * 新手理财
     */
    String POST_NEWCOMER_DETAIL = App.baseSszUrl + "/app/newcomerInfo.htm";

    /**
     * 新手理财赚取交易红包
     */
    String POST_FINANCE_RED = App.baseSszUrl + "/app/financeRedInfo.htm";

    /**
     * 新手理财列表
     */
    String POST_FINANCE_LIST = App.baseSszUrl + "/app/financeList.htm";

    /**
     * 理财详情
     */
    String POST_FINANCE_DETAIL = App.baseSszUrl + "/app/financeDetail.htm";

    /**
     * 新目标添加
     */
    String POST_DREAMS_ADD = App.baseSszUrl + "/app/ssz/saveGoal.htm";

    //----------------------------H5-------------------

    /**
     * H5 梦想记录
     */
    String POST_H5_DREAM_GET = App.baseSszUrl + "/goal/getDreamGoal.htm";

    /**
     * H5 梦想领取
     */
    String POST_H5_DREAM_SEARCH = App.baseSszUrl + "/goal/receivedDreamGoal.htm";

    /**
     * H5 开薪浮层
     */
    String POST_H5_SALARY_LAYER = App.baseSszUrl + "/app/salaryLayer.htm";

    /**
     * H5 工资期权领取
     */
    String POST_H5_SALARY_REWARD = App.baseSszUrl + "/goal/wagesGoalWelfare.htm";

    /**
     * H5 赞客页面
     */
    String POST_H5_SEND_ZKFL = App.baseSszUrl + "/ssz/zanke.htm";

    /**
     * H5 新手帮助
     */
    String POST_H5_NEWCOMER_HELP = App.baseSszUrl + "/ssz/help/newUserHelp.htm";

    /**
     * H5 工资帮助
     */
    String POST_H5_WAGES_HELP = App.baseSszUrl + "/ssz/help/gongziHelp.htm";

    /**
     * H5 梦想帮助
     */
    String POST_H5_DREAM_HELP = App.baseSszUrl + "/ssz/help/dreamHelp.htm";

    /**
     * H5 安全保障
     */
    String POST_H5_SAFE = App.baseSszUrl + "/ssz/toSafeHome.htm";

}
