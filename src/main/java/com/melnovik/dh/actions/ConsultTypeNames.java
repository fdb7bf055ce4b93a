/*
 * Maps consult type codes 1 to 10 to Chinese display labels in a public, mutable HashMap that is
 * filled once when the class loads; get returns null for any other code.
 */
package com.melnovik.dh.actions;

import java.util.HashMap;

public class ConsultTypeNames {

	public static final HashMap<Integer, String> typeNames = new HashMap<Integer, String>();

	static {
		typeNames.put(1, "门诊记录");
		typeNames.put(2, "住院记录");
		typeNames.put(3, "在线诊室");
		typeNames.put(4, "图文咨询");
		typeNames.put(5, "门诊检查");
		typeNames.put(6, "住院检查");
		typeNames.put(7, "复查记录");
		typeNames.put(8, "门诊处方");
		typeNames.put(9, "住院处方");
		typeNames.put(10, "呕吐防治");
	}
}
