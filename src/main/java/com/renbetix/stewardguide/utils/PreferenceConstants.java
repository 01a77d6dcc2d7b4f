/*
 * Key strings for locally stored user and session data: user name and id, login state, phone,
 * token, nickname, avatar, chat account name and password, person type, city, first-launch marker,
 * and the stored ids for help, info, goods, order and client items. NAME and Name hold the same
 * string "name", so they address the same stored entry. Any change to a value here changes which
 * stored entry the code reads, so data already saved under the old key is no longer found.
 */
package com.renbetix.stewardguide.utils;

/**
 * 数据存储字段
 *
 */

public class PreferenceConstants {

	/**
	 * 用户名
	 */
	public static final String USER_NAME = "user_name";

	/**
	 * 用户id
	 */
	public static final String USER_ID = "user_id";

	// 登录状态
	public static final String LOGIN_STATE = "loginState";



	public static final String LOGINCODE = "204";


	//求助
	public static final String HELP_KEY = "helpID";

	//资讯
	public static final String INFO_KEY = "infpID";

	//商品
	public static final String STORE_KEY = "storeID";

	//订单
	public static final String ORDER_KEY = "orderID";

	//微相
	public static final String CLIENT_KEY = "clientID";

	//上月总数量
	public static final String MOUNTH_COUNT = "mounthCount";

	//上月总金额
	public static final String MOUNTH_AMOUNT = "mounthAmount";

	//版本号
	public static final String VERSION_NUMBER = "versionNumber";

	/**
	 * 手机号
	 */
	public static final String PHONE = "phone";

	/**
	 * token
	 */
	public static final String TOKEN = "token";

	/**
	 * 昵称
	 */
	public static final String NICK_NAME = "nickName";

	/**
	 * 环信用户
	 */
	public static final String EASEMOB = "imUserName";

	/**
	 * 环信密码
	 */
	public static final String EASEMOB_PASSWORD = "imUserPwd";

	/**
	 * 用户头像
	 */
	public static final String USER_ICON = "user_icon";

	/**
	 * 类型
	 */
	public static final String TYPE = "type";

	/**
	 * 选择
	 */
	public static final String CHOOSE = "1";

	//设置用户身份
	public static final String PERSON_TYPE = "preson_type";

	//商家
	public static final String SHOPKEPER = "shopkeeper";

	// 升级标记
	public static final String FLAG = "flag";


	/**
	 * 城市
	 */
	public static final String CITY = "city";

	/**
	 * name1
	 */
	public static final String NAME1 = "name1";

	/**
	 * 第一次进入app
	 */
	public static final String FIRSTS = "firsts";

	/**
	 * name
	 */
	public static final String NAME = "name";


	/**imm*/
	public static final String IM = "im";

	/**
	 * name
	 */
	public static final String Name = "name";

	/**
	 * photo
	 */
	public static final String Phote = "photo";

	/**
	 * 图片
	 */
	public static final String Pid = "pic";

	/**
	 * 密码
	 */
	public static final String PASS = "pass";

	//订单id
	public static final String ORDER_ID = "orderId";

	//极光id
	public static final String Cid = "cid";
}
