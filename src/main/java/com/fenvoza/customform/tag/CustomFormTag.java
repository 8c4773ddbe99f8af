/*
 * Template tag that writes a custom form as HTML into the page. onTagEnd checks that the model
 * exists and is owned by CustomForm, fills defaults for the template type, form id, method and
 * action, and then picks the HTML. A non-empty model template wins; otherwise the service default
 * is wrapped in a form with a verification-code block and a submit button; a non-empty tag body
 * overrides both. The chosen HTML then passes through placeholder replacement, model template
 * parsing and FrontAppContext substitution before it is written.
 */
package com.fenvoza.customform.tag;

import com.fenvoza.customform.item.CustomFormModelTemplateType;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.template.TagAttr;
import com.fenvoza.framework.template.exception.TemplateRuntimeException;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.platform.meta.MetaModel;
import com.fenvoza.platform.meta.MetadataService;
import com.fenvoza.platform.meta.ModelTemplateService;
import com.fenvoza.schema.ZDModelTemplate;
import com.fenvoza.staticize.tag.SimpleTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义表单标签，用于在页面上显示自定义表单，继承SimpleTag父类
 */
public class CustomFormTag extends SimpleTag {

	private String model;
	private String template;
	private String id;
	private String method;
	private String action;
	
	/**
	 * Placeholders that parseTemplate replaces with the final id, method and action values.
	 */
	private static final String CustomFormID = "@{CustomForm.ID}";
	private static final String CustomFormMethod = "@{CustomForm.Method}";
	private static final String CustomFormAction = "@{CustomForm.Action}";
	/**
	 * 标签属性设置
	 */
	public List<TagAttr> getTagAttrs() {
		List<TagAttr> list = new ArrayList<TagAttr>();
		list.add(new TagAttr("model", true, 1, "@{Customform.Tag.ModelUsage}"));
		list.add(new TagAttr("template", false, 1, "@{Customform.Tag.TemplateUsage}"));
		list.add(new TagAttr("id", false, 1, "@{Customform.Tag.IDUsage}"));
		list.add(new TagAttr("method", false, 1, "@{Customform.Tag.MethodUsage}"));
		list.add(new TagAttr("action", false, 1, "@{Customform.Tag.ActionUsage}"));
		return list;
	}
	/**
	 * 在标签开始前，动态设置标签body
	 */
	public int onTagStart() throws TemplateRuntimeException{
		return 2;
	}
	/**
	 * 标签结束：1，check编程规范；2，解析模版；3，生成最终模版，显示在前台页面
	 */
	public int onTagEnd() throws TemplateRuntimeException{
		//1，校验model
		if(StringUtil.isEmpty(model)){
			throw new TemplateRuntimeException(Lang.get("Customform.ModelNotFound"), this);
		}
		MetaModel mm = MetaModel.load(model);
		if(mm == null){
			throw new TemplateRuntimeException(Lang.get("Customform.ModelNotFound"), this);
		}
		// Only models whose owner type is "CustomForm" are accepted, even if the model itself
		// loads.
		if(!"CustomForm".equals(mm.getDAO().getOwnerType())){
			throw new TemplateRuntimeException(Lang.get("Customform.ModelIsNotCustomForm"), this);
		}
		
		//2，获取自定义表单模版,并且有赋默认值
		if(StringUtil.isEmpty(template)){
			// The defaults are written back into the fields, so parseTemplate, which runs later,
			// reads the filled values. For example, model "Survey" with no id attribute gives the
			// id "CustomForm_Survey".
			template = CustomFormModelTemplateType.ID;
		}
		if(StringUtil.isEmpty(id)){
			id = "CustomForm_" + model;
		}
		if(StringUtil.isEmpty(method)){
			method = "POST";
		}
		if(StringUtil.isEmpty(action)){
			// The action posts to the front context's customform/submit path with the model's
			// numeric ID as ModelID.
			action = context.eval("FrontAppContext") + "customform/submit?ModelID=" + mm.getDAO().getID();
		}
		// Service-wide default HTML, used only when the model has no template content for the
		// chosen type.
		String templateHtml = MetadataService.getInstance().get("CustomForm").getDefautlTemplateHtml();
		ZDModelTemplate mt = mm.getTemplateByType(template);
		
		// Markup for the verification code, added only in the default-form branch; its
		// ${FrontAppContext} occurrences are resolved by the final replacement below.
		String verfyCode="<div style=\"width:180px;float:left;\"><z:lang id=\"Login.VerifyCode\">验证码：</z:lang></div>" +
				"<div style=\"width:150px;float:right;\"><input style=\"WIDTH: 70px;\" type=\"text\" class=\"reg_text AuthCode\" id=\"AuthCode\" name=\"AuthCode\" value=\"\" />" +
				"<img id=\"AuthCodeImg\" src=\"${FrontAppContext}framework/images/blank.gif\" alt=\"<z:lang id='Login.RefreshVerifyCode'>点击刷新验证码</z:lang>\" " +
				"style=\"cursor:pointer;background:url(${FrontAppContext}authCode.zhtml?Height=21&Width=50${TimeMillis}) no-repeat center center;\" " +
				"\theight=\"28\" width=\"100\" align=\"absmiddle\"\tonClick=\"this.style.backgroundImage='url(${FrontAppContext}authCode.zhtml?Height=21&Width=50&'+new Date().getTime()+')'\" />" +
				"<a href=\"#;\" class=\"regblue\"  onclick=\"document.getElementById('AuthCodeImg').style.backgroundImage='url(${FrontAppContext}authCode.zhtml?Height=21&Width=50&'+new Date().getTime()+')'\">" +
				"<z:lang id=\"Member.GetVerificationCode\">刷新验证码</z:lang></a></div>";
		// A model template is used as is, with no form element or submit button wrapped around it,
		// so it must supply its own.
		if(mt != null && StringUtil.isNotEmpty(mt.getTemplateContent())){
			templateHtml = mt.getTemplateContent();
		}else{
			templateHtml = "<form id=\"" + id + "\" action=\"" + action + "\" method=\"" + method + "\">" +
					templateHtml + verfyCode
					+ "<br /><input type=\"submit\" class=\"submit " + id + "\" value=\"" + Lang.get("Customform.Submit") + "\"></form>";
		}
		//用Tag标签body里面的内容来替换获取的模型模版的内容
		if(StringUtil.isNotEmpty(getBody())){
			templateHtml = getBody();
		}
		//3，处理模版
		templateHtml = parseTemplate(templateHtml);
		templateHtml = ModelTemplateService.parseModelTemplate(mm.getDAO().getID(), templateHtml);
		templateHtml = StringUtil.replaceEx(templateHtml, "${FrontAppContext}", context.eval("FrontAppContext"));
		//4，写入前台页面
		pageContext.getOut().write(templateHtml);
		return 6;
	}
	/**
	 * 解析生成的模版，生成最终的模版
	 */
	private String parseTemplate(String template){
		// Each placeholder is replaced only if it is present; a template lacking one is left
		// unchanged.
		if(template.indexOf(CustomFormID) > -1){
			template = StringUtil.replaceEx(template, CustomFormID, id);
		}
		if(template.indexOf(CustomFormMethod) > -1){
			template = StringUtil.replaceEx(template, CustomFormMethod, method);
		}
		if(template.indexOf(CustomFormAction) > -1){
			template = StringUtil.replaceEx(template, CustomFormAction, action);
		}
		return template;
	}
	public String getPrefix() {
		return "cms";
	}

	public String getTagName() {
		return "customform";
	}

	public String getDescription() {
		return "@{Customform.Tag.Description}";
	}

	public String getExtendItemName() {
		return "@{Customform.Tag.Name}";
	}

	public String getPluginID() {
		return "com.fenvoza.customform";
	}
	public boolean isEditEnable() {
		return true;
	}
	public String getEditURL() {
		return "customform/cmsCustomFormTag.zhtml";
	}
	public String getModel() {
		return model;
	}
	public void setModel(String model) {
		this.model = model;
	}
	public String getTemplate() {
		return template;
	}
	public void setTemplate(String template) {
		this.template = template;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMethod() {
		return method;
	}
	public void setMethod(String method) {
		this.method = method;
	}
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
}
