-- Stand-in for the platform's tables that the custom-form plug-in uses.
create table ZDMetaModel(ID bigint primary key, Code varchar(100) not null unique, Name varchar(100),
	OwnerType varchar(50), OwnerID bigint, TargetTable varchar(50) default 'ZDMetaValue' not null,
	AddUser varchar(50), AddTime timestamp default current_timestamp);
create table ZDMetaColumnGroup(ID bigint primary key, ModelID bigint not null, Code varchar(100), Name varchar(100),
	OrderFlag bigint default 0);
create table ZDMetaColumn(ID bigint primary key, ModelID bigint not null, GroupID bigint, Code varchar(100) not null,
	Name varchar(100), ControlType varchar(20) default 'Text' not null, TargetField varchar(30) not null,
	OrderFlag bigint default 0);
create table ZDMetaValue(ModelID bigint not null, PKValue varchar(50) not null, Field1 varchar(4000),
	Field2 varchar(4000), Field3 varchar(4000), Field4 varchar(4000), Field5 varchar(4000), Field6 varchar(4000),
	Field7 varchar(4000), Field8 varchar(4000), primary key(ModelID, PKValue));
create table ZDModelTemplate(ID bigint primary key, ModelID bigint not null, TemplateType varchar(50) not null,
	TemplateContent varchar(100000));
create table ZCMessageTemplate(ID bigint primary key, Type varchar(20) not null, BusinessType varchar(100) not null,
	Title varchar(200), Content varchar(100000));
create table ZCMessageLog(ID bigint primary key, SiteID bigint, Type varchar(20), BusinessType varchar(100),
	Title varchar(200), Content varchar(100000), FromUser varchar(100), FromUserType varchar(20), ToUser varchar(200),
	ToUserType varchar(20), Status varchar(2), AddUser varchar(50), AddTime timestamp);
create table ZDMaxNo(NoType varchar(100) primary key, MaxValue bigint not null);
create table ZWInstance(ID bigint primary key, DataID varchar(50), AddTime timestamp default current_timestamp);
