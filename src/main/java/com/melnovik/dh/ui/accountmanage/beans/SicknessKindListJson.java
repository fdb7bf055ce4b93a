/*
 * Wraps the list of SicknessKinds in one field; each kind in turn nests its SickList entries, and
 * those nest Columns.
 */
package com.melnovik.dh.ui.accountmanage.beans;

import java.util.List;

/**
 * 病种json串
 * 
 */
public class SicknessKindListJson {

	private List<SicknessKinds> sicknessKinds;

	/**
	 * 获取病种集合
	 * @return
	 */
	public List<SicknessKinds> getSicknessKinds() {
		return sicknessKinds;
	}

	/**
	 * 设置病种集合
	 * @param sicknessKinds
	 */
	public void setSicknessKinds(List<SicknessKinds> sicknessKinds) {
		this.sicknessKinds = sicknessKinds;
	}
}
