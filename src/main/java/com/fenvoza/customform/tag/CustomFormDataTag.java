/*
 * Template list tag that renders a custom form model's stored records as table cells. prepareData
 * loads the model, builds the select query through CustomFormDataUI.getSelectQ, narrows it with
 * any tag condition, counts the rows, then fetches either the current page or a fixed number of
 * rows. The rows are status-decoded and each is collapsed into a single ColumnValue string of td
 * cells. That table replaces data.
 */
package com.fenvoza.customform.tag;

import com.fenvoza.customform.ui.CustomFormDataUI;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DBUtil;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.template.TagAttr;
import com.fenvoza.framework.template.exception.TemplateRuntimeException;
import com.fenvoza.framework.utility.ObjectUtil;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.platform.meta.MetaModel;
import com.fenvoza.schema.ZDMetaColumn;
import com.fenvoza.simpleworkflow.code.AuditStatus;
import com.fenvoza.staticize.tag.AbstractListTag;

import java.util.List;

/**
 * 自定义表单数据标签
 */
public class CustomFormDataTag extends AbstractListTag {
	private String model;
	/**
	 * 标签属性
	 */
	@Override
	public List<TagAttr> getTagAttrs() {
		List<TagAttr> list = super.getTagAttrs();
		list.add(new TagAttr("model", false, 1, "@{Customform.Tag.ModelUsage}"));
		return list;
	}
	/**
	 * 准备数据 从自定义表单DATA表中查找数据
	 */
	public void prepareData() throws TemplateRuntimeException {
		item = "CustomFormData";
		if(StringUtil.isEmpty(model)){
			throw new RuntimeException("customform:data's model cann't be empty!");
		}
		DataTable dt = new DataTable();
		dt.insertColumn("ColumnValue");
		MetaModel mm = MetaModel.load(model);
		if(mm == null){
			throw new RuntimeException("Can not find model with code:" + model);
		}
		Mapx<String, ZDMetaColumn> cols = mm.getMapping();
		// The null second argument keeps the base select; the tag condition is then appended with
		// " and ", so the base query must already end inside a where clause.
		Q qb = CustomFormDataUI.getSelectQ(mm.getDAO().getID(), null);
		if(ObjectUtil.notEmpty(condition)){
			qb.append(" and ").append(condition);
		}
		// The count covers every matching row, not just the fetched page, and getPageTotal returns
		// it.
		pageTotal=DBUtil.getCount(qb);
		if(page){
			context.setPageTotal(pageTotal);
			data = qb.fetch(context.getPageSize(), context.getPageIndex());
		}else{
			// A count of zero or less falls back to 20, and fetching starts at index 0, so without
			// paging only the first rows are read.
			count = count <= 0 ? 20:count;
			data = qb.fetch(count, 0);
		}
		//需要把Status进行解码
		AuditStatus.decode(data);
		//根据数据行列信息，重组字段值
		for(DataRow dr : data){
			StringBuilder sb = new StringBuilder();
			// One cell per mapped column in the mapping's key order; each value is HTML-escaped,
			// so a stored "a<b" is shown as text and not parsed as markup.
			for(String colCode : cols.keySet()){
				sb.append("<td>").append(escapeHtml(dr.getString(colCode))).append("</td>");
			}
			// The status cell comes last, matching the status column that CustomFormColumTag sorts
			// to the end.
			sb.append("<td>").append(dr.getString("StatusName")).append("</td>");
			dt.insertRow(new Object[]{sb.toString()});
		}
		// Replaces the fetched rows with the one-column table, so templates see only ColumnValue.
		data = dt;
	}
	/**
	 * Escapes the five HTML-special characters, e.g. "a<b" becomes "a&lt;b". Null stays null.
	 */
	private static String escapeHtml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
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
		return "data";
	}

	public String getDescription() {
		return "@{Customform.CustomFormDataTagDesc}";
	}

	public String getExtendItemName() {
		return "@{Customform.CustomFormDataTagName}";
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
