package com.lorveno.model.mcontact;

/**
 * Request of the post contact list: the same fields as the status contact list request (api_name,
 * app_key, inst_key, sch_id), so it is that request.
 */
public class ContactRequest extends com.lorveno.model.mstatus.ContactRequest {
}
