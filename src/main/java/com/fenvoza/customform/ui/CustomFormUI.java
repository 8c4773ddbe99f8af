/*
 * Lists a site's custom form models and accepts public form submissions. submit saves the posted
 * values under a new PKValue, checks the auth code, inserts a ZCCustomFormExtend row with status
 * 10 and commits. If the model's config has an Email, it renders the posted fields into an HTML
 * table, fills the CustomFormSubmitEmailBusiness template, sends the mail and logs the result.
 * Results reach the browser as inline alert scripts.
 */
package com.fenvoza.customform.ui;

import com.fenvoza.contentcore.bl.SiteBL;
import com.fenvoza.framework.Current;
import com.fenvoza.framework.Member;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.core.handler.ZAction;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.QueryBuilder;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.ui.control.DataGridAction;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.message.IMessageType;
import com.fenvoza.message.service.BusinessTypeService;
import com.fenvoza.message.service.MessageTypeService;
import com.fenvoza.platform.handler.AuthCodeURLHandler;
import com.fenvoza.platform.meta.MetaUtil;
import com.fenvoza.platform.util.NoUtil;
import com.fenvoza.schema.ZCCustomFormExtend;
import com.fenvoza.schema.ZCMessageLog;

import java.util.Date;

@Alias("CustomForm")
public class CustomFormUI extends UIFacade {
	
	@Priv("Modules.CustomForm")
	public void bindDataGrid(DataGridAction dga) {
		// Only models owned by the current site with OwnerType CustomForm are listed, newest
		// first.
		Q qb = new Q(
				"select * from ZDMetaModel where OwnerID=? and OwnerType=?",
				SiteBL.getCurrentSite(), "CustomForm");
		if (StringUtil.isNotEmpty(dga.getParam("SearchWord"))) {
			qb.append(" and Name like ?",
					"%" + dga.getParam("SearchWord") + "%");
		}
		qb.append(" ORDER BY ADDTIME DESC");
		dga.bindData(qb);
	}
	
	@Priv("Modules.CustomForm")
	public DataTable getCustomForms(){
		Q qb=new Q("select code, name from ZDMetaModel where OwnerID=? and OwnerType=?",SiteBL.getCurrentSite(),"CustomForm");
		return qb.fetch();
	}
	
	@Priv(login=false)
	@Alias(value="customform/submit",alone=true)
	public void submit(ZAction za){
		long modelID=$L("ModelID");
		// Each submission takes the next CustomFormID value as its record key.
		String PKValue=NoUtil.getMaxID("CustomFormID")+"";
		Transaction trans=Current.getTransaction();
		
		Mapx<String, Object> map=Request;
		MetaUtil.saveExtendData(trans, map, PKValue, modelID);
		// The extend data is handed to the transaction before the auth code check; when the check
		// fails, the method returns without committing.
		if(!AuthCodeURLHandler.verify(map.getString("AuthCode"))){
			za.writeHTML("<script>alert('"+Lang.get("Member.ErrorMsg.2")+"');window.history.go(-1);</script>");
			return;
		}
		
		ZCCustomFormExtend extend=new ZCCustomFormExtend();
		extend.setModelID(modelID);
		extend.setPKValue(PKValue);
		extend.setStatus(10);
		extend.setAddTime(new Date());
		// Anonymous submissions are recorded as added by system.
		extend.setAddUser(Member.isLogin()?Member.getUserName():"system");
		trans.insert(extend);
		if(trans.commit()){
			/********************************根据配置选项，对用户提交和 邮箱提醒**************************************************/
		
			Q qb=new Q("select Email from ZCCustomformconfig where ModelID=?",modelID);
			DataTable dt=qb.fetch();
			String email=null;
			// If several config rows match, the Email of the last one is used.
			for(DataRow dr:dt){
				email = dr.getString("Email");
			}	
			
			if(ObjectUtil.notEmpty(email)){
				IMessageType mt=MessageTypeService.getInstance().get("Email");
				DataTable dt1 = new QueryBuilder("select title,content from ZCMessageTemplate where type=? and businesstype=? ","Email","CustomFormSubmitEmailBusiness").executeDataTable();
				int rowCount = dt1.getRowCount();
				// Without a template row no mail is sent, and an extra alert is written before the
				// success alert.
				if(rowCount>0){
					String mbContent = dt1.get(0, "content").toString();
					String title= dt1.get(0, "title").toString();
					DataTable name = new QueryBuilder("select Name from ZDMetaModel where ID=?",modelID).executeDataTable();
					String customFormName=name.get(0, "Name").toString();
					
					// ModelID is removed from the request map so it is left out of the mailed
					// table; every other key is listed with MetaValue_ stripped from its name, and
					// both name and value are HTML-escaped.
					map.remove("ModelID");
					StringBuilder s = new StringBuilder();
					s.append("<table border='1'>");
					for(String m:map.keySet()){
						s.append("<tr><td>"+escapeHtml(m.replaceAll("MetaValue_", ""))+"</td><td>"+escapeHtml(String.valueOf(map.get(m)))+"</td></tr>");
					}
					s.append("</table>");
					
					String fromUser=null;
					String fromUserType=null;
					if(Member.isLogin()){
						fromUser=Member.getUserName();
						fromUserType=Member.getType();
					}else{
						fromUser="系统消息";
						fromUserType="System";
					}
					String toUserType="未知";
					String addUser="System";
					Mapx<String, String> mape=new Mapx<String, String>();
					mape.put("FormData", s.toString());
					mape.put("Content", mbContent);
					mape.put("FromUser", fromUser);
					mape.put("CustomFormName", customFormName);
					String content=BusinessTypeService.getInstance().get("CustomFormSubmitEmailBusiness").parse(mape);
					
					// A failed send is retried once, and the result of the last attempt sets the
					// log status to S or F.
					boolean result = mt.send(title, content, fromUser, email);
					if(!result){						
						result = mt.send(title, content, fromUser, email);
					}
					
					ZCMessageLog message=new ZCMessageLog();
					message.setType("Email");
					message.setToUserType(toUserType);
					message.setFromUserType(fromUserType);
					message.setTitle(title);
					message.setFromUser(fromUser);
					message.setBusinessType("CustomFormSubmitEmailBusiness");
					message.setContent(content);
					message.setToUser(email);
					message.setStatus(result?"S":"F");
					message.setAddUser(addUser);
					message.setAddTime(new Date());
					message.setSiteID(SiteBL.getCurrentSite());
					message.setID(NoUtil.getMaxID("ZCMessageLogID"));
					// The log row is added after the form data has already been committed, and it
					// goes through a second commit of the same transaction object.
					trans.insert(message);
					trans.commit();
		
				}else{					
					za.writeHTML("<script>alert('"+Lang.get("Customform.NotSetEmailTemplate")+"');</script>");
				}
			}
			za.writeHTML("<script>alert('"+Lang.get("Common.ExecuteSuccess")+"');window.history.go(-1);</script>");
		}else{
			za.writeHTML("<script>alert('"+Lang.get("Common.ExecuteFailed")+"');window.history.go(-1);</script>");
		}
	}
	
	/**
	 * Replaces the five HTML-special characters with entities, so a<b becomes a&lt;b, and copies
	 * all other characters unchanged. Callers here pass non-null strings: key names and
	 * String.valueOf results.
	 */
	private static String escapeHtml(String str) {
		StringBuilder sb = new StringBuilder(str.length());
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
}
