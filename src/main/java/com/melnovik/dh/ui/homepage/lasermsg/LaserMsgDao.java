/*
 * Caches LaserMsgRespBean messages in a local ORMLite table obtained through DatabaseHelper.
 * insert first serializes the whole bean with Gson into its jsonStr field and then stores the row.
 * queryRange reads a page of rows, newest id first, and rebuilds each bean from that JSON, so only
 * fields captured in jsonStr come back. deleteFirst and count let a caller trim or size the table.
 * Every method catches SQLException, prints it and returns a default: -1, an empty list or 0.
 */
package com.melnovik.dh.ui.homepage.lasermsg;

import android.content.Context;

import com.google.gson.Gson;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.melnovik.dh.database.DatabaseHelper;
import com.melnovik.dh.ui.message.beans.response.LaserMsgRespBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * LaserMsgRespBean 的本地缓存 dao，消息以 json 字符串形式保存
 */
@NBSInstrumented
public class LaserMsgDao {
    private DatabaseHelper database = null;
    private Dao<LaserMsgRespBean, Integer> dao = null;
    private Gson gson;

    public LaserMsgDao(Context context) {
        gson = new Gson();
        try {
            database = DatabaseHelper.getHelper(context);
            dao = database.getDao(LaserMsgRespBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public int insert(LaserMsgRespBean bean) {
        int rs = -1;
        try {
            // The JSON is produced before jsonStr is assigned. The stored string therefore holds
            // the bean's earlier jsonStr value rather than nesting itself.
            bean.setJsonStr(gson.toJson(bean));
            rs = dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return rs;
    }

    public List<LaserMsgRespBean> queryRange(long startPosition, long limit) {

        List<LaserMsgRespBean> beanList = new ArrayList<LaserMsgRespBean>();

        try {
            QueryBuilder<LaserMsgRespBean, Integer> builder = dao.queryBuilder();

            // limit and offset page the results. For example, startPosition 20 with limit 10
            // returns the 21st through 30th rows in descending id order.
            builder.limit(limit);
            builder.offset(startPosition);
            builder.orderBy("id", false);

            List<LaserMsgRespBean> parList = builder.query();
            for (LaserMsgRespBean bean : parList) {
                beanList.add(gson.fromJson(bean.getJsonStr(), LaserMsgRespBean.class));
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return beanList;
    }


    public int deleteFirst() {
        int rs = -1;
        try {
            QueryBuilder<LaserMsgRespBean, Integer> builder = dao.queryBuilder();
            PreparedQuery<LaserMsgRespBean> pq = builder.prepare();
            // queryForFirst on this unfiltered query returns whichever row the database yields
            // first; no ordering is applied.
            LaserMsgRespBean bean = dao.queryForFirst(pq);
            rs = dao.delete(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return rs;
    }

    public long count() {
        long count = 0;
        try {
            count = dao.countOf();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }

}
