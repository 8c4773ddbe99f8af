-- 自定义表单插件的表
create table ZCCustomFormConfig(ModelID bigint primary key, ConfigProps varchar(4000), Email varchar(200),
	WorkflowID bigint, AddUser varchar(50), AddTime timestamp, ModifyUser varchar(50), ModifyTime timestamp);
create table ZCCustomFormExtend(PKValue varchar(50) primary key, ModelID bigint not null, Status bigint,
	InstanceID bigint, AddUser varchar(50), AddTime timestamp, ModifyUser varchar(50), ModifyTime timestamp);
