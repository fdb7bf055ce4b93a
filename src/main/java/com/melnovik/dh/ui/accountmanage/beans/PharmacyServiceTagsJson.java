/*
 * Wraps a list of PharmacyServiceTagsBean in one field, so all tags travel together; the list is
 * null until set.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import java.util.List;

public class PharmacyServiceTagsJson {

	private List<PharmacyServiceTagsBean> pharmacyServiceTags;

	public List<PharmacyServiceTagsBean> getPharmacyServiceTags() {
		return pharmacyServiceTags;
	}

	public void setPharmacyServiceTags(List<PharmacyServiceTagsBean> pharmacyServiceTags) {
		this.pharmacyServiceTags = pharmacyServiceTags;
	}
}
