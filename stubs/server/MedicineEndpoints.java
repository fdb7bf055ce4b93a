// Part of the local server stand-in: the medicine area (my medicines and the catalogue, drug details, a drug's
// drugstores and prescribing doctors, map search of drugstores, doctors' drug boxes, prescription QR code
// applications and shipping addresses, sales statistics, and the medicines shown beside medication chats).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables: "medicines" (the catalogue: medicineCid, medicineName, tradeName, generalName, specification, manufacturer,
 * medicineImage, instructions, calcUnit, tuOrganizationCid, isAudit), "myMedicines" (assistantCid, medicineCid),
 * "shops" (drugstores: shopCid, shopName, cityName, cityCode, locationAddress, longitude, latitude, phoneNumbers,
 * businessHours, shopImg), "medicinePharmacies" (assistantCid, medicineCid, pharmacyCid, salePrice, privilege,
 * otherServices), "medicineDoctors" (assistantCid, medicineCid, doctorCid), "doctorMedicines" (a doctor's drug box:
 * doctorCid, medicineCid, assistantCid), "doctorLevels" (levelCid, level), "addresses", "qrcodeApplies",
 * "medicineSales" (assistantCid, medicineCid, doctorCid, pharmacyCid, saleDate, saleStatus 1 bought / 2 not yet,
 * saleNum, saleMoney, qrcodeNumber, patientName, patientPhone, firstTime), "chatMedicines" (patientHxUserName,
 * medicines). Doctors are the doctors area's "doctors" table.
 */
public class MedicineEndpoints {

    static void register(LocalServer server) {
        final Store store = server.store;

        // 我的药品
        server.on("/cim-liuye/v272/assistant/medicine/list", req -> {
            String me = req.param("assistantCid");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject mine : store.where("myMedicines", "assistantCid", me)) {
                JsonObject m = store.find("medicines", "medicineCid", str(mine, "medicineCid"));
                if (m != null) {
                    JsonObject row = m.deepCopy();
                    row.addProperty("pharmacyNum", mineOf(store, "medicinePharmacies", me, str(m, "medicineCid")).size());
                    row.addProperty("doctorNum", mineOf(store, "medicineDoctors", me, str(m, "medicineCid")).size());
                    row.addProperty("thisMonthSales", salesIn(store, me, str(m, "medicineCid"), YearMonth.now()));
                    row.addProperty("lastMonthSales", salesIn(store, me, str(m, "medicineCid"), YearMonth.now().minusMonths(1)));
                    row.addProperty("auditStatus", 2);
                    found.add(row);
                }
            }
            return LocalServer.ok("BS423", found);
        });

        server.on("/cim-liuye/v272/assistant/medicine/delete", req -> {
            for (JsonObject row : mineOf(store, "myMedicines", req.param("assistantCid"), req.param("medicineCid"))) {
                store.table("myMedicines").remove(row);
            }
            return LocalServer.ok("BS428", null);
        });

        // 挑选药品：目录按名称查询，已在我的药品中的 flag 为 1
        server.on("/cim-liuye/v272/medicine/list", req -> {
            String key = req.param("queryParam") == null ? "" : req.param("queryParam");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject m : store.table("medicines")) {
                if (str(m, "medicineName").contains(key) || str(m, "generalName").contains(key)) {
                    JsonObject row = m.deepCopy();
                    row.addProperty("flag", mineOf(store, "myMedicines", req.param("assistantCid"), str(m, "medicineCid")).isEmpty() ? 0 : 1);
                    found.add(row);
                }
            }
            int size = req.intParam("pageSize", 10), from = (req.intParam("currentPage", 1) - 1) * size;
            return LocalServer.ok("BS425", found.subList(Math.min(from, found.size()), Math.min(from + size, found.size())));
        });

        server.on("/cim-liuye/v272/assistant/medicine/add", req -> {
            String me = req.param("assistantCid");
            for (JsonElement e : data(req).getAsJsonArray("medicineList")) {
                String cid = str(e.getAsJsonObject(), "medicineCid");
                if (mineOf(store, "myMedicines", me, cid).isEmpty()) {
                    store.table("myMedicines").add(row("assistantCid", me, "medicineCid", cid));
                }
            }
            return LocalServer.ok("BS424", null);
        });

        // 创建药品：同名同厂家的药品已存在时答 BE331
        server.on("/cim-medicine-gwy/v260/assistant/medicine/create", req -> {
            JsonObject d = data(req);
            for (JsonObject m : store.table("medicines")) {
                if (str(m, "tradeName").equals(str(d, "tradeName")) && str(m, "generalName").equals(str(d, "generalName"))
                        && str(m, "manufacturer").equals(str(d, "manufacturer"))) {
                    return LocalServer.ok("BE331", row("medicineCid", str(m, "medicineCid")));
                }
            }
            String cid = "m" + System.nanoTime();
            JsonArray imgs = d.has("medImgs") ? d.getAsJsonArray("medImgs") : new JsonArray();
            JsonObject m = row("medicineCid", cid, "medicineName", str(d, "tradeName") + "|" + str(d, "generalName"),
                    "tradeName", str(d, "tradeName"), "generalName", str(d, "generalName"), "specification", str(d, "specification"),
                    "preparationSpecifications", str(d, "specification"), "manufacturer", str(d, "manufacturer"),
                    "calcUnit", str(d, "calcUnit"), "instructions", str(d, "instructions"),
                    "medicineImage", imgs.size() > 0 ? imgs.get(0).getAsString() : "", "tuOrganizationCid", "");
            m.addProperty("isAudit", 1);
            store.table("medicines").add(m);
            store.table("myMedicines").add(row("assistantCid", str(d, "assistantCid"), "medicineCid", cid));
            return LocalServer.ok("BS426", row("medicineCid", cid));
        });

        // 药品详情：售药药店及其城市
        server.on("/cim-medicine-gwy/v260/assistant/medicine/detail", req -> {
            String me = req.param("assistantCid"), cid = req.param("medicineCid");
            JsonObject m = store.find("medicines", "medicineCid", cid);
            if (m == null) {
                return LocalServer.refuse("BE415", "药品不存在");
            }
            JsonObject d = m.deepCopy();
            List<JsonObject> pharmacies = pharmacies(store, me, cid);
            Map<String, JsonObject> cities = new LinkedHashMap<String, JsonObject>();
            for (JsonObject p : pharmacies) {
                cities.put(str(p, "locationCityName"), row("locationCityName", str(p, "locationCityName"), "locationCityCode", str(p, "locationCityCode")));
            }
            d.add("pharmacyList", LocalServer.GSON.toJsonTree(pharmacies));
            d.add("cityList", LocalServer.GSON.toJsonTree(new ArrayList<JsonObject>(cities.values())));
            d.addProperty("pharmacyNum", pharmacies.size());
            d.addProperty("doctorNum", mineOf(store, "medicineDoctors", me, cid).size());
            d.addProperty("currentmonthSale", salesIn(store, me, cid, YearMonth.now()));
            d.addProperty("lastmonthSale", salesIn(store, me, cid, YearMonth.now().minusMonths(1)));
            return LocalServer.ok("BS415", d);
        });

        // 药品的处方医生
        server.on("/cim-medicine-gwy/v260/assistant/doctor/sendDoctorList", req -> {
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject link : mineOf(store, "medicineDoctors", req.param("assistantCid"), req.param("medicineCid"))) {
                JsonObject doctor = store.find("doctors", "cid", str(link, "doctorCid"));
                if (doctor != null) {
                    JsonObject row = doctor.deepCopy();
                    row.addProperty("currentMonthSale", salesIn(store, link, "doctorCid", YearMonth.now()));
                    row.addProperty("lastMonthSale", salesIn(store, link, "doctorCid", YearMonth.now().minusMonths(1)));
                    found.add(row);
                }
            }
            return LocalServer.ok("BS401", found);
        });

        server.on("/cim-liuye/v272/assistant/medicine/deleteDoctor", req -> {
            for (JsonObject link : mineOf(store, "medicineDoctors", req.param("assistantCid"), req.param("medicineCid"))) {
                if (str(link, "doctorCid").equals(req.param("doctorCid"))) {
                    store.table("medicineDoctors").remove(link);
                }
            }
            return LocalServer.ok("BS458", null);
        });

        server.on("/cim-liuye/v272/assistant/medicine/addDoctor", req -> {
            JsonObject d = data(req);
            for (JsonElement e : d.getAsJsonArray("doctorCids")) {
                boolean has = false;
                for (JsonObject link : mineOf(store, "medicineDoctors", str(d, "assistantCid"), str(d, "medicineCid"))) {
                    has |= str(link, "doctorCid").equals(e.getAsString());
                }
                if (!has) {
                    store.table("medicineDoctors").add(row("assistantCid", str(d, "assistantCid"), "medicineCid", str(d, "medicineCid"), "doctorCid", e.getAsString()));
                }
            }
            return LocalServer.ok("BS457", null);
        });

        // 新建处方医生，加入医生表
        server.on("/cim-liuye/v272/doctor/prescribedoctor/create", req -> {
            JsonObject d = data(req);
            JsonObject hospital = store.find("hospitals", "hospitalCid", str(d, "hospitalCid"));
            String cid = "pd" + System.nanoTime();
            JsonObject doctor = row("cid", cid, "userName", str(d, "doctorName"), "photo", "", "level", str(d, "jobTitleName"),
                    "hospital", str(d, "hospitalName"), "hospitalCid", str(d, "hospitalCid"), "office", str(d, "officeName"),
                    "officeCid", str(d, "officeCid"), "areaCode", hospital == null ? "" : str(hospital, "areaCode"));
            doctor.addProperty("sex", d.has("sex") ? d.get("sex").getAsInt() : 1);
            doctor.addProperty("isLogon", 0);
            doctor.addProperty("registerState", 0);
            doctor.addProperty("isCommission", 0);
            store.table("doctors").add(doctor);
            return LocalServer.ok("BS459", row("doctorCid", cid));
        });

        server.on("/cim-common-gwy/pub/getDoctorLevels", req -> LocalServer.ok("BS166", store.table("doctorLevels")));

        // 药品的售药药店（管理），以及本代表在其他药品上用过的药店
        server.on("/cim-liuye/v272/medicine/shop/manage/list", req -> {
            String me = req.param("assistantCid"), cid = req.param("medicineCid");
            List<JsonObject> mine = pharmacies(store, me, cid);
            Set<String> shown = new LinkedHashSet<String>();
            for (JsonObject p : mine) {
                shown.add(str(p, "pharmacyCid"));
            }
            List<JsonObject> used = new ArrayList<JsonObject>();
            for (JsonObject link : store.where("medicinePharmacies", "assistantCid", me)) {
                JsonObject shop = store.find("shops", "shopCid", str(link, "pharmacyCid"));
                if (shop != null && shown.add(str(shop, "shopCid"))) {
                    used.add(pharmacy(store, shop, row()));
                }
            }
            JsonObject d = new JsonObject();
            d.add("pharmacyList", LocalServer.GSON.toJsonTree(mine));
            d.add("usedPharmacyList", LocalServer.GSON.toJsonTree(used));
            return LocalServer.ok("BS404", d);
        });

        // 保存药品的售药药店：以提交的列表为准
        server.on("/cim-liuye/v272/assistant/medicine/savePharmacy", req -> {
            JsonObject d = data(req);
            String me = str(d, "assistantCid"), cid = str(d, "medicineCid");
            store.table("medicinePharmacies").removeAll(mineOf(store, "medicinePharmacies", me, cid));
            for (JsonElement e : d.getAsJsonArray("pharmacyList")) {
                JsonObject p = e.getAsJsonObject();
                store.table("medicinePharmacies").add(row("assistantCid", me, "medicineCid", cid, "pharmacyCid", str(p, "pharmacyCid"),
                        "salePrice", str(p, "salePrice"), "privilege", str(p, "privilege"), "otherServices", str(p, "otherServices")));
            }
            JsonObject result = new JsonObject();
            result.addProperty("isPop", 0);
            return LocalServer.ok("BS405", result);
        });

        // 地图上搜索药店：按名称与城市；本城市没有时给出有结果的城市
        server.on("/cim-liuye/v272/assistant/pharmacy/search", req -> {
            JsonObject d = data(req);
            JsonObject dto = d.has("shopDTO") ? d.getAsJsonObject("shopDTO") : new JsonObject();
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject shop : shopsNamed(store, str(dto, "shopName"))) {
                if (str(shop, "cityName").equals(str(dto, "cityName"))) {
                    JsonObject row = shop.deepCopy();
                    row.addProperty("registerState", 1);
                    found.add(row);
                }
            }
            int size = d.has("pageSize") ? d.get("pageSize").getAsInt() : 10;
            int from = ((d.has("pageNo") ? d.get("pageNo").getAsInt() : 1) - 1) * size;
            JsonObject result = new JsonObject();
            result.addProperty("totalSize", found.size());
            result.add("shopList", LocalServer.GSON.toJsonTree(found.subList(Math.min(from, found.size()), Math.min(from + size, found.size()))));
            result.add("cityList", LocalServer.GSON.toJsonTree(found.isEmpty() ? citiesOf(shopsNamed(store, str(dto, "shopName"))) : new ArrayList<JsonObject>()));
            return LocalServer.ok("BS455", result);
        });

        server.on("/cim-liuye/v272/assistant/pharmacy/getcount", req ->
                LocalServer.ok("BS454", citiesOf(shopsNamed(store, req.param("shopName")))));

        // 完善药店信息
        server.on("/cim-liuye/v272/assistant/pharmacy/edit", req -> {
            JsonObject d = data(req);
            JsonObject shop = store.find("shops", "shopCid", str(d, "pharmacyCid"));
            if (shop == null) {
                shop = store.insert("shops", row("shopCid", str(d, "pharmacyCid").isEmpty() ? "s" + System.nanoTime() : str(d, "pharmacyCid")));
            }
            shop.addProperty("shopName", str(d, "pharmacyName"));
            shop.addProperty("locationAddress", str(d, "locationAddress"));
            // the phones typed on the form, else the ones the store came with (linkNumbers)
            shop.addProperty("phoneNumbers", !str(d, "linkNumber").isEmpty() || !d.has("linkNumbers") || !d.get("linkNumbers").isJsonArray()
                    ? str(d, "linkNumber") : String.join(",", LocalServer.GSON.fromJson(d.get("linkNumbers"), String[].class)));
            shop.addProperty("shopImg", str(d, "pharmacyImg"));
            if (!str(d, "locationCityName").isEmpty()) {
                shop.addProperty("cityName", str(d, "locationCityName"));
            }
            if (d.has("businessHourList")) {
                shop.add("businessHourList", d.get("businessHourList"));
            }
            return LocalServer.ok("BS456", shop);
        });

        // 医生药箱
        server.on("/cim-medicine-gwy/v260/doctor/medicine/list", req -> {
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject box : store.where("doctorMedicines", "doctorCid", req.param("doctorCid"))) {
                JsonObject m = store.find("medicines", "medicineCid", str(box, "medicineCid"));
                if (m != null) {
                    found.add(row("cid", str(box, "medicineCid"), "assistantCid", str(box, "assistantCid"), "medicineCid", str(m, "medicineCid"),
                            "preparationSpecifications", str(m, "specification"), "tradeName", str(m, "tradeName"),
                            "generalName", str(m, "generalName"), "manufacturer", str(m, "manufacturer"), "medImg1", str(m, "medicineImage")));
                }
            }
            return LocalServer.ok("BS431", found);
        });

        server.on("/cim-medicine-gwy/v260/doctor/medicine/delete", req -> {
            for (JsonObject box : store.where("doctorMedicines", "doctorCid", req.param("doctorCid"))) {
                if (str(box, "medicineCid").equals(req.param("medicineCid"))) {
                    store.table("doctorMedicines").remove(box);
                }
            }
            return LocalServer.ok("BS432", null);
        });

        // 可发给医生的药品：我的药品，已在医生药箱中的 flag 为 1
        server.on("/cim-medicine-gwy/v260/assistant/medicine/list", req -> {
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject mine : store.where("myMedicines", "assistantCid", req.param("assistantCid"))) {
                JsonObject m = store.find("medicines", "medicineCid", str(mine, "medicineCid"));
                if (m != null) {
                    JsonObject row = m.deepCopy();
                    boolean inBox = false;
                    for (JsonObject box : store.where("doctorMedicines", "doctorCid", req.param("doctorCid"))) {
                        inBox |= str(box, "medicineCid").equals(str(m, "medicineCid"));
                    }
                    row.addProperty("flag", inBox ? 1 : 0);
                    found.add(row);
                }
            }
            return LocalServer.ok("BS429", found);
        });

        server.on("/cim-medicine-gwy/v260/assistant/medicine/send", req -> {
            JsonObject d = data(req);
            for (JsonElement e : d.getAsJsonArray("medicineCids")) {
                store.table("doctorMedicines").add(row("doctorCid", str(d, "doctorCid"), "medicineCid", e.getAsString(), "assistantCid", str(d, "assistantCid")));
            }
            return LocalServer.ok("BS430", null);
        });

        // 处方二维码：可申请的医生、申请、申请记录
        server.on("/cim-medicine-gwy/v260/assistant/doctor/medicineQrcodeApplyList", req -> {
            String me = req.param("assistantCid");
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonObject link : store.where("doctorAssistants", "assistantCid", me)) {
                JsonObject doctor = store.find("doctors", "cid", str(link, "doctorCid"));
                if (doctor != null && link.get("state").getAsInt() == 1) {
                    JsonObject row = doctor.deepCopy();
                    int applied = 0;
                    for (JsonObject apply : store.where("qrcodeApplies", "assistantCid", me)) {
                        for (JsonElement e : apply.getAsJsonArray("doctorList")) {
                            applied += str(e.getAsJsonObject(), "cid").equals(str(doctor, "cid")) ? e.getAsJsonObject().get("applyNum").getAsInt() : 0;
                        }
                    }
                    row.addProperty("applyMedicineQrcode", applied > 0 ? 1 : 0);
                    row.addProperty("medicineQrcoeUsed", "0/" + applied);
                    row.addProperty("qrcodeCount", 500);
                    found.add(row);
                }
            }
            return LocalServer.ok("BS407", found);
        });

        server.on("/cim-medicine-gwy/v260/assistant/doctor/medicineQrcodeApply", req -> {
            JsonObject d = data(req);
            if (!d.has("doctorList") || d.getAsJsonArray("doctorList").size() == 0) {
                return LocalServer.refuse("BE408", "请选择医生");
            }
            int total = 0;
            for (JsonElement e : d.getAsJsonArray("doctorList")) {
                JsonObject doctor = store.find("doctors", "cid", str(e.getAsJsonObject(), "cid"));
                e.getAsJsonObject().addProperty("userName", doctor == null ? "" : str(doctor, "userName"));
                total += e.getAsJsonObject().get("applyNum").getAsInt();
            }
            JsonObject apply = row("assistantCid", str(d, "assistantCid"), "applyNumber", "QR" + System.currentTimeMillis(), "note", str(d, "note"),
                    "recipientName", str(d, "recipientName"), "recipientPhone", str(d, "recipientPhone"), "addr", str(d, "addr"),
                    "expressCompany", "", "expressNumber", "");
            apply.addProperty("applyTotal", total);
            apply.addProperty("applyTime", System.currentTimeMillis());
            apply.addProperty("issueStatus", 0);
            apply.add("doctorList", d.get("doctorList"));
            store.table("qrcodeApplies").add(0, apply);
            return LocalServer.ok("BS408", null);
        });

        server.on("/cim-medicine-gwy/v260/assistant/doctor/medicineQrcodeApplyHistory", req ->
                LocalServer.ok("BS414", store.where("qrcodeApplies", "assistantCid", req.param("assistantCid"))));

        // 收货地址
        server.on("/cim-wmall-gwy/user/address/list", req -> LocalServer.ok("BS2120", store.where("addresses", "createId", req.param("createId"))));

        server.on("/cim-wmall-gwy/user/address/create", req -> {
            JsonObject d = data(req).deepCopy();
            int id = 1;
            for (JsonObject a : store.table("addresses")) {
                id = Math.max(id, a.get("id").getAsInt() + 1);
            }
            d.addProperty("id", id);
            keepOneDefault(store, d);
            store.table("addresses").add(d);
            return LocalServer.ok("BS2122", d);
        });

        server.on("/cim-wmall-gwy/user/address/update", req -> {
            JsonObject d = data(req);
            JsonObject a = store.find("addresses", "id", str(d, "id"));
            if (a == null) {
                return LocalServer.refuse("BE2124", "地址不存在");
            }
            for (Map.Entry<String, JsonElement> e : d.entrySet()) {
                a.add(e.getKey(), e.getValue());
            }
            keepOneDefault(store, a);
            return LocalServer.ok("BS2124", a);
        });

        server.on("/cim-wmall-gwy/user/address/delete", req -> {
            store.delete("addresses", "id", req.param("id"));
            return LocalServer.ok("BS2123", null);
        });

        // 销售统计
        server.on("/cim-medicine-gwy/v260/assistant/medicine/statisticInfoMonths", req -> {
            Map<YearMonth, Long> months = new java.util.TreeMap<YearMonth, Long>(java.util.Collections.reverseOrder());
            for (JsonObject s : store.where("medicineSales", "assistantCid", req.param("assistantCid"))) {
                months.put(month(s.get("saleDate").getAsLong()), s.get("saleDate").getAsLong());
            }
            return LocalServer.ok("BS433", new ArrayList<Long>(months.values()));
        });

        server.on("/cim-medicine-gwy/v260/assistant/medicine/statisticInfoByMedicine", req -> {
            List<JsonObject> sales = salesOf(store, req);
            JsonObject d = new JsonObject();
            d.addProperty("saleMoneyTotal", money(sales));
            d.add("medicineList", LocalServer.GSON.toJsonTree(medicineList(store, sales)));
            return LocalServer.ok("BS434", d);
        });

        server.on("/cim-medicine-gwy/v260/assistant/medicine/statisticInfoByDoctor", req -> {
            List<JsonObject> sales = salesOf(store, req);
            List<JsonObject> doctors = new ArrayList<JsonObject>();
            for (String cid : distinct(sales, "doctorCid")) {
                JsonObject doctor = store.find("doctors", "cid", cid);
                List<JsonObject> own = only(sales, "doctorCid", cid);
                JsonObject row = doctor == null ? row("cid", cid) : doctor.deepCopy();
                row.addProperty("saleMoney", money(own));
                row.add("medicineList", LocalServer.GSON.toJsonTree(medicineList(store, own)));
                doctors.add(row);
            }
            JsonObject d = new JsonObject();
            d.addProperty("saleMoneyTotal", money(sales));
            d.add("doctorList", LocalServer.GSON.toJsonTree(doctors));
            return LocalServer.ok("BS435", d);
        });

        server.on("/cim-medicine-gwy/v260/assistant/medicine/statisticInfoByPharmacy", req -> {
            List<JsonObject> sales = salesOf(store, req);
            List<JsonObject> shops = new ArrayList<JsonObject>();
            for (String cid : distinct(sales, "pharmacyCid")) {
                JsonObject shop = store.find("shops", "shopCid", cid);
                List<JsonObject> own = only(sales, "pharmacyCid", cid);
                JsonObject row = row("pharmacyCid", cid, "pharmacyName", shop == null ? "" : str(shop, "shopName"),
                        "locationAddress", shop == null ? "" : str(shop, "locationAddress"), "pharmacyImg", shop == null ? "" : str(shop, "shopImg"));
                row.addProperty("saleMoney", money(own));
                row.add("medicineList", LocalServer.GSON.toJsonTree(medicineList(store, own)));
                shops.add(row);
            }
            JsonObject d = new JsonObject();
            d.addProperty("saleMoneyTotal", money(sales));
            d.add("pharmacyList", LocalServer.GSON.toJsonTree(shops));
            return LocalServer.ok("BS436", d);
        });

        // 销售明细：按日期分组的已购买、未购买记录
        server.on("/cim-medicine-gwy/v260/assistant/medicine/statisticDetail", req -> {
            List<JsonObject> sales = new ArrayList<JsonObject>();
            for (JsonObject s : salesOf(store, req)) {
                if ((empty(req.param("medicineCid")) || req.param("medicineCid").equals(str(s, "medicineCid")))
                        && (empty(req.param("doctorCid")) || req.param("doctorCid").equals(str(s, "doctorCid")))
                        && (empty(req.param("pharmacyCid")) || req.param("pharmacyCid").equals(str(s, "pharmacyCid")))) {
                    sales.add(s);
                }
            }
            JsonObject d = new JsonObject();
            d.add("purchasedList", LocalServer.GSON.toJsonTree(byDay(store, only(sales, "saleStatus", "1"))));
            d.add("nopurchaseList", LocalServer.GSON.toJsonTree(byDay(store, only(sales, "saleStatus", "2"))));
            return LocalServer.ok("BS437", d);
        });

        // 用药咨询会话中患者的最新用药
        server.on("/cim-user-gwy/v271/medicine/chatMedicines", req -> {
            List<JsonObject> found = new ArrayList<JsonObject>();
            JsonObject d = data(req);
            if (d.has("patientHxUserNames")) {
                for (JsonElement e : d.getAsJsonArray("patientHxUserNames")) {
                    JsonObject row = store.find("chatMedicines", "patientHxUserName", e.getAsString());
                    if (row != null) {
                        found.add(row);
                    }
                }
            }
            return LocalServer.ok("BS271", found);
        });
    }

    /** The request's jsonData object (or the body itself). */
    static JsonObject data(LocalServer.Request req) {
        return req.body.has("jsonData") && req.body.get("jsonData").isJsonObject() ? req.body.getAsJsonObject("jsonData") : req.body;
    }

    static JsonObject row(String... pairs) {
        JsonObject row = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            row.addProperty(pairs[i], pairs[i + 1]);
        }
        return row;
    }

    static String str(JsonObject row, String field) {
        return row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** Rows of a table linking this assistant to this medicine. */
    static List<JsonObject> mineOf(Store store, String table, String assistantCid, String medicineCid) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject row : store.where(table, "assistantCid", assistantCid)) {
            if (str(row, "medicineCid").equals(medicineCid)) {
                found.add(row);
            }
        }
        return found;
    }

    /** A drug's drugstores in the shape of the app's pharmacy beans. */
    static List<JsonObject> pharmacies(Store store, String assistantCid, String medicineCid) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject link : mineOf(store, "medicinePharmacies", assistantCid, medicineCid)) {
            JsonObject shop = store.find("shops", "shopCid", str(link, "pharmacyCid"));
            if (shop != null) {
                found.add(pharmacy(store, shop, link));
            }
        }
        return found;
    }

    static JsonObject pharmacy(Store store, JsonObject shop, JsonObject link) {
        JsonObject p = row("pharmacyCid", str(shop, "shopCid"), "pharmacyName", str(shop, "shopName"), "pharmacyImg", str(shop, "shopImg"),
                "locationAddress", str(shop, "locationAddress"), "locationCityName", str(shop, "cityName"), "locationCityCode", str(shop, "cityCode"),
                "linkNumber", str(shop, "phoneNumbers"), "businessHours", str(shop, "businessHours"), "latitude", str(shop, "latitude"),
                "longitude", str(shop, "longitude"), "salePrice", str(link, "salePrice"), "privilege", str(link, "privilege"),
                "otherServices", str(link, "otherServices"), "servicestr", str(link, "otherServices"));
        p.addProperty("isAudit", 0);
        p.addProperty("currentmonthSale", salesIn(store, link, "pharmacyCid", YearMonth.now()));
        p.addProperty("lastmonthSale", salesIn(store, link, "pharmacyCid", YearMonth.now().minusMonths(1)));
        if (shop.has("businessHourList")) {
            p.add("businessHourList", shop.get("businessHourList"));
        }
        return p;
    }

    static List<JsonObject> shopsNamed(Store store, String name) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject shop : store.table("shops")) {
            if (!empty(name) && str(shop, "shopName").contains(name)) {
                found.add(shop);
            }
        }
        return found;
    }

    static List<JsonObject> citiesOf(List<JsonObject> shops) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (String city : distinct(shops, "cityName")) {
            found.add(row("cityName", city));
        }
        return found;
    }

    static void keepOneDefault(Store store, JsonObject address) {
        if (address.has("isDefault") && address.get("isDefault").getAsBoolean()) {
            for (JsonObject a : store.where("addresses", "createId", str(address, "createId"))) {
                if (a != address) {
                    a.addProperty("isDefault", false);
                }
            }
        }
    }

    static YearMonth month(long millis) {
        return YearMonth.from(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    static int salesIn(Store store, String assistantCid, String medicineCid, YearMonth month) {
        return salesIn(store, row("assistantCid", assistantCid, "medicineCid", medicineCid), "medicineCid", month);
    }

    /** The units bought in the month of a link's drug (its assistant's sales) through the link's doctor or drugstore (field). */
    static int salesIn(Store store, JsonObject link, String field, YearMonth month) {
        int n = 0;
        for (JsonObject s : only(mineOf(store, "medicineSales", str(link, "assistantCid"), str(link, "medicineCid")), field, str(link, field))) {
            n += month(s.get("saleDate").getAsLong()).equals(month) && "1".equals(str(s, "saleStatus")) ? s.get("saleNum").getAsInt() : 0;
        }
        return n;
    }

    /** This assistant's sales in the month the request names (saleMonth; all months when missing or -1). */
    static List<JsonObject> salesOf(Store store, LocalServer.Request req) {
        long saleMonth = empty(req.param("saleMonth")) ? -1 : Long.parseLong(req.param("saleMonth"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject s : store.where("medicineSales", "assistantCid", req.param("assistantCid"))) {
            if (saleMonth <= 0 || month(s.get("saleDate").getAsLong()).equals(month(saleMonth))) {
                found.add(s);
            }
        }
        return found;
    }

    static List<JsonObject> only(List<JsonObject> rows, String field, String value) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject row : rows) {
            if (str(row, field).equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    static Set<String> distinct(List<JsonObject> rows, String field) {
        Set<String> values = new LinkedHashSet<String>();
        for (JsonObject row : rows) {
            if (!str(row, field).isEmpty()) {
                values.add(str(row, field));
            }
        }
        return values;
    }

    static double money(List<JsonObject> sales) {
        double total = 0;
        for (JsonObject s : only(sales, "saleStatus", "1")) {
            total += s.get("saleMoney").getAsDouble();
        }
        return total;
    }

    static List<JsonObject> medicineList(Store store, List<JsonObject> sales) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (String cid : distinct(sales, "medicineCid")) {
            JsonObject m = store.find("medicines", "medicineCid", cid);
            int num = 0;
            for (JsonObject s : only(only(sales, "medicineCid", cid), "saleStatus", "1")) {
                num += s.get("saleNum").getAsInt();
            }
            JsonObject row = row("medicineCid", cid, "medicine", m == null ? "" : str(m, "tradeName"),
                    "generalName", m == null ? "" : str(m, "generalName"), "calcUnit", m == null ? "" : str(m, "calcUnit"));
            row.addProperty("saleNum", num);
            found.add(row);
        }
        return found;
    }

    static List<JsonObject> byDay(Store store, List<JsonObject> sales) {
        Map<java.time.LocalDate, List<JsonObject>> days = new java.util.TreeMap<java.time.LocalDate, List<JsonObject>>(java.util.Collections.reverseOrder());
        for (JsonObject s : sales) {
            java.time.LocalDate day = Instant.ofEpochMilli(s.get("saleDate").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate();
            days.computeIfAbsent(day, k -> new ArrayList<JsonObject>()).add(s);
        }
        List<JsonObject> groups = new ArrayList<JsonObject>();
        for (List<JsonObject> day : days.values()) {
            JsonArray saleData = new JsonArray();
            for (JsonObject s : day) {
                JsonObject doctor = store.find("doctors", "cid", str(s, "doctorCid"));
                JsonObject shop = store.find("shops", "shopCid", str(s, "pharmacyCid"));
                JsonObject m = store.find("medicines", "medicineCid", str(s, "medicineCid"));
                JsonObject one = row("cid", str(s, "cid"), "qrcodeNumber", str(s, "qrcodeNumber"), "patientName", str(s, "patientName"),
                        "patientPhone", str(s, "patientPhone"), "doctorName", doctor == null ? "" : str(doctor, "userName"),
                        "hospital", doctor == null ? "" : str(doctor, "hospital"), "pharmacy", shop == null ? "" : str(shop, "shopName"),
                        "medicines", m == null ? "" : str(m, "medicineName") + " x" + str(s, "saleNum"));
                one.addProperty("firstTime", s.has("firstTime") && s.get("firstTime").getAsBoolean());
                saleData.add(one);
            }
            JsonObject group = new JsonObject();
            group.addProperty("saleDate", day.get(0).get("saleDate").getAsLong());
            group.addProperty("saleTotal", day.size());
            group.add("saleData", saleData);
            groups.add(group);
        }
        return groups;
    }
}
