/*
 * Maps one pharmacy service tag, with its code, description and order value, onto the
 * pharmacyservicetagsbean table through ORMLite.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 药学服务标签
 */
@DatabaseTable(tableName = "pharmacyservicetagsbean")
public class PharmacyServiceTagsBean {
	/**
	 * The database generates this key on insert, apart from serviceCid, so nothing here stops one
	 * tag code from being stored in more than one row.
	 */
	@DatabaseField(generatedId=true, canBeNull=false)
    private int id;

	@DatabaseField(columnName = "seqVal")
	private int seqVal;

	@DatabaseField(columnName = "serviceCid")
	private String serviceCid;

	@DatabaseField(columnName = "serviceDesc")
	private String serviceDesc;

	public String getServiceDesc() {
		return serviceDesc;
	}

	public void setServiceDesc(String serviceDesc) {
		this.serviceDesc = serviceDesc;
	}

	public int getSeqVal() {
		return seqVal;
	}

	public void setSeqVal(int seqVal) {
		this.seqVal = seqVal;
	}

	public String getServiceCid() {
		return serviceCid;
	}

	public void setServiceCid(String serviceCid) {
		this.serviceCid = serviceCid;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
