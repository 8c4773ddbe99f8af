/*
 * Template list tag that lists a model's fields for a custom form. prepareData loads the model
 * named by the model attribute, puts each column's name, code and order flag into a table, adds a
 * status pseudo-column, and sorts the rows by order flag. The result replaces the inherited data
 * field; a missing model attribute or an unknown model raises an exception.
 */
package com.fenvoza.customform.tag;

import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.template.TagAttr;
import com.fenvoza.framework.template.exception.TemplateRuntimeException;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.platform.meta.MetaModel;
import com.fenvoza.schema.ZDMetaColumn;
import com.fenvoza.staticize.tag.AbstractListTag;

import java.util.List;

/**
 * 自定义表单的字段标签
 */
public class CustomFormColumTag extends AbstractListTag {
	private String model;
	/**
	 * 标签属性
	 */
	@Override
	public List<TagAttr> getTagAttrs() {
		List<TagAttr> list = super.getTagAttrs();
		// Adds an optional model attribute to the inherited list attributes, although prepareData
		// later fails when it is empty.
		list.add(new TagAttr("model", false, 1, "@{Customform.Tag.ModelUsage}"));
		return list;
	}
	/**
	 * 准备数据 并根据模型ID查找并组装模型字段
	 */
	public void prepareData() throws TemplateRuntimeException {
		// Sets the inherited item name before validation runs, so it is assigned even when the
		// model check below throws.
		item = "CustomFormColumn";
		if(StringUtil.isEmpty(model)){
			throw new RuntimeException("customform:column's model cann't be empty!");
		}
		
		DataTable dt = new DataTable();
		dt.insertColumns(new String[]{"Name", "Code", "OrderFlag"});
		MetaModel mm = MetaModel.load(model);
		if(mm == null){
			throw new RuntimeException("Can not find model with code:" + model);
		}
		DAOSet<ZDMetaColumn> set = mm.getColumns();
		for(ZDMetaColumn column : set){
			dt.insertRow(new Object[]{column.getName(), column.getCode(), column.getOrderFlag()});
		}
		//增加Status状态字段
		dt.insertRow(new Object[]{Lang.get("Common.Status"), "_Status_", "999999999"});
		// Sorting happens after the status row is added, so that row is ordered together with the
		// model's columns.
		dt.sort("OrderFlag", "asc");
		
		data = dt;
	}
	public int getPageTotal(){
		return pageTotal;
	}

	public boolean isEditEnable() {
		return false;
	}

	public String getPrefix() {
		return "customform";
	}

	public String getTagName() {
		return "column";
	}

	public String getDescription() {
		return "@{Customform.CustomFormColumTagDesc}";
	}

	public String getExtendItemName() {
		return "@{Customform.CustomFormColumTagName}";
	}

	public String getPluginID() {
		return "com.fenvoza.customform";
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	
}
