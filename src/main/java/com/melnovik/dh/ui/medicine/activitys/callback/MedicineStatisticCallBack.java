/*
 * Declares empty hooks for medicine statistics results: the available months, and figures grouped
 * by medicine, by doctor and by pharmacy. A subclass overrides only those it displays.
 */
package com.melnovik.dh.ui.medicine.activitys.callback;

import com.melnovik.common.network.BaseUICallBack;
import com.melnovik.dh.ui.medicine.beans.response.MedicineStatisticByDoctorRespBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicineStatisticByDrugStoreRespBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicineStatisticByMedicineRespBean;
import com.melnovik.dh.ui.medicine.beans.response.MedicineStatisticMonthsRespBean;

/**
 * 用药统计
 * @PackageName:com.melnovik.dh.ui.medicine.activitys.callback
 * @FileName:MedicineStatisticCallBack.java
 * @ClassName: MedicineStatisticCallBack
 *
 */
public abstract class MedicineStatisticCallBack implements BaseUICallBack {

    /**
     * The semicolons after these bodies are empty member declarations and change nothing.
     */
    public void onStatisticMonths(MedicineStatisticMonthsRespBean respBean){};

    public void onStatisticByMedicine(MedicineStatisticByMedicineRespBean respBean){};

    public void onStatisticByDoctor(MedicineStatisticByDoctorRespBean respBean){};

    public void onStatisticByDrugStore(MedicineStatisticByDrugStoreRespBean respBean){};

}
