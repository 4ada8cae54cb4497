/*
 * Carries one pushed message as Strings filled through setters: its text, sender and time, type
 * and module codes, link and authentication settings, and recommendation target. toContentValues
 * flattens part of these fields into an Android ContentValues keyed by short column names,
 * replaces null with an empty string and always marks the row as unread. The class is Serializable
 * with a fixed serialVersionUID, so instances can be written out and read back while the field
 * layout stays compatible.
 */
package com.pelnevel.android.lyyd.app.bean;

import android.content.ContentValues;

import java.io.Serializable;

public class MessageInfo implements Serializable {

	/**
	 * Fixed at 1L so the stream version stays the same when the class is recompiled; adding,
	 * renaming or removing a field still changes which values an older stream restores.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * toContentValues writes msgId under the key msgId, but it never copies id, My_msgId, re_an,
	 * appid or the isRead field, so those are not part of the row it builds.
	 */
	private String msgId;

	private String id;
	private String title;
	private String content;
	// 消息推送类型（公共接口/私有接口等）
	private String send_identity;
	private String send_time;
	private String receiver;// 消息接受对象
	
	// 需要返回给接口
	// 0：公共消息
	// 1：内部消息
	private String module_code;

	// 0：系统消息
	// 1：认证通知
	// 2：工作流
	// 3：最新要闻
	// 4：内部模块消息
	private String message_type;
	// 0：文件
	// 4：邮件
	// 6：图片新闻
	// 7：预约管理模块
	// 8：行政派车模块
	// 9：拜访管理模块
	// 101：人力管理模块
	// 102：办公管理模块
	// 103：文件管理模块
	private String inside_moduleid;// 内部模块id（文件：记事本、新闻：公文、最新要闻：图片轮播图、课表：创建时间）
	// 文件、新闻：id
	// 图片轮播图：0
	// 预约管理：已阅：预约编号 未阅：状态
	// 人力、办公、文件管理等直接跳转到相关界面
	private String inside_dataid;
	private String light_url;// 外部地址
	private String light_isauthenticate;// 是否可认证
	private String light_authenticatetype;// 认证方式
	// 通知公告	1
	// 日程	3
	// 成绩	6
	// 考试信息	7
	// 课表		9
	// 工作计划 	13
	// 考勤信息查询	16
	// 会议申请	17
	// 快递管理	18
	// 快递查询	19
	// 任务管理	20
	// 请假		21
	// 借车		22
	private String interface_messageid;// 对应interface
	private String recommend_moduleid;// 推荐模块id
	private String recommend_apptype;// 推荐模块类型

	/**
	 * 0：未读
	 * 1：已读
	 */
	private String isRead;
	
	/**
	 * Its setter assigns without this. because the parameter my_msgId differs from the field only
	 * in case.
	 */
	private String My_msgId;
	// 预留字段
	private String extra;
	private String re_an;
	private String appid;//通知公告用
	
	
	
	public String getAppid() {
		return appid;
	}



	public void setAppid(String appid) {
		this.appid = appid;
	}



	public String getMy_msgId() {
		return My_msgId;
	}



	public void setMy_msgId(String my_msgId) {
		My_msgId = my_msgId;
	}



	public String getRe_an() {
		return re_an;
	}



	public void setRe_an(String re_an) {
		this.re_an = re_an;
	}



	public String getMsgId() {
		return msgId;
	}



	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}



	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSend_identity() {
		return send_identity;
	}

	public void setSend_identity(String send_identity) {
		this.send_identity = send_identity;
	}

	public String getSend_time() {
		return send_time;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public String getModule_code() {
		return module_code;
	}

	public void setModule_code(String module_code) {
		this.module_code = module_code;
	}

	public String getMessage_type() {
		return message_type;
	}

	public void setMessage_type(String message_type) {
		this.message_type = message_type;
	}

	public String getInside_moduleid() {
		return inside_moduleid;
	}

	public void setInside_moduleid(String inside_moduleid) {
		this.inside_moduleid = inside_moduleid;
	}

	public String getInside_dataid() {
		return inside_dataid;
	}

	public void setInside_dataid(String inside_dataid) {
		this.inside_dataid = inside_dataid;
	}

	public String getLight_url() {
		return light_url;
	}

	public void setLight_url(String light_url) {
		this.light_url = light_url;
	}

	public String getLight_isauthenticate() {
		return light_isauthenticate;
	}

	public void setLight_isauthenticate(String light_isauthenticate) {
		this.light_isauthenticate = light_isauthenticate;
	}

	public String getLight_authenticatetype() {
		return light_authenticatetype;
	}

	public void setLight_authenticatetype(String light_authenticatetype) {
		this.light_authenticatetype = light_authenticatetype;
	}

	public String getInterface_messageid() {
		return interface_messageid;
	}

	public void setInterface_messageid(String interface_messageid) {
		this.interface_messageid = interface_messageid;
	}

	public String getRecommend_moduleid() {
		return recommend_moduleid;
	}

	public void setRecommend_moduleid(String recommend_moduleid) {
		this.recommend_moduleid = recommend_moduleid;
	}

	/**
	 * A static accessor that returns the serialVersionUID constant and does not depend on any
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public String getRecommend_apptype() {
		return recommend_apptype;
	}

	public void setRecommend_apptype(String recommend_apptype) {
		this.recommend_apptype = recommend_apptype;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * Builds a fresh row where each key takes one getter's value, for example send_identity under
	 * sid, send_time under st and module_code under mc. Renaming a key here changes the column
	 * that value goes into.
	 */
	public ContentValues toContentValues() {
		ContentValues value = new ContentValues();
		value.put("sid", checkFilterNull(getSend_identity()));
		value.put("st", checkFilterNull(getSend_time()));
		value.put("mc", checkFilterNull(getModule_code()));
		value.put("mt", checkFilterNull(getMessage_type()));
		value.put("in_mid", checkFilterNull(getInside_moduleid()));
		value.put("in_did", checkFilterNull(getInside_dataid()));
		value.put("li_url", checkFilterNull(getLight_url()));
		value.put("li_au_t", checkFilterNull(getLight_authenticatetype()));
		value.put("if_mid", checkFilterNull(getInterface_messageid()));
		value.put("li_is_au", checkFilterNull(getLight_isauthenticate()));
		value.put("re_mid", checkFilterNull(getRecommend_moduleid()));
		value.put("re_at", checkFilterNull(getRecommend_apptype()));
		value.put("title", checkFilterNull(getTitle()));
		value.put("content", checkFilterNull(getContent()));
		// This is the literal 0, not getIsRead, so every row built here starts unread even if
		// isRead was set to 1 before the call.
		value.put("isRead", "0");
		value.put("receiver", checkFilterNull(getReceiver()));
		value.put("extra", checkFilterNull(getExtra()));
		value.put("msgId", checkFilterNull(getMsgId()));
		return value;

	}

	
	/**
	 * Turns null into an empty string so that every put stores a non-null String. A value that is
	 * already empty passes through unchanged, so a missing field and an empty one look the same in
	 * the row.
	 */
	private String checkFilterNull(String filter) {
		return filter == null ? "" : filter;
	}
	
	

}
