/*
 * Loads and saves the per-model form configuration for the meta model given by ID. initConfig puts
 * into the response the model's own fields, the parsed property string, Email and WorkflowID.
 * saveConfig updates the existing config row for that model, or inserts one if there is none, and
 * rebuilds its property string from the request through CustomFormConfigService.
 */
package com.fenvoza.customform.ui;

import com.fenvoza.contentcore.property.PropertyUtil;
import com.fenvoza.customform.service.CustomFormConfigService;
import com.fenvoza.framework.Current;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.User;
import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.schema.ZCCustomFormConfig;
import com.fenvoza.schema.ZDMetaModel;

import java.util.Date;

@Alias("CustomFormConfig")
public class CustomFormConfigUI extends UIFacade {
	
	@Priv("Modules.CustomForm")
	public void initConfig(){
		long id=$L("ID");
		if(id==0)return;
		ZDMetaModel mm=new ZDMetaModel();
		mm.setID(id);
		mm.fill();
		Response.putAll(mm.toMapx());
		
		ZCCustomFormConfig config=new ZCCustomFormConfig();
		config.setModelID(id);
		// With no config row yet, only the model's own fields reach the response.
		if(!config.fill())return;
		Mapx<String, String> map = PropertyUtil.parse(config.getConfigProps());
		Response.putAll(map);
		$S("Email",config.getEmail());
		$S("WorkflowID",config.getWorkflowID());
	}
	
	@Priv("Modules.CustomForm.ConfigSave")
	public void saveConfig() {
		long id = $L("ID");
		if (id == 0) {
			fail(Lang.get("Common.InvalidID"));
			return;
		}
		Transaction trans = Current.getTransaction();

		ZCCustomFormConfig config = new ZCCustomFormConfig();
		config.setModelID(id);
		// fill() returning true means a row for this ModelID exists, so it is updated and stamped
		// with modify user and time; otherwise it is inserted with add user and time.
		if (config.fill()) {
			// The row is registered with the transaction before its fields are set below, so every
			// setter must run on this same object before commit.
			trans.update(config);
			config.setModifyUser(User.getUserName());
			config.setModifyTime(new Date());
		} else {
			trans.insert(config);
			config.setAddUser(User.getUserName());
			config.setAddTime(new Date());
		}
		
		@SuppressWarnings("unchecked")
		Mapx<String, String> map = CustomFormConfigService.getInstrance().process(config.getConfigProps(),Request);
		config.setConfigProps(PropertyUtil.toString(map));
		config.setEmail($V("Email"));
		config.setWorkflowID($L("WorkflowID"));
		
		if (trans.commit()) {
			success(Lang.get("Common.SaveSuccess"));
		} else {
			fail(Lang.get("Common.SaveFailed"));
		}
	}
}
