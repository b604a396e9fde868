/*
 * Central constants shared across the app: server base addresses, API endpoint URLs, broadcast
 * action names, keys for passing data between screens, web view options, image size codes and
 * server result codes. Most URLs are built by concatenation from SERVER_ADDR, so the base address
 * decides every endpoint. The file paths are computed from external storage when the class is
 * first loaded, not at compile time.
 */
package com.elvorio.wsy;

import android.os.Environment;

public class GlobalConst {

    public static final String SERVER_ADDR    = "https://app.sample-shop.example/";
    /**
     * SERVER_API and SERVER_RESOURCE both hang off SERVER_ADDR; every API_ constant below is
     * SERVER_API plus an endpoint name, so changing SERVER_ADDR moves all of them at once.
     */
    public static final String SERVER_API    = SERVER_ADDR + "YAChatManage/clientAPI/";
    public static final String SERVER_RESOURCE    = SERVER_ADDR + "YAChatManage/resources/";

    public static final String URL_APP_DOWNLOAD = SERVER_ADDR + "YAChatManage/App/download";

    public static final String platformId = "206";
    public static final String link_url = "http://web.sample-mall.example/weixinpl/mshop/";
    /**
     * Ends with an empty redirect_url query parameter so a target address can be appended
     * directly.
     */
    public static final String redirect_url = "http://web.sample-mall.example/weixinpl/common_shop/jiushop/forward.php?redirect_url=";

    /**
     * Holds the same path segment that SERVER_API and SERVER_RESOURCE use after SERVER_ADDR.
     */
    public static final String YACHATMANAGE_VERSION    = "YAChatManage/";

    public final static String PREFERENCE_NAME = "preference_wsy";

    // 文件路径设定
    public static final String ROOT_DIR   = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * ROOT_DIR comes from a method call, so this chain is evaluated at class initialisation rather
     * than being a compile-time constant. For a root R, CACHE_DIR is R + "/.wsy" and DIR_TEMP is R
     * + "/.wsy/temp/".
     */
    public static final String CACHE_DIR = ROOT_DIR + "/.wsy";    // 拷贝路径
    /**
     * The trailing slash lets callers append a file name without adding a separator.
     */
    public static final String DIR_TEMP  = CACHE_DIR + "/temp/";

    // 请求主页二维码URL
    public static final int QRCORD_ANZHUO = 0;
    /**
     * Values 0 to 4 form one set of codes, so each must stay distinct from the others.
     */
    public static final int QRCORD_PINGGUO = 1;
    public static final int QRCORD_WODE = 2;
    public static final int QRCORD_TUANDAI = 3;
    public static final int QRCORD_LIAOTIANSHI = 4;

    // 广播信息
    public static final String BROADCAST_WEB_CHANGEUSER                   = "com.elvorio.wsy.broadcast.web_changeuser";
    /**
     * Action strings share the package prefix; sender and receiver must use the same constant for
     * a broadcast to match.
     */
    public static final String BROADCAST_MSG_RECEIVE_ZAN                   = "com.elvorio.wsy.broadcast.receive_zan";
    public static final String BROADCAST_MSG_RECEIVE_PINGLUN                   = "com.elvorio.wsy.broadcast.receive_pinglun";
    public static final String BROADCAST_SUCAI_REFRESH                    = "com.elvorio.wsy.broadcast.sucai_refresh";
    public static final String BROADCAST_PENGYOUQUAN_GEREN_LIEBIAO_REFRESH = "com.elvorio.wsy.broadcast.pengyouquan_geren_liebiao_refresh";
    public static final String BROADCAST_PENGYOUQUAN_LIEBIAO_REFRESH       = "com.elvorio.wsy.broadcast.pengyouquan_liebiao_refresh";
    public static final String BROADCAST_HAOYOU_LIEBIAO_REFRESH            = "com.elvorio.wsy.broadcast.haoyou_liebiao_refresh";
    public static final String BROADCAST_YONGHU_HAOYOU_PAGE_CLOSE          = "com.elvorio.wsy.broadcast.yonghu_haoyou_page_close";
    public static final String BROADCAST_YONGHU_TUANDUI_PAGE_CLOSE         = "com.elvorio.wsy.broadcast.yonghu_tuandui_page_close";
    public static final String BROADCAST_XINPENGYOU_SHENQING               = "com.elvorio.wsy.broadcast.xinpengyou_shenqing";

    /**
     * Only the number 5000 is given here; the unit is decided by whoever reads it.
     */
    public static final int SLIDE_CYCLE_S = 5000;

    public static final int MEDIA_TYPE_IMAGE = 0;
    public static final int MEDIA_TYPE_VIDEO = 1;

    // key 用于传递数据，在任意的map中
    public final static String IT_KEY_1 = "IT_KEY_1";
    /**
     * Key names equal their own constant names, so two keys can never share a value by accident.
     */
    public final static String IT_KEY_2 = "IT_KEY_2";
    public final static String IT_KEY_3 = "IT_KEY_3";
    public final static String IT_KEY_4 = "IT_KEY_4";
    public final static String IT_KEY_5 = "IT_KEY_5";
    public final static String IT_KEY_IDX = "IT_KEY_IDX";
    public final static String IT_KEY_TYPE = "IT_KEY_TYPE";
    public final static String IT_KEY_ITEM = "IT_KEY_ITEM";
    public final static String IT_KEY_SEARCH_TYPE = "IT_KEY_SEARCH_TYPE";  // 搜索根据会员编号
    public final static String IT_KEY_NAME = "IT_KEY_NAME";
    public final static String IT_KEY_ARRAY = "IT_KEY_ARRAY";
    public final static String IT_KEY_SUCAIKU_NOTIFY = "IT_KEY_SUCAIKU_NOTIFY";
    public final static String IT_KEY_RETURN_RESULT_TYPE = "IT_KEY_RETURN_RESULT_TYPE";
    public final static String IT_KEY_FROME_TYPE = "IT_KEY_FROME_TYPE";  // 该节目是从何处打开的
    public final static String IT_KEY_PAGE_TYPE = "IT_KEY_PAGE_TYPE";

    // Photo
    public final static int IMG_RAW = 0;
    /**
     * Apart from IMG_RAW and IMG_USER_BANNER, each code equals the number in its name.
     */
    public final static int IMG_USER_BANNER = 10;
    public final static int IMG_200 = 200;
    public final static int IMG_150 = 150;
    public final static int IMG_100 = 100;
    public final static int IMG_80 = 80;
    public final static int IMG_50 = 50;

    // 网络接口
    public static final String _STATUS = "result";
    /**
     * _STATUS and _MSG are the JSON field names read from server replies; AboutUsActivity checks
     * "result" against RESULT_OK and shows "msg" when it differs.
     */
    public static final String _MSG = "msg";
    public static final String API_UPDATE_USERINFO_ONE = SERVER_API + "updateUserInfo";  // 更新个人信息
    public static final String API_USER_INFO = SERVER_API + "setUserInfo";  // 修改个人信息
    public static final String API_USER_PORTRAIT = SERVER_API + "uploadUserPortrait";  // 上传头像
    public static final String API_USER_TOUXIANG = SERVER_API + "uploadUserImage";  // 上传资料背景
    public static final String API_SPLASH_GONGGAO = SERVER_API + "getSplashInfo";  // 获取平台公告信息
    public static final String API_TAB_INFO = SERVER_API + "getTabMenuInfo";  // 获取Tab页面信息
    public static final String API_TAB_LIST_INFO = SERVER_API + "getTabMenuList";  // 获取Tab页面选项
    public static final String API_PENGYOUQUN_FABU = SERVER_API + "createAction";  // 发布朋友圈
    public static final String API_PENGYOUQUN_PINGLUN = SERVER_API + "setActionComment";  // 评论朋友圈
    public static final String API_PENGYOUQUN_ZAN = SERVER_API + "setActionLike";  // 点赞朋友圈
    public static final String API_PENGYOUQUN_GEREN = SERVER_API + "getMyActionList";  // 获取个人所有友圈
    public static final String API_PENGYOUQUN_LIEBIAO = SERVER_API + "getActionList";  // 获取朋友圈列表
    /**
     * Like the others, this is SERVER_API followed by the endpoint name.
     */
    public static final String API_PENGYOUQUN_ACTION_COUNT = SERVER_API + "getCommentCount";
    public static final String API_PENGYOUQUN_SHANCHU = SERVER_API + "removeAction";  // 删除朋友圈
    public static final String API_PENGYOUQUN_XINGQING = SERVER_API + "getActionInfo";  // 获取朋友圈详情
    public static final String API_PENGYOUQUN_ACTION = SERVER_API + "getCommentList";  // 获取评论以及点赞信息
    public static final String API_PENGYOUQUN_TUPIAN_SINGLE = SERVER_API + "uploadSingleImage";  // 上传单一图片，用于朋友圈
    public static final String API_PENGYOUQUN_TUPIAN_MULTI = SERVER_API + "uploadMultiImage";  // 上传多个图片，用于朋友圈
    public static final String API_PENGYOUQUN_ACTION_DELETE = SERVER_API + "deleteActionTemp";  // 删除评论
    public static final String API_PICTURE_UPLOAD = SERVER_API + "saveFeedBack";  // 上传反馈
    public static final String API_YINCANG_SHOUJIHAO_4 = SERVER_API + "setPhoneHidden";  // 是否隐藏手机号
    public static final String API_PINGTAI_PINGJIA = SERVER_API + "setPlatformZan";  // 平台评价
    public static final String API_PINGTAI_ZAIXIAN_STATE = SERVER_API + "checkAdminKehuTime";  // 平台在线状态
    public static final String API_HAOYOU_LIEBIAO = SERVER_API + "getMsgFriendList";  // 获取好友列表
    public static final String API_TUANDUI_LIEBIAO = SERVER_API + "getFriendList";  // 获取团队列表
    public static final String API_YIPINGBI_HAOYOU = SERVER_API + "getMsgFriendBlackList";  // 获取已屏蔽好友列表
    public static final String API_YIPINGBI_TUANDAI_HAOYOU = SERVER_API + "getFriendBlockList";  // 获取已屏蔽团队好友列表
    public static final String API_QUN_LIEBIAO = SERVER_API + "getGroupList";  // 获取群列表
    public static final String API_QUN_CHENGYUAN_LIEBIAO = SERVER_API + "getGroupMember";  // 获取群成员
    public static final String API_YONGHU_ZILIAO = SERVER_API + "getUserInfo";  // 获取个人资料
    public static final String API_TUANDUI_YONGHU_ZILIAO = SERVER_API + "getFriendInfo";  // 获取用户信息
    public static final String API_BUKAN_PENGYOUQUAN = SERVER_API + "getMyActionBlackList";  // 获取不看朋友圈列表
    public static final String API_BURANGKAN_PENGYOUQUAN = SERVER_API + "setShowMeAction";  // 设置不让看朋友圈
    public static final String API_TUANDUI_QUN_LIEBIAO = SERVER_API + "getGroupContactList";  // 获取团队群列表
    public static final String API_TUANDUI_QUN_SHANCHU = SERVER_API + "deleteGroupContact";  // 团队群删除
    public static final String API_IMG_CROP = SERVER_API + "getCropImage";
    public static final String API_QUN_MINGCHENG = SERVER_API + "setGroupName";
    public static final String API_QUN_GONGGAO = SERVER_API + "setGroupNews";
    public static final String API_QUN_TOUXIANG = SERVER_API + "uploadGroupIcon";
    public static final String API_YONGHU_PINGBI = SERVER_API + "setMsgFriendBlack";
    public static final String API_TUANDUI_YONGHU_PINGBI = SERVER_API + "setBlockFriend";
    public static final String API_SHANCHU_PENGYOU = SERVER_API + "removeMyMsgFriend";
    public static final String API_TOUSU_QUN = SERVER_API + "setGroupReport";
    public static final String API_TOUSU_YONGHU = SERVER_API + "setUserReport";
    public static final String API_LIAOTIAN_QINGKONG_FRIEND = SERVER_API + "setFriendChatNoAll";
    public static final String API_LIAOTIAN_QINGKONG_GROUP = SERVER_API + "setGroupChatNoAll";
    public static final String API_QUN_JIESAN = SERVER_API + "dissolveGroup";
    public static final String API_QUN_TUICHU = SERVER_API + "outGroup";
    public static final String API_TUANDUI_CHUANGJIAN = SERVER_API + "makeGroup";
    public static final String API_QUN_HAOYOU_CHENGYUAN_TIANJIA = SERVER_API + "addDelMsgGroupUser";
    public static final String API_QUN_TUANDUI_CHENGYUAN_TIANJIA = SERVER_API + "addDelGroupUser";
    public static final String API_QUN_ZILIAO = SERVER_API + "getGroupInfo";
    public static final String API_HAOYOUQUN_CHUANGJIAN = SERVER_API + "makeMsgGroup";
    public static final String API_HAOYOU_SHENQING_TONGYI = SERVER_API + "permitAddMsgFriend";
    public static final String API_JIA_HAOYOU = SERVER_API + "requestAddMsgFriend";
    public static final String API_HAOYOU_SHENQING_LIEBIAO = SERVER_API + "requestMsgFriendList";
    public static final String API_TONGXUNLU = SERVER_API + "getMemberFromPhoneNums";
    public static final String API_GET_MEMBER_BY_PHONE = SERVER_API + "getMemberByPhone";
    public static final String API_BEIZHU_SHEZHI= SERVER_API + "setMsgFriendComment";
    public static final String API_APPDATA_INFO = SERVER_API + "getAppDataInfo";

    // 返回值
    public static final String RESULT_OK = "1";
    /**
     * Result codes are strings, not ints, so callers compare them with equals against the parsed
     * field text, as AboutUsActivity does with RESULT_OK.
     */
    public static final String RESULT_ERROR_PARAM = "-1";
    public static final String RESULT_ERROR_DONGJIE = "-102";
    public static final String RESULT_ERROR_BUCUNZAI = "-103";
    public static final String RESULT_ERROR_OTHER = "-104";

    // 网页标题，网页地址
    public static final String WEB_TITLE = "web_title";
    /**
     * These are extra names for intents that open web view screens; AboutUsActivity passes
     * WEB_LOAD_URL with the address and the boolean flags WEB_IF_NOHOME and
     * WEB_IF_HIDE_TOPRIGHT_ALL.
     */
    public static final String WEB_LOAD_URL = "web_load_url";
    public static final String WEB_IF_HIDE_TOPRIGHT_PICTURE = "web_if_hide_topright_picture";  // 是否隐藏右上角图片
    public static final String WEB_IF_HIDE_TOPRIGHT_TEXT = "web_if_hide_topright_text";  // 是否隐藏右上角文字
    public static final String WEB_IF_HIDE_TOPRIGHT_ALL = "web_if_hide_topright_all";  // 是否隐藏全部文字
    public static final String WEB_IF_NOHOME = "web_if_nohome";  // 是否隐藏首页按钮
    public static final String WEB_IF_SHOW_BUTTOM_ALL = "web_if_show_buttom_all";  // 是否显示全部底部按钮
    public static final String WEB_LOGINRETURN_URL = "login_return_url";  // 需要登录并跳转的地址
    public static final String WEB_LOGINRETURN_DATA = "login_return_data";  // 需要传递的数据
    public static final String WEB_FROM_PT = "web_from_pt";
    public static final String WEB_SHARE_PT_CONTENT = "web_share_pt_content";
    public static final String WEB_SHARE_PT_PICTURE = "web_share_pt_picture";

    // 好友列表类型
    public static final int GROUP_TUANDUI = 0;
    /**
     * Two list-type codes; 0 and 1 must stay different for callers to tell them apart.
     */
    public static final int GROUP_HAOYOU = 1;
}
