/*
 * Mutable set of request parameters for asking for a contact list: six String fields, each with a
 * getter and setter and no validation, so any field may be null.
 */
package com.lorveno.model.mstatus;

/**
 * Class Name: Contact Request
 * Description: This class contains user contact list request parameters
 * 
 */

public class ContactRequest
{
	private String api_name;
	private String app_key;
	private String batch_id;
	private String inst_key;
	private String msg_id;
	private String sch_id;

	public String getApi_name()
	{
		return api_name;
	}

	public void setApi_name(String api_name)
	{
		this.api_name = api_name;
	}
	public String getInst_key()
	{
		return inst_key;
	}

	public void setInst_key(String inst_key)
	{
		this.inst_key = inst_key;
	}

	public String getApp_key()
	{
		return app_key;
	}

	public void setApp_key(String app_key)
	{
		this.app_key = app_key;
	}
	public String getSch_id()
	{
		return sch_id;
	}

	public void setSch_id(String sch_id)
	{
		this.sch_id = sch_id;
	}
	public String getMsg_id()
	{
		return msg_id;
	}

	public void setMsg_id(String msg_id)
	{
		this.msg_id = msg_id;
	}
	/**
	 * Uses camel-case accessor names unlike the other accessors, though it reads and writes
	 * batch_id the same way they do.
	 */
	public String getBatchId()
	{
		return batch_id;
	}

	public void setBatchId(String batch_id)
	{
		this.batch_id = batch_id;
	}
}
